/*
 * Drives the EMI calculator with the extras the previous wizard step supplies, then follows a
 * confirmed loan into the summary screen. emiIntent holds a fixed customer and a canned engine
 * answer for a new bike. usedBikeIntent instead registers a customer with the backend, asks its
 * credit-engine endpoint for a used-bike offer, and swaps that response and the used-bike extras
 * in. Both tests then edit the loan and down-payment fields and check how the EMI text, error
 * labels, tenure list and confirm button react.
 */
package dralelia.creditmate.loanforbikev2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import dralelia.creditmate.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class EMICalculatorActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /** The extras BikeDetailsActivity starts this screen with; emiData is the credit engine's answer. */
    static Intent emiIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EMICalculatorActivity.class);
        String[][] extras = {{"LISTING_NOTES", "{\"data\":{\"salary\":[{\"key\":\"7\",\"value\":\"Private Job\"}]}}"},
                {"customerName", "Ravi Kumar"}, {"customerDob", "1990-04-01"}, {"customerGender", "Male"},
                {"customerPincode", "560001"}, {"customerMobileNo", "9876500000"}, {"customerRefNo", "REF1001"},
                {"customerCity", "Bengaluru"}, {"customerState", "Karnataka"}, {"customerStateCode", "KA"},
                {"strZoneListing", "{\"zone\":[{\"id\":\"1\",\"name\":\"South\"}]}"}, {"customerMonthlySalary", "30000"},
                {"customerIncomeType", "Salaried"}, {"customerHouse", "Rented"}, {"customerHouseTypeToSend", "2_Rented"},
                {"bikeCondition", "new"}, {"brandSelected", "Honda"}, {"modelSelected", "Shine"},
                {"emiData", "{\"max_dp\":48000,\"emiData\":[{\"tenure\":\"12\",\"emi\":\"7127\",\"min_dp_val\":12000,"
                        + "\"loan_amount\":\"80000\",\"roi\":\"11.5\",\"dpd_rating\":\"0\",\"range_rating\":\"R2\","
                        + "\"lane_name\":\"Fast Lane\",\"product_name\":\"LFB_NEW\",\"product_label\":\"Two Wheeler Loan - New\","
                        + "\"product_master_id\":\"11\"}]}"}};
        // Each pair is a name then a value, so a later putExtra with the same name, as
        // usedBikeIntent does, replaces the value set here.
        for (String[] extra : extras) {
            intent.putExtra(extra[0], extra[1]);
        }
        return intent;
    }

    /** emiIntent for a customer the server assessed, on a two-year-old Shine the customer insures (80000 less 20%). */
    private Intent usedBikeIntent() throws Exception {
        // The customer must exist on the backend first, because the engine request carries this
        // reference.
        String reference = BikeLoanWizardTest.assessedCustomer(backend, "old", "Salaried", "1_Owned", "30000");
        // Counting back from the current year keeps the bike two years old whenever the test runs,
        // which is the age the 20% reduction in the javadoc belongs to.
        String year = String.valueOf(LocalDate.now().getYear() - 2);
        JsonObject engine = BikeLoanWizardTest.post(backend, "api/checkCreditEngine", "dealer_code", "RM001",
                "reference_number", reference, "brand", "Honda", "model", "Shine", "year", year, "insurance", "Customer");
        // These putExtra calls overwrite the new-bike values from emiIntent with this customer's
        // reference, the used condition, year, insurance and the engine's own answer.
        return emiIntent().putExtra("customerRefNo", reference).putExtra("bikeCondition", "old").putExtra("yearSelected", year)
                .putExtra("insuranceSelected", "Customer").putExtra("emiData", engine.toString());
    }

    @Test
    public void usedBikesNewDownpaymentKeepsItsProductAndPriceThroughToTheSummary() throws Exception {
        EMICalculatorActivity activity = Robolectric.buildActivity(EMICalculatorActivity.class, usedBikeIntent()).setup().get();
        // The loan field is filled only after loading finishes, so the test waits for text before
        // reading it.
        TestBackend.idleUntil(() -> activity.etCustomerLoanAmount.getText().length() > 0);
        // A used bike is lent at most 70% of its price, 64000.
        assertEquals("44800", activity.etCustomerLoanAmount.getText().toString());
        // No EMI is shown until a down payment is entered.
        assertEquals("---", activity.tvCustomerEmi.getText().toString());

        // A 20000 down payment against the 64000 price leaves a 44000 loan, under the 44800 cap,
        // so confirm appears.
        activity.etCustomerDownpayment.setText("20000");
        TestBackend.idleUntil(() -> activity.btnConfirmLoan.getVisibility() == View.VISIBLE);
        assertEquals("₹ 3,899/-", activity.tvCustomerEmi.getText().toString());
        assertEquals("₹ 64,000/-", activity.tvCustomerLoanTotal.getText().toString());
        // The four tenures come from the backend's engine answer, unlike the single tenure in
        // emiIntent's canned data.
        assertEquals(4, activity.rvTenureData.getAdapter().getItemCount());

        activity.btnConfirmLoan.performClick();
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("3899", summary.getStringExtra("emiCalculated"));
        // The EMI extra is passed unformatted, and the 43120 disbursal is 880 below the 44000
        // loan, that is 2% of it.
        assertEquals("43120", summary.getStringExtra("disbursedAmount"));
        // For an old bike the product becomes the used-bike product rather than the LFB_NEW of the
        // canned data.
        assertEquals("LFB_USED", summary.getStringExtra("productName"));

        // Starting the summary from the exact intent the calculator sent checks that product,
        // price, loan and disbursal survive the hand-off.
        LoanSummaryActivity summaryScreen = Robolectric.buildActivity(LoanSummaryActivity.class, summary).setup().get();
        assertEquals("Product Name: Two Wheeler Loan - Used", summaryScreen.tvCustomerProduct.getText().toString());
        assertEquals("Invoice Amount: ₹ 64,000/-", summaryScreen.tvInvoiceAmount.getText().toString());
        assertEquals("₹ 44,000/-", summaryScreen.tvLoanAmountSummary.getText().toString());
        assertEquals("Disburse to Dealer Amount: ₹ 43,120/-", summaryScreen.tvDisbursementAmount.getText().toString());
        summaryScreen.findViewById(dralelia.creditmate.R.id.btn_share_intent).performClick();
        String shared = shadowOf(summaryScreen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // Passing the shared text as the message prints all of it if either part is missing.
        assertTrue(shared, shared.contains("EMI: ₹ 3,899/-") && shared.contains("Tenure: 12 Months"));
    }

    @Test
    public void emptyOrOutOfRangeLoanAmountHidesConfirm() throws Exception {
        EMICalculatorActivity activity = Robolectric.buildActivity(EMICalculatorActivity.class, usedBikeIntent()).setup().get();
        TestBackend.idleUntil(() -> activity.etCustomerLoanAmount.getText().length() > 0);
        activity.etCustomerDownpayment.setText("20000");
        TestBackend.idleUntil(() -> activity.btnConfirmLoan.getVisibility() == View.VISIBLE);

        // Clearing the loan amount shows its error and hides confirm at once, with no wait.
        activity.etCustomerLoanAmount.setText("");
        assertEquals(View.VISIBLE, activity.tvLoanAmountError.getVisibility());
        assertEquals(View.GONE, activity.btnConfirmLoan.getVisibility());
        // A tenure tapped shows confirm again; confirming without a loan amount is refused.
        activity.rvTenureData.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A RecyclerView creates its child rows only during layout, so it is measured and laid out
        // at a 1080-pixel width before getChildAt(1) can return a row.
        activity.rvTenureData.layout(0, 0, 1080, activity.rvTenureData.getMeasuredHeight());
        activity.rvTenureData.getChildAt(1).performClick();
        activity.btnConfirmLoan.performClick();
        assertEquals("Please Enter a Valid Loan Amount", ShadowToast.getTextOfLatestToast());

        // 70000 is above the 44800 cap for this bike, so the loan error shows again.
        activity.etCustomerLoanAmount.setText("70000");
        assertEquals(View.VISIBLE, activity.tvLoanAmountError.getVisibility());
        // A 5000 down payment raises its own error as well, and while either error shows confirm
        // stays hidden.
        activity.etCustomerDownpayment.setText("5000");
        assertEquals(View.VISIBLE, activity.tvDownpaymentError.getVisibility());
        assertEquals(View.GONE, activity.btnConfirmLoan.getVisibility());
    }
}
