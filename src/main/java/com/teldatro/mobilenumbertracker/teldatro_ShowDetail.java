/*
 * onCreate reads the PIN extra, opens DbDataBase and runs DownLoadPin. DownLoadPin queries on a
 * background thread and sets the list and toolbar on the UI thread both before and after the
 * query. When a network is connected, onCreate also requests a native ad, which LoadAd inflates
 * into its container, and shows the static ad held by teldatro_FirstSplashActivity if one is set.
 */
package com.teldatro.mobilenumbertracker;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.teldatro.mobilenumbertracker.Adapters.ShowDetailAdapter;
import com.teldatro.mobilenumbertracker.database.DbDataBase;
import com.teldatro.mobilenumbertracker.model.PinHistory;
import com.teldatro.mobilenumbertracker.other.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the PinHistory rows that the local database returns for the Util.KEY_PINCODE extra. The
 * toolbar shows the result count.
 */
public class teldatro_ShowDetail extends AppCompatActivity {
    /**
     * Size of pinHistory at its most recent display. It is used only in the toolbar text.
     */
    private int toolCount;
    private Toolbar toolbar;
    Context context;
    private ListView listView;
    private String pin;
    /**
     * Starts empty and is replaced by the query result. Both the worker and the UI callbacks read
     * this field rather than their parameters.
     */
    private ArrayList<PinHistory> pinHistory;
    TextView toolbar_titaltext1;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    DbDataBase dataBase;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showdetail);
        context=teldatro_ShowDetail.this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_titaltext1 = (TextView) findViewById(R.id.toolbar_titaltext1);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new ToolBarBack());
        listView = (ListView) findViewById(R.id.listView);
        // Used unchanged in the database query and in the toolbar title.
        pin = getIntent().getStringExtra(Util.KEY_PINCODE);


        Log.d("tag", "1234567 here is the pin code " + pin);
        // Created before the task starts so that onPreExecute can show an empty list with a count
        // of 0.
        pinHistory = new ArrayList<PinHistory>();
        dataBase=new DbDataBase(teldatro_ShowDetail.this);
        if(isNetworkConnected()){
            LoadNativeAd();
            if (teldatro_FirstSplashActivity.facebookAd != null) {
                teldatro_FirstSplashActivity.facebookAd.show();
            }
        }
        // doInBackground ignores this argument and reads the pin field instead.
        new DownLoadPin().execute(pin);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class ToolBarBack implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
    private class DownLoadPin extends AsyncTask<String, Void, ArrayList<PinHistory>> {

        ProgressDialog progressDialog;
        @Override
        protected ArrayList<PinHistory> doInBackground(String... params) {
            try {
                Log.d("", "doInBackground: "+pin);
                pinHistory = dataBase.getSelectedData(pin);
                Log.d("", "doInBackground: pinHistory size "+pinHistory.size());
            }catch (Exception ex){
                Log.d("tag", "teldatro_ShowDetail exception inside asynctask " + ex);
            }
            return pinHistory;
        }

        @Override
        protected void onPostExecute(ArrayList<PinHistory> s) {
            super.onPostExecute(s);

            // Reads the field that doInBackground replaced. For example, three rows for PIN 110001
            // give the title "3 Results Found (110001 )".
            toolCount = pinHistory.size();
            // A new adapter replaces the empty one that onPreExecute set.
            listView.setAdapter(new ShowDetailAdapter(teldatro_ShowDetail.this, pinHistory));
            toolbar_titaltext1.setText(toolCount +" Results Found ("+pin+" )");
            Log.d("tag", "size of array nsnfn "+toolCount);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the query, so the list starts empty and the title reads
            // "0 Results Found (110001 )" until the results arrive.
            super.onPreExecute();
            toolCount = pinHistory.size();
            listView.setAdapter(new ShowDetailAdapter(teldatro_ShowDetail.this, pinHistory));
            toolbar_titaltext1.setText(toolCount +" Results Found ("+pin+" )");
            Log.d("tag", "size of array nsnfn "+toolCount);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    /**
     * Hides the ad container, then shows it and starts loading an ad only when a network is
     * connected. LoadAd fills the container once loading succeeds.
     */
    public void LoadNativeAd() {
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        nativeAdContainer.setVisibility(View.GONE);
        if (isNetworkConnected()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(teldatro_ShowDetail.this, getString(R.string.fb_native));
            nativeAd.setAdListener(new LoadAd());
            nativeAd.loadAd();
        }
    }
    /**
     * A null from getActiveNetworkInfo means there is no default network. A network that exists
     * but is not connected also counts as offline.
     */
    private boolean isNetworkConnected () {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            // There is no connected network.
            return false;
        } else

            return true;
    }
    /**
     * Keeps its own reference to the inflated ad view. Only onAdLoaded acts, so a failed load
     * leaves the visible container without an ad view.
     */
    class LoadAd implements AdListener {
        private LinearLayout adViewLayout;
        @Override
        public void onAdLoaded(Ad ad) {
            // Inflated without attaching so the container's layout params apply, then added to the
            // container by hand.
            adViewLayout = (LinearLayout) LayoutInflater.from(teldatro_ShowDetail.this).inflate(
                    R.layout.ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(adViewLayout);
            ImageView nativeAdIcon = (ImageView)adViewLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView)adViewLayout.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView)adViewLayout.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView)adViewLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView)adViewLayout.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button)adViewLayout.findViewById(R.id.native_ad_call_to_action);
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
            nativeAdMedia.setNativeAd(nativeAd);
            AdChoicesView adChoicesView = new AdChoicesView(teldatro_ShowDetail.this, nativeAd, true);
            LinearLayout adChoicesContainer = (LinearLayout)adViewLayout.findViewById(R.id.ad_choices_container);
            adChoicesContainer.addView(adChoicesView);
            Log.e("native_ad_container", "native_ad_container");
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Registers the whole container for tracking, with only the title and the
            // call-to-action button made clickable.
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            Log.e("native_ad_container", "native_ad_container");
        }

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
