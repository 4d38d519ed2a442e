/*
 * Entry screen that loads two asset fonts, creates the shared database and compares the device's
 * Wi-Fi MAC address with the one stored there. On a match it shows the main menu, whose six text
 * views share one click listener that opens the question, word or Azmoon screens. Intent extras
 * there pick the favourite or wrongly answered items. Without a match it shows only the
 * copywritepolicy layout. The static Db and fonts exist only after this onCreate has run, and
 * AzmoonActivity depends on Db being set.
 */
package ir.cybezo.Kingzabankonkur;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import ir.cybezo.Kingzabankonkur.SovalatKonkur.sovalat_konkur_activity;
import ir.cybezo.Kingzabankonkur.Word.LoghatMainActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Static so that other activities reach the same helper; AzmoonActivity copies it in its own
     * onCreate.
     */
    public static myDatabase Db;

    TextView Sovalat, Loghat, Azmoon, Favorits, FavoritsLoghat, Eshkalat;
    /**
     * QTypeLoghat, QTypeGeramer and QTypeCloseTest hold 0, 1 and 2, the same numbers
     * Tools.setReshte switches on.
     */
    public static int QTypeLoghat = 0, QTypeGeramer = 1, QTypeCloseTest = 2;
    public static int KTypeRiazi = 0, KTypeTajrobi = 1, KTypeEnsani = 2, KTypeTakhasosi = 3;

    /**
     * Loaded from the assets fonts folder in onCreate and applied through Tools.ChengFont.
     */
    public static Typeface FontZ, FontM;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        FontZ = Typeface.createFromAsset(getAssets(), "fonts/Z.ttf");
        FontM = Typeface.createFromAsset(getAssets(), "fonts/M.ttf");

        WifiManager Wifimanage = (WifiManager) getSystemService(WIFI_SERVICE);

        // The helper must exist before IsMacMatch, which on the first run stores the MAC address
        // passed here and accepts it.
        Db = new myDatabase(getApplicationContext());
        // The app only opens on the device whose MAC address was stored on first run
        boolean IsSameDevice = Db.IsMacMatch(Wifimanage.getConnectionInfo().getMacAddress());

        // FindViews, SetClickListeners and setFont run only in the matching branch, because only
        // the mainpage layout holds the menu views.
        if (IsSameDevice) {
            setContentView(R.layout.mainpage);
            FindViews();
            SetClickListeners();
            setFont();
        } else if (!IsSameDevice) {
            setContentView(R.layout.copywritepolicy);
            Tools.ChengFont((TextView)findViewById(R.id.copywriteText),FontZ,0);
        }
    }

    /**
     * Applies FontZ without bold (flag 0) to all six menu items. FindViews must run first, or the
     * fields are still null.
     */
    private void setFont() {

        Tools.ChengFont(Sovalat, FontZ, 0);

        Tools.ChengFont(Loghat, FontZ, 0);
        Tools.ChengFont(Azmoon, FontZ, 0);
        Tools.ChengFont(Eshkalat, FontZ, 0);
        Tools.ChengFont(Favorits, FontZ, 0);
        Tools.ChengFont(FavoritsLoghat, FontZ, 0);


    }

    public void FindViews() {

        Sovalat = (TextView) findViewById(R.id.MainpageAllSovalat);

        Loghat = (TextView) findViewById(R.id.MainpageAllLoghat);

        Azmoon = (TextView) findViewById(R.id.MainpageAzmoon);
        Eshkalat = (TextView) findViewById(R.id.MainpageEshkalat);
        Favorits = (TextView) findViewById(R.id.MainpageFavorits);
        FavoritsLoghat = (TextView) findViewById(R.id.MainpageFavoritsLoghat);
    }

    public void SetClickListeners() {
        Sovalat.setOnClickListener(Click);

        Loghat.setOnClickListener(Click);

        Azmoon.setOnClickListener(Click);
        Favorits.setOnClickListener(Click);
        Eshkalat.setOnClickListener(Click);
        FavoritsLoghat.setOnClickListener(Click);
    }

    /**
     * Dispatches on the clicked view's ID. The favourites and wrong-answer entries open the same
     * activities as the full lists and add an int extra of 1 under their own key.
     */
    View.OnClickListener Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int Id = v.getId();

            if (Id == R.id.MainpageAllSovalat) {
                Intent intent = new Intent(MainActivity.this, sovalat_konkur_activity.class);
                startActivity(intent);
            }
            if (Id == R.id.MainpageAllLoghat) {
                Intent intent = new Intent(MainActivity.this, LoghatMainActivity.class);
                startActivity(intent);
            }
            if (Id == R.id.MainpageAzmoon) {
                Intent intent = new Intent(MainActivity.this, AzmoonActivity.class);
                startActivity(intent);
            }
            if (Id == R.id.MainpageFavorits) {
                Intent intent = new Intent(MainActivity.this, sovalat_konkur_activity.class);
                intent.putExtra("ir.develogeramer.zaban.fav", 1);
                startActivity(intent);
            }
            if (Id == R.id.MainpageEshkalat) {
                Intent intent = new Intent(MainActivity.this, sovalat_konkur_activity.class);
                intent.putExtra("ir.develogeramer.zaban.wrong", 1);
                startActivity(intent);
            }
            if (Id == R.id.MainpageFavoritsLoghat) {
                Intent intent = new Intent(MainActivity.this, LoghatMainActivity.class);
                intent.putExtra("ir.develogeramer.wFav", 1);
                startActivity(intent);
            }

        }
    };

}
