/*
 * Robolectric tests of the number lookup screen, reached the way a user reaches it. setUp sets a
 * SIM operator name, builds teldatro_MainActivity, taps its mobileTracker button and builds
 * teldatro_NumberCheckerActivity from the captured intent. search types a number, taps the launch
 * button and returns the result card's three texts, or the last toast when the card is hidden. The
 * tests cover prefix lookup, trimming of +91, 91 and 0, contact picking, returning from location
 * settings and opening an external map app.
 */
package com.teldatro.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NumberTrackerTest {
    private teldatro_NumberCheckerActivity activity;

    @Before
    public void setUp() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Set before any activity is built, so the tracker screen sees this operator name when it
        // is created.
        shadowOf(telephony).setSimOperatorName("Vodafone IN");
        teldatro_MainActivity home = Robolectric.buildActivity(teldatro_MainActivity.class).setup().get();
        home.findViewById(R.id.mobileTracker).performClick();
        Intent tracker = shadowOf(home).getNextStartedActivity();
        // The tracker is reached through the home button, so a change to that button's target
        // fails setUp for every test.
        assertEquals(teldatro_NumberCheckerActivity.class.getName(), tracker.getComponent().getClassName());
        activity = Robolectric.buildActivity(teldatro_NumberCheckerActivity.class, tracker).setup().get();
    }

    private String search(String number) {
        // Reset first, so a toast from an earlier search is never returned for this one.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(number);
        activity.findViewById(R.id.btn_launch).performClick();
        // The card is the result; when it stays hidden, the latest toast is taken as the answer
        // instead.
        if (activity.findViewById(R.id.parent).getVisibility() != View.VISIBLE) {
            return ShadowToast.getTextOfLatestToast();
        }
        // For 9825012345 this yields the typed number, then the network text, then the location
        // text.
        return text(R.id.mobileNumber) + " " + text(R.id.network) + " " + text(R.id.location);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void knownSeriesFillTheCardByFiveOrFourDigitPrefix() {
        // Before any search the card is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.parent).getVisibility());
        // Both numbers resolve to Gujarat but with different network names, so each prefix must
        // map to its own operator.
        assertEquals("9825012345 Vodafone Gujarat", search("9825012345"));
        assertEquals("9898112345 Airtel Gujarat", search("9898112345"));
    }

    @Test
    public void seriesAtTheEndOfTheFilesAreFound() {
        // The neighbouring series 94340 and 94341 must both resolve.
        assertEquals("9434012345 BSNL West Bengal", search("9434012345"));
        assertEquals("9434112345 BSNL West Bengal", search("9434112345"));
    }

    @Test
    public void countryCodeAndTrunkPrefixAreTrimmed() {
        // The card echoes the number as typed, prefix included, while the lookup ignores +91, 91
        // or 0, so all three give the same network and location.
        assertEquals("+919845012345 Airtel Karnataka", search("+919845012345"));
        assertEquals("919845012345 Airtel Karnataka", search("919845012345"));
        assertEquals("09845012345 Airtel Karnataka", search("09845012345"));
        // A number passed in the arraynumber extra is trimmed before it reaches the field: 13
        // characters come in, +91 is dropped and 10 digits are shown.
        activity = Robolectric.buildActivity(teldatro_NumberCheckerActivity.class,
                new Intent().putExtra("arraynumber", "+919845012345")).setup().get();
        assertEquals("9845012345", text(R.id.et_phone));
    }

    @Test
    public void unknownOrShortNumbersShowNoOperator() {
        // An unknown series and a five-digit input both end in the same toast.
        assertEquals("Unknown Location", search("7000012345"));
        assertEquals("Unknown Location", search("98250"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.parent).getVisibility());
    }

    @Test
    public void pickedContactFillsTheFieldWithItsTenDigits() {
        activity.findViewById(R.id.imagecontact).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        // The picked row's address and the table address both get the same one-row cursor, so the
        // number is found whichever of the two is queried.
        Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        for (Uri uri : new Uri[]{picked, ContactsContract.CommonDataKinds.Phone.CONTENT_URI}) {
            RoboCursor cursor = new RoboCursor();
            cursor.setColumnNames(Collections.singletonList(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Spaces and +91 must be stripped: +91 98250 12345 becomes the ten digits 9825012345.
            cursor.setResults(new Object[][]{{"+91 98250 12345"}});
            shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("9825012345", text(R.id.et_phone));
    }

    @Test
    public void returnFromLocationSettingsOpensTheCurrentLocation() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // 1560 is passed as the request code with fine location granted; GPS is off, so a dialog
        // is expected.
        activity.onRequestPermissionsResult(1560, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's click handling finish before the settings intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result is CANCELED yet a map is still expected, so the screen must act on the
        // provider now being on rather than on the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // One second of idling allows for a delayed start of teldatro_MapsActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(teldatro_MapsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void viewLocationOpensMapsOnlyWhenInstalled() {
        search("9825012345");
        // Without the maps package installed, the click only shows a toast and starts nothing.
        activity.findViewById(R.id.button45).performClick();
        assertEquals("Map Not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Once the package is installed, the same click must open a maps query for the location
        // text, Gujarat, aimed at that package.
        shadowOf(activity.getPackageManager()).installPackage(maps);
        activity.findViewById(R.id.button45).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://maps.google.co.in/maps?q=Gujarat", intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getComponent().getPackageName());
    }
}
