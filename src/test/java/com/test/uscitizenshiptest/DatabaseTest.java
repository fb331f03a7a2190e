/*
 * Checks the bundled database from two sides. The first test checks that the helper copies the
 * database once, leaves it alone on a second call, and opens and closes it. The second checks that
 * every table the screens read numbers its rows 1, 2, 3 and so on, and that each paper row's
 * answer letter points at a filled option.
 */
package com.test.uscitizenshiptest;

import android.database.sqlite.SQLiteDatabase;

import com.test.uscitizenshiptest.database.ExternalDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void copiesTheBundledDatabaseOnceAndOpensAndClosesIt() throws Exception {
        ExternalDatabaseHelper helper = new ExternalDatabaseHelper(RuntimeEnvironment.getApplication());
        File copy = RuntimeEnvironment.getApplication().getDatabasePath("uscitizenshiptest.db");
        // The copy must be absent here, so the next call is the real first copy and not a skipped
        // one.
        assertFalse(copy.exists());
        helper.createDataBase();
        assertTrue(copy.length() > 0);
        // Stamping a known modification time lets the next assertion tell whether the second call
        // rewrote the file.
        assertTrue(copy.setLastModified(1000));
        helper.createDataBase();
        assertEquals(1000, copy.lastModified());

        SQLiteDatabase database = helper.openDataBase();
        assertTrue(database.isOpen());
        helper.close();
        assertFalse(database.isOpen());
    }

    private void assertIds(String table, int count) throws Exception {
        List<String[]> rows = Screens.rows("select _id from " + table + " order by rowid");
        assertEquals(table, count, rows.size());
        // Ids must run 1, 2, 3 in rowid order with no gaps, because the screens and helpers look
        // questions up by _id.
        for (int i = 0; i < count; i++) assertEquals(table, "" + (i + 1), rows.get(i)[0]);
    }

    @Test
    public void tablesHoldTheRowsThatTheScreensRead() throws Exception {
        for (int paper = 1; paper <= 10; paper++) {
            assertIds("paper" + paper, 10);
            for (String[] row : Screens.rows("select answer, a, b, c, d from paper" + paper)) {
                // The answer column holds a letter a to d, and its index plus one is the matching
                // option column in this select, so "c" gives 2 and checks column c.
                int answer = "abcd".indexOf(row[0]);
                assertTrue(row[0], answer >= 0);
                assertNotNull(row[answer + 1]);
            }
        }
        for (int set = 1; set <= 5; set++) assertIds("flashcards" + set, 20);
        List<String[]> topics = Screens.rows("select name from sqlite_master where name like 'study_%'");
        // Each study_ table is compared with its own row count, so only gaps and order are tested
        // there, while the number of topic tables must be nine.
        for (String[] topic : topics) assertIds(topic[0], Screens.rows("select _id from " + topic[0]).size());
        assertEquals(9, topics.size());
    }
}
