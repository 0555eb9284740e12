/*
 * Robolectric tests of the home screen's location button. setUp turns both location providers off,
 * makes geo view intents resolvable and builds teldatro_MainActivity. Each test then grants or
 * withholds the fine-location permission and enables providers as it needs.
 * mapIntentFromLocationButton follows the click into teldatro_MapsActivity and returns whatever
 * that screen started next.
 */
package com.teldatro.mobilenumbertracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private LocationManager locationManager;
    private teldatro_MainActivity home;
    /**
     * Set only by mapIntentFromLocationButton, so a test may read it only after calling that
     * helper.
     */
    private teldatro_MapsActivity maps;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers start disabled, so each test must enable the ones it wants;
        // noEnabledProviderStartsNoMap relies on this.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // A map app that handles geo: addresses.
        ComponentName mapApp = new ComponentName("com.example.maps", "com.example.maps.MapActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mapApp);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is needed, because an implicit startActivity intent only matches
        // filters that carry it.
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mapApp, geo);
        // Built last, so the package manager already knows the map activity when the home screen
        // starts.
        home = Robolectric.buildActivity(teldatro_MainActivity.class).setup().get();
    }

    /** Taps the location button and returns the map intent that the current location screen started. */
    private Intent mapIntentFromLocationButton() {
        home.findViewById(R.id.yourLocation).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // once.
        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals(teldatro_MapsActivity.class.getName(), screen.getComponent().getClassName());
        maps = Robolectric.buildActivity(teldatro_MapsActivity.class, screen).setup().get();
        // Returns null when teldatro_MapsActivity started nothing.
        return shadowOf(maps).getNextStartedActivity();
    }

    @Test
    public void grantedPermissionAndGpsPositionOpenTheMapThere() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only GPS is switched on; the network provider stays off from setUp.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(23.0225);
        position.setLongitude(72.5714);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, position);
        Intent map = mapIntentFromLocationButton();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The external map gets the exact coordinates with zoom 11 in its address, while the
        // in-screen camera below must use zoom 16.
        assertEquals("geo:23.0225,72.5714?z=11", map.getDataString());
        // The screen's own map marks the position and zooms in on it.
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idle(), so any posted main-thread work has run before the map is inspected.
        GoogleMap shown = ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).map;
        assertEquals(1, shown.markers.size());
        // A delta of 0 demands the exact coordinates that were set, with no rounding.
        assertEquals(23.0225, shown.cameraTarget.latitude, 0);
        assertEquals(72.5714, shown.cameraTarget.longitude, 0);
        assertEquals(16, shown.cameraZoom, 0);
    }

    @Test
    public void withoutPermissionTheButtonAsksForItWithCode22() {
        home.findViewById(R.id.yourLocation).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The button must use request code 22 and ask for fine location alone.
        assertEquals(22, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // The system's permission dialog is all that starts.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        // The second call returns null, so no teldatro_MapsActivity or other screen started
        // without the permission.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void noEnabledProviderStartsNoMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location position = new Location(LocationManager.GPS_PROVIDER);
        // The position is set, but GPS stays disabled from setUp; a lookup that checks
        // isProviderEnabled first, as GPS_tracker does, finds nothing.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, position);
        // The helper still requires teldatro_MapsActivity to open; only the external map intent
        // must be absent.
        assertNull(mapIntentFromLocationButton());
    }
}
