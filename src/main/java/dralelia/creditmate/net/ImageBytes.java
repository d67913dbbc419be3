/*
 * Static helpers that turn images into byte arrays. Bitmaps and drawables are JPEG-compressed at
 * quality 80 on the 0–100 scale. Content URIs and file paths are copied raw in 8 KB chunks. Both
 * readers print the exception and return null on any failure, and always close the stream in
 * finally.
 */
package dralelia.creditmate.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public final class ImageBytes {
    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // CompressFormat set up to JPG, you can change to PNG or whatever you want;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return stream.toByteArray();
    }

    public static byte[] toJpegBytes(Drawable drawable) {
        // The drawable must be a BitmapDrawable, since the cast throws for any other type.
        Bitmap image = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // CompressFormat set up to JPG, you can change to PNG or whatever you want;
        image.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return stream.toByteArray();
    }

    public static byte[] readUriBytes(Uri uri, Context context) {

        InputStream iStream = null;
        try {
            iStream = context.getContentResolver().openInputStream(uri);
            byte[] inputData = new byte[8192];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len;

            // read returns -1 at end of stream, and only len bytes are written because the last
            // chunk is usually partial. A 10000-byte file, for example, arrives as 8192 then 1808
            // bytes.
            while ((len = iStream.read(inputData)) != -1) {
                bos.write(inputData, 0, len);
            }
            inputData = bos.toByteArray();
            return inputData;

        } catch (Exception exc) {
            exc.printStackTrace();
        } finally {
            try {
                if (iStream != null)
                    iStream.close();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the whole file into memory in the same way as readUriBytes, returning null if it
     * cannot be opened or read.
     */
    public static byte[] readFileBytes(String filePath) {

        InputStream iStream = null;
        try {
            iStream = new FileInputStream(filePath);
            byte[] inputData = new byte[8192];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len;

            while ((len = iStream.read(inputData)) != -1) {
                bos.write(inputData, 0, len);
            }

            inputData = bos.toByteArray();
            return inputData;

        } catch (Exception exc) {
            exc.printStackTrace();
        } finally {

            try {
                if (iStream != null)
                    iStream.close();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        return null;
    }
}
