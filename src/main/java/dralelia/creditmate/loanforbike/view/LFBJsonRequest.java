package dralelia.creditmate.loanforbike.view;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.ApiJsonRequest;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.version.VersionInfo;

/**
 * POST of a JSON body to "api/<path>" of the backend, with the signed-in dealer's headers, as the
 * bike-loan steps send their requests.
 */
final class LFBJsonRequest extends ApiJsonRequest {

    private final PreferenceStore preferenceStore;

    LFBJsonRequest(Context context, String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, RetrofitClient.getBaseUrl() + "api/" + path, body, listener, errorListener);
        preferenceStore = new PreferenceStore(context);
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
