/*
 * Signs in as dealer DL001 through the TestBackend rule, opens the notification list, waits until
 * its RecyclerView has an adapter, and checks that two notifications are listed, along with the
 * first row's text.
 */
package dralelia.creditmate.notificationlisting.view;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class NotificationListingActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void listsTheDealersNotifications() {
        // Sign-in comes before the activity is built, so the activity starts with DL001 already
        // signed in.
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
        NotificationListingActivity activity = Robolectric.buildActivity(NotificationListingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_notification_listing);
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // RecyclerView creates no view holders until it is measured and laid out. Without the
        // exact 1080x1920 pass, the holder for position 0 would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Loan of Ravi Kumar disbursed", ((TextView) row.findViewById(R.id.tv_bike_reg_no)).getText().toString());
    }
}
