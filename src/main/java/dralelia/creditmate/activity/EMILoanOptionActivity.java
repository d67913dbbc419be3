package dralelia.creditmate.activity;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import dralelia.creditmate.utils.ApiStatus;

/**
 * The home screen (dashboard) that every finished or saved flow returns to.
 */
public class EMILoanOptionActivity extends AppCompatActivity {
    /** The documents already uploaded for the application being worked on. */
    public static ArrayList<ApiStatus> cachedItems;
}
