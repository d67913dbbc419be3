/*
 * Upload screen for bank statements, of type "bankStatement", allowing up to nine pictures; only
 * its title depends on BANK_STATEMENT_3.
 */
package dralelia.creditmate.loanforbike.documentsupload;

/**
 * The customer's bank statement: the last month's, or the last three months' when BANK_STATEMENT_3 is "1".
 */
public class BankStatementDocFragment extends DocUploadFragment {
    public BankStatementDocFragment() {
        super("Bank Statement", "bankStatement", 9);
    }

    /**
     * Any value other than "1", including a missing one, gives the one-month title.
     */
    @Override
    String title() {
        return "1".equals(getArguments().getString("BANK_STATEMENT_3")) ? "Bank Statement (3 Months)" : "Bank Statement (1 Month)";
    }
}
