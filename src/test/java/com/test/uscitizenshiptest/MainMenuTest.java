/*
 * Checks that the manifest's launcher intent names MainActivity, then taps each menu button and
 * checks which screen class the tap started.
 */
package com.test.uscitizenshiptest;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void launcherOpensTheMainMenuWhoseButtonsOpenTheMenus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity main = Screens.start(MainActivity.class, launch);
        // The same main screen is reused for all three taps, because each tap takes its own
        // started intent off the queue.
        assertEquals(TestChoice.class, Screens.tap(main, R.id.btnTests).getClass());
        assertEquals(FlashCardChoice.class, Screens.tap(main, R.id.btnFlashcards).getClass());
        assertEquals(NoteChoice1.class, Screens.tap(main, R.id.btnStudyNotes).getClass());
    }
}
