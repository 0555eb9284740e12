/*
 * Shows one post office's details, received as Intent extras, and lets the user share a prepared
 * text or open the place in Google Maps. onCreate copies the extras into fields, writes them into
 * labelled TextViews and wires up the share and map buttons. The map button shows a spinner for
 * two seconds. CALLMAP then reads the state label back, matches it against the MapBean state list
 * and launches Maps. When a network is connected, a native ad is requested and LOADAD fills it in
 * once it loads; the static ad held by teldatro_FirstSplashActivity is also shown if it is set.
 */
package com.teldatro.mobilenumbertracker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.teldatro.mobilenumbertracker.location.BeanLocation;
import com.teldatro.mobilenumbertracker.location.MapBean;
import com.teldatro.mobilenumbertracker.model.PinHistory;

import java.util.ArrayList;
import java.util.List;

public class teldatro_PostOfficeShowDetail extends AppCompatActivity {
    private Context context;
    /**
     * Raw Intent extras. Name and Taluka also build the map query in CALLMAP, and DataShow is the
     * text the share button sends.
     */
    String Pincode;
    String Name;
    String Type;
    String Status;
    String Taluka;
    String District;
    String State;
    String ToolBar_Main;
    private Toolbar toolbar;
    private TextView pinCode;
    private TextView type;
    private TextView name;
    private TextView status;
    private TextView taluk;
    private TextView district;
    private TextView state;
    private TextView share;
    private TextView showmap;
    private ArrayList<PinHistory> pinHistory;
    private TextView toolbar_titaltext;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adViewLayout;
    String DataShow;
    /**
     * State entries from MapBean.adddata(). CALLMAP opens the map only when the displayed state
     * equals one of them, ignoring case.
     */
    private ArrayList<BeanLocation> locationbeanArrayList;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postofficeshowdetail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new BACKPRESSED());
        MapBean mapBean=new MapBean();
        locationbeanArrayList= mapBean.adddata();
        System.out.println("here is th size "+locationbeanArrayList.size());
        Intent i = getIntent();
        String location = i.getStringExtra("Location : location");
        share=(TextView)findViewById(R.id.sharepostlayout);
        showmap=(TextView)findViewById(R.id.showPostmap);
        showmap.setOnClickListener(new FATCHINGLOCATION());
        pinCode = (TextView) findViewById(R.id.pinCodeViewMain);
        type = (TextView) findViewById(R.id.postOfficeTypeViewMain);
        name = (TextView) findViewById(R.id.postOfficeNameViewMain);
        status = (TextView) findViewById(R.id.deliveryStatusViewMain);
        taluk = (TextView) findViewById(R.id.talukViewMain);
        district = (TextView) findViewById(R.id.districtNameViewMain);
        state = (TextView) findViewById(R.id.stateNameViewMain);
        toolbar_titaltext = (TextView) findViewById(R.id.toolbar_titaltext);
        // Both ad paths run only when a network is connected. Offline, LoadNativeAd is skipped and
        // the ad container keeps the visibility its layout gives it.
        if(isNetworkConnected()){
            LoadNativeAd();
            // facebookAd is a static field of teldatro_FirstSplashActivity, and show() is called
            // only when it is non-null.
            if (teldatro_FirstSplashActivity.facebookAd != null) {
                teldatro_FirstSplashActivity.facebookAd.show();
            }
        }
        Intent intent = getIntent();
        ToolBar_Main = intent.getStringExtra("ToolBar");
        Pincode = intent.getStringExtra("PinCode");
        System.out.println("pin code value ;;; "+Pincode);
        Name = intent.getStringExtra("PostOfficeName");
        Type = intent.getStringExtra("PostOfficeType");
        Status = intent.getStringExtra("DeliveryStatus");
        Taluka = intent.getStringExtra("Taluk");
        District = intent.getStringExtra("District");
        State = intent.getStringExtra("State");
        DataShow = intent.getStringExtra("DATASHOW");
        // Each value gets a colon and two tabs in front. CALLMAP strips these back off the state
        // label, so changing this prefix means changing its regex too. A missing extra appears as
        // the text null, because string concatenation turns null into "null".
        toolbar_titaltext.setText("( "+ToolBar_Main+" )");
        pinCode.setText(":\t\t" + Pincode);
        type.setText(":\t\t" + Type);
        name.setText(":\t\t" + Name);
        status.setText(":\t\t" + Status);
        taluk.setText(":\t\t" + Taluka);
        district.setText(":\t\t" + District);
        state.setText(":\t\t" + State);
        // Sends DataShow as text through a chooser so the user picks the target app. The subject
        // is left empty.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share=new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/*");
                share.putExtra(Intent.EXTRA_SUBJECT,"");
                share.putExtra(Intent.EXTRA_TEXT,DataShow);
                startActivity(Intent.createChooser(share,"Share with"));
            }
        });
        pinHistory = new ArrayList<PinHistory>();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    class BACKPRESSED implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            BackPressedAd();
        }
    }
    /**
     * Only closes the screen, so the toolbar back arrow and the system back key both end up
     * finishing the activity.
     */
    private void BackPressedAd() {
        finish();
    }
    class FATCHINGLOCATION implements View.OnClickListener
    {
        @Override
        public void onClick(View view) {
            // The dialog is shown first so the user sees a spinner. The Handler is created on the
            // UI thread, so after 2000 ms the Runnable runs there, dismisses the dialog and calls
            // CALLMAP.
            final ProgressDialog dialog = new ProgressDialog(teldatro_PostOfficeShowDetail.this);
            dialog.show();
            dialog.setTitle("Please Wait...");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Fetching Location...");
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    CALLMAP();
                }
            }, 2000);
        }
    }
    /**
     * Recovers the state from its label rather than from the State field. For a label of a colon,
     * two tabs and Kerala, the regex removes the colon and trim drops the tabs, giving Kerala.
     * Results of two characters or fewer are skipped.
     */
    public void CALLMAP()
    {
        String city=state.getText().toString().replaceAll("[-+.^:,]","").trim();
        System.out.print("state"+city);
        if(city!=null&&city.length()>2)
        {
            // The scan keeps going after a match, so Maps is started once for each list entry
            // whose state equals the cleaned name.
            for(int i=0;i<locationbeanArrayList.size();i++)
            {
                if(locationbeanArrayList.get(i).getState().equalsIgnoreCase(city))
                {
                    // Checked first because the intent names the Maps package and activity
                    // directly. If Maps were absent, startActivity would throw instead of opening
                    // anything.
                    if(isGoogleMapsInstalled()) {
                        // The query is the post office name and the taluka joined by a comma, sent
                        // to the Maps activity by its explicit class name.
                        String uriString = "http://maps.google.co.in/maps?q=" + Name + "," + Taluka;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(this, "Map Not Installed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }
    /**
     * Asks PackageManager for the Maps package's info. NameNotFoundException means it is not
     * installed, so false is returned.
     */
    public boolean isGoogleMapsInstalled()
    {
        try
        {
            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
    /**
     * Hides the container, then shows it again and starts loading an ad only when a network is
     * connected. LOADAD fills the container when the ad arrives.
     */
    public void LoadNativeAd() {
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        nativeAdContainer.setVisibility(View.GONE);
        if (isNetworkConnected()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(teldatro_PostOfficeShowDetail.this, getString(R.string.fb_native));
            nativeAd.setAdListener(new LOADAD());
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
     * Callbacks for nativeAd. Only onAdLoaded does anything, so after a failed load the container
     * stays visible with no ad view added.
     */
    class LOADAD implements AdListener {

        @Override
        public void onAdLoaded(Ad ad) {
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // to the container explicitly.
            adViewLayout = (LinearLayout) LayoutInflater.from(teldatro_PostOfficeShowDetail.this).inflate(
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
            // The SDK helper fetches the icon image and sets it, while MediaView takes the whole
            // ad to render its media.
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
            nativeAdMedia.setNativeAd(nativeAd);
            AdChoicesView adChoicesView = new AdChoicesView(teldatro_PostOfficeShowDetail.this, nativeAd, true);
            LinearLayout adChoicesContainer = (LinearLayout)adViewLayout.findViewById(R.id.ad_choices_container);
            adChoicesContainer.addView(adChoicesView);
            Log.e("native_ad_container", "native_ad_container");
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Registers the whole container for tracking, but only the title and the
            // call-to-action button respond to taps.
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
