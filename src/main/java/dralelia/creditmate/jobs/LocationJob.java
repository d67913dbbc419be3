/*
 * Runs as a scheduled background job that posts the device's latitude and longitude to the
 * location endpoint, along with the user id, dealer token and dealer code from preferences. The
 * call is made synchronously, because the job already runs off the main thread. The outcome of the
 * call becomes the job's result.
 */
package dralelia.creditmate.jobs;

import android.support.annotation.NonNull;
import android.util.Log;

import com.evernote.android.job.Job;
import com.google.gson.JsonElement;

import dralelia.creditmate.activity.GPSTracker;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.PreferenceStore;

import retrofit2.Response;

/**
 * The periodic job scheduled under "LOCATION_JOB_TAG": sends the device's location for the signed-in dealer.
 */
public class LocationJob extends Job {
    public static final String TAG = "LOCATION_JOB_TAG";

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        PreferenceStore store = new PreferenceStore(getContext());
        GPSTracker gpsTracker = new GPSTracker(getContext());
        // When no dealer is signed in or no location is available, the run ends as a success, so
        // it is not retried before its next period.
        if (store.getDealerToken().isEmpty() || !gpsTracker.canGetLocation()) {
            return Result.SUCCESS;
        }
        try {
            Response<JsonElement> response = RetrofitClient.getRetrofit().create(ApiService.class)
                    .updateLocation(String.valueOf(store.getUserId()), store.getDealerToken(), store.getDealerCode(),
                            gpsTracker.getLatitude(), gpsTracker.getLongitude())
                    .execute();
            // A non-2xx reply asks for a retry, and so does any exception thrown below.
            return response.isSuccessful() ? Result.SUCCESS : Result.RESCHEDULE;
        } catch (Exception e) {
            Log.e(TAG, "location not sent", e);
            return Result.RESCHEDULE;
        }
    }
}
