package dralelia.creditmate.utils;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap with its server id and status. id starts at 0 and status at "", not null.
 */
public final class ImageHolder
{
    int id;
    Bitmap bitmap;
    String status = "";

    public final int getId() {
        return this.id;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setStatus(final String status) {
        this.status = status;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final String getStatus() {
        return this.status;
    }

}
