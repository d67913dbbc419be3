/*
 * Opens RmTasksListingActivity signed in as a dealer. DL001 has two tasks, so the list shows and
 * lavRmTasks stays hidden under the Tasks Listing title. DL002 has none and gets the reverse.
 */
package dralelia.creditmate.rmtaskslisting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralelia.creditmate.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class RmTasksListingActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void showsTheDealersTasks() {
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
        RmTasksListingActivity activity = Robolectric.buildActivity(RmTasksListingActivity.class).setup().get();
        // Counts and visibilities are read only after the adapter is set.
        TestBackend.idleUntil(() -> activity.rvRmTasksListing.getAdapter() != null);
        assertEquals(2, activity.rvRmTasksListing.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.rvRmTasksListing.getVisibility());
        assertEquals(View.GONE, activity.lavRmTasks.getVisibility());
        assertEquals("Tasks Listing", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void noTasksShowsTheEmptyView() {
        backend.signIn(RuntimeEnvironment.getApplication(), "DL002");
        RmTasksListingActivity activity = Robolectric.buildActivity(RmTasksListingActivity.class).setup().get();
        // For a dealer without tasks, the wait is on lavRmTasks turning visible, the state this
        // case ends in, not on the adapter.
        TestBackend.idleUntil(() -> activity.lavRmTasks.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.rvRmTasksListing.getVisibility());
    }
}
