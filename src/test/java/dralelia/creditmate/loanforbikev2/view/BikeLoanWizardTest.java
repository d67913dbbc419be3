/*
 * Tests the second bike-loan wizard one screen at a time: CustomChooseBikeDialog,
 * BasicDetailsActivity, IncomeDetailsActivity, BikeDetailsActivity and then EMICalculatorActivity.
 * Robolectric only records started intents, so each test builds the next screen from the intent
 * the previous one started, reading it with nextStarted. Steps a test does not drive on screen are
 * done over HTTP by post and assessedCustomer, which hand back the server's customer reference
 * number. OTPs are read from the SMS the server recorded through LoanWizard.of(server).lastSms.
 */
package dralelia.creditmate.loanforbikev2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.activity.EMILoanOptionActivity;
import dralelia.creditmate.barcodescan.BarcodeCaptureActivity;
import dralelia.creditmate.server.LoanWizard;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class BikeLoanWizardTest {
    /**
     * Zone listing passed along as an extra; the tests expect it to reach the next screen
     * unchanged.
     */
    private static final String ZONES = "{\"zone\":[{\"id\":\"1\",\"name\":\"West\"}]}";
    @Rule
    public final TestBackend backend = new TestBackend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void choosingASecondHandBikeOpensPersonalInfoWithTheZones() {
        // A plain Activity hosts the dialog so that the dialog's startActivity is recorded on it.
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CustomChooseBikeDialog dialog = new CustomChooseBikeDialog(home, ZONES);
        dialog.show();
        click(dialog.findViewById(R.id.ll_second_hand_bike));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BasicDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("old", next.getStringExtra("CONDITION"));
        assertEquals(ZONES, next.getStringExtra("ZONE_STATUS_LISTING"));
    }

    @Test
    public void identityIncomeAndBikeReachTheEmiScreenWithTheServersOptions() {
        BasicDetailsActivity basic = openBasicDetails();
        selectIdType(basic, "23");
        basic.etIdCard.setText("ABCDE1234F");
        basic.etCustomerFullName.setText("Ravi Kumar");
        basic.etCustomerPincode.setText("411001");
        click(basic.etCustomerDob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 4 is May, and the field shows 09-05-1990.
        picker.updateDate(1990, 4, 9);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("09-05-1990", basic.etCustomerDob.getText().toString());
        verifyMobile(basic, "9812345678");
        basic.rbGenderMale.setChecked(true);
        click(basic.findViewById(R.id.btn_proceed));

        // Proceeding waits on the server, so the started intent is polled for instead of read at
        // once.
        Intent toIncome = nextStarted(basic);
        assertEquals(IncomeDetailsActivity.class.getName(), toIncome.getComponent().getClassName());
        // The city comes from the server's answer for pincode 411001.
        assertEquals("Pune", toIncome.getStringExtra("customerCity"));
        IncomeDetailsActivity income = Robolectric.buildActivity(IncomeDetailsActivity.class, toIncome).setup().get();
        ((RadioButton) income.rgIncomeType.getChildAt(0)).setChecked(true);
        select(income.spinnerHouseType, "Owned");
        income.etCustomerMonthlySalary.setText("30000");
        click(income.findViewById(R.id.btn_confirm_income));

        Intent toBike = nextStarted(income);
        assertEquals("135000", toBike.getStringExtra("screen3Note"));
        assertEquals("1_Owned", toBike.getStringExtra("customerHouseTypeToSend"));
        BikeDetailsActivity bike = Robolectric.buildActivity(BikeDetailsActivity.class, toBike).setup().get();
        // The eligibility amount passed as screen3Note is shown in the bike screen's note.
        assertEquals("Eligible loan amount up to Rs. 135000/-", bike.tvNote2.getText().toString());
        chooseBike(bike, "Honda", "Shine");
        click(bike.findViewById(R.id.btn_confirm_bike));

        Intent toEmi = nextStarted(bike);
        assertEquals("dralelia.creditmate.loanforbikev2.view.EMICalculatorActivity", toEmi.getComponent().getClassName());
        assertEquals("Shine", toEmi.getStringExtra("modelSelected"));
        JsonObject emi = new JsonParser().parse(toEmi.getStringExtra("emiData")).getAsJsonObject();
        // Price 80000: the loan is capped at 90% of it, so every tenure needs 8000 down; the least loan is 20000.
        assertEquals(60000, emi.get("max_dp").getAsInt());
        assertEquals(4, emi.getAsJsonArray("emiData").size());
        JsonObject first = emi.getAsJsonArray("emiData").get(0).getAsJsonObject();
        assertEquals(12, first.get("tenure").getAsInt());
        assertEquals(8000, first.get("min_dp_val").getAsInt());
        assertEquals(80000, first.get("loan_amount").getAsInt());
        assertEquals(7089, first.get("emi").getAsInt());
    }

    @Test
    public void refusedCreditCheckShowsTheSorryScreenAndGoesHome() throws Exception {
        // A self-employed customer in rented housing with an income of 12000, already past the
        // bureau check, is sent straight to the bike screen with an eligibility of 38400.
        String reference = assessedCustomer(backend, "new", "Self Employed", "2_Rented", "12000");
        Intent intent = new Intent(context, BikeDetailsActivity.class)
                .putExtra("LISTING_NOTES", post(backend, "api/getOccupations").toString())
                .putExtra("customerRefNo", reference).putExtra("bikeCondition", "new")
                .putExtra("screen3Note", "38400");
        BikeDetailsActivity bike = Robolectric.buildActivity(BikeDetailsActivity.class, intent).setup().get();
        chooseBike(bike, "Royal Enfield", "Classic 350");
        click(bike.findViewById(R.id.btn_confirm_bike));

        Intent sorry = nextStarted(bike);
        assertEquals(LFBErrorResponseActivity.class.getName(), sorry.getComponent().getClassName());
        LFBErrorResponseActivity error = Robolectric.buildActivity(LFBErrorResponseActivity.class, sorry).setup().get();
        assertEquals("Sorry, the customer is not eligible for a loan on the Royal Enfield Classic 350. "
                + "Please choose a lower priced bike.", error.tvSorryError.getText().toString());
        click(error.findViewById(R.id.btn_back_to_home_error));
        Intent home = shadowOf(error).getNextStartedActivity();
        assertEquals(EMILoanOptionActivity.class.getName(), home.getComponent().getClassName());
        // Both flags together clear the task, so home replaces the whole wizard on the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void incomeBelowTheFloorAndOverdueLoansStopTheBureauStep() throws Exception {
        backend.signIn(context, "RM001");
        JsonObject identity = post(backend, "api/checkIdentity", "dealer_code", "RM001", "name", "Kiran", "gender", "Male",
                "dob", "1985-06-07", "pin", "380001", "mobile", "9000011111", "other_document_type", "23",
                "other_document", "ABCDE9999Z");
        Intent intent = new Intent(context, IncomeDetailsActivity.class)
                .putExtra("LISTING_NOTES", post(backend, "api/getOccupations").toString())
                .putExtra("customerRefNo", identity.getAsJsonObject("data").get("ref_num").getAsString())
                .putExtra("customerState", "Gujarat").putExtra("customerStateCode", "GJ").putExtra("bikeCondition", "new");
        IncomeDetailsActivity income = Robolectric.buildActivity(IncomeDetailsActivity.class, intent).setup().get();
        // The first note checkbox is expected to start checked.
        assertTrue(income.cbNote1.isChecked());
        ((RadioButton) income.rgIncomeType.getChildAt(1)).setChecked(true);
        select(income.spinnerHouseType, "Parental");
        // A lone dot is refused before any request, and so is 9999, with the same error message.
        income.etCustomerMonthlySalary.setText(".");
        click(income.findViewById(R.id.btn_confirm_income));
        assertEquals("Please Enter a Valid Salary", income.etCustomerMonthlySalary.getError().toString());
        income.etCustomerMonthlySalary.setText("9999");
        click(income.findViewById(R.id.btn_confirm_income));
        assertEquals("Please Enter a Valid Salary", income.etCustomerMonthlySalary.getError().toString());

        income.etCustomerMonthlySalary.setText("50000");
        click(income.findViewById(R.id.btn_confirm_income));
        // The progress bar hiding marks the end of the bureau request; the refusal shows as a
        // toast, and no next screen is started.
        TestBackend.idleUntil(() -> income.pbLoading.getVisibility() == View.GONE);
        assertEquals("Credit bureau check failed: the customer has overdue loans.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(income).getNextStartedActivity());
    }

    @Test
    public void secondHandBikeNeedsYearAndInsuranceAndIsPricedByItsAge() throws Exception {
        String reference = assessedCustomer(backend, "old", "Salaried", "1_Owned", "30000");
        Intent intent = new Intent(context, BikeDetailsActivity.class)
                .putExtra("LISTING_NOTES", post(backend, "api/getOccupations").toString())
                .putExtra("customerRefNo", reference).putExtra("bikeCondition", "old");
        BikeDetailsActivity bike = Robolectric.buildActivity(BikeDetailsActivity.class, intent).setup().get();
        chooseBike(bike, "Honda", "Shine");
        // For a second-hand bike, picking a model loads its years; the wait needs more than one
        // year entry and the progress bar gone.
        TestBackend.idleUntil(() -> bike.spinnerBikeYear.getCount() > 1 && bike.pbProgressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, bike.llBikeYearLayout.getVisibility());
        assertEquals(View.VISIBLE, bike.llInsuranceLayout.getVisibility());
        // With no insurance chosen, confirm is refused and nothing is started.
        click(bike.findViewById(R.id.btn_confirm_bike));
        assertEquals("Please Choose Insurance By", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bike).getNextStartedActivity());

        // The year is computed from today, so the bike is always two years old whenever the test
        // runs.
        String twoYearsOld = String.valueOf(LocalDate.now().getYear() - 2);
        select(bike.spinnerBikeYear, twoYearsOld);
        ((RadioButton) bike.rgBikeInsurance.getChildAt(0)).setChecked(true);
        click(bike.findViewById(R.id.btn_confirm_bike));
        Intent toEmi = nextStarted(bike);
        assertEquals(twoYearsOld, toEmi.getStringExtra("yearSelected"));
        assertEquals("Dealer", toEmi.getStringExtra("insuranceSelected"));
        JsonObject first = new JsonParser().parse(toEmi.getStringExtra("emiData")).getAsJsonObject()
                .getAsJsonArray("emiData").get(0).getAsJsonObject();
        // 80000 less 10% a year for two years, plus 2500 of insurance the dealer arranges.
        assertEquals(66500, first.get("loan_amount").getAsInt());
        assertEquals("LFB_USED", first.get("product_name").getAsString());

        // Another model picked offline asks for no years: the year picked for the model before is not kept.
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network while the other model is picked, its years are not fetched. The
        // network is restored before confirm, and the year picked for the previous model must not
        // carry over.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        select(bike.spinnerBikeModel, "Activa 6G");
        shadowOf(network).setActiveNetworkInfo(online);
        click(bike.findViewById(R.id.btn_confirm_bike));
        assertEquals("Please Choose a Valid Year", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedAadhaarQrFillsNameGenderAndBirthDate() {
        BasicDetailsActivity basic = openBasicDetails();
        click(basic.findViewById(R.id.iv_scanning_id));
        Intent scan = shadowOf(basic).getNextStartedActivity();
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is asked to autofocus.
        assertTrue(scan.getBooleanExtra("AutoFocus", false));

        Barcode barcode = new Barcode();
        barcode.displayValue = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"234567890123\" "
                + "name=\"Asha Patil\" gender=\"F\" yob=\"1991\" co=\"D/O Ram Patil\" house=\"12\" street=\"MG Road\" "
                + "loc=\"Camp\" vtc=\"Pune\" po=\"Pune\" dist=\"Pune\" state=\"Maharashtra\" pc=\"411001\" dob=\"1991-08-15\"/>";
        // A card's QR without a gender fills the rest and leaves the gender to be chosen.
        Barcode noGender = new Barcode();
        noGender.displayValue = "<?xml version=\"1.0\"?><PrintLetterBarcodeData uid=\"234567890123\" name=\"Asha Patil\"/>";
        // The card without a gender is scanned first; confirming it fills the name, and no gender
        // radio button is checked (-1).
        shadowOf(basic).receiveResult(scan, CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", noGender));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Asha Patil", basic.etCustomerFullName.getText().toString());
        assertEquals(-1, basic.rgGenderSelection.getCheckedRadioButtonId());

        shadowOf(basic).receiveResult(scan, CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
        AlertDialog scanned = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation dialog shows the scanned fields, including the year of birth.
        assertTrue(((TextView) scanned.findViewById(R.id.tv_comment_placeholder)).getText().toString().contains("YOB: 1991"));
        click(scanned.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("Asha Patil", basic.etCustomerFullName.getText().toString());
        assertTrue(basic.rbGenderFemale.isChecked());
        // The card's yyyy-MM-dd dob is shown as dd-MM-yyyy, and the ID type switches to key "21"
        // with the uid as the number.
        assertEquals("15-08-1991", basic.etCustomerDob.getText().toString());
        assertEquals("234567890123", basic.etIdCard.getText().toString());
        assertEquals("411001", basic.etCustomerPincode.getText().toString());
        assertEquals("21", basic.idTypes.get(basic.spinnerIdType.getSelectedItemPosition()).getKey());
    }

    @Test
    public void mobileOtpPanAndAgeRulesHoldTheCustomerBack() {
        BasicDetailsActivity basic = openBasicDetails();
        // For this number no OTP field appears and the server records no SMS.
        basic.etCustomerMobileNumber.setText("5123456789");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, basic.layoutOtpVerify.getVisibility());
        assertNull(LoanWizard.of(backend.server).lastSms("5123456789"));

        basic.etCustomerMobileNumber.setText("9812345678");
        TestBackend.idleUntil(() -> "OTP sent to 9812345678".equals(ShadowToast.getTextOfLatestToast()));
        // The OTP is the first six characters of the recorded SMS.
        String otp = LoanWizard.of(backend.server).lastSms("9812345678").substring(0, 6);
        // Picks a code certain to differ from the real OTP.
        basic.etCustomerVerifyOtp.setText(otp.equals("111111") ? "222222" : "111111");
        TestBackend.idleUntil(() -> "Invalid OTP.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(basic.mobileVerified);

        selectIdType(basic, "23");
        basic.etIdCard.setText("ABCDE12345");
        basic.etCustomerFullName.setText("Ravi Kumar");
        basic.etCustomerPincode.setText("411001");
        basic.rbGenderMale.setChecked(true);
        // A birth date exactly 17 years back, so the server's age rule refuses it later.
        basic.etCustomerDob.setText(LocalDate.now().minusYears(17).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        click(basic.findViewById(R.id.btn_proceed));
        // One proceed sets both errors, so validation checks every field instead of stopping at
        // the first failure.
        assertEquals("Please Enter a valid PAN Number", basic.etIdCard.getError().toString());
        assertEquals("Please Verify your Mobile Number", basic.etCustomerMobileNumber.getError().toString());

        basic.etIdCard.setText("ABCDE1234F");
        basic.etCustomerVerifyOtp.setText(otp);
        TestBackend.idleUntil(() -> basic.mobileVerified);
        click(basic.findViewById(R.id.btn_proceed));
        // With the PAN fixed and the mobile verified, only the age rule is left, and it is
        // reported by the server as a toast.
        TestBackend.idleUntil(() -> "The customer must be 18 to 80 years old.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(basic).getNextStartedActivity());
    }

    private BasicDetailsActivity openBasicDetails() {
        backend.signIn(context, "DL001");
        Intent intent = new Intent(context, BasicDetailsActivity.class)
                .putExtra("CONDITION", "new").putExtra("ZONE_STATUS_LISTING", ZONES);
        BasicDetailsActivity activity = Robolectric.buildActivity(BasicDetailsActivity.class, intent).setup().get();
        // The screen is usable only once the ID types have loaded and the OTP requirement is
        // known.
        TestBackend.idleUntil(() -> activity.idTypes != null && activity.otpRequired);
        return activity;
    }

    private static void selectIdType(BasicDetailsActivity activity, String key) {
        // Selects by key through the item's label; if no key matches, nothing is selected and no
        // error is raised.
        for (int i = 0; i < activity.idTypes.size(); i++) {
            if (activity.idTypes.get(i).getKey().equals(key)) {
                select(activity.spinnerIdType, activity.idTypes.get(i).getLabel());
            }
        }
    }

    private void verifyMobile(BasicDetailsActivity activity, String mobile) {
        activity.etCustomerMobileNumber.setText(mobile);
        // Waits for the SMS so the OTP can be read from it, then waits until the screen marks the
        // number verified.
        TestBackend.idleUntil(() -> LoanWizard.of(backend.server).lastSms(mobile) != null);
        activity.etCustomerVerifyOtp.setText(LoanWizard.of(backend.server).lastSms(mobile).substring(0, 6));
        TestBackend.idleUntil(() -> activity.mobileVerified);
    }

    /** Taps the popular brand's logo, then picks the model. */
    private static void chooseBike(BikeDetailsActivity activity, String brand, String model) {
        RecyclerView brands = activity.rvPopularBikeBrands;
        TestBackend.idleUntil(() -> brands.getAdapter() != null);
        // Exact width and unspecified height make every brand row measured and laid out, so all of
        // them are children to search.
        brands.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        brands.layout(0, 0, 1080, brands.getMeasuredHeight());
        for (int i = 0; i < brands.getChildCount(); i++) {
            View item = brands.getChildAt(i);
            if (((TextView) item.findViewById(R.id.tv_brand_name)).getText().toString().equals(brand)) {
                // The click listener is on the brand image, not on the row.
                item.findViewById(R.id.civ_bike_brand_image).performClick();
            }
        }
        TestBackend.idleUntil(() -> activity.llBikeModelLayout.getVisibility() == View.VISIBLE);
        select(activity.spinnerBikeModel, model);
    }

    /**
     * Picks the spinner's item and lets a frame pass, in which the spinner reports the selection once, as on a
     * device (Robolectric's setSelection(int) also calls the listener at once: a model reported twice asks for the
     * years twice, and the late answer resets the year list and the year picked from it).
     */
    private static void select(android.widget.AdapterView<?> spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                ((android.widget.AbsSpinner) spinner).setSelection(i, false);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** A tap, then the main looper idled (ButterKnife ignores a second tap in the same frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals.
        TestBackend.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A customer of dealer RM001 (signed in) past the identity and bureau checks; the reference number. */
    static String assessedCustomer(TestBackend backend, String condition, String employment, String house, String income)
            throws Exception {
        backend.signIn(RuntimeEnvironment.getApplication(), "RM001");
        // Runs the identity check directly, and the reference number it returns is then put
        // through the bureau check with the given condition, employment, house and income.
        JsonObject identity = post(backend, "api/checkIdentity", "dealer_code", "RM001", "name", "Meera", "gender", "Female",
                "dob", "1992-03-04", "pin", "560001", "mobile", "9123400000", "other_document_type", "25",
                "other_document", "KA/01/2233");
        String reference = identity.getAsJsonObject("data").get("ref_num").getAsString();
        post(backend, "api/checkBureau", "dealer_code", "RM001", "product", "LFB", "state", "Karnataka", "state_code", "KA",
                "employment", employment, "house", house, "income", income, "condition", condition,
                "reference_number", reference);
        return reference;
    }

    /** Calls the stand-in server directly, for the steps a test doesn't go through on screen. */
    static JsonObject post(TestBackend backend, String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(backend.server.baseUrl() + path).post(form.build()).build();
        // try-with-resources closes the response. The body must be a JSON object, or
        // getAsJsonObject throws.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
