/*
 * Feeds messages to DealerAppMessagingService as messaging-event intents and inspects what the
 * notification manager posts. A message flagged "notification" becomes a status notification under
 * id 3 on its own channel. One carrying image_url becomes an offers notification under id 0 with a
 * big picture, and it appears only after a wait. Both open NotificationListingActivity, and the
 * last test shows the two ids coexist without one replacing the other.
 */
package dralelia.creditmate.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import dralelia.creditmate.TestBackend;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.notificationlisting.view.NotificationListingActivity;

@RunWith(RobolectricTestRunner.class)
public class DealerAppMessagingServiceTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        // The same system service the service posts to, so shadow lookups by id see its
        // notifications.
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Tags the message with the action Firebase messaging delivers incoming messages under, then
     * creates the service and hands it the intent as one start command.
     */
    private static void deliver(Intent message) {
        message.setAction("com.google.firebase.MESSAGING_EVENT");
        Robolectric.buildService(DealerAppMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void plainMessagePostsAStatusNotificationThatOpensTheList() {
        deliver(new Intent().putExtra("notification", "true").putExtra("title", "Loan approved")
                .putExtra("body", "Application 42 is approved"));

        // Status messages are posted at once, under id 3.
        Notification posted = shadowOf(manager).getNotification(3);
        assertNotNull(posted);
        assertEquals("Loan approved", shadowOf(posted).getContentTitle().toString());
        assertEquals("Application 42 is approved", shadowOf(posted).getContentText().toString());
        assertEquals("Status Notification", manager.getNotificationChannel(posted.getChannelId()).getName().toString());
        // The pending intent's saved intent shows the tap target without launching anything.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotificationListingActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void imageMessagePostsAnOffersNotification() {
        deliver(new Intent().putExtra("body", "Zero down payment this week")
                .putExtra("image_url", RetrofitClient.getBaseUrl() + "files/offer.png"));

        // The image notification is posted later than the call returns, so the test waits for id 0
        // instead of reading it at once.
        TestBackend.idleUntil(() -> shadowOf(manager).getNotification(0) != null);
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Zero down payment this week", shadowOf(posted).getContentText().toString());
        assertEquals("Offers Category", manager.getNotificationChannel(posted.getChannelId()).getName().toString());
        // The picture from image_url, under the backend base URL, is attached as the big picture.
        assertNotNull(shadowOf(posted).getBigPicture());
    }

    @Test
    public void aStatusAndAnImageNotificationBothOpenTheList() throws Exception {
        deliver(new Intent().putExtra("notification", "true").putExtra("title", "Loan approved")
                .putExtra("body", "Application 42 is approved"));
        deliver(new Intent().putExtra("body", "Zero down payment this week")
                .putExtra("image_url", RetrofitClient.getBaseUrl() + "files/offer.png"));
        // Waiting for the image notification ensures both are posted before either is tapped.
        TestBackend.idleUntil(() -> shadowOf(manager).getNotification(0) != null);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each content intent must start the listing screen, and finding both ids shows the second
        // post did not overwrite the first.
        shadowOf(manager).getNotification(3).contentIntent.send();
        assertEquals(NotificationListingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        shadowOf(manager).getNotification(0).contentIntent.send();
        assertEquals(NotificationListingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
