/*
 * Specialises DocUploadFragment by constructor arguments alone, with no list of document kinds.
 */
package dralelia.creditmate.loanforbike.documentsupload;

/**
 * The rent agreement of a rented house, as address proof.
 */
public class RentAgreementDocFragment extends DocUploadFragment {
    public RentAgreementDocFragment() {
        super("Rent Agreement", "rentAgreement", 6);
    }
}
