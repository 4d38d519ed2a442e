/*
 * Shows a ListView of Word rows through WordAdapter, filling the adapter's items from
 * selectAllwords on the myDatabase instance held statically by MainActivity, so that field must be
 * set before this activity starts.
 */
package ir.cybezo.Kingzabankonkur.Word;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import ir.cybezo.Kingzabankonkur.MainActivity;
import ir.cybezo.Kingzabankonkur.R;
import ir.cybezo.Kingzabankonkur.myDatabase;

public class LoghatMainActivity extends AppCompatActivity {


    ListView list;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loghat_main);
        WordAdapter adapter = new WordAdapter(this);
        myDatabase Db = MainActivity.Db;
        // Only an int extra equal to 1 applies the IsFav=1 filter; a missing extra defaults to -1
        // and lists every word.
        if (getIntent().getIntExtra("ir.develogeramer.wFav", -1) == 1)
            adapter.items = Db.selectAllwords(" where IsFav=1 ");
        else adapter.items = Db.selectAllwords("");
        list = (ListView) findViewById(R.id.loghatList);
        list.setAdapter(adapter);

    }


}
