package dralelia.creditmate.activity;

import a.a.a.a.c_2;

import android.arch.b.b.e;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.evernote.android.job.h;
import com.evernote.android.job.l;

import dralelia.creditmate.database.DealerAppDatabase;
import dralelia.creditmate.jobs.LocationJobCreator;
import dralelia.creditmate.utils.VolleyManager;

public class CoreApplication extends MultiDexApplication {
    private DealerAppDatabase dealerDatabase;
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
        h jobManager = h.a(this);
        jobManager.a(new LocationJobCreator());
        new l.b_2("LOCATION_JOB_TAG").b().c().a().a(l.d.CONNECTED).d().A();
        c_2.a(new c_2.a_2(this).a(new com.crashlytics.android.a_2()).a().b());
        this.dealerDatabase = (DealerAppDatabase) e.a(getApplicationContext(), DealerAppDatabase.class, "DEALER_APP_DB").a();
        // getInstance returns null until this line runs.
        instance = this;
        // requestQueue is static and activities copy it in their own onCreate. The application's
        // onCreate finishes before any activity is created, so they see it set.
        initVolley();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
