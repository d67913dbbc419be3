/*
 * A Volley request whose result is the raw response body as a byte array rather than parsed text.
 * parseNetworkResponse runs first, keeping the server's response headers in a public field and
 * wrapping the body. deliverResponse then hands the bytes to the listener, so headers read inside
 * the listener belong to the same response. Caching is turned off in the constructor, so every
 * call goes to the network.
 */
package dralelia.creditmate.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public final class ByteArrayRequest extends Request<byte[]>
{
    private final Response.Listener<byte[]> listener;
    private Map<String, String> requestHeaders;
    public Map<String, String> responseHeaders;

    public ByteArrayRequest(final String url, final Response.Listener<byte[]> listener, final Response.ErrorListener errorListener) {
        super(url, errorListener);
        // With caching off, a repeated request for the same URL is not answered from Volley's
        // cache.
        this.setShouldCache(false);
        this.listener = listener;
        this.requestHeaders = null;
    }

    @Override
    protected final void deliverResponse(final byte[] array) {
        this.listener.onResponse(array);
    }

    @Override
    protected final Response<byte[]> parseNetworkResponse(final NetworkResponse response) {
        // Stored before the success result is returned, so the headers are in place by the time
        // deliverResponse calls the listener.
        this.responseHeaders = response.headers;
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected final Map<String, String> getParams() {
        // Returns the null set in the constructor, so no form parameters are added to the request
        // body.
        return this.requestHeaders;
    }

}
