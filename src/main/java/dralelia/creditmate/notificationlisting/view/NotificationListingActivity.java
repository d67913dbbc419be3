package dralelia.creditmate.notificationlisting.view;

import android.support.v7.app.AppCompatActivity;

/**
 * The signed-in dealer's full notification list.
 */
public class NotificationListingActivity extends AppCompatActivity {
}
