/*
 * Stand-in for OpenCV's Android loader (org.opencv.android.OpenCVLoader of the OpenCV 3.x Android SDK, which no
 * registry serves): loads the desktop natives that org.openpnp:opencv ships (linux x86_64 and ARMv8) instead of the
 * APK's libraries or the OpenCV Manager service.
 */
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public class OpenCVLoader {
    private static boolean loaded;

    /** Loads the OpenCV natives in this process; true when they are loaded. */
    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                Log.e("OpenCVLoader", "OpenCV natives not loaded: " + e);
            }
        }
        return loaded;
    }

    /** Loads the natives (there is no manager service to ask for a version) and reports the outcome. */
    public static boolean initAsync(String version, Context context, BaseLoaderCallback callback) {
        // The callback runs before initAsync returns and the version is ignored; the SDK binds
        // OpenCV Manager and reports later.
        callback.onManagerConnected(initDebug() ? BaseLoaderCallback.SUCCESS : BaseLoaderCallback.INIT_FAILED);
        return true;
    }
}
