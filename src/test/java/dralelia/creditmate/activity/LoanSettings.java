/*
 * Creates, for loan-flow tests, a customer request on the TestBackend server, the way the app
 * does. It posts a fixed customer as JSON and authenticates with the user id and access token from
 * the stored sign-in, so a dealer must already be signed in. The lead id from the reply is saved
 * in the preferences and returned.
 */
package dralelia.creditmate.activity;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.server.StandInServer;
import dralelia.creditmate.utils.PreferenceStore;

/** Test helper of the loan flow: a customer request made on the server. */
final class LoanSettings {
    private LoanSettings() {
    }

    /** Posts an approvable customer request for the signed-in dealer, stores its lead id as the app does; returns it. */
    static int createLead(Context context) throws Exception {
        PreferenceStore store = new PreferenceStore(context);
        // The base URL comes from RetrofitClient, so this request reaches the same server the
        // app's own calls use.
        HttpURLConnection connection = (HttpURLConnection) new URL(RetrofitClient.getBaseUrl() + "api/mobile_app_dealer_customer_request").openConnection();
        // Asking for output makes HttpURLConnection send a POST rather than a GET.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("user_id", String.valueOf(store.getUserId()));
        connection.setRequestProperty("access_token", store.getDealerToken());
        // Closing the stream finishes the body before getInputStream reads the reply.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"customer_name\":\"Asha Rao\",\"customer_mobile\":\"9812345678\",\"customer_pan_no\":\"ABCPR1234K\","
                    + "\"customer_monthly_income\":\"30000\",\"loan_amount\":\"35750\",\"loan_tenure\":\"12\",\"bike_type\":\"0\","
                    + "\"customer_house\":\"1\",\"date_of_birth\":\"1990-03-05\",\"occupation\":\"Salaried\"}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = StandInServer.GSON.fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        // The lead id is stored in PreferenceStore, where later screens read it, before it is
        // returned to the test.
        store.setLeadId(reply.get("customer_lead_id").getAsInt());
        return reply.get("customer_lead_id").getAsInt();
    }
}
