/*
 * Fills the three view fields of a DocUploadAdapter.AadharViewHolder from one inflated card view,
 * and clears them again in unbind. The constructor stores the holder as target, and unbind uses
 * that field to refuse a second call.
 */
package dralelia.creditmate.loanforbike.documentsupload.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class DocUploadAdapter$AadharViewHolder_ViewBinding implements Unbinder {
    private DocUploadAdapter.AadharViewHolder target;

    public DocUploadAdapter$AadharViewHolder_ViewBinding(DocUploadAdapter.AadharViewHolder aadharViewHolder, View view) {
        this.target = aadharViewHolder;
        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        aadharViewHolder.llGalleryLayout = Utils.findRequiredViewAsType(view, R.id.ll_gallery_layout, "field 'llGalleryLayout'", LinearLayout.class);
        aadharViewHolder.ivGalleryAdd = Utils.findRequiredViewAsType(view, R.id.iv_gallery_add, "field 'ivGalleryAdd'", ImageView.class);
        aadharViewHolder.tvFileName = Utils.findRequiredViewAsType(view, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    }

    @Override
    public void unbind() {
        DocUploadAdapter.AadharViewHolder aadharViewHolder = this.target;
        // The first unbind sets target to null, so a repeat call fails loudly instead of clearing
        // an already-cleared holder.
        if (aadharViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        aadharViewHolder.llGalleryLayout = null;
        aadharViewHolder.ivGalleryAdd = null;
        aadharViewHolder.tvFileName = null;
    }
}
