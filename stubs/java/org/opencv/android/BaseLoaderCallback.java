/*
 * Stand-in for OpenCV's Android BaseLoaderCallback (OpenCV 3.x Android SDK, not served; gone from OpenCV 4.9):
 * the callback OpenCVLoader reports to. Its default handling of a failed load logs it and closes the activity.
 */
package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback {
    public static final int SUCCESS = 0;
    public static final int INIT_FAILED = 0xff;

    protected Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    public void onManagerConnected(int status) {
        // A failure here is logged and the activity is finished at once; OpenCV's callback shows
        // an error dialog first.
        if (status != SUCCESS) {
            Log.e("OpenCVLoader", "OpenCV initialization failed, status " + status);
            if (mAppContext instanceof Activity) {
                ((Activity) mAppContext).finish();
            }
        }
    }
}
