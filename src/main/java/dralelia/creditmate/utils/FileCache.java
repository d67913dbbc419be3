/*
 * Building one makes sure an images folder exists under the app's cache directory; mkdirs leaves a
 * folder that is already there as it is.
 */
package dralelia.creditmate.utils;

import android.content.Context;

import java.io.File;

/**
 * The disk cache folder for ImageFetcher's downloaded images, under the app's cache directory.
 */
public final class FileCache
{
    private final File cacheDir;

    public FileCache(Context context) {
        this.cacheDir = new File(context.getCacheDir(), "images");
        this.cacheDir.mkdirs();
    }
}
