package dralelia.creditmate.utils;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap with its server id and status. id starts at 0 and status at "", not null.
 */
public final class ImageHolder
{
    int index;
    Bitmap bitmap;
    String label = "";

    public final int getId() {
        return this.index;
    }

    public final void setId(final int index) {
        this.index = index;
    }

    public final void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setStatus(final String label) {
        this.label = label;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final String getStatus() {
        return this.label;
    }

}
