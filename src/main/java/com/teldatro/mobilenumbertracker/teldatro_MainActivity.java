/*
 * Main menu screen that links three image tiles to a number checker, the teldatro_LoadFragment
 * activity and a map of the current location, and shows ads when a network is connected. onCreate
 * binds the views and attaches one click listener to each tile. If a network is connected, it
 * starts loading a native ad and shows the static interstitial held by
 * teldatro_FirstSplashActivity. The map tile first asks for fine location permission, whose answer
 * arrives in onRequestPermissionsResult. Once the permission is held, it shows a second static
 * interstitial if one is loaded and opens teldatro_MapsActivity when that ad closes, or opens it
 * at once otherwise. The LoadAd listener fills an inflated ad_unit layout from nativeAd when the
 * native ad arrives.
 */
package com.teldatro.mobilenumbertracker;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class teldatro_MainActivity extends AppCompatActivity {
    static Fragment fragment;
    static FragmentTransaction fragmentTransaction;
    public static String TAG = "tag";
    Toolbar toolbar;
    TextView toolbar_titaltext1;
    Context context;
    ImageView pincode, tracker, calllog, location;
    LocationManager locationManager;
    Boolean gpsStatus;
    AdView admob_banner_view;
    AdRequest banner_adRequest;
    private static final int REQUEST_CODE = 1560;
    /**
     * Created anew by each LoadNativeAd call and read back by LoadAd.onAdLoaded, which fills the
     * views from this same instance. It stays null until LoadNativeAd runs while a network is
     * connected.
     */
    private NativeAd nativeAd;
    private ImageView imgNative;
    private ImageView imgreward;
    private TextView textViewAd;
    /**
     * Looked up in LoadNativeAd. LoadAd inflates the ad layout into it, so LoadNativeAd must run
     * before any ad content can appear.
     */
    private LinearLayout nativeAdContainer;
    private LinearLayout adViewLayout;

    @Override
    public void onBackPressed() {
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        imgNative = findViewById(R.id.imgNative);
        imgreward = findViewById(R.id.imgreward);
        textViewAd = findViewById(R.id.textViewAd);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(getResources().getString(R.string.app_name));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        pincode = (ImageView) findViewById(R.id.pinCode);
        tracker = (ImageView) findViewById(R.id.mobileTracker);
        location = (ImageView) findViewById(R.id.yourLocation);
        toolbar_titaltext1 = (TextView) findViewById(R.id.toolbar_titaltext1);
        toolbar_titaltext1.setText("Mobile Number Tracker");
        // Ads are requested only when a network is connected. Offline, neither the native ad nor
        // the splash screen's interstitial is touched.
        if(isNetworkConnected())
        {
        LoadNativeAd();
        // The interstitial is a static field owned by another activity and can be null here, so it
        // is checked before show().
        if (teldatro_FirstSplashActivity.facebookAd != null) {
            teldatro_FirstSplashActivity.facebookAd.show();
        }
        }
        // Each listener is given this activity. Tracker and PINCODE start their activities through
        // the outer instance, and Loacation uses it for the permission calls.
        tracker.setOnClickListener(new Tracker(this));
        pincode.setOnClickListener(new PINCODE(this));
        location.setOnClickListener(new Loacation(this));
    }


    /**
     * Opens teldatro_NumberCheckerActivity. The outer activity starts it.
     */
    class Tracker implements View.OnClickListener {
        final teldatro_MainActivity mainActivity;

        Tracker(teldatro_MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View view) {

            startActivity(new Intent(teldatro_MainActivity.this, teldatro_NumberCheckerActivity.class));
        }
    }


    /**
     * Opens teldatro_LoadFragment as an activity.
     */
    class PINCODE implements View.OnClickListener {
        final teldatro_MainActivity mainActivity;

        PINCODE(teldatro_MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            startActivity(new Intent(teldatro_MainActivity.this, teldatro_LoadFragment.class));
        }
    }

    /**
     * Dialog button handler that opens the system location source settings screen.
     */
    class Setting implements DialogInterface.OnClickListener {
        final Loacation loacation;

        Setting(Loacation loacation) {
            this.loacation = loacation;
        }

        public void onClick(DialogInterface dialog, int d) {
            // The result returns with request code 1.
            Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            teldatro_MainActivity.this.startActivityForResult(callGPSSettingIntent, 1);
        }
    }

    /**
     * Dialog button handler that only cancels its dialog.
     */
    class Cancel implements DialogInterface.OnClickListener {
        final Loacation loacation;

        Cancel(Loacation loacation) {
            this.loacation = loacation;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    }


    /**
     * Handles taps on the location tile in three steps: it checks the permission, may show an
     * interstitial, and then opens the map screen.
     */
    class Loacation implements View.OnClickListener {
        final teldatro_MainActivity mainActivity;

        Loacation(teldatro_MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            // Without the location permission the map has nothing to show: ask for it first. The
            // answer comes back to onRequestPermissionsResult under request code 22.
            if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 22);
                return;
            }
            // Only a loaded ad is shown. In that case the map screen is opened from the dismissal
            // callback, so it appears after the ad closes.
            if (teldatro_FirstSplashActivity.facebookAd1 != null && teldatro_FirstSplashActivity.facebookAd1.isAdLoaded()) {
                teldatro_FirstSplashActivity.facebookAd1.show();
                teldatro_FirstSplashActivity.facebookAd1.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Starts loading the same interstitial again so that a later tap can show
                        // it, then opens the map.
                        teldatro_FirstSplashActivity.facebookAd1.loadAd();
                        Intent intent = new Intent(teldatro_MainActivity.this, teldatro_MapsActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                // If the ad exists but has not finished loading, a load is started for a later tap
                // and the map opens right away without waiting for it.
                if (teldatro_FirstSplashActivity.facebookAd1 != null) {
                    teldatro_FirstSplashActivity.facebookAd1.loadAd();
                }
                Intent intent = new Intent(teldatro_MainActivity.this, teldatro_MapsActivity.class);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Case 22 answers the request made by Loacation, and case 1 only logs. Neither case opens
        // the map, so a granted permission takes effect on the next tap of the location tile,
        // which then passes the check.
        switch (requestCode) {
            case 1: {
                Log.i(TAG, "onRequestPermissionsResult: gps Enable");
            }
            break;
            case 22: {
                // An empty grantResults array, which Android returns when the request is
                // cancelled, takes the denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onClick: 333333");
                } else {
                    Log.d(TAG, "onClick: 4444  ");
                }
            }
            break;
        }


    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Hides the container first so it stays hidden when offline. With a network it is made visible
     * and a load starts, and the result arrives later in LoadAd.
     */
    public void LoadNativeAd() {
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAdContainer.setVisibility(View.GONE);
        if(isNetworkConnected())
        {
            nativeAdContainer.setVisibility(View.VISIBLE);
        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new LoadAd());
        nativeAd.loadAd();
    }
    }

    /**
     * Returns true only when there is an active network that is connected. With no active network,
     * getActiveNetworkInfo gives null and the result is false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Listener for nativeAd. Errors, clicks and impressions are ignored, so if loading fails the
     * container stays visible with nothing added to it.
     */
    class LoadAd implements AdListener {

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {

            // Passing the container as parent gives the inflated root the container's layout
            // params. With attachToRoot set to false, the root is attached by the addView call
            // below.
            adViewLayout = (LinearLayout) LayoutInflater.from(teldatro_MainActivity.this).inflate(R.layout.ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(adViewLayout);

            ImageView adIcon = adViewLayout.findViewById(R.id.native_ad_icon);
            TextView adTitle = adViewLayout.findViewById(R.id.native_ad_title);
            MediaView adMedia = adViewLayout.findViewById(R.id.native_ad_media);
            TextView adSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
            TextView adBody = adViewLayout.findViewById(R.id.native_ad_body);
            Button adCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);

            // Each text comes from the field nativeAd, the same instance this listener was
            // registered on.
            adTitle.setText(nativeAd.getAdTitle());
            adSocialContext.setText(nativeAd.getAdSocialContext());
            adBody.setText(nativeAd.getAdBody());
            adCallToAction.setText(nativeAd.getAdCallToAction());

            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
            adMedia.setNativeAd(nativeAd);

            LinearLayout adChoicesContainer = adViewLayout.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(teldatro_MainActivity.this, nativeAd, true);
            adChoicesContainer.addView(adChoicesView);
            Log.e("native_ad_container", "native_ad_container");
            // Only the title and the call-to-action button are listed as clickable views when the
            // container is registered with the ad.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adTitle);
            clickableViews.add(adCallToAction);
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            Log.e("native_ad_container", "native_ad_container");
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }

}
