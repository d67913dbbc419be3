/*
 * Upload screen for the application form, of type "appForm", allowing up to six pictures, with no
 * kind spinner.
 */
package dralelia.creditmate.loanforbike.documentsupload;

/**
 * The pages of the signed loan application form.
 */
public class ApplicationFormFragment extends DocUploadFragment {
    public ApplicationFormFragment() {
        super("Application Form", "appForm", 6);
    }
}
