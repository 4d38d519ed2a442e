/*
 * Robolectric tests for the word list screen reached from the main page. Each test opens
 * LoghatMainActivity through the inherited tap helper and reads rows from its ListView adapter.
 * The shown words, their ordering and the favourite star icons are checked against the Words
 * table, queried through the inherited ints helper. The toggle test changes IsFav in the database
 * and checks both the stored flag and the row's icon.
 */
package ir.cybezo.Kingzabankonkur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import ir.cybezo.Kingzabankonkur.Word.LoghatMainActivity;
import ir.cybezo.Kingzabankonkur.Word.favoritsSovalat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class WordTest extends AppTest {

    /**
     * Opens the word screen from the main activity via the given menu entry and returns the
     * adapter of its loghatList.
     */
    ListAdapter words(int menuLabel) {
        return ((ListView) tap(main, menuLabel, LoghatMainActivity.class).findViewById(R.id.loghatList)).getAdapter();
    }

    /**
     * Builds every row fresh with no recycled view or parent and collects the text of the given
     * view id; an empty adapter yields an empty list.
     */
    static List<String> column(ListAdapter adapter, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) out.add(text(adapter.getView(i, null, null), id));
        return out;
    }

    static int star(View row) {
        return image(row.findViewById(R.id.loghatfav));
    }

    @Test
    public void wordListShowsEveryWordWithItsTranslationOrderedByWord() {
        ListAdapter adapter = words(R.id.MainpageAllLoghat);
        List<String> shown = column(adapter, R.id.loghatWrod);
        // The row count must equal the whole table, so the full list applies no filter.
        assertEquals(ints("select count(*) from Words").get(0).intValue(), shown.size());
        assertEquals(sorted(shown), shown);
        View row = adapter.getView(0, null, null);
        assertFalse(text(row, R.id.loghatTranslation).isEmpty());
        // An IsFav of 0 expects the off icon and any other value the on icon.
        int fav = ints("select IsFav from Words where Word=?", shown.get(0)).get(0);
        assertEquals(fav == 0 ? R.drawable.fav_loghat_off : R.drawable.fav_loghat_on, star(row));
    }

    @Test
    public void starAndLongPressToggleTheFavouriteBothWays() {
        ListView list = tap(main, R.id.MainpageAllLoghat, LoghatMainActivity.class).findViewById(R.id.loghatList);
        // Runs pending work so the ListView lays out its children; getChildAt returns null before
        // layout, and the clicks must reach the attached row's listeners.
        idle();
        View row = list.getChildAt(0);
        String word = text(row, R.id.loghatWrod);
        int before = ints("select IsFav from Words where Word=?", word).get(0);

        row.findViewById(R.id.loghatfav).performClick();
        // 1 - before flips the flag, so a stored 0 must become 1 and a stored 1 must become 0.
        assertEquals(1 - before, ints("select IsFav from Words where Word=?", word).get(0).intValue());
        assertEquals(before == 0 ? R.drawable.fav_loghat_on : R.drawable.fav_loghat_off, star(row));
        assertEquals(before == 0 ? "Added to Favorits" : "Removed from Favorits", ShadowToast.getTextOfLatestToast());

        // A long press must undo the star click, so both gestures toggle the same flag.
        row.performLongClick();
        assertEquals(before, ints("select IsFav from Words where Word=?", word).get(0).intValue());
        assertEquals(before == 0 ? R.drawable.fav_loghat_off : R.drawable.fav_loghat_on, star(row));
        assertEquals(before == 0 ? "Removed from Favorits" : "Added to Favorits", ShadowToast.getTextOfLatestToast());

        // After a third toggle the list is reopened and its first row rebuilt, checking that the
        // adapter reads the stored flag rather than state left on the clicked view.
        row.findViewById(R.id.loghatfav).performClick();
        assertEquals(before == 0 ? R.drawable.fav_loghat_on : R.drawable.fav_loghat_off,
                star(words(R.id.MainpageAllLoghat).getView(0, null, null)));
    }

    @Test
    public void favouriteWordsListsOnlyIsFav() {
        List<String> favs = new ArrayList<>();
        // IDs are collected only to count favourites, and the seeded data must hold at least one.
        for (int id : ints("select ID from Words where IsFav=1")) favs.add("" + id);
        assertFalse(favs.isEmpty());
        List<String> shown = column(words(R.id.MainpageFavoritsLoghat), R.id.loghatWrod);
        assertEquals(favs.size(), shown.size());
        for (String w : shown) assertEquals(Integer.valueOf(1), ints("select IsFav from Words where Word=?", w).get(0));
    }

    @Test
    public void favouritesPageOpensWithItsLayout() {
        // Builds the activity directly instead of through a menu tap; its root content view must
        // be an empty LinearLayout.
        favoritsSovalat page = Robolectric.buildActivity(favoritsSovalat.class).setup().get();
        View content = ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof LinearLayout);
        assertEquals(0, ((LinearLayout) content).getChildCount());
    }
}
