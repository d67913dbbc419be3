/*
 * A string-keyed bitmap cache with a limit of a quarter of the VM's maximum heap. The map is a
 * LinkedHashMap in access order, so iteration runs from least to most recently used, and the
 * synchronized wrapper allows calls from several threads.
 */
package dralelia.creditmate.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MemoryCache
{
    private Map<String, Bitmap> cache;
    private long currentSize;
    private long maxSize;

    public MemoryCache() {
        this.currentSize = 0L;
        this.maxSize = 1000000L;
        this.cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
        this.setMaxSize(Runtime.getRuntime().maxMemory() / 4L);
    }

    private void setMaxSize(final long maxSize) {
        this.maxSize = maxSize;
        // Logs the limit in megabytes; a 256 MB maximum heap gives 268435456 / 4 = 67108864 bytes,
        // printed as 64.0MB.
        Log.i("MemoryCache", "MemoryCache will use up to " + this.maxSize / 1024.0 / 1024.0 + "MB");
    }

}
