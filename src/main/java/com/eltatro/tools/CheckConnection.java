/*
 * Static Android helpers: one reports whether the active network is Wi-Fi or cellular, using
 * NetworkCapabilities on API 23 and later and NetworkInfo types below that; the other hides the
 * soft keyboard for a view's window. The constructor only stores an Activity, which neither static
 * method uses.
 */
package com.eltatro.tools;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CheckConnection {

    private String TAG = "CheckConnection";
    Activity activity;

    public CheckConnection(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when an active network exists and uses Wi-Fi or cellular transport, so any
     * other transport, such as Ethernet, yields false.
     */
    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            if (connectivityManager == null) {
                return false;

            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities == null) {
                return false;

            }
            if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return false;

            }
        } else {
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null)
                return false;
            if (activeNetwork.getType() != ConnectivityManager.TYPE_WIFI && activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE)
                return false;
        }
        return true;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard even if the user opened it explicitly.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
