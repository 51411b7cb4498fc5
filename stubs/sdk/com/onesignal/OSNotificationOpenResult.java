/*
 * Stand-in for the OneSignal push SDK (not to be had here): what a tapped notification hands to
 * the app's handler, which reads nothing of it.
 */
package com.onesignal;

public class OSNotificationOpenResult {
}
