/*
 * Sets up process-wide services once when the application process starts: it registers the
 * location job creator and schedules a periodic job, starts crash reporting, builds the Room
 * database, and fills the static instance and request queue. Other classes read
 * CoreApplication.instance and CoreApplication.requestQueue, and both stay null until onCreate has
 * run.
 */
package dralelia.creditmate.activity;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import io.fabric.sdk.android.Fabric;

import java.util.concurrent.TimeUnit;

import dralelia.creditmate.database.DealerAppDatabase;
import dralelia.creditmate.jobs.LocationJobCreator;
import dralelia.creditmate.utils.VolleyManager;

public class CoreApplication extends MultiDexApplication {
    private DealerAppDatabase dealerDatabase;
    /**
     * Assigned in onCreate only after the database has been built, so getDealerDatabase called
     * through getInstance returns a built database.
     */
    public static CoreApplication instance;
    public static RequestQueue requestQueue;

    public static CoreApplication getInstance() {
        return instance;
    }

    private void initVolley() {
        requestQueue = VolleyManager.getInstance(getApplicationContext()).getRequestQueue();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public final DealerAppDatabase getDealerDatabase() {
        return this.dealerDatabase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JobManager jobManager = JobManager.create(this);
        jobManager.addJobCreator(new LocationJobCreator());
        // The job runs every 15 minutes (900000 ms) and only while a network is connected.
        // setUpdateCurrent replaces a pending job with the same tag, so each launch does not add
        // another one.
        new JobRequest.Builder("LOCATION_JOB_TAG").setPeriodic(TimeUnit.MINUTES.toMillis(15)).setUpdateCurrent(true).setRequirementsEnforced(true).setRequiredNetworkType(JobRequest.NetworkType.CONNECTED).build().schedule();
        Fabric.with(new Fabric.Builder(this).kits(new Crashlytics()).debuggable(true).build());
        this.dealerDatabase = Room.databaseBuilder(getApplicationContext(), DealerAppDatabase.class, "DEALER_APP_DB").build();
        instance = this;
        initVolley();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
