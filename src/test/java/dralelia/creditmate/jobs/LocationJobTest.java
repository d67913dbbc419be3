/*
 * Tests LocationJob end to end without a device. setUp grants fine location and gives the shadow
 * LocationManager an enabled GPS provider with a fixed last known position. runScheduledJob finds
 * the request the app scheduled under LocationJob.TAG and runs it through JobProxy.Common, the way
 * the job service would when the job is due. The tests then read what the backend recorded for
 * dealer DL002.
 */
package dralelia.creditmate.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralelia.creditmate.TestBackend;
import dralelia.creditmate.notification.DealerAppMessagingService;

@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Without this grant the job could not read a location, so the send could not be observed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.076);
        here.setLongitude(72.8777);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Runs the job the app scheduled the way the platform's job service does when it is due. */
    private Job.Result runScheduledJob() {
        // Takes the first request scheduled under the tag; if none was scheduled, next() throws
        // NoSuchElementException and the test fails there.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(LocationJob.TAG).iterator().next();
        // The job must be scheduled to wait for a connected network.
        assertEquals(JobRequest.NetworkType.CONNECTED, request.requiredNetworkType());
        // JobProxy.Common needs a Context, which a Robolectric-built service supplies; the pending
        // request is looked up by the scheduled job's id and then executed.
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(DealerAppMessagingService.class),
                new JobCat("test"), request.getJobId());
        return common.executeJobRequest(common.getPendingRequest(true, true), null);
    }

    @Test
    public void scheduledJobSendsTheDevicesLocationForTheSignedInDealer() {
        backend.signIn(app, "DL002");
        assertEquals(Job.Result.SUCCESS, runScheduledJob());
        // The recorded coordinates must match the fixed GPS fix within 1e-9.
        assertArrayEquals(new double[]{19.076, 72.8777}, backend.server.locations.last("DL002"), 1e-9);
    }

    @Test
    public void nothingIsSentWithoutASignedInDealer() {
        // With nobody signed in, the job still reports SUCCESS, but the server has nothing
        // recorded for DL002.
        assertEquals(Job.Result.SUCCESS, runScheduledJob());
        assertNull(backend.server.locations.last("DL002"));
    }
}
