/*
 * Takes a pin code, queries the local DbDataBase through an AsyncTask and reports the outcome on
 * the UI thread. onCreateView stores the inflated layout in view, and onActivityCreated then looks
 * up the widgets and wires the button, so that order is required. The query result replaces the
 * shared pinHistories field, which onPostExecute and list() read afterwards. Alongside the search,
 * a native ad is requested and drawn by LoadAd into nativeAdContainer, and a static ad object on
 * teldatro_FirstSplashActivity is shown if it exists.
 */
package com.teldatro.mobilenumbertracker.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.database.DbDataBase;
import com.teldatro.mobilenumbertracker.teldatro_FirstSplashActivity;
import com.teldatro.mobilenumbertracker.teldatro_ShowDetail;
import com.teldatro.mobilenumbertracker.model.PinHistory;
import com.teldatro.mobilenumbertracker.other.MediaPreferences;
import com.teldatro.mobilenumbertracker.other.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the typed pin code in the local database on a background thread. It opens
 * teldatro_ShowDetail when at least one row matches. A native ad is shown only when online.
 */
public class PinCodeViewDetails extends Fragment {
    View view;
    RecyclerView recyclerView;
    Button  button;
    EditText edittext;
    DbDataBase dbh;
    /**
     * Read once in onActivityCreated, before the user can type. It is passed to execute, but
     * doInBackground reads the EditText instead.
     */
    String pin="";
    /**
     * Replaced by whatever getSelectedData returns. If that call throws, the previous list stays
     * in place and onPostExecute acts on it.
     */
    private ArrayList<PinHistory> pinHistories = new ArrayList();

    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adViewLayout;




    /**
     * Logs each result's office name under MediaPreferences.TAG. onPostExecute calls it after
     * every search.
     */
    public void list() {

        for(int i=0; i<pinHistories.size(); i++) {
            Log.i(MediaPreferences.TAG,"list: "+ pinHistories.get(i).getOfficeName());
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // view is non-null here because onCreateView runs before onActivityCreated.
        recyclerView= (RecyclerView) view.findViewById(R.id.pincodeDetailList);
        edittext = (EditText) view.findViewById(R.id.autoCompletePin);
        button = (Button) view.findViewById(R.id.getbutton);
        // The font is read from assets each time the view is created; a missing asset makes
        // createFromAsset throw.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "Lato-Regular.ttf");
        button.setTypeface(typeFace, Typeface.BOLD);
        button.setText("Search");
        pin = edittext.getText().toString();

        nativeAdContainer = (LinearLayout) view.findViewById(R.id.native_ad_container);
        // Kept hidden until LoadNativeAd shows it, so the empty ad area never appears offline.
        nativeAdContainer.setVisibility(View.GONE);

        if (isNetworkConnected()) {
             LoadNativeAd();



            // The null check skips showing when no such ad object exists.
            if ( teldatro_FirstSplashActivity.facebookAd != null ){
                teldatro_FirstSplashActivity.facebookAd.show();
            }
        }

        Log.d(MediaPreferences.TAG,"onActivityCreated: " +pin);
        // Created before the click listener is attached, so DownLoadPin always finds dbh set.
        dbh = new DbDataBase(getActivity());


        button.setOnClickListener(new BTN_Click(this));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.pincodeviewdetails,container,false);
        return view;
    }

    /**
     * Checks connectivity again, so a call while offline does nothing. When online it shows the
     * container and starts an asynchronous request, whose result arrives in LoadAd.onAdLoaded.
     */
    public void LoadNativeAd()
    {
        if (isNetworkConnected()) {
            nativeAdContainer.setVisibility(View.VISIBLE);

            nativeAd = new NativeAd(getActivity(), getString(R.string.fb_native));
            nativeAd.setAdListener(new LoadAd());
            nativeAd.loadAd();
        }
    }

    /**
     * Only onAdLoaded does work. The error, click and impression callbacks are empty, so a failed
     * request leaves the container as it is.
     */
    class LoadAd implements AdListener {

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
            // The fragment may have left its activity while the ad was loading.
            if (getActivity() == null) {
                return;
            }
            // Inflated with attachToRoot false and then added by hand, so the container's layout
            // params apply and the unit is added exactly once.
            adViewLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(adViewLayout);

            ImageView nativeAdIcon = (ImageView) adViewLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) adViewLayout.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) adViewLayout.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) adViewLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) adViewLayout.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) adViewLayout.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
            nativeAdMedia.setNativeAd(nativeAd);

            LinearLayout adChoicesContainer = (LinearLayout) adViewLayout.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
            adChoicesContainer.addView(adChoicesView);

            Log.e("native_ad_container", "native_ad_container");
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // The whole container is registered with the ad, but only the title and the
            // call-to-action button are passed as clickable views.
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

    /**
     * Returns false when there is no active network, and otherwise whether that network is
     * connected. It calls getActivity(), so it must run while the fragment is attached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }


    class BTN_Click implements View.OnClickListener {
        final PinCodeViewDetails fragment;

        BTN_Click(PinCodeViewDetails fragmentA) {
            this.fragment = fragmentA;
        }

        @Override
        public void onClick(View v) {
            Log.d(MediaPreferences.TAG,"onClick: pin "+ edittext.getText().toString());
            // An empty field shows a toast and starts no task. Whitespace-only text is not empty,
            // so it still reaches the database.
            if (!this.fragment.edittext.getText().toString().isEmpty()) {


                // Each click starts its own task. Overlapping searches each overwrite
                // pinHistories, and the last one to finish wins.
                new DownLoadPin().execute(pin);
            } else {
                Toast.makeText(this.fragment.getActivity(), "Enter Pin Code", Toast.LENGTH_SHORT).show();
            }
        }
    }
   protected class DownLoadPin extends AsyncTask<String,Void,ArrayList<PinHistory>>{

       ProgressDialog progressDialog;

       private DownLoadPin() {
       }

       @Override
       protected void onPreExecute() {
           super.onPreExecute();
       }

       @Override
       protected ArrayList<PinHistory> doInBackground(String... params) {

           try {
               // The query text comes from the EditText rather than params[0]. Any exception from
               // the lookup is caught and ignored, and the field's current list is returned.
               String edit = edittext.getText().toString();
               pinHistories = dbh.getSelectedData(edit);



           }catch (Exception e){

           }
           return pinHistories;
       }

       @Override
       protected void onPostExecute(ArrayList<PinHistory> pinHistoryArrayList) {
           super.onPostExecute(pinHistoryArrayList);
           // Runs on the UI thread after the background query, so logging reads the updated list.
           list();
           if(progressDialog!=null&&progressDialog.isShowing())
               progressDialog.dismiss();
           // The fragment may have left its activity while the query ran.
           if (getActivity() == null) {
               return;
           }
           // Reads the field, which is the same list doInBackground returned. A non-empty result
           // passes the entered text under Util.KEY_PINCODE.
           if (pinHistories.size() != 0) {
               Intent intent = new Intent(getActivity(), teldatro_ShowDetail.class);
               intent.putExtra(Util.KEY_PINCODE, edittext.getText().toString());
               startActivity(intent);
           } else {
               Toast.makeText(getActivity(), "Pin Code Not Match", Toast.LENGTH_SHORT).show();
           }

       }
   }
}
