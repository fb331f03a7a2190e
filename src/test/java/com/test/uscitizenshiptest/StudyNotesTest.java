/*
 * Opens the 1800s topic from the notes chooser and checks its list against study_the_1800s, then
 * taps the third item and checks that the note screen shows that row's title and text. Rows are
 * read in _id order, so list position i must match row i.
 */
package com.test.uscitizenshiptest;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyNotesTest {

    @Test
    public void topicListsItsTitlesAndATapOpensThatNote() throws Exception {
        Activity titles = Screens.tap(Screens.start(NoteChoice1.class, new Intent()), R.id.btnThe1800s);
        assertEquals("The 1800s", titles.getTitle());
        List<String[]> rows = Screens.rows("select title, note from study_the_1800s order by _id");
        ListView list = titles.findViewById(R.id.listRuleChoice);
        assertEquals(rows.size(), list.getCount());
        for (int i = 0; i < rows.size(); i++) assertEquals(rows.get(i)[0], list.getItemAtPosition(i));

        // Position 2 is the third title, and the note screen is built from the intent that this
        // click started.
        shadowOf(list).performItemClick(2);
        Activity note = Screens.start(Note.class, Screens.started());
        assertEquals(rows.get(2)[0], note.getTitle());
        assertEquals(rows.get(2)[1], Screens.text(note, R.id.txtNote));
    }
}
