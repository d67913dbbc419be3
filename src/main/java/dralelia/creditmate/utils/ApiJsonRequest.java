/*
 * Subclasses Volley's JSON object request and passes every constructor argument unchanged to the
 * parent.
 */
package dralelia.creditmate.utils;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class ApiJsonRequest extends JsonObjectRequest
{
    public ApiJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    /**
     * Marked final, so no subclass can change the retry policy; it returns whatever policy the
     * parent request holds.
     */
    @Override
    public final RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }
}
