/*
 * Shared helper for the UI tests. start builds a screen from an intent and sets it up fully. tap
 * clicks a view and then starts whatever screen that click recorded. rows runs SQL against the
 * copied bundled database. Started intents are taken off one queue in order, so each tap or
 * started call consumes the next one.
 */
package com.test.uscitizenshiptest;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.test.uscitizenshiptest.database.ExternalDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Moves through the app's screens as a person would, and reads the bundled database. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup carries the screen through create, start, resume and visible, so its layout and
        // listeners are ready.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view and returns the screen of the app that the tap started. */
    static Activity tap(Activity from, int viewId) throws ClassNotFoundException {
        from.findViewById(viewId).performClick();
        Intent next = started();
        // The class comes from the intent's component name, so the started intent must name one.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static Intent started() {
        // Each call removes the intent from Robolectric's queue, so two calls read two different
        // starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /** Which one of the tables prefix1..prefixN holds, at this _id, the question that the screen shows. */
    static int tableShowing(Activity screen, String prefix, int tables, int id) throws IOException {
        List<Integer> found = new ArrayList<>();
        for (int table = 1; table <= tables; table++) {
            // Every table is expected to have a row at this _id, since get(0) reads the first one.
            String[] row = rows("select question from " + prefix + table + " where _id = ?", "" + id).get(0);
            // The whole question text is compared, so the same question at the same _id in two
            // tables fails the check below.
            if (row[0].equals(text(screen, R.id.textQuestion))) found.add(table);
        }
        assertEquals("tables holding the question: " + found, 1, found.size());
        return found.get(0);
    }

    /** Every row of a query on the bundled database, as strings. */
    static List<String[]> rows(String sql, String... args) throws IOException {
        ExternalDatabaseHelper helper = new ExternalDatabaseHelper(RuntimeEnvironment.getApplication());
        // createDataBase does nothing after the first copy, so repeated queries in a test reuse
        // one file.
        helper.createDataBase();
        SQLiteDatabase database = helper.openDataBase();
        List<String[]> rows = new ArrayList<>();
        // The cursor is closed by try-with-resources and the database in finally, even when the
        // query throws.
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                // Every column is read as text, and SQL null stays null, which PracticeTest relies
                // on for a missing option d.
                for (int i = 0; i < row.length; i++) row[i] = cursor.getString(i);
                rows.add(row);
            }
        } finally {
            helper.close();
        }
        return rows;
    }
}
