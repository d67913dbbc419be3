/*
 * Specialises DocUploadFragment through constructor arguments alone; all upload behaviour stays in
 * the superclass.
 */
package dralelia.creditmate.loanforbike.documentsupload;

/**
 * Any other document of the customer, by kind.
 */
public class OtherDocsFragment extends DocUploadFragment {
    public OtherDocsFragment() {
        super("Other Documents", "otherDocs", 6, "PAN Card", "Voter ID", "Driving Licence", "Passport");
    }
}
