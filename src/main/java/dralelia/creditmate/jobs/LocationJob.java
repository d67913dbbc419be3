package dralelia.creditmate.jobs;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;

/**
 * The periodic job scheduled under "LOCATION_JOB_TAG".
 */
public class LocationJob extends Job {
    public static final String TAG = "LOCATION_JOB_TAG";

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        return Result.SUCCESS;
    }
}
