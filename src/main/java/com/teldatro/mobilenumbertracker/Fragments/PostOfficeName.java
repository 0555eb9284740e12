/*
 * Offers an autocomplete field of post offices, fed by PostOfficeAdapter, and a Search button that
 * opens teldatro_PostOfficeShowDetail with the chosen office's details. Picking a suggestion in
 * TextListener stores the picked text, its PinHistory, a summary string and the position in shared
 * fields. getButtonClick proceeds only while the field still holds exactly that picked text, so
 * typed text that was never picked is refused. The screen also requests a native ad when a network
 * is active, which LoadAd renders, and shows the splash activity's static ad object when one
 * exists.
 */
package com.teldatro.mobilenumbertracker.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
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
import com.teldatro.mobilenumbertracker.Adapters.PostOfficeAdapter;
import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.teldatro_FirstSplashActivity;
import com.teldatro.mobilenumbertracker.teldatro_PostOfficeShowDetail;
import com.teldatro.mobilenumbertracker.model.PinHistory;

import java.util.ArrayList;
import java.util.List;

public class PostOfficeName extends Fragment {

    /**
     * The field's text at the last pick. It stays null until the first pick, so equals fails and
     * the button shows the enter-area toast.
     */
    String check;
    Button button;
    PostOfficeAdapter adapter;
    /**
     * Summary string from adapter.getTotalData for the picked row, sent as the "DATASHOW" extra.
     */
    String     post;
    AutoCompleteTextView completeTextView;
    /**
     * -1 until a suggestion is picked. TextListener sets it, and nothing in this class resets it.
     */
    int positionB=-1;
    /**
     * The PinHistory of the last picked row, which supplies every intent extra except "DATASHOW".
     */
    PinHistory pinHistory;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adViewLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view= inflater.inflate(R.layout.postofficename,container,false);
        button = (Button) view.findViewById(R.id.getbutton);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "Lato-Regular.ttf");
        button.setTypeface(typeFace, Typeface.BOLD);
        button.setText("Search");
        completeTextView= (AutoCompleteTextView) view.findViewById(R.id.postofficeView);
        adapter = new PostOfficeAdapter(getActivity(),android.R.layout.simple_list_item_1);
        // Suggestions appear only from the second typed character; a single character shows no
        // list.
        completeTextView.setThreshold(2);
        completeTextView.setAdapter(adapter);
        completeTextView.setOnItemClickListener(new TextListener(this));
        button.setOnClickListener(new getButtonClick(this));

        nativeAdContainer = (LinearLayout) view.findViewById(R.id.native_ad_container);
        // Hidden until LoadNativeAd finds a network, so offline users see no blank ad space.
        nativeAdContainer.setVisibility(View.GONE);

        // This runs inside onCreateView, where getActivity() in isNetworkConnected is already
        // non-null because the fragment is attached before its view is created.
        if (isNetworkConnected()) {
            LoadNativeAd();



            if ( teldatro_FirstSplashActivity.facebookAd != null ){
                teldatro_FirstSplashActivity.facebookAd.show();
            }
        }
        return view;
    }


    /**
     * Checks the network again before making the request, so an offline call leaves the container
     * hidden. The ad arrives later in LoadAd.onAdLoaded.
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
     * Only onAdLoaded acts. The other callbacks are empty, so a failed load leaves the visible
     * container as it is.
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
            // Inflated without attaching and then added once, so the unit takes the container's
            // layout params.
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

            // The whole container is registered, with only the title and call-to-action listed as
            // clickable views.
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
     * A null active network means offline. Otherwise it reports that network's connected state,
     * and it needs an attached activity.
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



   class getButtonClick implements View.OnClickListener {
       final PostOfficeName fragment;

       getButtonClick(PostOfficeName fragmentA) {
           this.fragment = fragmentA;
       }

       public void onClick(View v) {

           // The text must equal the text saved at the last pick. For example, after picking a
           // suggestion and then typing one more letter, the test fails and the enter-area toast
           // shows, even though positionB stays set.
           if (!(completeTextView.getText().toString() == null) && completeTextView.getText().toString().equals(check)) {
              if (positionB!=-1) {

               // The office name is sent twice, as the "ToolBar" title and as "PostOfficeName".
               // All these values come from the PinHistory stored at the last pick.
               Intent intent = new Intent(getActivity(), teldatro_PostOfficeShowDetail.class);
               intent.putExtra("ToolBar", pinHistory.getOfficeName());
               intent.putExtra("PinCode", pinHistory.getPinCode());
               intent.putExtra("PostOfficeName", pinHistory.getOfficeName());
               intent.putExtra("PostOfficeType", pinHistory.getOfficeType());
               intent.putExtra("DeliveryStatus", pinHistory.getDeliveryStatus());
               intent.putExtra("Taluk", pinHistory.getTaluk());
               intent.putExtra("District", pinHistory.getDistrictName());
               intent.putExtra("State", pinHistory.getStateName());
               intent.putExtra("DATASHOW", post);
              startActivity(intent);
          } else {
               Toast.makeText(this.fragment.getActivity(), "Select From List Only! ", Toast.LENGTH_SHORT).show();}
           } else {
               Toast.makeText(this.fragment.getActivity(), " please Enter your Area! ", Toast.LENGTH_SHORT).show();
           }
       }
   }

   class TextListener implements AdapterView.OnItemClickListener {
       final PostOfficeName fragment;

       TextListener(PostOfficeName fragmentA) {
           this.fragment = fragmentA;
       }

        /**
         * Hiding the keyboard depends on getCurrentFocus() returning a view, normally the
         * autocomplete field itself right after a pick.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
           // AutoCompleteTextView has already replaced the field text with the chosen suggestion,
           // so check matches what the user sees.
           this.fragment.check = this.fragment.completeTextView.getText().toString();
           // position is an index into the adapter's current filtered list, so the PinHistory is
           // read now, before another keystroke changes that list.
           this.fragment.pinHistory = this.fragment.adapter.getPostOffice(position);
           this.fragment.post =this.fragment.adapter.getTotalData(position);
           // The following line hides the keyboard.
           positionB=position;
            ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
