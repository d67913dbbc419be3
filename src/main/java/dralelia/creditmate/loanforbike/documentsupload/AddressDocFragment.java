/*
 * Upload screen for the electricity bill, of type "electricityBill", capped at two pictures, with
 * no kind spinner.
 */
package dralelia.creditmate.loanforbike.documentsupload;

/**
 * An electricity bill as the customer's address proof.
 */
public class AddressDocFragment extends DocUploadFragment {
    public AddressDocFragment() {
        super("Electricity Bill", "electricityBill", 2);
    }
}
