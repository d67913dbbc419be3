/*
 * Maps job tags to job instances for the job manager: LOCATION_JOB_TAG gets a new LocationJob, and
 * any other tag gets null, meaning no job.
 */
package dralelia.creditmate.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Gives JobManager the job behind each tag that CoreApplication schedules.
 */
public class LocationJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
        if (LocationJob.TAG.equals(tag)) {
            return new LocationJob();
        }
        return null;
    }
}
