/*
 * Runs the app's main screen: a frame that swaps between three tab fragments chosen from bottom
 * buttons, plus an options menu for sharing, more apps, rating and a privacy page. On creation it
 * shows an ad held statically by the splash activity if a network is up, then places the all-apps
 * fragment. The rating dialog sends its smiley and rating callbacks back to this activity, which
 * keeps the chosen level in rateValue. The Rate Now button reads that field, so a rating callback
 * must fire before the press counts. The back dialog loads a native ad, and the inner listener
 * fills the dialog's container once loading finishes.
 */
package com.teldatro.mobilenumbertracker.Ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.teldatro.mobilenumbertracker.Fragments.teldatro_AllApsFragment;
import com.teldatro.mobilenumbertracker.Fragments.teldatro_CategoryFragment;
import com.teldatro.mobilenumbertracker.Fragments.teldatro_NewReleaseFragment;
import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.other.Globals;
import com.teldatro.mobilenumbertracker.teldatro_FirstSplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class teldatro_FirstActivity extends AppCompatActivity implements View.OnClickListener, SmileRating.OnSmileySelectionListener, SmileRating.OnRatingSelectedListener {
    private static final String TAG = "teldatro_FirstActivity";
    /**
     * Frame whose id is the target of every fragment replace, both in onCreate and in the tab
     * clicks.
     */
    FrameLayout flMain;
    /**
     * Built once in onCreate and reused on every tab switch, so going back to a tab puts the same
     * fragment instance back in the frame.
     */
    teldatro_AllApsFragment nameartAllApsFragment;
    teldatro_CategoryFragment nameartCategoryFragment;
    teldatro_NewReleaseFragment nameartNewReleaseFragment;
    /**
     * Holds the last rating level, with 0 meaning no pick yet. onRatingSelected sets it and both
     * rating dialog buttons put it back to 0 when they close.
     */
    int rateValue = 0;
    boolean isBackPress = false;
    private LinearLayout adViewLayout;
    /**
     * Set in showDialogBack and read by LoadAd.onAdLoaded, which uses this field rather than its
     * ad argument, so it must be set before loading starts.
     */
    private NativeAd nativeAd;
    /**
     * The back dialog's ad container; onAdLoaded inflates into it and registers it with the ad.
     */
    private LinearLayout nativeAdContainer;
    private InterstitialAd mInterstitialAd;
    private LinearLayout banner_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ads);
        flMain = findViewById(R.id.flMain);
        findViewById(R.id.llApps).setOnClickListener(this);
        findViewById(R.id.llCategory).setOnClickListener(this);
        findViewById(R.id.llNewRelease).setOnClickListener(this);
        findViewById(R.id.llMoreAps).setOnClickListener(this);
        // Both checks are needed: offline the show call is skipped, and the null check covers the
        // case where the splash activity left no ad behind.
        if (IsNetworkAvailable() && teldatro_FirstSplashActivity.facebookAd != null) {
            teldatro_FirstSplashActivity.facebookAd.show();
        }

        // All three fragments are made up front so tab clicks only swap them and never build new
        // ones.
        nameartAllApsFragment = new teldatro_AllApsFragment();
        nameartCategoryFragment = new teldatro_CategoryFragment();
        nameartNewReleaseFragment = new teldatro_NewReleaseFragment();
        // replace, not add, so the frame holds a single fragment at a time.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(flMain.getId(), nameartAllApsFragment, teldatro_AllApsFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tab case paints the tapped tab yellow and the other three green, then replaces
            // the frame content. For example, tapping llCategory turns it yellow and turns llApps,
            // llMoreAps and llNewRelease green.
            case R.id.llApps:
                findViewById(R.id.llApps).setBackgroundColor(getResources().getColor(R.color.colorYellow));
                findViewById(R.id.llMoreAps).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llNewRelease).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llCategory).setBackgroundColor(getResources().getColor(R.color.green));
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(flMain.getId(), nameartAllApsFragment, teldatro_AllApsFragment.class.getName());
                fragmentTransaction.commit();
                break;
            case R.id.llCategory:
                findViewById(R.id.llApps).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llMoreAps).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llNewRelease).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llCategory).setBackgroundColor(getResources().getColor(R.color.colorYellow));
                FragmentTransaction fragmentCategory = getSupportFragmentManager().beginTransaction();
                fragmentCategory.replace(flMain.getId(), nameartCategoryFragment, teldatro_AllApsFragment.class.getName());
                fragmentCategory.commit();
                break;
            case R.id.llNewRelease:
                findViewById(R.id.llApps).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llMoreAps).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llNewRelease).setBackgroundColor(getResources().getColor(R.color.colorYellow));
                findViewById(R.id.llCategory).setBackgroundColor(getResources().getColor(R.color.green));
                FragmentTransaction fragmentNewRelease = getSupportFragmentManager().beginTransaction();
                fragmentNewRelease.replace(flMain.getId(), nameartNewReleaseFragment, teldatro_AllApsFragment.class.getName());
                fragmentNewRelease.commit();
                break;
            // Opens the more-apps link with no network check, unlike the menu's more item, and
            // leaves the tab colours unchanged.
            case R.id.llMoreAps:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.more_app_link)));
                startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSmileySelected(int smiley, boolean reselected) {
        // Maps smiley index to a label, from 0 Terrible up to 4 Great, and -1 None. It only logs,
        // and any other value logs nothing; the stored rating comes from onRatingSelected.
        switch (smiley) {
            case 1:
                Log.i(TAG, "Bad");
                break;
            case 3:
                Log.i(TAG, "Good");
                break;
            case 4:
                Log.i(TAG, "Great");
                break;
            case 2:
                Log.i(TAG, "Okay");
                break;
            case 0:
                Log.i(TAG, "Terrible");
                break;
            case -1:
                Log.i(TAG, "None");
                break;
        }
    }

    @Override
    public void onRatingSelected(int level, boolean reselected) {
        Log.i(TAG, "Rated as: " + level + " - " + reselected);
        // Rate Now reads this level: 0 means no pick yet, and any value above 3 sends the user to
        // the store page.
        rateValue = level;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ids not listed here, so the menu event is always
        // reported as handled.
        switch (item.getItemId()) {
            case R.id.share:
                ShareApp();
                break;
            case R.id.more:
                // The more item and the privacy item each check the network first and show a toast
                // instead of opening a link when offline.
                if (!IsNetworkAvailable()) {
                    Toast.makeText(teldatro_FirstActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.more_app_link)));
                    startActivity(i);
                }
                break;
            case R.id.rate:
                RattingShow();
                break;
            case R.id.privacy_policy:
                if (!IsNetworkAvailable()) {
                    Toast.makeText(teldatro_FirstActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.privacyPolicy)));
                }
                break;
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the close icon or Rate Now, and
     * both of those reset rateValue.
     */
    private void RattingShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_ratting);
        dialog.setCancelable(false);
        // Makes the dialog fill the screen width, and the transparent background lets the layout's
        // own shape show through.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        isBackPress = true;
        SmileRating smileRating = dialog.findViewById(R.id.ratingView);
        // Registering this activity as listener is what links the rating view to rateValue;
        // without it Rate Now would always see 0.
        smileRating.setOnSmileySelectionListener(this);
        smileRating.setOnRatingSelectedListener(this);

        ((ImageView) dialog.findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The next opening starts with no rating selected, as after Rate Now.
                rateValue = 0;
                dialog.cancel();
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.tvRateNow)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no pick the dialog stays open for one.
                if (rateValue == 0) {
                    Toast.makeText(teldatro_FirstActivity.this, "Please select rating first", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A level of 4 opens the store page built from the package name, while a level of
                // 3 only shows a thanks toast. Both paths reset rateValue before the dialog
                // closes.
                if (rateValue > 3) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                            + getPackageName()));
                    startActivity(intent);
                    rateValue = 0;
                } else {
                    Toast.makeText(teldatro_FirstActivity.this, "Thank you for rate us", Toast.LENGTH_SHORT).show();
                    rateValue = 0;
                }
                dialog.cancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * Unlike the rating dialog this one can be cancelled, so back or a tap outside also closes it.
     */
    private void showDialogBack() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_back);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        nativeAdContainer = dialog.findViewById(R.id.native_ad_container);
        // Starts hidden and becomes visible only when a network is up, so an offline dialog keeps
        // no space for the ad.
        nativeAdContainer.setVisibility(View.GONE);
        if (IsNetworkAvailable()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            // Each opening makes a new NativeAd and overwrites the field that LoadAd reads.
            nativeAd = new NativeAd(this, getString(R.string.fb_native));
            nativeAd.setAdListener(new LoadAd());
            nativeAd.loadAd();
        }


        ((TextView) dialog.findViewById(R.id.tvYes)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Yes ends this activity; the dialog is dismissed right after.
                finish();
                dialog.dismiss();
                dialog.cancel();
            }
        });
        ((TextView) dialog.findViewById(R.id.tvNo)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No opens the more-apps link instead of leaving.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.more_app_link)));
                startActivity(i);
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }


    private void ShareApp() {
        try {
            // Sends plain text holding the app name and a store link made from the package name.
            // For a package p the link ends in id=p.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + ":-\n" + ".Please download via below link. " + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the share chooser, such as no app taking SEND, ends in this
            // toast instead of a crash.
            Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the exit screen and finishes this activity, so it leaves the back stack and
        // pressing back on the exit screen does not come back here.
        startActivity(new Intent(getApplicationContext(), teldatro_ExitActivity.class));
        finish();
    }

    private boolean IsNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The active network is null when nothing is connected, for example in airplane mode, and
        // then the method returns false.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Receives the native ad events from the back dialog. Only onAdLoaded does any work. The
     * error, click and impression callbacks are empty, so after a failed load the visible
     * container stays empty.
     */
    class LoadAd extends AdListener implements com.facebook.ads.AdListener {
        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Inflates with attachToRoot false and then adds the view by hand. Each load adds
            // another layout to the same container.
            adViewLayout = (LinearLayout) LayoutInflater.from(teldatro_FirstActivity.this)
                    .inflate(R.layout.ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(adViewLayout);

            ImageView nativeAdIcon = adViewLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adViewLayout.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adViewLayout.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adViewLayout.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // Download the icon image.
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

            // Bind the media view.
            nativeAdMedia.setNativeAd(nativeAd);
            // Add the AdChoices icon
            LinearLayout adChoicesContainer = adViewLayout.findViewById(R.id.ad_choices_container);
            // The AdChoices view goes into its own container inside the ad layout, apart from the
            // title and body views.
            AdChoicesView adChoicesView = new AdChoicesView(teldatro_FirstActivity.this, nativeAd,
                    true);
            adChoicesContainer.addView(adChoicesView);

            Log.e("native_ad_container", "native_ad_container");
            // Only the title and the call-to-action button are passed as clickable views; the
            // whole container is still registered with the ad.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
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
