/*
 * Upload screen for bike documents, of type "bikeDocs", allowing up to six pictures, with a
 * spinner of three kinds and Invoice as the default.
 */
package dralelia.creditmate.loanforbike.documentsupload;

import android.support.v7.widget.RecyclerView;

/**
 * The bike's documents: invoice, insurance and photos of the bike.
 */
public class BikeDocFragment extends DocUploadFragment {
    RecyclerView rvBankDocs;

    public BikeDocFragment() {
        super("Bike Documents", "bikeDocs", 6, "Invoice", "Insurance", "Bike Photo");
    }

    /**
     * Lists into rvBankDocs instead of the base class's rvDocs.
     */
    @Override
    RecyclerView docsList() {
        return rvBankDocs;
    }
}
