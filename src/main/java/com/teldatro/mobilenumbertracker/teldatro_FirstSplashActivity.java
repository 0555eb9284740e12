/*
 * onCreate shows the app name in a bare centered TextView and then runs its setup in order. Two
 * interstitials start loading, DbDataBase.prepareDatabase() runs on the main thread and the
 * registration service starts. Last, a Runnable is posted for SPLASH_DELAY ms that opens
 * teldatro_FirstActivity and finishes the splash.
 */
package com.teldatro.mobilenumbertracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.teldatro.mobilenumbertracker.Ui.teldatro_FirstActivity;
import com.teldatro.mobilenumbertracker.database.DbDataBase;

/**
 * Launcher. It loads the two interstitials that the other screens show, copies the pin code
 * database, starts the push registration, and opens the start screen after a short delay.
 */
public class teldatro_FirstSplashActivity extends AppCompatActivity {
    /**
     * Static, so later screens can show the ads after the splash is gone; both load the same
     * placement string and are replaced each time onCreate runs.
     */
    public static InterstitialAd facebookAd, facebookAd1;
    private static final int SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        setContentView(title);

        facebookAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
        facebookAd.loadAd();
        facebookAd1 = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
        facebookAd1.loadAd();

        // Runs synchronously before the delay is posted, so AppStartTest can check for the file
        // right after setup.
        new DbDataBase(this).prepareDatabase();
        startService(new Intent(this, teldatro_RegistrationIntentService.class));

        // At 2000 ms, AppStartTest's two-second looper advance is just enough to run this
        // Runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(teldatro_FirstSplashActivity.this, teldatro_FirstActivity.class));
                finish();
            }
        }, SPLASH_DELAY);
    }
}
