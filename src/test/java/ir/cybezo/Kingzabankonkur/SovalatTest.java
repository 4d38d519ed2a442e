/*
 * Tests the question-list screen sovalat_konkur_activity as opened from the main menu entries.
 * shownList finds whichever of the two tagged fragments is visible, shown reads its adapter's
 * items, and results are compared with SQL on the copied database. The tests cover the list order,
 * swapping between grid and rows across a pause, opening and paging the detail screen, toggling
 * favourites from three places, and the search dialog's filter rules.
 */
package ir.cybezo.Kingzabankonkur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import ir.cybezo.Kingzabankonkur.Adapter.sovalatAdapterRowByRow;
import ir.cybezo.Kingzabankonkur.Adapter.sovalatAdapterSideBySide;
import ir.cybezo.Kingzabankonkur.SovalatKonkur.soval;
import ir.cybezo.Kingzabankonkur.SovalatKonkur.sovalat_konkur_activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class SovalatTest extends AppTest {

    static Fragment fragment(sovalat_konkur_activity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The list view of the fragment that is shown. */
    static AdapterView<?> shownList(sovalat_konkur_activity a) {
        Fragment side = fragment(a, "SideBySideFragment"), row = fragment(a, "RowByRowFragment");
        // Both fragments can exist with one of them hidden, so visibility decides, and exactly one
        // must be visible.
        boolean sideShown = side != null && side.isAdded() && !side.isHidden();
        boolean rowShown = row != null && row.isAdded() && !row.isHidden();
        assertTrue("one list shown", sideShown != rowShown);
        // Each fragment's root view is the list or grid itself, so the view casts straight to an
        // AdapterView.
        return (AdapterView<?>) (sideShown ? side : row).getView();
    }

    static List<soval> shown(sovalat_konkur_activity a) {
        Object adapter = shownList(a).getAdapter();
        // The two adapter classes each have their own items field, so the cast follows the
        // adapter's class.
        return adapter instanceof sovalatAdapterSideBySide ? ((sovalatAdapterSideBySide) adapter).items
                : ((sovalatAdapterRowByRow) adapter).items;
    }

    static View row(sovalat_konkur_activity a, int position) {
        AdapterView<?> list = shownList(a);
        // Asks the adapter for a fresh view with nothing to recycle. It shows the item's current
        // data but is not attached to the list.
        return list.getAdapter().getView(position, null, (android.view.ViewGroup) list);
    }

    sovalat_konkur_activity open(int menuLabel) {
        return tap(main, menuLabel, sovalat_konkur_activity.class);
    }

    @Test
    public void allQuestionsSideBySideOrderedByYearThenType() {
        sovalat_konkur_activity a = open(R.id.MainpageAllSovalat);
        List<soval> items = shown(a);
        // The grid is the view that opens first.
        assertTrue(shownList(a).getAdapter() instanceof sovalatAdapterSideBySide);
        assertEquals(ints("select count(*) from Question").get(0).intValue(), items.size());
        for (int i = 1; i < items.size(); i++) {
            soval p = items.get(i - 1), s = items.get(i);
            // Year never drops, and within one year Type never drops. For example, (90, 2) then
            // (91, 0) passes, but (90, 2) then (90, 1) fails.
            assertTrue(p.year < s.year || p.year == s.year && p.Type <= s.Type);
        }
        View cell = row(a, 2);
        soval s = items.get(2);
        // The cell number is the 0-based position as text, so position 2 shows "2".
        assertEquals("2", text(cell, R.id.sidBysidRowNumber));
        assertEquals(s.getKonkor(), text(cell, R.id.sidBysideQKonkur));
        // Type codes 0 to 2 index a three-label array. The search test pairs these codes with the
        // QTypeLoghat, QTypeGeramer and QTypeCloseTest boxes.
        assertEquals(new String[]{"\u0644\u063a\u062a", "\u06af\u0631\u0627\u0645\u0631", "\u06a9\u0644\u0648\u0633 \u062a\u0633\u062a"}[s.Type],
                text(cell, R.id.sideBysideQType));
    }

    @Test
    public void switchingViewsSwapsFragmentsAndIconsAndSurvivesPauseAndResume() {
        ActivityController<sovalat_konkur_activity> c;
        main.findViewById(R.id.MainpageAllSovalat).performClick();
        c = next(sovalat_konkur_activity.class);
        sovalat_konkur_activity a = c.get();
        a.findViewById(R.id.GetRowByRow).performClick();
        idle();
        assertTrue(shownList(a).getAdapter() instanceof sovalatAdapterRowByRow);
        // The icon pair follows the chosen view: the row icon is on and the grid icon is off.
        assertEquals(R.drawable.row_by_row_on, image(a.findViewById(R.id.GetRowByRow)));
        assertEquals(R.drawable.furhome_off, image(a.findViewById(R.id.GetSideBySide)));
        assertEquals(shown(a).get(0).Qusttion, text(row(a, 0), R.id.RowByRowQText));

        // After a full pause, save, stop, restart and resume, the row list is still shown and no
        // fragment is found under the grid tag.
        c.pause().saveInstanceState(new Bundle()).stop().restart().resume();
        idle();
        assertTrue(shownList(a).getAdapter() instanceof sovalatAdapterRowByRow);
        assertNull(fragment(a, "SideBySideFragment"));

        a.findViewById(R.id.GetSideBySide).performClick();
        idle();
        assertTrue(shownList(a).getAdapter() instanceof sovalatAdapterSideBySide);
        assertEquals(R.drawable.row_by_row_off, image(a.findViewById(R.id.GetRowByRow)));
        assertEquals(R.drawable.furhome_on, image(a.findViewById(R.id.GetSideBySide)));
    }

    @Test
    public void tappingAQuestionOpensItsDetailWhichWrapsAroundAndCloses() {
        sovalat_konkur_activity a = open(R.id.MainpageAllSovalat);
        a.findViewById(R.id.GetRowByRow).performClick();
        idle();
        AdapterView<?> list = shownList(a);
        list.performItemClick(row(a, 6), 6, 0);
        sovalat_content_activity d = next(sovalat_content_activity.class).get();
        soval s = shown(a).get(6);
        // The detail's number field shows the 0-based position, so row 6 shows "6".
        assertEquals("6", text(d.getWindow().getDecorView(), R.id.SovalatQN));
        assertEquals(s.Qusttion, text(d.getWindow().getDecorView(), R.id.SovalatQText));
        assertEquals(s.getKonkor(), text(d.getWindow().getDecorView(), R.id.SovalatQK));
        int[] boxes = {R.id.SovalCheckA, R.id.SovalCheckB, R.id.SovalCheckJim, R.id.SovalCheckDal};
        String[] options = {s.GozineA, s.GozineB, s.GozineJim, s.GozineDal};
        for (int i = 0; i < 4; i++) {
            CheckBox box = d.findViewById(boxes[i]);
            assertEquals(options[i], box.getText().toString());
            // Only the right option's box is ticked. Answer is 1-based, so box i is ticked when
            // Answer equals i + 1.
            assertEquals(s.Answer == i + 1, box.isChecked());
        }

        // The side-by-side grid opens the detail too.
        a.findViewById(R.id.GetSideBySide).performClick();
        idle();
        shownList(a).performItemClick(row(a, 0), 0, 0);
        d = next(sovalat_content_activity.class).get();
        int last = shown(a).size() - 1;
        // Paging wraps at both ends. From position 0, Back shows the last index, then Next goes to
        // 0 and then to 1; with 100 items, for example, the sequence is 99, 0, 1.
        d.findViewById(R.id.SovalatBacksoval).performClick();
        assertEquals(last + "", text(d.getWindow().getDecorView(), R.id.SovalatQN));
        assertEquals(shown(a).get(last).Qusttion, text(d.getWindow().getDecorView(), R.id.SovalatQText));
        d.findViewById(R.id.SovalatNextSoval).performClick();
        assertEquals("0", text(d.getWindow().getDecorView(), R.id.SovalatQN));
        d.findViewById(R.id.SovalatNextSoval).performClick();
        assertEquals("1", text(d.getWindow().getDecorView(), R.id.SovalatQN));
        d.findViewById(R.id.SovalatBack).performClick();
        // This button closes the detail screen.
        assertTrue(d.isFinishing());
    }

    @Test
    public void starsInBothListsAndOnTheDetailToggleIsFav() {
        sovalat_konkur_activity a = open(R.id.MainpageAllSovalat);
        soval s = shown(a).get(0);
        int before = s.Fav;
        View star = row(a, 0).findViewById(R.id.sideBysideFav);
        // The star on the first grid cell flips IsFav in the database, and its small icon shows
        // the new state.
        star.performClick();
        assertEquals(1 - before, ints("select IsFav from Question where ID=?", "" + s.ID).get(0).intValue());
        assertEquals(before == 0 ? R.drawable.favsmall_on : R.drawable.favesmall_off, image(star));

        a.findViewById(R.id.GetRowByRow).performClick();
        idle();
        star = row(a, 0).findViewById(R.id.RowByRowFav);
        // A second flip from the row star returns IsFav to its starting value.
        star.performClick();
        assertEquals(before, ints("select IsFav from Question where ID=?", "" + s.ID).get(0).intValue());

        shownList(a).performItemClick(row(a, 0), 0, 0);
        sovalat_content_activity d = next(sovalat_content_activity.class).get();
        // A third flip from the detail screen sets the opposite value again, and the large star
        // icon follows it.
        d.findViewById(R.id.SovalatFav).performClick();
        assertEquals(before == 0 ? R.drawable.favon : R.drawable.favoff, image(d.findViewById(R.id.SovalatFav)));
        assertEquals(1 - before, ints("select IsFav from Question where ID=?", "" + s.ID).get(0).intValue());

        // Opened again, the list reads the new state.
        assertEquals(1 - before, shown(open(R.id.MainpageAllSovalat)).get(0).Fav);
    }

    /** Ticks the given boxes of the search dialog, presses search and returns the ids shown. */
    static List<Integer> search(sovalat_konkur_activity a, int... boxes) {
        a.findViewById(R.id.Serch).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Each click toggles a box, so passing a box that is already ticked unticks it.
        for (int box : boxes) dialog.findViewById(box).performClick();
        dialog.findViewById(R.id.serchSearchBut).performClick();
        // Pressing search closes the dialog before the filtered list is read.
        assertFalse(dialog.isShowing());
        return ids(shown(a));
    }

    @Test
    public void searchFiltersTheShownList() {
        sovalat_konkur_activity a = open(R.id.MainpageAllSovalat);
        // Two type boxes are joined with OR, giving the rows of type 0 or type 2.
        assertEquals(ints("select ID from Question where type=0 or type=2 order by ID"),
                sorted(search(a, R.id.QTypeLoghat, R.id.QTypeCloseTest)));
    }

    @Test
    public void searchRulesOrWithinGroupsAndAcrossFavouritesAndUntick() {
        sovalat_konkur_activity a = open(R.id.MainpageAllSovalat);
        a.findViewById(R.id.GetRowByRow).performClick();
        idle();
        // Types OR-ed, AND-ed with exams and with years.
        assertEquals(ints("select ID from Question where type in (1,2) and Reshte in (0,3) and year in (90,94) order by ID"),
                sorted(search(a, R.id.QTypeGeramer, R.id.QTypeCloseTest, R.id.KonkurTypeRiazi,
                        R.id.KonkurTypeTakhasosi, R.id.Konkuryear90, R.id.Konkuryear94)));
        // The boxes stay ticked: untick the types and one year, add favourites only.
        assertEquals(ints("select ID from Question where Reshte in (0,3) and year=94 and IsFav=1 order by ID"),
                sorted(search(a, R.id.QTypeGeramer, R.id.QTypeCloseTest, R.id.Konkuryear90, R.id.serchRadioJustFavs)));
        // Favourites only, alone.
        assertEquals(ints("select ID from Question where IsFav=1 order by ID"),
                sorted(search(a, R.id.KonkurTypeRiazi, R.id.KonkurTypeTakhasosi, R.id.Konkuryear94)));
        // All favourites again, nothing ticked: everything.
        assertEquals(ints("select ID from Question order by ID"), sorted(search(a, R.id.serchRadioFavAll)));
        // Exams and years alone each filter.
        assertEquals(ints("select ID from Question where Reshte in (1,2) order by ID"),
                sorted(search(a, R.id.KonkurTypeTajrobi, R.id.KonkurTypeEnsani)));
        // The exam boxes from the previous search stay ticked, so the new years are ANDed with
        // them, giving a narrower result than the years alone.
        assertEquals(ints("select ID from Question where Reshte in (1,2) and year in (91,92,93) order by ID"),
                sorted(search(a, R.id.Konkuryear91, R.id.Konkuryear92, R.id.Konkuryear93)));
    }

    @Test
    public void favouriteQuestionsListsOnlyIsFav() {
        List<Integer> favs = ints("select ID from Question where IsFav=1 order by ID");
        // The non-empty check keeps the comparison from passing with both lists empty.
        assertFalse(favs.isEmpty());
        assertEquals(favs, sorted(ids(shown(open(R.id.MainpageFavorits)))));
    }

    @Test
    public void wrongAnswersListsOnlyWrongAnswCount() {
        List<Integer> wrong = ints("select ID from Question where WrongAnswCount=1 order by ID");
        // The non-empty check keeps the comparison from passing with both lists empty.
        assertFalse(wrong.isEmpty());
        assertEquals(wrong, sorted(ids(shown(open(R.id.MainpageEshkalat)))));
    }
}
