/*
 * Drives the flashcard screens reached through FlashCardChoice and compares what they show with
 * rows read straight from the flashcards tables. open taps a set button on the chooser and returns
 * the flashcard screen that the tap started. click presses a button a given number of times.
 */
package com.test.uscitizenshiptest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FlashcardTest {

    private Activity open(int setButton) throws Exception {
        return Screens.tap(Screens.start(FlashCardChoice.class, new Intent()), setButton);
    }

    private void click(Activity flashcard, int button, int times) {
        for (int i = 0; i < times; i++) flashcard.findViewById(button).performClick();
    }

    @Test
    public void revealShowsTheAnswerAndNextAndPreviousStayWithinTheSet() throws Exception {
        Activity flashcard = open(R.id.btnFlashcards2);
        View answer = flashcard.findViewById(R.id.textAnswer);
        String[] card = Screens.rows("select question, answer from flashcards2 where _id = 1").get(0);
        assertEquals("Flashcards 2", flashcard.getTitle());
        assertEquals("Flashcard: 1 of 20", Screens.text(flashcard, R.id.textQuestionNo));
        assertEquals(card[0], Screens.text(flashcard, R.id.textQuestion));
        assertEquals(View.GONE, answer.getVisibility());

        click(flashcard, R.id.btnRevealAnswer, 1);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(card[1], Screens.text(flashcard, R.id.textAnswer));

        // Previous on the first card stays on card 1 and hides the revealed answer again.
        click(flashcard, R.id.btnPrevious, 1);
        assertEquals("Flashcard: 1 of 20", Screens.text(flashcard, R.id.textQuestionNo));
        assertEquals(View.GONE, answer.getVisibility());

        // Twenty presses of Next from card 1 would pass card 20, yet the screen stays on 20, so
        // Next stops at the end of the set.
        click(flashcard, R.id.btnNext, 20);
        assertEquals("Flashcard: 20 of 20", Screens.text(flashcard, R.id.textQuestionNo));
        assertEquals(Screens.rows("select question from flashcards2 where _id = 20").get(0)[0],
                Screens.text(flashcard, R.id.textQuestion));
        click(flashcard, R.id.btnPrevious, 1);
        assertEquals("Flashcard: 19 of 20", Screens.text(flashcard, R.id.textQuestionNo));
    }

    @Test
    public void randomFlashcardsDrawEachCardFromSomeSet() throws Exception {
        Activity flashcard = open(R.id.btnFlashcardsRandom);
        Set<Integer> sets = new HashSet<>();
        for (int card = 1; card <= 20; card++) {
            // tableShowing fails unless exactly one of flashcards1 to 5 holds the shown question
            // at this _id, so the random deck keeps each card at its own position.
            sets.add(Screens.tableShowing(flashcard, "flashcards", 5, card));
            assertEquals("Flashcard: " + card + " of 20", Screens.text(flashcard, R.id.textQuestionNo));
            click(flashcard, R.id.btnNext, 1);
        }
        // Twenty cards that all came from one set would fail here; this checks that sets are
        // mixed, not that they are spread evenly.
        assertTrue("the cards came from " + sets, sets.size() > 1);
    }
}
