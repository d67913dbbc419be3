/*
 * Stand-in for Crashlytics (crash reporting, not served by any registry here): log() writes the message to the
 * device log and nothing more.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void log(String message) {
        // Nothing is kept for a crash report, as the real Crashlytics.log would do.
        Log.w("Crashlytics", String.valueOf(message));
    }
}
