/*
 * Fetches this device's GCM registration token on the IntentService worker thread and stores it in
 * the default shared preferences. It then hands the token to TokenJSONParser for upload, unless
 * the preferences already record a successful send. The upload result comes back through
 * OnTokenReceived.
 */
package com.teldatro.mobilenumbertracker;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.teldatro.mobilenumbertracker.other.Globals;

import java.io.IOException;

public class teldatro_RegistrationIntentService extends IntentService implements TokenJSONParser.TokenListener {

    private static final String TAG = "RegIntentService";

    public teldatro_RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        try {
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            sharedPreferences.edit().putString(Globals.TOKEN, token).apply();
            // The token is saved on every run, but uploaded only while the sent flag is false.
            if (!sharedPreferences.getBoolean(Globals.SENT_TOKEN_TO_SERVER, false)) {
                sendRegistrationToServer(token);
            }
        } catch (IOException e) {
            // On failure nothing is stored or sent, so a later run of the service tries again.
            Log.d(TAG, "onHandleIntent: " + e);
        }
    }

    private void sendRegistrationToServer(String token) {

        TokenJSONParser tokenJSONParser = new TokenJSONParser();
        // Passes this service, which implements TokenListener, along with the token.
        tokenJSONParser.InsertToken(this, token);
    }

    /**
     * Stores the upload result as the sent flag, so false lets a later run retry, and then stops
     * the service.
     */
    @Override
    public void OnTokenReceived(boolean isInserted) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(Globals.SENT_TOKEN_TO_SERVER, isInserted).apply();
        stopSelf();
    }
}
