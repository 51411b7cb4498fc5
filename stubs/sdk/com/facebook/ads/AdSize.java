/*
 * Stand-in for the Facebook Audience Network SDK (not to be had here): only the members the app
 * calls, showing grey placeholder boxes marked "Ad" instead of real ads.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
