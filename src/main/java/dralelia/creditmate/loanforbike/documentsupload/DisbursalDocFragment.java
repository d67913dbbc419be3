/*
 * Upload screen for post-disbursal documents, of type "postDisbursal", allowing up to six
 * pictures; its spinner offers RC, Delivery Photo and Insurance Copy, with RC as the default.
 */
package dralelia.creditmate.loanforbike.documentsupload;

import android.support.v7.widget.RecyclerView;

/**
 * The documents after disbursal: registration certificate, delivery photo and insurance copy.
 */
public class DisbursalDocFragment extends DocUploadFragment {
    RecyclerView rvOtherDoc;

    public DisbursalDocFragment() {
        super("Post Disbursal Documents", "postDisbursal", 6, "RC", "Delivery Photo", "Insurance Copy");
    }

    /**
     * Lists into rvOtherDoc instead of the base class's rvDocs.
     */
    @Override
    RecyclerView docsList() {
        return rvOtherDoc;
    }
}
