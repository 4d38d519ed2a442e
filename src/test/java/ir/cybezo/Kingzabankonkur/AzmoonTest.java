/*
 * Drives the exam screen AzmoonActivity under Robolectric. openSetup taps the menu's exam entry
 * and builds the activity it started. Each test then either fills the setup page or calls
 * AzmoonPage directly, and uses shown to spin the main looper until the fragment with a given tag
 * is resumed. question and answerExam look up the on-screen question text in the copied database
 * to learn its id and right option. The tests can then answer on purpose and compare the
 * WrongAnswCount column before and after.
 */
package ir.cybezo.Kingzabankonkur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.cybezo.Kingzabankonkur.Adapter.sovalatAdapterRowByRow;
import ir.cybezo.Kingzabankonkur.Azmoon.AzmoonAzmoonPageFragment;
import ir.cybezo.Kingzabankonkur.SovalatKonkur.soval;
import ir.cybezo.Kingzabankonkur.SovalatKonkur.sovalat_konkur_activity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AzmoonTest extends AppTest {

    /**
     * Boxes in option order A to D. Box i stands for WichIsAnswer value i + 1 and for column 2 + i
     * of the row that question returns.
     */
    static final int[] BOXES = {R.id.AzmoonCheckA, R.id.AzmoonCheckB, R.id.AzmoonCheckC, R.id.AzmoonCheckD};
    ActivityController<AzmoonActivity> controller;
    AzmoonActivity azmoon;

    AzmoonActivity openSetup() {
        main.findViewById(R.id.MainpageAzmoon).performClick();
        controller = next(AzmoonActivity.class);
        azmoon = controller.get();
        // Runs the queued main-looper work so the first fragment commit has happened before a test
        // looks for it.
        idle();
        return azmoon;
    }

    /** Pausing the exam page stops its countdown thread. */
    @After
    public void stopTimer() {
        // controller is null when a test never opened the exam, and the pause is skipped when Exit
        // has already finished the activity.
        if (controller != null && !azmoon.isFinishing()) controller.pause();
    }

    Fragment shown(final String tag) throws Exception {
        // Looks the fragment up again on each poll because recreation or a step change can put a
        // new instance under the same tag. It also requires resumed state and a view so the caller
        // can read widgets at once.
        waitFor(() -> {
            Fragment f = azmoon.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed() && f.getView() != null;
        });
        return azmoon.getSupportFragmentManager().findFragmentByTag(tag);
    }

    View examPage() throws Exception {
        return shown("azmoonAzmoonPage").getView();
    }

    /** ID, WichIsAnswer and the four options of the question with this text. */
    static String[] question(String text) {
        // Matches the exact shown text and reads the first row. A failing moveToFirst means the
        // screen text has no database row.
        Cursor c = MainActivity.Db.getReadableDatabase().rawQuery("select Question.ID,WichIsAnswer,GozineAlef,"
                + "GozineBe,GozineJim,GozineDal from Question join Gozineha on Question.ID=Gozineha.ID where Qustion=?",
                new String[]{text});
        assertTrue(c.moveToFirst());
        String[] row = new String[6];
        // Columns come back as strings: 0 is the id, 1 is the right option number, and 2 to 5 are
        // the four options.
        for (int i = 0; i < 6; i++) row[i] = c.getString(i);
        c.close();
        return row;
    }

    /** Types the digits one by one after the field's text and returns what the field then holds. */
    static String type(EditText field, String digits) {
        // Appending one character at a time lets the field's per-change checks see every
        // intermediate value, as real typing would.
        for (char d : digits.toCharArray()) field.append("" + d);
        return field.getText().toString();
    }

    static String retype(EditText field, String digits) {
        field.getText().clear();
        return type(field, digits);
    }

    @Test
    public void setupPageKeepsFieldsInRangeAndStartsTheExam() throws Exception {
        openSetup();
        // After a recreate, the setup page must still be the only fragment, so it is not added
        // twice on restore.
        controller.recreate();
        azmoon = controller.get();
        assertEquals(1, azmoon.getSupportFragmentManager().getFragments().size());
        View page = shown("startPage").getView();
        EditText count = page.findViewById(R.id.AzmoonTedadSovalat), time = page.findViewById(R.id.AzmoonTime);
        assertTrue(((CheckBox) page.findViewById(R.id.AzmoonZakhriPasokhHayeEshtebah)).isChecked());

        // Limits shown by these asserts: typing 7 then 0 in count ends at 50, and 8 is kept while
        // typing. In time, typing 2 then 5 ends at 30, and appending 5 to 30 gives 305, which ends
        // at 60.
        assertEquals("50", retype(count, "70"));
        assertEquals("20", retype(count, "20"));
        assertEquals("8", retype(count, "8"));
        assertEquals("45", retype(time, "45"));
        assertEquals("30", retype(time, "25"));
        assertEquals("60", type(time, "5"));

        // A field left below its minimum or empty gets the minimum when it loses focus.
        count.requestFocus();
        retype(count, "3");
        time.requestFocus();
        assertEquals("5", count.getText().toString());
        time.getText().clear();
        count.requestFocus();
        assertEquals("30", time.getText().toString());
        time.setText("45");

        // Started while the emptied field still has the focus.
        count.getText().clear();
        // Starting while count is empty and focused still yields 5 questions, so the minimum is
        // applied before the values are read.
        page.findViewById(R.id.AzmoonT8).performClick();
        AzmoonAzmoonPageFragment exam = (AzmoonAzmoonPageFragment) shown("azmoonAzmoonPage");
        assertEquals(5, exam.TedadSovalat);
        assertEquals(45, exam.TimerTime);
        waitFor(() -> text(exam.getView(), R.id.AzmoonTimer).equals("3:44"));
    }

    @Test
    public void loadingCyclesItsFramesUntilLoadIsCleared() throws Exception {
        openSetup().ShowLoading();
        LoadingFragment loading = (LoadingFragment) shown("Loading");
        ImageView img = loading.getView().findViewById(R.id.LoadingImage);
        assertTrue(LoadingFragment.Load);
        Set<Integer> frames = new HashSet<>();
        // Samples the drawable resource on each poll until three different frames have been seen,
        // which shows the Loading thread keeps changing the image.
        waitFor(() -> {
            frames.add(image(img));
            return frames.size() == 3;
        });
        assertTrue(frames.contains(R.drawable.load3));
        // The first sleep lets the thread notice the cleared flag and finish any frame in flight.
        // The image is then nulled, and after a second sleep and idle it must still be null,
        // because a live loop would have set a frame again.
        LoadingFragment.Load = false;
        Thread.sleep(700);
        idle();
        img.setImageDrawable(null);
        Thread.sleep(700);
        idle();
        assertNull(img.getDrawable());

        // Leaving the loading screen ends its background colour thread.
        Thread colors = loading.colors;
        // Replacing the loading screen with the exam page destroys its view, which must end the
        // colour thread captured above.
        azmoon.AzmoonPage(5, 60, false);
        examPage();
        waitFor(() -> !colors.isAlive());
    }

    @Test
    public void examShowsRandomQuestionsOneChoiceAtMostAndNextOnTheLastFinishes() throws Exception {
        openSetup().AzmoonPage(5, 60, true);
        View page = examPage();
        Set<String> seen = new HashSet<>();
        // Back on the first question keeps the page on question 1; it does not wrap.
        page.findViewById(R.id.AzmoonBack).performClick();
        assertEquals("1", text(page, R.id.AzmoonQnumber));
        for (int i = 1; i <= 5; i++) {
            assertEquals(i + "", text(page, R.id.AzmoonQnumber));
            String[] q = question(text(page, R.id.AzmoonQuestiontext));
            // Five different ids across five pages means no question repeats within one exam.
            seen.add(q[0]);
            // The year label is a fixed prefix followed by the year column of the shown question.
            assertEquals("\u0633\u0627\u0644" + ints("select year from Question where ID=?", q[0]).get(0),
                    text(page, R.id.AzmoonQyear));
            for (int b = 0; b < 4; b++) assertEquals(q[2 + b], text(page, BOXES[b]));
            // Next is not pressed on the fifth question, so the page stays on the last one for the
            // checks below.
            if (i < 5) page.findViewById(R.id.AzmoonNext).performClick();
        }
        assertEquals(5, seen.size());
        // On the last question the Next button carries a different label.
        assertEquals("\u067e\u0627\u06cc\u0627\u0646", text(page, R.id.AzmoonNext));

        CheckBox a = page.findViewById(R.id.AzmoonCheckA), c = page.findViewById(R.id.AzmoonCheckC);
        // Ticking C after A leaves only C ticked, so each question holds at most one choice.
        a.performClick();
        c.performClick();
        assertFalse(a.isChecked());
        assertTrue(c.isChecked());
        // Going back and forward restores the stored choice C.
        page.findViewById(R.id.AzmoonBack).performClick();
        page.findViewById(R.id.AzmoonNext).performClick();
        assertTrue(c.isChecked());
        // Tapping the ticked box again clears it, leaving the question unanswered.
        c.performClick();
        for (int box : BOXES) assertFalse(((CheckBox) page.findViewById(box)).isChecked());

        // Next on the last question ends the exam and shows the result page.
        page.findViewById(R.id.AzmoonNext).performClick();
        shown("Resultpage");
    }

    @Test
    public void countdownTurnsRedInTheLastMinute() throws Exception {
        // One question with TimerTime 61. Once the display reads 0:59, inside its last minute, the
        // text colour must be the red.
        openSetup().AzmoonPage(1, 61, false);
        TextView timer = examPage().findViewById(R.id.AzmoonTimer);
        waitFor(() -> timer.getText().toString().equals("0:59"));
        assertEquals(Color.parseColor("#FF1723"), timer.getCurrentTextColor());
    }

    @Test
    public void countdownFinishesTheExamByItself() throws Exception {
        // TimerTime 1 and no taps: the countdown alone must bring up the result, whose text
        // carries 0 right out of 5.
        openSetup().AzmoonPage(5, 1, false);
        examPage();
        View result = shown("Resultpage").getView();
        assertTrue(text(result, R.id.ResultpageText).contains(" 0 \u0627\u0632 5"));
    }

    /** Answers the first question right, the second wrong, leaves the rest; returns their ids. */
    List<Integer> answerExam(int count) throws Exception {
        View page = examPage();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String[] q = question(text(page, R.id.AzmoonQuestiontext));
            ids.add(Integer.valueOf(q[0]));
            // Index 0 taps the right box. Index 1 taps the next box cyclically, so it is never
            // right: WichIsAnswer 4 gives right 3, and (3 + 1) % 4 = 0 picks box A. The remaining
            // questions stay unanswered.
            int right = Integer.parseInt(q[1]) - 1;
            if (i < 2) page.findViewById(BOXES[i == 0 ? right : (right + 1) % 4]).performClick();
            page.findViewById(R.id.AzmoonNext).performClick();
        }
        return ids;
    }

    @Test
    public void resultCountsRightAnswersAndSavesTheWrongOnes() throws Exception {
        // Ids already marked before the exam, plus questions 2 to 5 of this exam (one wrong, three
        // unanswered), must equal the marked set afterwards. Unanswered questions count as wrong,
        // and the question answered right is not removed from the set if it was already there.
        String wrongIds = "select ID from Question where WrongAnswCount=1";
        Set<Integer> expected = new HashSet<>(ints(wrongIds));
        openSetup().AzmoonPage(5, 60, true);
        List<Integer> ids = answerExam(5);
        View result = shown("Resultpage").getView();
        assertTrue(text(result, R.id.ResultpageText).contains(" 1 \u0627\u0632 5"));
        expected.addAll(ids.subList(1, 5));
        assertEquals(expected, new HashSet<>(ints(wrongIds)));
        // The Exit button finishes the activity.
        result.findViewById(R.id.ResultPageExit).performClick();
        assertTrue(azmoon.isFinishing());

        // mainItems is emptied first so the containsAll check can pass only on the list loaded by
        // the wrong-answers screen.
        sovalat_konkur_activity.mainItems = new ArrayList<>();
        tap(main, R.id.MainpageEshkalat, sovalat_konkur_activity.class);
        assertTrue(ids(sovalat_konkur_activity.mainItems).containsAll(ids.subList(1, 5)));
    }

    @Test
    public void withSavingOffTheDatabaseIsLeftAsItWas() throws Exception {
        View page = openSetup().getSupportFragmentManager().findFragmentByTag("startPage").getView();
        List<Integer> before = ints("select WrongAnswCount from Question order by ID");
        ((EditText) page.findViewById(R.id.AzmoonTedadSovalat)).setText("5");
        page.findViewById(R.id.AzmoonZakhriPasokhHayeEshtebah).performClick();
        page.findViewById(R.id.AzmoonT8).performClick();
        answerExam(5);
        assertTrue(text(shown("Resultpage").getView(), R.id.ResultpageText).contains(" 1 \u0627\u0632 5"));
        // WrongAnswCount must match row for row, in id order.
        assertEquals(before, ints("select WrongAnswCount from Question order by ID"));
    }

    @Test
    public void reviewListsTheWrongQuestionsAndOpensTheirDetail() throws Exception {
        openSetup().AzmoonPage(5, 60, false);
        List<Integer> ids = answerExam(5);
        shown("Resultpage").getView().findViewById(R.id.ResultPageEshkalat).performClick();
        ListView list = (ListView) shown("wrongAnswers").getView();
        List<soval> items = ((sovalatAdapterRowByRow) list.getAdapter()).items;
        // The review list holds exactly the four questions not answered right; order is ignored.
        assertEquals(sorted(ids.subList(1, 5)), sorted(ids(items)));

        // Taps position 2 of the review list. The detail must show that item's text, and that item
        // is not the question answered right.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        sovalat_content_activity d = next(sovalat_content_activity.class).get();
        assertEquals(items.get(2).Qusttion, text(d.getWindow().getDecorView(), R.id.SovalatQText));
        assertNotEquals(ids.get(0).intValue(), items.get(2).ID);
    }
}
