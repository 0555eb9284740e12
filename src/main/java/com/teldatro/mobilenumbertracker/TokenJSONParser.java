package com.teldatro.mobilenumbertracker;

import android.util.Log;

import com.teldatro.mobilenumbertracker.other.Globals;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the device's push token with Globals.AppId to the app's service and tells the listener
 * whether the service stored it. The request blocks, so call it from a worker thread, as
 * teldatro_RegistrationIntentService.onHandleIntent does.
 */
public class TokenJSONParser {
    private static final String TAG = "TokenJSONParser";
    private static final String strTokenHalf = "/insertToken";

    public interface TokenListener {
        void OnTokenReceived(boolean isInserted);
    }

    public void InsertToken(TokenListener listener, String token) {
        boolean isInserted = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Globals.strURL + strTokenHalf).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            String body = "app_id=" + URLEncoder.encode(Globals.AppId, "UTF-8")
                    + "&token=" + URLEncoder.encode(token, "UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            isInserted = new JSONObject(Globals.readText(connection.getInputStream())).optBoolean("inserted", false);
        } catch (Exception e) {
            Log.d(TAG, "InsertToken: " + e);
        }
        listener.OnTokenReceived(isInserted);
    }
}
