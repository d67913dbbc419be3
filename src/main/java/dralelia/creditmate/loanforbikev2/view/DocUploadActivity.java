/*
 * Shows one document upload fragment, picked by the intent that started the activity. onCreate
 * sets the layout and hands the intent to showFragmentFromIntent, which reads the selector, the
 * customer lead id and two bank statement extras. openDocFragment maps the selector string to an
 * index and the index to a fragment class. showFragment then puts the lead id and both bank
 * statement values into that fragment's arguments before placing it in fl_doc_upload_container.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.documentsupload.AadharDocFragment;
import dralelia.creditmate.loanforbike.documentsupload.AddressDocFragment;
import dralelia.creditmate.loanforbike.documentsupload.ApplicationFormFragment;
import dralelia.creditmate.loanforbike.documentsupload.BankStatementDocFragment;
import dralelia.creditmate.loanforbike.documentsupload.BikeDocFragment;
import dralelia.creditmate.loanforbike.documentsupload.DisbursalDocFragment;
import dralelia.creditmate.loanforbike.documentsupload.OtherDocsFragment;
import dralelia.creditmate.loanforbike.documentsupload.RentAgreementDocFragment;
import dralelia.creditmate.loanforbike.documentsupload.SalarySlipDocFragment;

public class DocUploadActivity extends AppCompatActivity {

    /**
     * Absent extras come back as null. The third value is read from bankStatement3 and travels on
     * as the second bank statement value.
     */
    private void showFragmentFromIntent(Intent intent) {
        openDocFragment(intent.getStringExtra("fragmentSelected"),
                intent.getStringExtra("customerLeadId"),
                intent.getStringExtra("bankStatement1"),
                intent.getStringExtra("bankStatement3"));
    }

    private void showFragment(Fragment fragmentToShow, String customerLeadId,
                              String bankStatementValue1, String bankStatementValue2) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Bundle bundle = new Bundle();
        bundle.putString("CUSTOMER_LEAD_ID", customerLeadId);
        bundle.putString("BANK_STATEMENT_1", bankStatementValue1);
        bundle.putString("BANK_STATEMENT_3", bankStatementValue2);
        // setArguments is allowed only before a fragment is added, which holds here because every
        // caller passes a newly built instance.
        fragmentToShow.setArguments(bundle);

        // replace removes whatever fragment the container holds. With no back stack entry, the
        // Back key leaves the activity rather than returning to the earlier fragment. commit runs
        // asynchronously on the main thread.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_doc_upload_container, fragmentToShow)
                .commit();
    }

    private void openDocFragment(String fragmentSelected, String customerLeadId,
                                 String bankStatementValue1, String bankStatementValue2) {

        // Stays -1 when the selector matches no case, and the second switch then shows nothing.
        int fragmentToShow = -1;

        // fragmentSelected must not be null, since switching on a null String throws
        // NullPointerException. For example, "rentAgreement" sets 4, which below opens
        // RentAgreementDocFragment with empty bank statement values.
        switch (fragmentSelected) {
            case "photoProof":
                fragmentToShow = 0;
                break;
            case "aadharCard":
                fragmentToShow = 1;
                break;
            case "panCard":
                fragmentToShow = 2;
                break;
            case "electricityBill":
                fragmentToShow = 3;
                break;
            case "rentAgreement":
                fragmentToShow = 4;
                break;
            case "bankStatement":
                fragmentToShow = 5;
                break;
            case "incomeProof":
                fragmentToShow = 6;
                break;
            case "appForm":
                fragmentToShow = 7;
                break;
            case "bikeDocs":
                fragmentToShow = 8;
                break;
            case "otherDocs":
                fragmentToShow = 9;
                break;
            case "postDisbursal":
                fragmentToShow = 10;
                break;
        }

        // Only the bank statement fragment receives the bank statement values
        switch (fragmentToShow) {
            case 0:
                break;
            case 1:

                bankStatementValue1 = "";
                bankStatementValue2 = "";
                showFragment(new AadharDocFragment(),
                        customerLeadId, bankStatementValue1, bankStatementValue2);
                break;
            case 2:

                break;
            case 3:
                bankStatementValue1 = "";
                bankStatementValue2 = "";
                showFragment(new AddressDocFragment(),
                        customerLeadId, bankStatementValue1, bankStatementValue2);
                break;
            case 4:
                bankStatementValue1 = "";
                bankStatementValue2 = "";
                showFragment(new RentAgreementDocFragment(),
                        customerLeadId, bankStatementValue1, bankStatementValue2);
                break;
            case 5:
                // Case 5 is the one path that forwards the intent's values: bankStatement1 goes
                // under BANK_STATEMENT_1 and bankStatement3 goes under BANK_STATEMENT_3.
                showFragment(new BankStatementDocFragment(),
                        customerLeadId, bankStatementValue1, bankStatementValue2);
                break;
            case 6:
                bankStatementValue1 = "";
                bankStatementValue2 = "";
                showFragment(new SalarySlipDocFragment(),
                        customerLeadId, bankStatementValue1, bankStatementValue2);
                break;
            case 7:
                bankStatementValue1 = "";
                bankStatementValue2 = "";
                showFragment(new ApplicationFormFragment(),
                        customerLeadId, bankStatementValue1, bankStatementValue2);
                break;
            case 8:
                bankStatementValue1 = "";
                bankStatementValue2 = "";
                showFragment(new BikeDocFragment(),
                        customerLeadId, bankStatementValue1, bankStatementValue2);
                break;
            case 9:
                bankStatementValue1 = "";
                bankStatementValue2 = "";
                showFragment(new OtherDocsFragment(),
                        customerLeadId, bankStatementValue1, bankStatementValue2);
                break;
            case 10:
                // Passes empty strings directly instead of clearing the parameters, with the same
                // result as the other cases that are not the bank statement.
                showFragment(new DisbursalDocFragment(),
                        customerLeadId, "", "");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_upload);

        // Runs on every creation, including recreation after a configuration change, so a new
        // fragment replaces any that the fragment manager restored.
        if (getIntent() != null) {
            showFragmentFromIntent(getIntent());
        }
    }
}
