package dralelia.creditmate.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The dealer's applications, with area/status filters and paging.
 */
public class ApplicationTrackerActivity extends AppCompatActivity {
    /** Set by a screen that changed an application, so the list reloads without filters on resume. */
    public static boolean resetFilterOnResume;
}
