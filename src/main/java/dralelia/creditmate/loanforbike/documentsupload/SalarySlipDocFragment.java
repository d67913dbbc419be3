/*
 * Specialises DocUploadFragment by constructor arguments alone, passing three kinds after the
 * number 3.
 */
package dralelia.creditmate.loanforbike.documentsupload;

/**
 * The customer's income proof: salary slips, ITR or Form 16.
 */
public class SalarySlipDocFragment extends DocUploadFragment {
    public SalarySlipDocFragment() {
        super("Income Proof", "incomeProof", 3, "Salary Slip", "ITR", "Form 16");
    }
}
