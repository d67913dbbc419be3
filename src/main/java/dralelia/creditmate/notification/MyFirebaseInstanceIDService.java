/*
 * Logs the new instance ID token each time it is refreshed and does nothing else with it.
 */
package dralelia.creditmate.notification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
  @Override
  public final void onTokenRefresh() {

    // Get updated InstanceID token.
    String refreshedToken = FirebaseInstanceId.getInstance()
        .getToken();
    Log.d("MyFirebaseInstanceIDSer", "Refreshed token: " + refreshedToken);
  }
}
