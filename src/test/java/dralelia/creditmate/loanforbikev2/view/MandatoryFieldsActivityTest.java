/*
 * Checks the mandatory-fields step that follows the loan summary: it starts from the calculator's
 * extras plus a confirmed 12-month loan, fills the applicant section and confirms. Which dealer
 * spinners appear and are required depends on the signed-in profile, so each test signs in before
 * building the activity and waits for dealer lists to load before selecting. A successful confirm
 * opens the document listing with the server's document requirements, which the first test follows
 * down to the upload screen and the send-for-approval check.
 */
package dralelia.creditmate.loanforbikev2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MandatoryFieldsActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /** What LoanSummaryActivity hands on for a confirmed 12-month loan of 68000. */
    public static Intent mandatoryIntent() {
        // Copies emiIntent's extras and retargets the copy, so the customer and engine data stay
        // as the calculator saw them.
        Intent intent = new Intent(EMICalculatorActivityTest.emiIntent());
        intent.setClass(RuntimeEnvironment.getApplication(), MandatoryFieldsActivity.class);
        String[][] extras = {{"tenureSelected", "12"}, {"dpEntered", "15000"}, {"loanAmountEntered", "68000"},
                {"emiCalculated", "6026"}, {"rangeRating", "R2"}, {"laneName", "Fast Lane"}, {"productName", "LFB_NEW"},
                {"dpdRating", "0"}, {"roi", "11.5"}};
        for (String[] extra : extras) {
            intent.putExtra(extra[0], extra[1]);
        }
        return intent;
    }

    /**
     * Sets every applicant field that confirm checks; the month count belongs to the rented-house
     * section that a rented house type makes visible.
     */
    private static void fillApplicant(MandatoryFieldsActivity activity) {
        activity.rgMaritalStatus.check(R.id.rb_marital_married);
        activity.rgNoOfDependents.check(R.id.rb_dependents_4);
        activity.spinnerOccupation.setSelection(1);
        activity.etCustomerEmailId.setText("ravi@example.com");
        activity.etCustomerNoOfMonths.setText("14");
    }

    @Test
    public void savedFieldsOpenDocumentListWithServersDocuments() throws Exception {
        // Creates a new-bike, rented-house customer on the backend, so its reference carries
        // server-side document rules.
        String reference = BikeLoanWizardTest.assessedCustomer(backend, "new", "Salaried", "2_Rented", "30000");
        // Signing in before the build lets the activity load dealer lists for profile DL001.
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
        MandatoryFieldsActivity activity = Robolectric.buildActivity(MandatoryFieldsActivity.class,
                mandatoryIntent().putExtra("customerRefNo", reference)).setup().get();
        // The disburse-dealer adapter stays null until its options arrive.
        TestBackend.idleUntil(() -> activity.spinnerDisbursedDealer.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.layoutNoOfMonthsRented.getVisibility());
        // This profile gets three disburse-dealer entries, and position 2 is chosen below.
        assertEquals(3, activity.spinnerDisbursedDealer.getAdapter().getCount());
        fillApplicant(activity);
        activity.spinnerDisbursedDealer.setSelection(2);
        TestBackend.idleUntil(() -> true);

        activity.findViewById(R.id.btn_confirm_mandatory_fields).performClick();
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentListingActivity.class.getName(), listing.getComponent().getClassName());
        // Bank statement 1 is required ("1") and income proof is not ("0"), which the listing
        // screen below turns into buttons.
        assertEquals("1", listing.getStringExtra("bankStatement1"));
        assertEquals("0", listing.getStringExtra("incomeProof"));
        assertEquals("Two Wheeler Loan - New", listing.getStringExtra("productLabel"));

        DocumentListingActivity documents = Robolectric.buildActivity(DocumentListingActivity.class, listing).setup().get();
        assertEquals(View.VISIBLE, documents.btnIdProof.getVisibility());
        assertEquals(View.GONE, documents.btnCustomerIncomeProof.getVisibility());
        // Only required documents get buttons; income proof is hidden and named in the not-needed
        // line instead.
        assertEquals("Not needed: Income Proof", documents.tvDocsNotToUpload.getText().toString());
        // The ID proof group is opened before the aadhaar button inside it is pressed.
        documents.btnIdProof.performClick();
        TestBackend.idleUntil(() -> true);
        documents.btnCustomerAadhar.performClick();
        Intent upload = shadowOf(documents).getNextStartedActivity();
        assertEquals(DocUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("aadharCard", upload.getStringExtra("fragmentSelected"));
        // The reference travels on as the lead id, the key DocUploadActivityTest opens with.
        assertEquals(reference, upload.getStringExtra("customerLeadId"));

        TestBackend.idleUntil(() -> true);
        documents.findViewById(R.id.btn_send_approval).performClick();
        // The loading bar hiding means the backend has answered the approval request.
        TestBackend.idleUntil(() -> documents.pbLoadingBar.getVisibility() == View.GONE);
        // With nothing uploaded, approval is refused and the toast names each required document
        // type still missing.
        assertEquals("Upload first: aadharCard, electricityBill, bankStatement", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dealerAndDisburseDealerAreRequiredByProfile() {
        // Under DL002 the applicant must pick a zone, then a dealer, then a disburse dealer.
        backend.signIn(RuntimeEnvironment.getApplication(), "DL002");
        MandatoryFieldsActivity activity = Robolectric.buildActivity(MandatoryFieldsActivity.class, mandatoryIntent()).setup().get();
        TestBackend.idleUntil(() -> activity.spinnerDealerList.getAdapter() != null);
        activity.spinnerZoneListing.setSelection(1);
        // Zone position 1 loads five dealers.
        TestBackend.idleUntil(() -> activity.spinnerDealerList.getAdapter() != null
                && activity.spinnerDealerList.getAdapter().getCount() == 5);
        // the zone spinner reports its selection twice, so a second dealer list is on its way: let it land
        long settle = System.currentTimeMillis() + 1000;
        // A fixed one-second wall-clock wait, because no visible state tells when the second
        // dealer list has replaced the first.
        TestBackend.idleUntil(() -> System.currentTimeMillis() > settle);
        fillApplicant(activity);
        activity.findViewById(R.id.btn_confirm_mandatory_fields).performClick();
        // With no dealer chosen, confirm is refused with this toast.
        assertEquals("Select a Dealer", ShadowToast.getTextOfLatestToast());

        activity.spinnerDealerList.setSelection(1);
        // Choosing a dealer loads its disburse dealers and shows that row.
        TestBackend.idleUntil(() -> activity.spinnerDisbursedDealer.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.llSelectDisbursedDealerlayout.getVisibility());
        activity.findViewById(R.id.btn_confirm_mandatory_fields).performClick();
        assertEquals("Please Select a Disburse Dealer", ShadowToast.getTextOfLatestToast());
        TestBackend.idleUntil(() -> true);
        // Neither refusal may start the next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
