/*
 * Drives the loan eligibility screen as dealer DL001. Brand, model and year are chosen in a picker
 * dialog whose list loads from the server. Picking them fills the bike value, deposit and loan
 * amount. The calculate button then checks salary and ongoing EMI before it shows a result dialog,
 * and its approve button starts customer details with the figures as extras. A promo code, checked
 * asynchronously, can replace the deposit, and the server can refuse it with a reason shown on its
 * field.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LoanEligibilityTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private LoanEligibility activity;

    @Before
    public void setUp() throws Exception {
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
        // The activity is built only after sign-in, because the city list and dealer code it uses
        // come from the stored sign-in.
        activity = Robolectric.buildActivity(LoanEligibility.class).setup().get();
    }

    /** Taps a picker field and then the named entry of the list the dialog shows. */
    private void pick(int field, String entry) {
        activity.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BikeTypeTag");
        ListView list = dialog.getView().findViewById(R.id.lv_bike_type_list);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(entry)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        TestBackend.idleUntil(() -> !dialog.isAdded());
    }

    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private String text(int field) {
        return ((TextView) activity.findViewById(field)).getText().toString();
    }

    /**
     * Each pick depends on the one before it, since the model list follows the brand and the year
     * list follows the model. That is why the order is brand, model, year.
     */
    private void chooseOldBike() {
        pick(R.id.txt_brand_value, "Hero");
        pick(R.id.txt_model_value, "Splendor Plus");
        pick(R.id.txt_year_value, "2022");
    }

    @Test
    public void eligibleCalculationOpensCustomerDetails() throws Exception {
        chooseOldBike();
        // The average of the server's price range; 25 % deposit (loan-to-value 75 %); loan = value - deposit + 2500 + 1000.
        assertEquals("43000", text(R.id.edt_cal_bike_value));
        assertEquals("10750", text(R.id.et_deposite_amount));
        assertEquals("35750", text(R.id.et_loan_amount));
        // The bike picture is downloaded into the app's files. The test waits until it is as long
        // as the served stub file, so the result dialog later has an image to show.
        File image = new File(activity.getFilesDir(), "bikeImage.jpg");
        byte[] served = Files.readAllBytes(new File("stubs/server/img/hero_splendor_plus.png").toPath());
        TestBackend.idleUntil(() -> image.length() == served.length);
        type(R.id.et_month_salary, "30000");
        type(R.id.et_bike_name, "Splendor");

        activity.findViewById(R.id.btn_calculate).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("Loan Amount ₹35750", ((TextView) result.findViewById(R.id.tv_loan_amount)).getText().toString());
        // Flat EMI at 16 % and 24 % over 12 months.
        assertEquals("EMI is ₹3456 - 3695 per month", ((TextView) result.findViewById(R.id.tv_emi)).getText().toString());
        assertNotNull(((ImageView) result.findViewById(R.id.img_loan_status_bike_image)).getDrawable());
        result.findViewById(R.id.btn_loan_approvep).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30000", next.getStringExtra("customer_monthly_income"));
        assertEquals("10750", next.getStringExtra("customer_deposit_amount"));
        assertEquals("35750", next.getStringExtra("loan_amount"));
        // The EMI passed on is the lower end of the range, as an int, while the other amounts
        // travel as strings.
        assertEquals(3456, next.getIntExtra("loan_emi", 0));
        assertEquals("12", next.getStringExtra("tenure"));
        assertEquals("Hero", next.getStringExtra("brand"));
        assertEquals("Splendor Plus", next.getStringExtra("model"));
        assertEquals("2022", next.getStringExtra("Year"));
        assertEquals("43000", next.getStringExtra("bike_value"));
        assertEquals("Splendor", next.getStringExtra("bike_name"));
        assertEquals("DL001", next.getStringExtra("dealer_code"));
        assertEquals(0, next.getIntExtra("bike_type", -1));
        assertEquals(1, next.getIntExtra("customer_house", -1));
    }

    @Test
    public void newBikeListsTheCityChosenFromTheSignInCities() {
        // Only the new-bike choice uses a city, and its picker is a plain AlertDialog under the
        // same fragment tag, so its list is read from the dialog rather than from the fragment
        // view.
        activity.findViewById(R.id.bikeTypeNew).performClick();
        activity.findViewById(R.id.cityNameView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment cities = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BikeTypeTag");
        ListView list = ((AlertDialog) cities.getDialog()).getListView();
        // The three cities come from the sign-in, and index 1 is Pune.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pune", text(R.id.cityNameView));

        pick(R.id.txt_brand_value, "Hero");
        pick(R.id.txt_model_value, "Splendor Plus");
        pick(R.id.txt_year_value, "2024");
        // Pune's price range, 36 months offered for new bikes.
        assertEquals("77000", text(R.id.edt_cal_bike_value));
        assertEquals("36", text(R.id.tenureThree));
    }

    @Test
    public void salaryAndCurrentEmiRulesStopTheCalculation() {
        chooseOldBike();
        type(R.id.et_month_salary, "9000");
        activity.findViewById(R.id.btn_calculate).performClick();
        // A salary below 10000 is refused with an error on the salary field. The calculation stops
        // there.
        assertEquals("Please enter value greater than or equal 10000", ((EditText) activity.findViewById(R.id.et_month_salary)).getError());

        type(R.id.et_month_salary, "20000");
        type(R.id.et_ongoing_emi, "9001");
        // With a 20000 salary, an ongoing EMI of 9001 is refused on its own field.
        activity.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Sorry, Current EMI commitments exceed our limit", ((EditText) activity.findViewById(R.id.et_ongoing_emi)).getError());
        // No dialog holding a loan amount appears, because neither refusal let the calculation
        // reach the result dialog.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_loan_amount));
    }

    @Test
    public void ongoingEmiWithoutSalaryAsksForTheSalary() {
        chooseOldBike();
        // An ongoing EMI with the salary left empty makes the salary field report that it needs a
        // value.
        type(R.id.et_ongoing_emi, "2000");
        activity.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Please enter a value", ((EditText) activity.findViewById(R.id.et_month_salary)).getError().toString());
    }

    @Test
    public void loanAboveWhatTheIncomeAllowsHidesApprove() {
        chooseOldBike();
        // The income cap works out to 12000 / 4.5 = 2666.7 a month, × 12 = 32000, / 1.24 =
        // 25806.5, + 3500 = 29306. That is below the 35750 loan, so approve is hidden.
        type(R.id.et_month_salary, "12000");
        activity.findViewById(R.id.btn_calculate).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, result.findViewById(R.id.btn_loan_approvep).getVisibility());
        // 12000 / 4.5 × 12 / 1.24 + 3500 fixed charges
        assertTrue(((TextView) result.findViewById(R.id.tv_loan_amount)).getText().toString().contains("₹ 29306"));
    }

    @Test
    public void typedYearMustBeNewerThanTheListedOnes() {
        pick(R.id.txt_brand_value, "Hero");
        pick(R.id.txt_model_value, "Splendor Plus");
        activity.findViewById(R.id.txt_year_value).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BikeTypeTag");
        ListView list = dialog.getView().findViewById(R.id.lv_bike_type_list);
        // For this model the year list has two entries, which the test waits for before typing its
        // own year.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        EditText input = dialog.getView().findViewById(R.id.edt_bike_type_value);
        // Text that is not a number and a year at or below 2022 both get the same toast, and the
        // year field is left unchanged.
        input.setText("abcd");
        dialog.getView().findViewById(R.id.txt_bike_type_my_value).performClick();
        assertEquals("Enter year should not be less than or equal to 2022", ShadowToast.getTextOfLatestToast());
        input.setText("2021");
        dialog.getView().findViewById(R.id.txt_bike_type_my_value).performClick();
        assertEquals("Enter year should not be less than or equal to 2022", ShadowToast.getTextOfLatestToast());

        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The current year is accepted, closes the picker and fills the year field.
        input.setText(thisYear);
        dialog.getView().findViewById(R.id.txt_bike_type_my_value).performClick();
        assertEquals(thisYear, text(R.id.txt_year_value));
    }

    @Test
    public void promoCodeSetsTheDepositOrIsRefused() {
        chooseOldBike();
        // The code is typed in lower case and still applies. Its deposit of 6450 is 15 % of 43000,
        // and the loan becomes 43000 − 6450 + 3500 = 40050.
        type(R.id.et_promocode, "fest85");
        TestBackend.idleUntil(() -> text(R.id.et_deposite_amount).equals("6450"));
        assertEquals("40050", text(R.id.et_loan_amount));

        type(R.id.et_promocode, "NOPE");
        // The check runs on the server, so the test waits for the error. A refused code is also
        // cleared from its field.
        TestBackend.idleUntil(() -> ((EditText) activity.findViewById(R.id.et_promocode)).getError() != null);
        assertEquals("Invalid promo code.", ((EditText) activity.findViewById(R.id.et_promocode)).getError().toString());
        assertEquals("", text(R.id.et_promocode));
    }

    @Test
    public void promoWaitingForTheBikeValueLetsCalculateRunAndAppliesOnceItIsTyped() {
        // The promo code is entered before any bike is chosen. requiredParams becomes non-null
        // once the promo reply has arrived with nothing yet to apply it to.
        type(R.id.et_promocode, "FEST85");
        TestBackend.idleUntil(() -> activity.requiredParams != null);
        activity.findViewById(R.id.btn_calculate).performClick();
        // A promo that is waiting does not block calculate, which still runs its own checks and
        // stops at the missing brand.
        assertEquals("Please select/enter brand", ShadowToast.getTextOfLatestToast());
        // Typing the bike value by hand is enough for the waiting promo to set its 15 % deposit.
        type(R.id.edt_cal_bike_value, "43000");
        TestBackend.idleUntil(() -> text(R.id.et_deposite_amount).equals("6450"));
    }

    @Test
    public void promoRefusedForTheSalaryShowsWhyOnItsField() {
        chooseOldBike();
        type(R.id.et_month_salary, "15000");
        type(R.id.et_promocode, "FLAT8000");
        EditText promo = activity.findViewById(R.id.et_promocode);
        TestBackend.idleUntil(() -> promo.getError() != null);
        // The salary rule comes from the server reply. The field is cleared and the deposit stays
        // at the default 25 % of 43000.
        assertEquals("This promo code needs a monthly salary of ₹20000 or more.", promo.getError().toString());
        assertEquals("", text(R.id.et_promocode));
        assertEquals("10750", text(R.id.et_deposite_amount));
    }
}
