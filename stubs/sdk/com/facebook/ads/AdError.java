/*
 * Stand-in for the Facebook Audience Network SDK (not to be had here): only the members the app
 * calls, showing grey placeholder boxes marked "Ad" instead of real ads.
 */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
