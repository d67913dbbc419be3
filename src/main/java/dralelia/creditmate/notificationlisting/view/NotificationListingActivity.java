/*
 * Shows the signed-in dealer's notifications. onCreate asks getNotifications for the dealer code
 * in PreferenceStore and, on a status "200" reply, turns the "data" array into BikeItem rows via
 * toBikeItems for a NotificationListingAdapter. Any other status shows the server's message, a
 * failed HTTP reply shows a generic message, and a network failure is logged to Crashlytics and
 * shown.
 */
package dralelia.creditmate.notificationlisting.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import dralelia.creditmate.R;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.notificationlisting.adapter.NotificationListingAdapter;
import dralelia.creditmate.notificationlisting.model.BikeItem;
import dralelia.creditmate.utils.PreferenceStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in dealer's full notification list.
 */
public class NotificationListingActivity extends AppCompatActivity {
    RecyclerView rvNotificationListing;

    /** One row per notification: its text as the first line, its date as the second. */
    public static ArrayList<BikeItem> toBikeItems(JsonArray notifications) {
        // BikeItem's regNo and nameYear carry the message and the date. Every element must be an
        // object with both members, or the conversion throws.
        ArrayList<BikeItem> items = new ArrayList<>();
        for (JsonElement element : notifications) {
            BikeItem item = new BikeItem();
            item.setRegNo(element.getAsJsonObject().get("message").getAsString());
            item.setNameYear(element.getAsJsonObject().get("created_on").getAsString());
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_listing);
        setTitle("Notifications");
        rvNotificationListing = findViewById(R.id.rv_notification_listing);
        rvNotificationListing.setLayoutManager(new LinearLayoutManager(this));
        // A fresh ApiService is made from the shared client on each start.
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.getNotifications(PreferenceStore.getInstance(this).getDealerCode()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx reply or an empty body gets the generic message without the status
                // being read.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject reply = response.body().getAsJsonObject();
                    // status is compared as text, so both a JSON number 200 and the string "200"
                    // match.
                    if (reply.get("status").getAsString().equalsIgnoreCase("200")) {
                        rvNotificationListing.setAdapter(new NotificationListingAdapter(toBikeItems(reply.getAsJsonArray("data")), false));
                    } else {
                        Toast.makeText(NotificationListingActivity.this, reply.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NotificationListingActivity.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The raw exception message is both logged and shown.
                Crashlytics.log(t.getMessage());
                Toast.makeText(NotificationListingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
