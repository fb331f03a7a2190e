/*
 * Replays a list of taps on the app and reports the screen in front. It keeps its own back stack
 * of activity controllers. open pushes each started screen, or first empties the stack for a
 * clear-task intent. tap performs one action, opens every in-app intent that action started and
 * pops finished screens, resuming the one beneath. start ends by drawing the front screen and any
 * showing dialog into one bitmap.
 */
package com.test.uscitizenshiptest;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its manifest's launcher under Robolectric, applies the taps given as
 * -Dtaps=a,b,... in order, then prints the screen in front and writes target/screen.png.
 * A tap is a view id name, "list id:n" for the item at position n, "back" or "up".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The head of the deque is the screen in front, and an empty deque means the app has closed.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // An absent taps property gives one empty string, which the blank check skips.
        for (String tap : System.getProperty("taps", "").split(",")) {
            // Taps left over after the last screen has finished are ignored.
            if (screens.isEmpty()) break;
            if (!tap.trim().isEmpty()) tap(tap.trim());
        }
        if (screens.isEmpty()) {
            System.out.println("The app has closed.");
            return;
        }
        Activity activity = screens.peek().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which setup's visible step has laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        printTexts(root);
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // Centres the dialog on the screen: a 1080-wide screen and a 900-wide dialog give a
            // shift of (1080 − 900) / 2 = 90.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            System.out.println("Dialog:");
            printTexts(dialogRoot);
        }
        // The path is relative to the working directory, and opening the file fails if target does
        // not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // A clear-task intent destroys every screen first, as the result screen's home button
        // expects.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!screens.isEmpty()) screens.pop().pause().stop().destroy();
        } else if (!screens.isEmpty()) {
            // Otherwise the covered screen is paused and stopped but kept, so that back can return
            // to it.
            screens.peek().pause().stop();
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(screen, intent).setup());
    }

    private void tap(String tap) throws ClassNotFoundException {
        Activity activity = screens.peek().get();
        Dialog dialog = dialog();
        if (tap.equals("back")) {
            // A showing dialog receives back before the screen does.
            if (dialog != null) dialog.onBackPressed();
            else activity.onBackPressed();
        } else if (tap.equals("up")) {
            shadowOf(activity).clickMenuItem(android.R.id.home);
        } else {
            String[] parts = tap.split(":");
            View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            // Names are looked up among the app's ids first and then Android's own, so framework
            // ids such as message also work.
            int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
            if (id == 0) id = app.getResources().getIdentifier(parts[0], "id", "android");
            View view = root.findViewById(id);
            if (view == null) throw new IllegalArgumentException("No view " + parts[0] + " on " + activity.getClass().getSimpleName());
            // "name:n" clicks item n of a list; the view must be a ListView or the cast fails.
            if (parts.length > 1) shadowOf((ListView) view).performItemClick(Integer.parseInt(parts[1]));
            else view.performClick();
        }
        // Idling runs posted work, such as dialog button handling, before the started intents are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent started during the tap. Only intents naming a component in this
        // package become screens; the rest are printed.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) open(next);
            else System.out.println("Started outside the app: " + next.getAction() + " " + next.getData());
        }
        // Finished screens are popped and destroyed in a loop, and each uncovered screen is
        // restarted and resumed, so a chain of finishes unwinds.
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            if (!screens.isEmpty()) screens.peek().restart().resume();
        }
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, because the latest dialog may already have
        // been dismissed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void printTexts(View view) {
        // Hidden views and their children are skipped, so only visible text is printed,
        // depth-first in layout order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
