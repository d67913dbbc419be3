/*
 * Sets up what an image loader needs: a bitmap memory cache, a file cache built from the context,
 * a pool of five worker threads and a Handler. It also keeps a table from each ImageView to a
 * string, with weak keys.
 */
package dralelia.creditmate.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dralelia.creditmate.R;

public final class ImageFetcher
{
    final int placeholderResId;
    ExecutorService executorService;
    FileCache fileCache;
    MemoryCache memoryCache;
    private Map<ImageView, String> imageViewTags;
    Handler handler;

    public ImageFetcher(Context context) {
        this.memoryCache = new MemoryCache();
        // Weak keys let a view be collected once nothing else holds it, and the synchronized
        // wrapper allows calls from the pool threads.
        this.imageViewTags = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
        // Bound to the looper of the thread that builds this object, so that thread must have a
        // looper, as the main thread does.
        this.handler = new Handler();
        this.placeholderResId = R.drawable.person_icon;
        this.fileCache = new FileCache(context);
        this.executorService = Executors.newFixedThreadPool(5);
    }

}
