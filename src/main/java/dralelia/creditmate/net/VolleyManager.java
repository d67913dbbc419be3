/*
 * A process-wide singleton holding one Volley RequestQueue built on the application context, so
 * requests from every screen share a queue. getInstance is synchronized and creates the manager on
 * first use; later calls ignore their context argument. An ImageLoader is also built over the same
 * queue with a cache that never stores anything.
 */
package dralelia.creditmate.net;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * A singleton to use Volley API to execute http requests
 * Usage: VolleyManager.getInstance(context).addToRequestQueue(request);
 *
 */
public final class VolleyManager {
    private static VolleyManager instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * Holding the application context keeps the queue from referencing whichever activity called
     * getInstance first.
     */
    private static Context appContext;

    private VolleyManager(Context context) {
        appContext = context.getApplicationContext();
        requestQueue = getRequestQueue();

        // Image loader without any bitmap caching
        imageLoader = new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    @Override
                    public Bitmap getBitmap(String url) {
                        // Returning null means every image request misses the cache and goes to
                        // the network, because putBitmap discards what it is given.
                        return null;
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                    }
                });
    }

    /**
     * The queue is created once and then reused.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }

        return requestQueue;
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    /**
     * Adds the request to the shared queue. Volley delivers the result through the listeners
     * attached to the request.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
