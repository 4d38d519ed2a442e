package ir.cybezo.Kingzabankonkur.Word;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import ir.cybezo.Kingzabankonkur.R;

/**
 * Activity that only inflates the favorits layout in onCreate; it reads no extras and fills no
 * list or adapter.
 */
public class favoritsSovalat extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.favorits);
    }
}
