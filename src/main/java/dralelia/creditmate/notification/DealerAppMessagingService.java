/*
 * Receives push messages and posts them as system notifications that open
 * NotificationListingActivity when tapped. A message carrying an image URL goes to an AsyncTask
 * that downloads the picture off the main thread and then posts a big-picture notification on the
 * offers channel under id 0. Other messages get a plain notification on the default channel under
 * id 3. Each path creates its channel on Android O and later before notifying. Because both ids
 * are fixed, a new message of the same kind replaces the previous one of that kind if it is still
 * shown.
 */
package dralelia.creditmate.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import dralelia.creditmate.R;
import dralelia.creditmate.notificationlisting.view.NotificationListingActivity;

/**
 * Turns incoming push messages into system notifications. A message with an image_url entry gets a
 * picture notification; otherwise getNotification() supplies the title and body for a plain one.
 */
public class DealerAppMessagingService extends FirebaseMessagingService {

  @Override
  public final void onMessageReceived(final RemoteMessage remoteMessage) {
    // The sender, message id and data map are only logged; none of them changes what is shown.
    Log.d("DealerAppMessagingServi", "From: " + remoteMessage.getFrom());
    Log.d("DealerAppMessagingServi", "onMessageReceived: " + remoteMessage.getMessageId());
    Log.d("DealerAppMessagingServi", "onMessageReceived: " + remoteMessage.getData());

    // When image_url is present, the image path wins even if getNotification() is also set. The body comes from
    // the same map and may be absent.
    if (remoteMessage.getData() != null && remoteMessage.getData().get("image_url") != null) {
      // The image path uses a fixed title rather than any title from the message.
      showImageNotification(remoteMessage.getData().get("body"), remoteMessage.getData().get("image_url"));
    } else {
      // A message with neither an image_url entry nor getNotification() shows no notification.
      if (remoteMessage.getNotification() != null) {
        showStatusNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
      }
    }
  }

  private void showImageNotification(final String body, String imageUrl) {
    // The empty array is only a placeholder, since doInBackground ignores its arguments and reads
    // the task's fields.
    new ImageNotificationTask(DealerAppMessagingService.this,
        "CreditMate Notification", body, imageUrl).execute(new String[0]);
  }

  private void showStatusNotification(final String body, String title) {
    Log.d("DealerAppMessagingServi", "sendSimpleNotification: message " + body);
    final Intent notificationListingIntent
        = new Intent(DealerAppMessagingService.this, NotificationListingActivity.class);
    final String channelId
        = DealerAppMessagingService.this.getString(R.string.default_notification_channel_id);
    // Request code 100 here and 101 in the image task keep the two pending intents distinct;
    // FLAG_ONE_SHOT lets each be used for one launch.
    final PendingIntent notificationListingPendingIntent
        = PendingIntent.getActivity(DealerAppMessagingService.this,
        100, notificationListingIntent, PendingIntent.FLAG_ONE_SHOT);
    final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    final NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(DealerAppMessagingService.this, channelId)
            .setSmallIcon(R.drawable.bike_gray)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(notificationListingPendingIntent);
    final NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Channels exist only from Android O, so on older versions the channel id passed to the
    // builder is not registered.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      final NotificationChannel channel = new NotificationChannel(channelId,
          "Status Notification", NotificationManager.IMPORTANCE_HIGH);
      notificationManager.createNotificationChannel(channel);
    }
    // Fixed id 3: a later plain notification overwrites this one instead of stacking.
    notificationManager.notify(3, notificationBuilder.build());
  }

  /**
   * The class uses raw AsyncTask types, so the bitmap travels as Object and onPostExecute casts it
   * back.
   */
  public final class ImageNotificationTask extends AsyncTask {
    private String title;
    private String imageUrl;
    private String text;
    /**
     * The service itself is passed in as the context, so intents, builder and channel all use the
     * service.
     */
    private Context context;

    public ImageNotificationTask(Context context,
        String title, String text, String imageUrl) {
      this.context = context;
      this.title = title;
      this.text = text;
      this.imageUrl = imageUrl;
    }

    private Bitmap loadBitmap() {
      Bitmap bitmap = null;
      try {
        // Picasso's get() blocks until the image loads, which is why it runs only from
        // doInBackground.
        bitmap = Picasso.get().load(imageUrl).get();
      }
      catch (Exception e) {
        // Any load failure leaves the bitmap null, and the notification is still posted, just
        // without a picture.
        e.printStackTrace();
      }
      return bitmap;
    }

    private void showNotification(Bitmap bitmap) {
      // This calls AsyncTask's own onPostExecute, not the override below, so it does not recurse.
      super.onPostExecute(bitmap);
      Log.d("DealerAppMessagingServi", "onPostExecute: " + bitmap);
      final Intent notificationListingIntent
          = new Intent(context, NotificationListingActivity.class);
      final String channelId
          = DealerAppMessagingService.this.getString(R.string.offers_notification_channel_id);
      final PendingIntent notificationListingPendingIntent
          = PendingIntent.getActivity(context, 101, notificationListingIntent,
          PendingIntent.FLAG_ONE_SHOT);
      final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      final NotificationCompat.Builder notificationBuilder =
          new NotificationCompat.Builder(context, channelId)
              .setSmallIcon(R.drawable.bike_gray)
              .setContentTitle(title)
              .setContentText(text)
              .setAutoCancel(true)
              .setSound(defaultSoundUri)
              .setLargeIcon(bitmap)
              .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
              .setContentIntent(notificationListingPendingIntent);
      final NotificationManager notificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        final NotificationChannel channel = new NotificationChannel(channelId,
            "Offers Category", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
      }
      // Fixed id 0: each new image notification replaces the previous one.
      notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
      // Runs on a background thread, so the blocking download does not stall the main thread.
      return loadBitmap();
    }

    @Override
    protected final void onPostExecute(Object o) {
      // Runs on the main thread once the download has finished or failed.
      showNotification((Bitmap) o);
    }
  }
}
