/*
 * Drives teldatro_FirstActivity against the backend that setUp starts and tearDown stops. It
 * covers the app lists of three tabs, store links, the start button, the share, privacy and rate
 * menu items, the callbacks of the SmileRating widget and the back path through
 * teldatro_ExitActivity. App lists arrive asynchronously, so tests wait through apps or
 * TestBackend.waitFor before reading rows. Started activities are taken one at a time from the
 * activity's queue with nextStarted. The last test calls AppListLoader directly to check its empty
 * results and its toasts on failure.
 */
package com.teldatro.mobilenumbertracker.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.TestBackend;
import com.teldatro.mobilenumbertracker.model.ApplicationItem;
import com.teldatro.mobilenumbertracker.other.AppListLoader;
import com.teldatro.mobilenumbertracker.other.Globals;
import com.teldatro.mobilenumbertracker.teldatro_MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubbackend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private StubBackend backend;
    private teldatro_FirstActivity activity;

    @Before
    public void setUp() throws Exception {
        // The backend starts before the activity so that the activity's first app request reaches
        // it.
        backend = TestBackend.start();
        activity = Robolectric.buildActivity(teldatro_FirstActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The shown list once it holds count apps, the first of them named first. */
    private RecyclerView apps(int count, String first) throws InterruptedException {
        // The list is looked up again on each poll. Checking the first name as well as the count
        // tells apart tabs that both show three apps.
        TestBackend.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.rvApps);
            return list.getChildCount() == count && name(list, 0).equals(first);
        });
        return activity.findViewById(R.id.rvApps);
    }

    private static String name(RecyclerView list, int position) {
        // position is a child index of the RecyclerView, so it counts only rows currently laid
        // out.
        return ((TextView) list.getChildAt(position).findViewById(R.id.ImageNameTextView)).getText().toString();
    }

    private Intent nextStarted() {
        // Removes the intent from the queue, so each call returns the next started activity or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstTabListsStartAppsOpensTheirStorePageAndStartsTheHomeScreen() throws Exception {
        RecyclerView list = apps(4, "Pin Code Finder");
        // Tapping the image in row 1 opens that app's store page.
        list.getChildAt(1).findViewById(R.id.imageView).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.callerlocation",
                nextStarted().getDataString());
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(teldatro_MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tabSwitchShowsItsCategoryAndHighlightsItsTab() throws Exception {
        apps(4, "Pin Code Finder");
        activity.findViewById(R.id.llNewRelease).performClick();
        apps(3, "Name Art");
        // The chosen tab turns yellow while the others, such as llApps, turn green.
        assertEquals(activity.getResources().getColor(R.color.colorYellow),
                ((ColorDrawable) activity.findViewById(R.id.llNewRelease).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.green),
                ((ColorDrawable) activity.findViewById(R.id.llApps).getBackground()).getColor());
        activity.findViewById(R.id.llCategory).performClick();
        apps(3, "Photo Editor");
    }

    @Test
    public void menuSharesTheAppAndOpensThePrivacyPolicy() {
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends ACTION_SEND directly, with the app's own store link at the end of its text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.teldatro.mobilenumbertracker"));
        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        assertEquals(Globals.privacyPolicy, nextStarted().getDataString());
    }

    @Test
    public void rateNowNeedsAPickAndOnlyFourOrFiveOpenTheStore() {
        shadowOf(activity).clickMenuItem(R.id.rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rate now without a face picked only shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.tvRateNow).performClick();
        assertEquals("Please select rating first", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ViewGroup faces = dialog.findViewById(R.id.ratingView);
        // Face child i sets rateValue to i + 1. Child 4 gives 5, which opens the store and
        // dismisses the dialog; child 2 below gives 3, which only shows a thank-you toast and
        // starts nothing.
        faces.getChildAt(4).performClick();
        assertEquals(5, activity.rateValue);
        dialog.findViewById(R.id.tvRateNow).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.teldatro.mobilenumbertracker",
                nextStarted().getDataString());
        assertTrue(!dialog.isShowing());

        shadowOf(activity).clickMenuItem(R.id.rate);
        dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.ratingView)).getChildAt(2).performClick();
        dialog.findViewById(R.id.tvRateNow).performClick();
        assertEquals("Thank you for rate us", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void smileRatingReportsFaceAndLevelAndReselection() {
        SmileRating rating = new SmileRating(activity, null);
        // The slots hold the last smiley index, its reselected flag, the last rating level and its
        // reselected flag.
        final int[] last = new int[4];
        rating.setOnSmileySelectionListener((smiley, reselected) -> {
            last[0] = smiley;
            last[1] = reselected ? 1 : 0;
        });
        rating.setOnRatingSelectedListener((level, reselected) -> {
            last[2] = level;
            last[3] = reselected ? 1 : 0;
        });
        rating.getChildAt(0).performClick();
        assertEquals("0 0 1 0", last[0] + " " + last[1] + " " + last[2] + " " + last[3]);
        // Clicking the same face again reports it to both listeners as reselected. Child 3 then
        // gives smiley 3 and level 4, so the level is the child index plus one.
        rating.getChildAt(0).performClick();
        assertEquals("0 1 1 1", last[0] + " " + last[1] + " " + last[2] + " " + last[3]);
        rating.getChildAt(3).performClick();
        assertEquals("3 0 4 0", last[0] + " " + last[1] + " " + last[2] + " " + last[3]);
    }

    @Test
    public void backOpensTheExitScreenWhoseNoReturnsAndYesCloses() throws Exception {
        // Back opens the exit screen and finishes the first activity.
        activity.onBackPressed();
        Intent exit = nextStarted();
        assertEquals(teldatro_ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        teldatro_ExitActivity exitActivity = Robolectric.buildActivity(teldatro_ExitActivity.class, exit).setup().get();
        final RecyclerView list = exitActivity.findViewById(R.id.rvApps);
        // The exit screen loads its own list of three apps, starting with Compass.
        TestBackend.waitFor(() -> list.getChildCount() == 3);
        assertEquals("Compass", name(list, 0));
        // No returns to teldatro_FirstActivity and finishes the exit screen. A fresh exit screen
        // is built for Yes, which only finishes.
        exitActivity.findViewById(R.id.tvNo).performClick();
        assertEquals(teldatro_FirstActivity.class.getName(),
                shadowOf(exitActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exitActivity.isFinishing());

        exitActivity = Robolectric.buildActivity(teldatro_ExitActivity.class, exit).setup().get();
        exitActivity.findViewById(R.id.tvYes).performClick();
        assertTrue(exitActivity.isFinishing());
    }

    private List<ApplicationItem> load(String category) throws InterruptedException {
        // The loader hands its list to result::set. The wait ends on any non-null list, including
        // an empty one.
        final AtomicReference<List<ApplicationItem>> result = new AtomicReference<>();
        new AppListLoader(activity, category, result::set).execute();
        TestBackend.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void unknownCategoryDeadServerOrNoNetworkGiveAnEmptyList() throws Exception {
        // An unknown category gives an empty list even from a running backend.
        assertEquals(0, load("Unknown_Application").size());
        // With the backend stopped the request fails, and the loader shows the toast Could not
        // load apps.
        backend.stop();
        assertEquals(0, load("Start_Application").size());
        assertEquals("Could not load apps", ShadowToast.getTextOfLatestToast());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the loader reports No Internet Connection.. and still returns
        // an empty list.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, load("Start_Application").size());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }
}
