/*
 * Starts the result screen with 7 right out of 10 and a pass mark of 6. It then checks the numbers
 * shown, that back leaves the screen open, and the intents its two buttons start.
 */
package com.test.uscitizenshiptest;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Test
    public void showsTheScoreIgnoresBackAndLeadsHomeOrToTheStore() {
        Activity result = Screens.start(TestResult.class, new Intent().putExtra("correctAnswers", 7)
                .putExtra("totalQuestions", 10).putExtra("correctAnswersRequired", 6));
        assertEquals("7", Screens.text(result, R.id.textViewCorrectAnswers));
        // Wrong answers are derived as total minus correct: 10 − 7 = 3.
        assertEquals("3", Screens.text(result, R.id.textViewWrongAnswers));
        assertEquals("You Scored: 7/10\n Passing Score: 6/10", Screens.text(result, R.id.textViewResult));

        result.onBackPressed();
        assertFalse(result.isFinishing());

        result.findViewById(R.id.btnGoToHome).performClick();
        Intent home = Screens.started();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home clears the task, so the main menu starts with no test or result screen beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        result.findViewById(R.id.btnReviewApp).performClick();
        Intent store = Screens.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.test.uscitizenshiptest", store.getDataString());

        // With no app for the store link, the tap leaves the result screen standing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves throws, so this
        // second tap exercises the screen's toast fallback.
        result.findViewById(R.id.btnReviewApp).performClick();
        assertEquals("No app can open the store", ShadowToast.getTextOfLatestToast());
    }
}
