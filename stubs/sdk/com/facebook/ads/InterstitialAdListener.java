/*
 * Stand-in for the Facebook Audience Network SDK (not to be had here): only the members the app
 * calls, showing grey placeholder boxes marked "Ad" instead of real ads.
 */
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
