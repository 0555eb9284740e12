/*
 * Runs the work of teldatro_RegistrationIntentService synchronously against the backend from
 * TestBackend. It checks in the default preferences that a token is stored and whether it was
 * marked as sent to the server.
 */
package com.teldatro.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.teldatro.mobilenumbertracker.other.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubbackend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Creates the service and calls onHandleIntent directly, so its work finishes on the test
     * thread before the preferences are read.
     */
    private static SharedPreferences runService() {
        teldatro_RegistrationIntentService service =
                Robolectric.buildService(teldatro_RegistrationIntentService.class).create().get();
        service.onHandleIntent(new Intent());
        return PreferenceManager.getDefaultSharedPreferences(service);
    }

    @Test
    public void tokenIsSentOnceAndMarkedSent() throws Exception {
        StubBackend backend = TestBackend.start();
        try {
            SharedPreferences preferences = runService();
            String token = preferences.getString(Globals.TOKEN, "");
            assertFalse(token.isEmpty());
            assertEquals(Collections.singletonList(token), backend.tokens());
            assertTrue(preferences.getBoolean(Globals.SENT_TOKEN_TO_SERVER, false));
            // A second run must not post again: the backend still holds only the one token.
            runService();
            assertEquals(1, backend.tokens().size());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void deadServerLeavesTheTokenUnsent() throws Exception {
        // Starting the backend and stopping it at once points the app's URLs at a port where
        // nothing answers.
        TestBackend.start().stop();
        SharedPreferences preferences = runService();
        assertFalse(preferences.getString(Globals.TOKEN, "").isEmpty());
        // The default of true means this passes only if the service stored false.
        assertFalse(preferences.getBoolean(Globals.SENT_TOKEN_TO_SERVER, true));
    }
}
