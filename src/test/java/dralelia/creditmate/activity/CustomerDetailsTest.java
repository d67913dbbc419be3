/*
 * Fills in the customer-details form as it arrives from the loan-eligibility step, submits it to
 * the TestBackend and follows the screen that opens. open builds the intent with fixed bike, loan
 * and deposit extras and varies only the income and current EMI; fill types every field and picks
 * the first radio button; submitAndWait clicks submit and idles until an activity has been
 * started. An approval leads to AfterLoanApproval and then PersonalDetailsActivity, a refusal to
 * FailedLoanActivity; age and PAN are checked locally before anything is sent, and an expired
 * token signs the dealer out.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private CustomerDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
    }

    /** The screen as LoanEligibility's Approve opens it, for an old bike of 43000 at this income. */
    private void open(String income, String currentEmi) {
        // Extra types matter here: loan_emi, bike_type and customer_house are put as ints, the
        // amounts and the year as strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class);
        intent.putExtra("customer_monthly_income", income);
        intent.putExtra("customer_current_emi", currentEmi);
        intent.putExtra("customer_deposit_amount", "10750");
        intent.putExtra("dealer_code", "DL001");
        intent.putExtra("promo_code", "");
        intent.putExtra("brand", "Hero");
        intent.putExtra("model", "Splendor Plus");
        intent.putExtra("Year", "2022");
        intent.putExtra("bike_city", "");
        intent.putExtra("bike_type", 0);
        intent.putExtra("customer_house", 1);
        intent.putExtra("bike_value", "43000");
        intent.putExtra("bike_name", "Splendor");
        intent.putExtra("tenure", "12");
        intent.putExtra("loan_emi", 3456);
        intent.putExtra("loan_amount", "35750");
        activity = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
    }

    private void fill(String day, String month, String year, String pan) {
        type(R.id.editTextName, "Asha Rao");
        type(R.id.DateBtn, day);
        type(R.id.MonthBtn, month);
        type(R.id.yearBtn, year);
        type(R.id.editTextMobile, "9812345678");
        type(R.id.et_address1, "12 Lake View");
        type(R.id.et_address2, "MG Road");
        type(R.id.et_pincode, "400001");
        type(R.id.editTextPanNO, pan);
        // The first radio button is the choice that the approval test later sees passed on as the
        // occupation Salaried.
        activity.findViewById(R.id.rb_one).performClick();
    }

    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private Intent submitAndWait() {
        activity.findViewById(R.id.btn_submit).performClick();
        // peekNextStartedActivity waits without consuming the intent, so the following get still
        // returns it.
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void approvedRequestShowsTheTermsThenPersonalDetails() {
        open("30000", "");
        fill("05", "03", "1990", "ABCPR1234K");
        Intent next = submitAndWait();
        assertEquals(AfterLoanApproval.class.getName(), next.getComponent().getClassName());
        // The lead id 6002 comes from the server's answer and is stored in preferences together
        // with the typed address.
        assertEquals(6002, (int) new PreferenceStore(activity).getLeadId());
        assertEquals("12 Lake View", new PreferenceStore(activity).getAddress1());

        AfterLoanApproval approval = Robolectric.buildActivity(AfterLoanApproval.class, next).setup().get();
        assertEquals("Congratulations! The loan for Asha Rao is approved in principle.",
                ((TextView) approval.findViewById(R.id.tv_title1)).getText().toString());
        TableLayout table = approval.findViewById(R.id.table_loan);
        assertEquals(5, table.getChildCount());
        // The lower end of the EMI range equals the loan_emi extra of 3456 given in open.
        assertEquals("₹ 3456 - ₹ 3695", ((TextView) table.getChildAt(3).findViewById(R.id.rowValue)).getText().toString());
        assertEquals("not applicable", ((TextView) table.getChildAt(4).findViewById(R.id.rowValue)).getText().toString());
        approval.findViewById(R.id.btn_ok).performClick();
        Intent personal = shadowOf(approval).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals("Salaried", personal.getStringExtra("occupation"));
    }

    @Test
    public void refusedRequestShowsTheReasonAndCallsSupport() {
        open("12000", "");
        fill("05", "03", "1990", "ABCPR1234K");
        Intent next = submitAndWait();
        assertEquals(FailedLoanActivity.class.getName(), next.getComponent().getClassName());
        // An income of 12000 is refused, and the reason quoted from the server names the largest
        // loan that income allows.
        assertEquals("Sorry, we cannot approve this loan: the income allows a loan of at most ₹29306.", next.getStringExtra("invalid"));

        // The permission is granted before the screen is built, so the call button's click yields
        // an ACTION_CALL intent to the support number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        FailedLoanActivity failed = Robolectric.buildActivity(FailedLoanActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("invalid"), ((TextView) failed.findViewById(R.id.tv_title_one)).getText().toString());
        failed.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(failed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02200000000", call.getDataString());
    }

    @Test
    public void unpaddedBirthDayIsReadAsTheDate() {
        open("30000", "");
        // A birth day typed as a single digit still gives a valid date, as the approval shows.
        fill("5", "06", "1990", "ABCPR1234K");
        Intent next = submitAndWait();
        assertEquals(AfterLoanApproval.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverRefusesLowIncomeAndHighCurrentEmi() {
        // An income of 9000 is below 10000 and a current EMI of 4500 is 50% of it, above 45%, so
        // both reasons come back joined by a semicolon.
        open("9000", "4500");
        fill("05", "03", "1990", "ABCPR1234K");
        Intent next = submitAndWait();
        assertEquals(FailedLoanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sorry, we cannot approve this loan: the monthly income is below ₹10000; "
                + "current EMIs are more than 45% of the income.", next.getStringExtra("invalid"));
    }

    @Test
    public void expiredSessionIsSignedOut() {
        // The token is set to expired before the screen opens; on submit the activity finishes and
        // clears both the token and the lead id.
        new PreferenceStore(RuntimeEnvironment.getApplication()).setDealerToken("expired");
        open("30000", "");
        fill("05", "03", "1990", "ABCPR1234K");
        activity.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleUntil(() -> activity.isFinishing());
        assertEquals("", new PreferenceStore(activity).getDealerToken());
        assertEquals(0, (int) new PreferenceStore(activity).getLeadId());
    }

    @Test
    public void ageAndPanAreCheckedBeforeSending() {
        open("30000", "");
        // A birth year of 1950 is outside the 18 to 60 age range, and the error is set on the year
        // field.
        fill("05", "03", "1950", "ABCPR1234K");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Age should be minimum 18 years or maximum 60 years.", ((EditText) activity.findViewById(R.id.yearBtn)).getError().toString());

        // The two PAN values fail with different messages; in both cases the form stops before
        // sending, so no activity starts and the lead id stays 0.
        fill("05", "03", "1990", "ABCDE1234F");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter valid value", ((EditText) activity.findViewById(R.id.editTextPanNO)).getError().toString());

        type(R.id.editTextPanNO, "ABCP11234F");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter valid PAN details", ((EditText) activity.findViewById(R.id.editTextPanNO)).getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, (int) new PreferenceStore(activity).getLeadId());
    }
}
