package com.teldatro.mobilenumbertracker;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Sends a token through TokenJSONParser and stops itself when the parser reports back.
 */
public class teldatro_RegistrationIntentService extends IntentService implements TokenJSONParser.TokenListener {

    private static final String TAG = "RegIntentService";

    /**
     * IntentService uses this name for its worker thread.
     */
    public teldatro_RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

    }

    private void sendRegistrationToServer(String token) {

        TokenJSONParser tokenJSONParser = new TokenJSONParser();
        tokenJSONParser.InsertOrderMaster(this, token);
    }

    /**
     * The service stops whether or not the insert succeeded.
     */
    @Override
    public void OnTokenReceived(boolean isInserted) {
        stopSelf();
    }
}
