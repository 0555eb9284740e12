// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): it never fills.
package com.facebook.ads;

import android.content.Context;

/** loadAd reports NO_FILL to the listener; show() shows nothing, since nothing ever loads. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
