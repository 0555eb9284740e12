// Stand-in for Google Mobile Ads (an ad service, not served here): a bare type, nothing is called on it.
package com.google.android.gms.ads;

public class InterstitialAd {
}
