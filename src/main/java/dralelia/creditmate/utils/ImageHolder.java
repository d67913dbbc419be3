package dralelia.creditmate.utils;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap with a position and a caption. index starts at 0 and label at "", not null.
 */
public final class ImageHolder
{
    int index;
    Bitmap bitmap;
    String label = "";

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(final int index) {
        this.index = index;
    }

    public final void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setLabel(final String label) {
        this.label = label;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final String getLabel() {
        return this.label;
    }

}
