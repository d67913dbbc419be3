package dralelia.creditmate.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Process-wide holder for one Volley request queue and one image loader. The application context of
 * the first Context passed in is kept in a static field and serves every later call.
 */
public final class VolleyManager
{
    private static VolleyManager instance;
    private static Context context;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

   private VolleyManager(Context c) {
        context = c.getApplicationContext();
        requestQueue = getRequestQueue();
        // The LruCache here counts entries, not bytes, so at most 20 bitmaps are held whatever
        // their size, keyed by URL.
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache(){
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public final Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public final void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so two threads cannot each build an instance. The context argument is ignored
     * after the first call.
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public final RequestQueue getRequestQueue() {
        // Lazy, because the constructor calls this before requestQueue is assigned.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

}
