/*
 * Walks the app's menus to collect one instance of each screen, then checks that each shows a
 * loaded banner and that the up arrow finishes the first six. screens fills its list in a fixed
 * order that the subList bound depends on.
 */
package com.test.uscitizenshiptest;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Every screen of the app, reached through the menus; the last three have no up arrow, or ask first. */
    private List<Activity> screens() throws Exception {
        List<Activity> screens = new ArrayList<>();
        Activity main = Screens.start(MainActivity.class, new Intent());
        screens.add(Screens.tap(main, R.id.btnFlashcards));
        // The list order is 0 flashcard chooser, 1 a flashcard set, 2 notes chooser, 3 a topic's
        // titles, 4 a note, 5 test chooser.
        screens.add(Screens.tap(screens.get(0), R.id.btnFlashcards1));
        screens.add(Screens.tap(main, R.id.btnStudyNotes));
        screens.add(Screens.tap(screens.get(2), R.id.btnSymbols));
        // A list item click has no view to tap through Screens.tap, so the intent it started is
        // read directly.
        shadowOf((ListView) screens.get(3).findViewById(R.id.listRuleChoice)).performItemClick(0);
        screens.add(Screens.start(Note.class, Screens.started()));
        screens.add(Screens.tap(main, R.id.btnTests));
        Activity test = Screens.tap(screens.get(5), R.id.btnTest1);
        // Finish opens the result screen at index 6; the test screen follows at 7 and the main
        // menu at 8.
        screens.add(Screens.tap(test, R.id.btnFinishTest));
        screens.add(test);
        screens.add(main);
        return screens;
    }

    @Test
    public void everyScreenLoadsItsBanner() throws Exception {
        for (Activity screen : screens()) {
            assertTrue(screen.getClass().getSimpleName(), ((AdView) screen.findViewById(R.id.adView)).isLoaded());
        }
    }

    @Test
    public void upArrowActsAsBack() throws Exception {
        // subList(0, 6) keeps indexes 0 to 5 and leaves out the result, the test and the main
        // menu.
        for (Activity screen : screens().subList(0, 6)) {
            shadowOf(screen).clickMenuItem(android.R.id.home);
            // Idling lets any posted finish run before isFinishing is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
