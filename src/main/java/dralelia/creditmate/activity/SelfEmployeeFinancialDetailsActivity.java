/*
 * Runs the parent's onCreate, then only relabels what it built: hints on five inherited fields and
 * text on the two payment radios.
 */
package dralelia.creditmate.activity;

import android.os.Bundle;

/**
 * The self-employed applicant's financial details: the salaried form (same checks, same financial_details request
 * with the applicant's occupation, same next step) with its fields asked about the applicant's own business.
 */
public class SelfEmployeeFinancialDetailsActivity extends FinancialDetailsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay first, because the fields relabelled below are used only after the parent has
        // set them up.
        super.onCreate(savedInstanceState);
        employerNameField.setHint("Business name");
        employerAddressField.setHint("Business address");
        designationField.setHint("Nature of business");
        currentExpField.setHint("Years in this business");
        totalExpField.setHint("Total years of work");
        bankRadio.setText("In Bank");
        cashRadio.setText("In Cash");
    }
}
