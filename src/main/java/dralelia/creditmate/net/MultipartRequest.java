/*
 * Builds a Volley POST whose body is multipart/form-data, assembled in memory from the getParams()
 * text fields and the getByteData() files, and hands the unparsed NetworkResponse to the listener.
 * Subclasses supply the data by overriding those two methods. Volley calls getBodyContentType and
 * getBody separately, so both must use the same boundary field.
 */
package dralelia.creditmate.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * POST multipart/form-data: one text part per getParams() entry and one file part per getByteData() entry (the
 * key is the field name). The listener gets the raw response.
 */
public class MultipartRequest extends Request<NetworkResponse> {
    /**
     * Fixed once per request from the clock, so the header value and every delimiter in the body
     * carry the same text.
     */
    private final String boundary = "multipart-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public MultipartRequest(String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    /** The files to send, by field name. */
    protected Map<String, FilePart> getByteData() throws AuthFailureError {
        // With this null default, getBody writes no file parts at all and the body holds only text
        // fields.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text part is the delimiter line, a Content-Disposition header, an empty
                    // line, then the value and a CRLF; a param a=1, for example, yields the
                    // delimiter, name="a", an empty line and 1.
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n");
                }
            }
            Map<String, FilePart> files = getByteData();
            if (files != null) {
                for (Map.Entry<String, FilePart> entry : files.entrySet()) {
                    FilePart file = entry.getValue();
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.fileName + "\"\r\nContent-Type: " + file.mimeType + "\r\n\r\n");
                    // The file bytes go in unchanged, and the CRLF after them ends the part before
                    // the next delimiter.
                    body.write(file.content);
                    write(body, "\r\n");
                }
            }
            // The closing delimiter carries a trailing "--"; with no params and no files it is the
            // whole body.
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // Only AuthFailureError may leave getBody, so the stream's declared IOException is
            // wrapped in it.
            throw new AuthFailureError("multipart body not written", e);
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed on whole, with a cache entry read from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /** One file of the request: its name, bytes and content type. */
    public static class FilePart {
        private final String fileName;
        private final byte[] content;
        private final String mimeType;

        public FilePart(String fileName, byte[] content, String mimeType) {
            this.fileName = fileName;
            this.content = content;
            this.mimeType = mimeType;
        }
    }
}
