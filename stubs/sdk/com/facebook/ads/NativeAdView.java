/*
 * Stand-in for the Facebook Audience Network SDK (not to be had here): only the members the app
 * calls, showing grey placeholder boxes marked "Ad" instead of real ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public enum Type {
        HEIGHT_300(new AdSize(300));

        final AdSize adSize;

        Type(AdSize adSize) {
            this.adSize = adSize;
        }
    }

    /** A grey box of the type's height marked "Ad". */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        AdView view = new AdView(context, null, type.adSize);
        view.loadAd();
        return view;
    }
}
