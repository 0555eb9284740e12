/*
 * Walks from the launcher to the start screen. The test checks the splash's side effects and
 * advances the main looper past SPLASH_DELAY to fire the posted hand-off. It then builds the start
 * screen from the captured intent and waits for its app grid to fill before printing the visible
 * texts.
 */
package com.teldatro.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatro.mobilenumbertracker.Ui.teldatro_FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import stubbackend.StubBackend;

/**
 * The README's start command: launches the app at its launcher with the stub backend, lets the
 * splash pass and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesTheStartScreen() throws Exception {
        // Stopped in the finally block, so a failed assertion does not leave the backend running.
        StubBackend backend = TestBackend.start();
        try {
            teldatro_FirstSplashActivity splash = Robolectric.buildActivity(teldatro_FirstSplashActivity.class).setup().get();
            // The registration service must be the first service the splash started.
            assertEquals(teldatro_RegistrationIntentService.class.getName(),
                    shadowOf(splash).getNextStartedService().getComponent().getClassName());
            // setup() ran onCreate synchronously, so prepareDatabase has already finished here.
            assertTrue(new File(splash.getFilesDir(), "pinCodeData.db").exists());
            // Two seconds matches the 2000 ms SPLASH_DELAY; a shorter advance would leave the
            // Runnable pending and next would be null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(teldatro_FirstActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());

            // Building from next gives the start screen exactly the intent the splash sent.
            teldatro_FirstActivity start = Robolectric.buildActivity(teldatro_FirstActivity.class, next).setup().get();
            final RecyclerView apps = start.findViewById(R.id.rvApps);
            // AppListLoader answers asynchronously, so the test polls until the grid has the four
            // children it expects.
            TestBackend.waitFor(() -> apps.getChildCount() == 4);
            StringBuilder screen = new StringBuilder("Screen: " + start.getClass().getName() + "\n");
            visibleTexts(start.getWindow().getDecorView(), screen);
            System.out.print(screen);
            assertTrue(screen.toString().contains("Pin Code Finder"));
        } finally {
            backend.stop();
        }
    }

    private static void visibleTexts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces, so a two-line text such as a SmileRating face prints on one
            // line, as X( Terrible.
            out.append("  ").append(((TextView) view).getText().toString().replace("\n", " ")).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
