package ir.cybezo.Kingzabankonkur;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.cybezo.Kingzabankonkur.SovalatKonkur.soval;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Starts the app from its launcher screen and follows its screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MainActivity main;

    @Before
    public void launch() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** The activity that the last startActivity asked for, created and resumed. */
    protected static <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("started " + intent, intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps a view of the activity and opens the screen that it starts. */
    protected static <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return next(type).get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the app's own threads work, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            idle();
            if (condition.call()) return;
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(20);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The ints of one column from the database that the app copied from its assets. */
    protected static List<Integer> ints(String sql, String... args) {
        List<Integer> out = new ArrayList<>();
        Cursor c = MainActivity.Db.getReadableDatabase().rawQuery(sql, args);
        while (c.moveToNext()) out.add(c.getInt(0));
        c.close();
        return out;
    }

    protected static <T extends Comparable<T>> List<T> sorted(List<T> items) {
        List<T> out = new ArrayList<>(items);
        Collections.sort(out);
        return out;
    }

    protected static List<Integer> ids(List<soval> items) {
        List<Integer> ids = new ArrayList<>();
        for (soval s : items) ids.add(s.ID);
        return ids;
    }

    /** The resource that an ImageView's picture was made from. */
    protected static int image(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }
}
