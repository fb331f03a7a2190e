/*
 * Exercises the practice test screens reached from TestChoice: scoring and option colours, the
 * random paper, finishing early, the leave dialog, question pictures and three-option questions,
 * and the interstitial. Expected questions and answers come from the paper tables through
 * Screens.rows. answer turns a stored letter a to d into the index of the option view that shows
 * it.
 */
package com.test.uscitizenshiptest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.test.uscitizenshiptest.ads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Option views are listed in a-to-d order, so an index from answer() picks the view for that
     * letter.
     */
    private static final int[] OPTIONS = {R.id.textOption1, R.id.textOption2, R.id.textOption3, R.id.textOption4};

    private Activity open(int testButton) throws Exception {
        return Screens.tap(Screens.start(TestChoice.class, new Intent()), testButton);
    }

    private TextView option(Activity test, int index) {
        return (TextView) test.findViewById(OPTIONS[index]);
    }

    private int answer(String paper, int question) throws Exception {
        return "abcd".indexOf(Screens.rows("select answer from " + paper + " where _id = ?", "" + question).get(0)[0]);
    }

    @Test
    public void rightPickCountsAndTurnsGreenWrongPickTurnsRedNextResetsAndEndsInTheResult() throws Exception {
        Activity test = open(R.id.btnTest1);
        assertEquals("Test 1", test.getTitle());
        assertEquals("Question: 1 of 10", Screens.text(test, R.id.textQuestionNo));
        assertEquals(Screens.rows("select question from paper1 where _id = 1").get(0)[0], Screens.text(test, R.id.textQuestion));

        int right = answer("paper1", 1);
        option(test, right).performClick();
        assertEquals(Color.GREEN, option(test, right).getCurrentTextColor());
        // After any pick all four options are disabled, so a question can be scored at most once.
        for (int i = 0; i < 4; i++) assertFalse(option(test, i).isEnabled());

        test.findViewById(R.id.btnNext).performClick();
        assertEquals("Question: 2 of 10", Screens.text(test, R.id.textQuestionNo));
        for (int i = 0; i < 4; i++) {
            assertEquals(Color.WHITE, option(test, i).getCurrentTextColor());
            assertTrue(option(test, i).isEnabled());
        }
        right = answer("paper1", 2);
        // (right + 1) % 3 is never right and never 3: right 0 gives 1, 1 gives 2, 2 gives 0, 3
        // gives 1, so the wrong pick always avoids option d, which a three-option question hides.
        int wrong = (right + 1) % 3;
        option(test, wrong).performClick();
        assertEquals(Color.RED, option(test, wrong).getCurrentTextColor());
        // A wrong pick also turns the right option green, so the correct answer is shown.
        assertEquals(Color.GREEN, option(test, right).getCurrentTextColor());

        // Eight more presses move from question 2 to question 10; the press after that, on
        // question 10, opens the result instead of an eleventh question.
        for (int question = 2; question < 10; question++) test.findViewById(R.id.btnNext).performClick();
        assertEquals("Question: 10 of 10", Screens.text(test, R.id.textQuestionNo));
        test.findViewById(R.id.btnNext).performClick();
        Intent result = Screens.started();
        assertEquals(TestResult.class.getName(), result.getComponent().getClassName());
        // Only question 1 was answered right, question 2 was answered wrong and 3 to 10 were
        // skipped, so the count is 1 of 10, with 6 passed on as the pass mark.
        assertEquals(1, result.getIntExtra("correctAnswers", -1));
        assertEquals(10, result.getIntExtra("totalQuestions", -1));
        assertEquals(6, result.getIntExtra("correctAnswersRequired", -1));
    }

    @Test
    public void randomTestDrawsEachQuestionFromSomePaper() throws Exception {
        Activity test = open(R.id.btnTestRandom);
        Set<Integer> papers = new HashSet<>();
        for (int question = 1; question <= 10; question++) {
            // Each question's _id matches its position, and tableShowing requires exactly one of
            // paper1 to paper10 to hold it.
            papers.add(Screens.tableShowing(test, "paper", 10, question));
            test.findViewById(R.id.btnNext).performClick();
        }
        assertTrue("all ten questions came from one paper", papers.size() > 1);
    }

    @Test
    public void finishTestOpensTheResultWithTheCountSoFar() throws Exception {
        Activity test = open(R.id.btnTest3);
        // One right pick and then Finish on question 1 sends a count of 1 but still a total of 10.
        option(test, answer("paper3", 1)).performClick();
        test.findViewById(R.id.btnFinishTest).performClick();
        Intent result = Screens.started();
        assertEquals(TestResult.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("correctAnswers", -1));
        assertEquals(10, result.getIntExtra("totalQuestions", -1));
    }

    @Test
    public void backAndUpAskBeforeLeaving() throws Exception {
        Activity test = open(R.id.btnTest2);
        test.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to Exit the Test?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the test open. The looper is idled because the dialog handles
        // button clicks through posted messages, so the dismissal happens only after that.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(test.isFinishing());

        // The up arrow raises the same question, and its positive button finishes the screen.
        shadowOf(test).clickMenuItem(android.R.id.home);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(test.isFinishing());
    }

    @Test
    public void questionPictureShowsAndHidesAndThreeOptionQuestionHidesD() throws Exception {
        Activity test = open(R.id.btnTest1);
        ImageView image = test.findViewById(R.id.imageQuestion);
        // The test expects question 1 of paper1 to carry a picture and question 2 to have none.
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        assertEquals(View.VISIBLE, option(test, 3).getVisibility());

        test.findViewById(R.id.btnNext).performClick();
        // Question 2 of paper1 has no d, which is why the fourth option is hidden there and shown
        // again for question 3.
        assertNull(Screens.rows("select d from paper1 where _id = 2").get(0)[0]);
        assertEquals(View.GONE, image.getVisibility());
        assertEquals(View.GONE, option(test, 3).getVisibility());

        test.findViewById(R.id.btnNext).performClick();
        assertEquals(View.VISIBLE, option(test, 3).getVisibility());
    }

    @Test
    public void testLoadsTheInterstitialThatTheResultShows() throws Exception {
        // The ad lives in a static field, so an earlier test may have left one; assertNotSame
        // shows that opening a test asked for a new one.
        InterstitialAd before = AdManager.getAd();
        open(R.id.btnTest1);
        InterstitialAd ad = AdManager.getAd();
        assertNotNull(ad);
        assertNotSame(before, ad);
        // InterstitialAd here reports loaded as soon as loadAd runs with a unit id, so no waiting
        // is needed.
        assertTrue(ad.isLoaded());
    }
}
