/*
 * Exercises the pin-code screen reached from teldatro_MainActivity. setUp prepares the database,
 * opens teldatro_LoadFragment through the main screen's pinCode button and lets its pager
 * fragments attach. Tests find a page with page, type into it and press its search button.
 * searchPin waits for either a toast or a started activity and returns the intent, which tests
 * open as a detail activity to check its list, title and share text. Further tests cover an
 * emptied database file, a query that finishes after the screen is destroyed, the post-office
 * suggestion flow and the map button on the post-office detail screen.
 */
package com.teldatro.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatro.mobilenumbertracker.Adapters.PostOfficeAdapter;
import com.teldatro.mobilenumbertracker.Fragments.PinCodeViewDetails;
import com.teldatro.mobilenumbertracker.Fragments.PostOfficeName;
import com.teldatro.mobilenumbertracker.database.DbDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinCodeTest {
    /**
     * Kept so a test can drive the activity's lifecycle, as
     * leavingWhileThePinQueryRunsOpensNothing does when it destroys the activity.
     */
    private ActivityController<teldatro_LoadFragment> controller;
    private teldatro_LoadFragment activity;

    @Before
    public void setUp() {
        teldatro_MainActivity home = Robolectric.buildActivity(teldatro_MainActivity.class).setup().get();
        // Runs before the pin-code screen is opened, so that screen starts with the database
        // already prepared.
        new DbDataBase(home).prepareDatabase();
        home.findViewById(R.id.pinCode).performClick();
        // getNextStartedActivity returns the intent that the button click started, so the pin-code
        // activity is built with the same extras the app would pass.
        Intent pinCode = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(teldatro_LoadFragment.class, pinCode).setup();
        activity = controller.get();
        // Idling the main looper runs posted work such as pending fragment transactions, so page
        // can find the pager's fragments.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first attached fragment that is an instance of type. With none it throws an
     * AssertionError that names the type, so a test fails with a clear message instead of a null
     * pointer.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Enters pin on the Pin Code page, presses search and returns the activity it started, or null
     * when the search only showed a toast. Toasts are reset first so that the wait below reacts
     * only to this search.
     */
    private Intent searchPin(String pin) throws InterruptedException {
        PinCodeViewDetails fragment = page(PinCodeViewDetails.class);
        ShadowToast.reset();
        ((EditText) fragment.getView().findViewById(R.id.autoCompletePin)).setText(pin);
        fragment.getView().findViewById(R.id.getbutton).performClick();
        // peekNextStartedActivity leaves the intent queued for the return line. The wait gives up
        // after the 10 seconds that TestBackend.waitFor allows.
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > 0 || shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pagesAreTitledPinCodeAndPostOffice() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("Pin Code", pager.getAdapter().getPageTitle(0));
        assertEquals("Post Office", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void pinCodeWithSeveralOfficesListsThemAll() throws Exception {
        Intent intent = searchPin("400001");
        assertEquals(teldatro_ShowDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("400001", intent.getStringExtra("_pincode_"));
        final teldatro_ShowDetail detail = Robolectric.buildActivity(teldatro_ShowDetail.class, intent).setup().get();
        final ListView list = detail.findViewById(R.id.listView);
        // The list fills asynchronously, so the test polls until all four offices for 400001 are
        // present before it reads the title.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("4 Results Found (400001 )", ((TextView) detail.findViewById(R.id.toolbar_titaltext1)).getText().toString());
        // Row 1 is the office whose share text is checked below. getView builds that row without
        // attaching it, and its share click still starts the share.
        list.getAdapter().getView(1, null, list).findViewById(R.id.sharepinlayout).performClick();
        // The started intent wraps the share intent under EXTRA_INTENT, which is unwrapped before
        // the text is read.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Pincode= 400001\nPostOfficeName= Bazargate S.O\nPostOfficeType= S.O\nDeliveryStatus =Delivery"
                + "\nTaluk= Mumbai\nDistrict= Mumbai\nState= Maharashtra", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anEmptyCopyOfTheDatabaseIsCopiedAgainAtStart() throws Exception {
        // Truncates the stored database file to zero bytes. The search afterwards passes only if
        // starting the splash activity left a usable database behind.
        new FileOutputStream(new File(activity.getFilesDir(), "pinCodeData.db")).close();
        Robolectric.buildActivity(teldatro_FirstSplashActivity.class).setup();
        assertEquals("400001", searchPin("400001").getStringExtra("_pincode_"));
    }

    @Test
    public void leavingWhileThePinQueryRunsOpensNothing() {
        final List<Runnable> queries = new ArrayList<>();
        // AsyncTask work is captured in queries instead of being run, so the query can be held
        // back until after the activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(queries::add);
        PinCodeViewDetails fragment = page(PinCodeViewDetails.class);
        ((EditText) fragment.getView().findViewById(R.id.autoCompletePin)).setText("400001");
        fragment.getView().findViewById(R.id.getbutton).performClick();
        // Pause, stop and destroy run in lifecycle order before the held query is released.
        controller.pause().stop().destroy();
        // Runs the first captured task, the pin query, after destruction. Idling the looper then
        // delivers its result to the main thread, where it must start nothing.
        queries.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyOrUnknownPinCodeToastsAndOpensNothing() throws Exception {
        // An empty pin and an unknown pin each end the wait with a toast, so searchPin returns
        // null.
        assertNull(searchPin(""));
        assertEquals("Enter Pin Code", ShadowToast.getTextOfLatestToast());
        assertNull(searchPin("999999"));
        assertEquals("Pin Code Not Match", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postOfficePickedFromSuggestionsOpensItsDetailsAndShares() throws Exception {
        PostOfficeName fragment = page(PostOfficeName.class);
        final AutoCompleteTextView field = fragment.getView().findViewById(R.id.postofficeView);
        shadowOf(activity).setCurrentFocus(field);
        // A lowercase fragment of the name is typed, and the test waits until the adapter holds
        // exactly one suggestion.
        field.setText("navrang");
        final PostOfficeAdapter adapter = (PostOfficeAdapter) field.getAdapter();
        TestBackend.waitFor(() -> adapter.getCount() == 1);
        // Picking is simulated by copying suggestion 0 into the field and calling the item-click
        // listener with a null parent and view. The test passes only if that listener works
        // without them.
        field.setText(adapter.getItem(0));
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        fragment.getView().findViewById(R.id.getbutton).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(teldatro_PostOfficeShowDetail.class.getName(), intent.getComponent().getClassName());
        teldatro_PostOfficeShowDetail detail = Robolectric.buildActivity(teldatro_PostOfficeShowDetail.class, intent).setup().get();
        // Detail values are shown after a colon and two tabs.
        assertEquals(":\t\tNavrangpura S.O", ((TextView) detail.findViewById(R.id.postOfficeNameViewMain)).getText().toString());
        assertEquals(":\t\tGujarat", ((TextView) detail.findViewById(R.id.stateNameViewMain)).getText().toString());
        detail.findViewById(R.id.sharepostlayout).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // This share text uses a different format from the pin-code share: a space before each
        // label and before each equals sign, and none after it.
        assertEquals("PinCode =380009\n PostOffice =Navrangpura S.O\n PostOfficeType =S.O\n DeliveryStatus =Delivery"
                + "\n Taluk =Ahmedabad City\n DistrictName =Ahmedabad\n StateName =Gujarat", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchWithoutAPickToasts() {
        PostOfficeName fragment = page(PostOfficeName.class);
        ((AutoCompleteTextView) fragment.getView().findViewById(R.id.postofficeView)).setText("Navrangpura S.O");
        fragment.getView().findViewById(R.id.getbutton).performClick();
        // Typing the full office name without the item click leaves nothing picked, so search only
        // shows a toast.
        assertEquals(" please Enter your Area! ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Opens the post-office detail screen directly with the office, taluk and state extras,
     * presses the map button and returns the activity it started, or null. Main-looper time is
     * advanced two seconds so that work the click posts with a delay of up to that long runs
     * first.
     */
    private Intent showOnMap(String state) {
        Intent extras = new Intent().putExtra("PostOfficeName", "Navrangpura S.O")
                .putExtra("Taluk", "Ahmedabad City").putExtra("State", state);
        teldatro_PostOfficeShowDetail detail = Robolectric.buildActivity(teldatro_PostOfficeShowDetail.class, extras).setup().get();
        detail.findViewById(R.id.showPostmap).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void detailMapOpensMapsForAKnownStateOnly() {
        // The reset makes the toast count below include only this test's toasts.
        ShadowToast.reset();
        // With no maps package installed, the button shows a toast instead of starting anything.
        assertNull(showOnMap("Gujarat"));
        assertEquals("Map Not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(activity.getPackageManager()).installPackage(maps);
        Intent intent = showOnMap("Gujarat");
        // The query joins office name and taluk with a comma, and the intent targets the maps
        // package directly.
        assertEquals("http://maps.google.co.in/maps?q=Navrangpura S.O,Ahmedabad City", intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getComponent().getPackageName());
        // With maps installed, an unknown state starts nothing. The count staying at 1 shows it
        // added no toast either; the one toast is the earlier Map Not Installed.
        assertNull(showOnMap("Atlantis"));
        assertTrue(ShadowToast.shownToastCount() == 1);
    }
}
