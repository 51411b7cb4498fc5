/*
 * Android Application class that, when the process starts, initializes the Audience Network ads
 * SDK, then OneSignal push with NotificationHandler for opened notifications and alerts shown even
 * in the foreground, and finally stores one shared RetrofitClientt in a static field for other
 * code.
 */
package com.eltatro.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.facebook.ads.AudienceNetworkAds;
import com.eltatro.network.RetrofitClientt;
import com.onesignal.OneSignal;

public class MyApp extends Application {

    /**
     * Stays null until onCreate has run.
     */
    public static RetrofitClientt server;
    // The context NotificationHandler starts the launcher screen from.
    static MyApp instance;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

      AudienceNetworkAds.initialize(this);

      OneSignal.startInit(this)
              .setNotificationOpenedHandler(new NotificationHandler())
              .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
          .unsubscribeWhenNotificationsAreDisabled(false)
          .init();
        server = RetrofitClientt.getInstance();
    }


    @Override
    public ApplicationInfo getApplicationInfo() {
        return super.getApplicationInfo();
    }
}
