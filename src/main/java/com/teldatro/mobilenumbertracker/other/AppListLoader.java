/*
 * Runs in three steps. onPreExecute records connectivity on the main thread. doInBackground builds
 * a GET address from the category and database constants, reads the reply and parses it with
 * ResultList. onPostExecute hands the list to the listener on the main thread. A missing
 * connection, any exception or a null list all end as a toast plus an empty ArrayList, so the
 * listener never receives null. An AsyncTask instance runs only once, so callers create a new
 * loader for each load.
 */
package com.teldatro.mobilenumbertracker.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.teldatro.mobilenumbertracker.model.ApplicationItem;
import com.teldatro.mobilenumbertracker.model.ResultList;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one category of promoted apps from the listing backend (Constant.BASE_URL) off the main
 * thread. Offline or on a failed request it shows a toast and hands on an empty list.
 */
public class AppListLoader extends AsyncTask<Void, Void, List<ApplicationItem>> {
    private static final String TAG = "AppListLoader";

    public interface Listener {
        void onAppsLoaded(List<ApplicationItem> apps);
    }

    private final Context context;
    private final String appCategory;
    private final Listener listener;
    /**
     * Written in onPreExecute and read in both later steps; AsyncTask runs them in that order.
     */
    private boolean online;

    public AppListLoader(Context context, String appCategory, Listener listener) {
        // The application context keeps the task from holding the calling screen and still serves
        // for the toast.
        this.context = context.getApplicationContext();
        this.appCategory = appCategory;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        online = Globals.CheckNet(context);
    }

    @Override
    protected List<ApplicationItem> doInBackground(Void... voids) {
        if (!online) {
            return null;
        }
        try {
            // Both values are URL-encoded, so a space becomes + and an & becomes %26, which keeps
            // the two query parameters apart.
            String url = Constant.BASE_URL + "?" + Constant.category + "=" + URLEncoder.encode(appCategory, "UTF-8")
                    + "&" + Constant.databaseName + "=" + URLEncoder.encode(Constant.DbHexaware, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 10000 ms, so an unreachable host gives up after about 10 s and the
            // load ends as a failure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            return ResultList.parseJSON(Globals.readText(connection.getInputStream())).getApplication();
        } catch (Exception e) {
            Log.d(TAG, "doInBackground: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<ApplicationItem> apps) {
        if (apps == null) {
            // online picks the message: false means no request was made, and true means the
            // request failed or gave no list.
            Toast.makeText(context, online ? "Could not load apps" : "No Internet Connection..", Toast.LENGTH_SHORT).show();
            apps = new ArrayList<>();
        }
        listener.onAppsLoaded(apps);
    }

    /**
     * The adapters tag each image with its position; a tap opens that app's store page.
     */
    public static View.OnClickListener storeOpener(final List<ApplicationItem> apps) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationItem app = apps.get((Integer) view.getTag());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
                // The clicked view's own context starts the store page, so the listener needs no
                // context of its own.
                view.getContext().startActivity(intent);
            }
        };
    }
}
