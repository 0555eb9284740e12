/*
 * Holds process-wide state and helpers: service URLs split into a base and path parts, app lists
 * shared across screens, preference key names, a network check, a stream reader and an
 * image-folder scan. The static lists live as long as the process, and listAllImages fills
 * IMAGEALLARY. Two pairs of preference helpers use different files: the getPref/setPref methods
 * use the file named by the app_name string, and getBoolPref/setBoolPref use the package name. A
 * value written through one pair is therefore not seen by the other.
 */
package com.teldatro.mobilenumbertracker.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.model.CategoryAppList;
import com.teldatro.mobilenumbertracker.model.NewLaunchingAppList;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Globals {

    public static String accountLink = "";
    public static String privacyPolicy = "http://service.example/panchhi/privacy_policy.html";

    public static String AppId = "37";
    public static String strBanner = "http://service.example/panchhi/images/";

    /**
     * Shared mutable lists that nothing here clears, so their contents last until the process
     * ends.
     */
    public static ArrayList<CategoryAppList> categoryAppListArrayList = new ArrayList<CategoryAppList>();
    public static ArrayList<CategoryAppList> featureAppListArrayList = new ArrayList<CategoryAppList>();
    public static ArrayList<NewLaunchingAppList> newlaunchingAppListArrayList = new ArrayList<NewLaunchingAppList>();
    public static ArrayList<CategoryAppList> topAppListArrayList = new ArrayList<CategoryAppList>();
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    /**
     * Base for the path parts below, so strURL + strServerCategoryHalf gives
     * ".../service/serverCategory".
     */
    public static String strURL = "http://service.example/panchhi/service";
    public static String strServerCategoryHalf = "/serverCategory";
    public static String strFeatureCategoryHalf = "/featureCategory";
    public static String strTopCategoryHalf = "/topCategory";
    public static String strNewLaunchingCategoryHalf = "/newLaunches";
    /**
     * Ends in "?" so that query parameters can follow directly.
     */
    public static String strServerCategoryGetHalf = "/serverCategoryAppData?";



    public static String strURLCategory = "http://service.example/panchhi/app";
    public static String strURLBanner = "http://service.example/panchhi/images/";


    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String TOKEN = "token";

    /**
     * Key names for stored JSON text; each value differs, so they can share one preferences file.
     */
    public static final String SERVERCATEGORY_JSON = "server_category_json";
    public static final String SERVERCATEGORYGET_JSON = "server_category_get_json";
    public static final String NEWLAUNCHINGCATEGORYGET_JSON = "top_new_launches_json";
    public static final String TOPSCATEGORYGET_JSON = "top_category_json";
    public static final String FEATURECATEGORYGET_JSON = "feature_category_json";


    /**
     * Paths starting with "/app_link/" that are meant to be joined to a base URL.
     */
    public static String adsstr = "/app_link/photo_video_movie_maker_pubads";

    public static String strURLSplashHalf = "/app_link/photo_video_movie_maker_splash";
    public static final String SPLASH_JSON = "splash_json";

    public static String strURLExitHalf = "/app_link/photo_video_movie_maker_exit";
    public static final String EXIT_JSON = "exit_json";


    /**
     * Returns true only when an active network exists and reports itself connected. Android needs
     * the ACCESS_NETWORK_STATE permission for this call.
     */
    public static Boolean CheckNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else
            return false;
    }


    /**
     * Reads a whole response body as UTF-8 text, its lines joined without separators.
     */
    public static String readText(InputStream stream) throws IOException {
        StringBuilder text = new StringBuilder();
        // readLine drops "\n" and "\r\n", so a two-line body "a\nb" becomes "ab".
        BufferedReader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            text.append(line);
        }
        // Closing the reader also closes the caller's stream, so the stream can't be read again.
        in.close();
        return text.toString();
    }

    /**
     * Looks only at direct children of f, in reverse listFiles order, and never descends into
     * folders. Every call appends to IMAGEALLARY without clearing it, so scanning twice adds
     * duplicate paths.
     */
    public static void listAllImages(File f) {
        File[] files = f.listFiles();

        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String abs_path = files[i].toString();
                File file = new File("" + abs_path);
                Log.d("" + file.length(), "" + file.length());

                // Files of 1024 bytes or less are skipped and only logged; nothing is deleted.
                if (file.length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                    IMAGEALLARY.add(abs_path);
                }
                System.out.println("" + abs_path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    public static boolean getPrefBoolean(Context ctxt, String key) {
        boolean pref = false;
        // A null context gives false instead of failing.
        if (null != ctxt) {
            SharedPreferences prefs = ctxt.getSharedPreferences(ctxt.getString(R.string.app_name), ctxt.MODE_PRIVATE);
            pref = prefs.getBoolean(key, false);
        }

        return pref;
    }

    public static void setPrefBoolean(Context ctxt, String key, boolean value) {

        SharedPreferences prefs = ctxt.getSharedPreferences(ctxt.getString(R.string.app_name), ctxt.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes to disk before returning, which blocks the calling thread.
        editor.commit();
    }

    public static String getPrefString(Context ctxt, String key) {
        String pref = "";
        if (null != ctxt) {
            SharedPreferences prefs = ctxt.getSharedPreferences(ctxt.getString(R.string.app_name), ctxt.MODE_PRIVATE);
            // Falls back to an empty string when the key is missing or the context is null.
            pref = prefs.getString(key, "");
        }

        return pref;
    }

    public static void setPrefString(Context ctxt, String key, String value) {

        SharedPreferences prefs = ctxt.getSharedPreferences(ctxt.getString(R.string.app_name), ctxt.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setBoolPref(Context ctxt, String key, boolean value) {
        // Uses the package-name file, not the app_name file used by setPrefBoolean.
        SharedPreferences pref = ctxt.getSharedPreferences(ctxt.getPackageName(), ctxt.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = pref.edit();
        prefsEditor.putBoolean(key, value);
        // apply saves in the background, but a read straight after this still sees the new value.
        prefsEditor.apply();
    }

    public static boolean getBoolPref(Context ctxt, String key) {
        boolean pref = false;
        SharedPreferences prefs = ctxt.getSharedPreferences(ctxt.getPackageName(), ctxt.MODE_PRIVATE);
        pref = prefs.getBoolean(key, false);

        return pref;
    }

}
