/*
 * Both images are 200 by 150 pixels, built from packed ARGB ints with full alpha; write saves
 * either one as a JPEG file.
 */
package dralelia.creditmate;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Photos for the document tests: a sharp one (hard black/white edges) and a blurred one (a smooth shading). */
public final class TestImages {
    public static Bitmap sharp() {
        int[] pixels = new int[200 * 150];
        for (int i = 0; i < pixels.length; i++) {
            // i % 200 is x and i / 200 is y, so this is a checkerboard of 10-pixel squares: i =
            // 215 gives x 15, y 1, so 1 + 0 is odd and the pixel is white.
            pixels[i] = ((i % 200) / 10 + (i / 200) / 10) % 2 == 0 ? 0xFF000000 : 0xFFFFFFFF;
        }
        return Bitmap.createBitmap(pixels, 200, 150, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap blurred() {
        int[] pixels = new int[200 * 150];
        for (int i = 0; i < pixels.length; i++) {
            // Grey climbs by one every two columns, from 40 at x 0 to 139 at x 199, the same on
            // every row.
            int grey = 40 + (i % 200) / 2;
            pixels[i] = 0xFF000000 | grey << 16 | grey << 8 | grey;
        }
        return Bitmap.createBitmap(pixels, 200, 150, Bitmap.Config.ARGB_8888);
    }

    /** Writes the image as a JPEG file, as a camera or gallery would hold it. */
    public static File write(Bitmap image, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95; JPEG keeps no alpha.
            image.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
