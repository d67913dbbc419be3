/*
 * Upload screen for the Aadhaar card, of type "aadharCard", capped at two pictures, with no kind
 * spinner.
 */
package dralelia.creditmate.loanforbike.documentsupload;

/**
 * The customer's Aadhaar card, front and back.
 */
public class AadharDocFragment extends DocUploadFragment {
    public AadharDocFragment() {
        super("Aadhaar Card", "aadharCard", 2);
    }
}
