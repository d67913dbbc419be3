/*
 * Builds Volley POST requests for the bike-loan steps and adds them to the static request queue on
 * CoreApplication. send checks the network first. It then queues a request whose error path only
 * shows a toast, while the caller's listener gets the JSON reply. body turns alternating key and
 * value strings into the JSON body. getHeaders attaches the stored user id, dealer token and app
 * version to every request.
 */
package dralelia.creditmate.loanforbike.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import dralelia.creditmate.activity.CoreApplication;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.ApiJsonRequest;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.version.VersionInfo;

/**
 * POST of a JSON body to "api/<path>" of the backend, with the signed-in dealer's headers, as the
 * bike-loan steps send their requests.
 */
final class LFBJsonRequest extends ApiJsonRequest {

    /**
     * Read in getHeaders when Volley asks for headers, so the values stored at that moment are the
     * ones sent.
     */
    private final PreferenceStore preferenceStore;

    LFBJsonRequest(Context context, String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, RetrofitClient.getBaseUrl() + "api/" + path, body, listener, errorListener);
        preferenceStore = new PreferenceStore(context);
    }

    /** Queues the request for the fragment's step; without a network, or on an error, it says so. */
    static void send(final Fragment fragment, String path, JSONObject body, Response.Listener<JSONObject> listener) {
        // Without a network nothing is queued, and the listener is never called.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            Toast.makeText(fragment.getContext(), "No Internet Connection, Please try again later", Toast.LENGTH_SHORT).show();
            return;
        }
        CoreApplication.requestQueue.add(new LFBJsonRequest(fragment.getContext(), path, body, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The reply may arrive after the fragment has detached, when getContext returns
                // null and no toast can be shown.
                if (fragment.getContext() != null)
                    Toast.makeText(fragment.getContext(), "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /** A JSON body of the given keys and values, in pairs. */
    static JSONObject body(String... keysAndValues) {
        JSONObject body = new JSONObject();
        try {
            // Pairs are read two at a time, so body("lead_id", "42") gives {"lead_id":"42"}. An
            // odd count throws on the last key's missing value, and the catch keeps the pairs
            // already put.
            for (int i = 0; i < keysAndValues.length; i += 2) body.put(keysAndValues[i], keysAndValues[i + 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(preferenceStore.getUserId()));
        params.put("access_token", preferenceStore.getDealerToken());
        params.put("android_version", VersionInfo.version);
        return params;
    }
}
