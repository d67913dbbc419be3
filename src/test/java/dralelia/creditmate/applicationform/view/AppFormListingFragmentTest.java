/*
 * Tests the application form flow inside a test host activity. A signed-in dealer opens the
 * listing fragment for a lead, and the fragment fetches that lead from the TestBackend and stores
 * it in ApplicationFormStore. Each section fragment, opened from its row, saves into that stored
 * form and shows its tick on the listing. Submitting sends the whole form to the backend's lead
 * record, which the tests read back through backend.server. The static helpers are shared with the
 * section tests in this package; they need a prior sign-in through open, and most of them idle the
 * main looper after an action so fragment transactions and posted work finish before the next
 * check.
 */
package dralelia.creditmate.applicationform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.applicationform.data.ApplicationFormStore;
import dralelia.creditmate.applicationform.model.ApplicationForm;
import dralelia.creditmate.utils.ApplicantInfo;

@RunWith(RobolectricTestRunner.class)
public class AppFormListingFragmentTest {
    /** Test-only host, as ApplicationDetailsActivity hosts its fragments: container_vl and APPLICATION_DATA. */
    public static class HostActivity extends AppCompatActivity {
        /**
         * Builds the view tree in code, with a FrameLayout carrying container_vl as the only
         * content, so the fragment replace has a target without a layout file.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is already applied when the AppCompat
            // window is set up.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container_vl);
            setContentView(container);
            Bundle bundle = new Bundle();
            // Copies the intent extra "ApplicationData" into the argument key "APPLICATION_DATA";
            // if the extra is absent, the argument is null.
            bundle.putSerializable("APPLICATION_DATA", getIntent().getSerializableExtra("ApplicationData"));
            Fragment fragment = new AppFormListingFragment();
            fragment.setArguments(bundle);
            // commit only schedules the transaction; it runs when the main looper is idled.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_vl, fragment).commit();
        }
    }

    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Signs the dealer in before the activity is built, then wraps an ApplicantInfo in the intent.
     * The tenure value doubles as the lead to fetch: 5001 comes back as stored form id "5001" with
     * reference APP5001.
     */
    static HostActivity open(TestBackend backend, String dealerCode, int tenure) {
        backend.signIn(RuntimeEnvironment.getApplication(), dealerCode);
        ApplicantInfo info = new ApplicantInfo();
        info.setTenureMonths(tenure);
        info.setLoanType("Shree Motors");
        info.setVehicleBrand("Hero");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class).putExtra("ApplicationData", info);
        return Robolectric.buildActivity(HostActivity.class, intent).setup().get();
    }

    /**
     * Waits for the fetched-lead summary, which starts with "Name:". When no lead is found, the
     * same view shows "Dealer Name: ..." instead, so this helper only suits a dealer that owns the
     * lead.
     */
    static HostActivity openFetched(TestBackend backend, int tenure) {
        HostActivity activity = open(backend, "DL001", tenure);
        TestBackend.idleUntil(() -> text(activity, R.id.tv_dealer_name).startsWith("Name:"));
        return activity;
    }

    static String text(HostActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a section from its row and returns its view. */
    static android.view.View section(HostActivity activity, int row, String tag) {
        // Clicks the row and idles so the fragment transaction commits before the lookup. An
        // unknown tag gives null and a NullPointerException at getView.
        activity.findViewById(row).performClick();
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Fills the salaried employment section with the organization type at the given position. */
    static void fillSalaried(android.view.View employment, int organizationType) {
        // These values reappear on the server after a full submit; for example, pincode 560066 is
        // sent as office_pincode and Engineer as designation.
        type(employment, R.id.et_employers_name, "Infotech Pvt Ltd");
        type(employment, R.id.et_employers_full_address, "Tech Park, Whitefield, Bengaluru");
        type(employment, R.id.et_employers_city, "Bengaluru");
        type(employment, R.id.et_employers_pincode, "560066");
        type(employment, R.id.et_employers_landmark, "Gate 2");
        type(employment, R.id.et_employers_landline_no, "08041112222");
        type(employment, R.id.et_employers_mobile_no, "9900112233");
        // select idles after choosing, so any view changes tied to the selection are done before
        // the next field is typed.
        select(employment, R.id.spinner_salaried_type, organizationType);
        type(employment, R.id.et_salaried_designation, "Engineer");
        type(employment, R.id.et_salaried_department, "Support");
        type(employment, R.id.et_salaried_gross_monthly, "30000");
        type(employment, R.id.et_salaried_net_monthly_income, "25000");
        type(employment, R.id.et_salaried_no_of_years, "4");
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(android.view.View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    static void click(android.view.View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void select(android.view.View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        idle();
    }

    /**
     * Runs the tasks that are due now on the main looper; tasks delayed past the current clock
     * stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the last form that loadAll returns; on an empty store, forms.get(-1) throws
     * IndexOutOfBoundsException.
     */
    static ApplicationForm stored() {
        List<ApplicationForm> forms = new ApplicationFormStore().loadAll();
        return forms.get(forms.size() - 1);
    }

    @Test
    public void fetchedLeadIsStoredAndShowsItsSummary() {
        HostActivity activity = openFetched(backend, 5001);

        // Each summary line ends with a space before its newline, so the expected string must
        // match that spacing exactly.
        assertEquals("Name: Ravi Kumar \nGender: Male \nDate of Birth: 1990-04-12 \nEmail: ravi.kumar@mail.example",
                text(activity, R.id.tv_dealer_name));
        // The "Data Stored" toast confirms the fetched lead went into ApplicationFormStore, whose
        // last form is read below.
        assertEquals("Data Stored", ShadowToast.getTextOfLatestToast());
        ApplicationForm form = stored();
        assertEquals("5001", form.getId());
        assertEquals("APP5001", form.getReferenceNumber());
        // House type and deposit come from the fetched lead, not from anything typed.
        assertEquals("rented", form.getCustomerHouse());
        assertEquals("15000", form.getCustomerDepositAmount());
    }

    @Test
    public void eachSavedSectionShowsItsTickAndTheCompleteFormIsSubmitted() {
        HostActivity activity = openFetched(backend, 5001);

        android.view.View personal = section(activity, R.id.ll_personal_details, "PERSONAL_TAG");
        // The personal section shows the lead's existing details, including its PAN, above the
        // fields still to fill.
        assertTrue(((TextView) personal.findViewById(R.id.tv_existing_personal_details)).getText().toString()
                .contains("Pan No: ABCPK1234F"));
        type(personal, R.id.et_father_or_husband_name, "Suresh Kumar");
        click(personal, R.id.rb_graduate);
        click(personal, R.id.tv_save_form);
        assertTrue(activity.findViewById(R.id.iv_personal_confirmed).isShown());

        android.view.View residential = section(activity, R.id.ll_residential_details, "RESIDENTIAL_TAG");
        // The residential pincode arrives pre-filled from the lead, so only the other fields are
        // typed.
        assertEquals("400053", ((EditText) residential.findViewById(R.id.et_rd_pincode)).getText().toString());
        type(residential, R.id.et_rd_city, "Bengaluru");
        type(residential, R.id.et_rd_landmark, "Near Metro");
        type(residential, R.id.et_rd_landline_no, "08025551234");
        type(residential, R.id.et_monthly_rental, "9000");
        type(residential, R.id.et_no_of_years, "3");
        select(residential, R.id.spinner_type_house, 2);
        click(residential, R.id.tv_save_form);
        assertTrue(activity.findViewById(R.id.iv_residential_confirmed).isShown());

        // findFragmentByTag matches the tag exactly, so the trailing space is part of this tag.
        android.view.View bike = section(activity, R.id.ll_bike_details, "BIKE_TAG ");
        assertTrue(((TextView) bike.findViewById(R.id.tv_existing_bike_details)).getText().toString()
                .contains("Product: New \nInvoice Amount: 70000 \nMargin Money: 15000 "));
        // Clicking the insurance date field opens a DatePickerDialog instead of taking typed text.
        click(bike, R.id.et_insurance_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 0 is January and the field then reads 2030-01-15.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2030-01-15", ((EditText) bike.findViewById(R.id.et_insurance_date)).getText().toString());
        click(bike, R.id.rb_insurance_creditmate);
        click(bike, R.id.tv_save_form);
        assertTrue(activity.findViewById(R.id.iv_bike_confirmed).isShown());

        android.view.View employment = section(activity, R.id.ll_employment_details, "EMPLOYMENT_TAG");
        // This lead is salaried, so the salaried block is shown; lead 5002 in
        // EmploymentDetailsFragmentTest shows the self-employed block instead.
        assertTrue(employment.findViewById(R.id.ll_salaried_layout).isShown());
        fillSalaried(employment, 3);
        click(employment, R.id.tv_save_form);
        assertTrue(activity.findViewById(R.id.iv_employment_confirmed).isShown());

        android.view.View references = section(activity, R.id.ll_references, "REFERENCES_TAG");
        // Two passes fill the two reference blocks: n = 1 picks the ref_1 ids with the first set
        // of values, and n = 2 picks the ref_2 ids.
        for (int n = 1; n <= 2; n++) {
            boolean first = n == 1;
            type(references, first ? R.id.et_ref_1_name : R.id.et_ref_2_name, first ? "Anil Rao" : "Kiran Das");
            type(references, first ? R.id.et_ref_1_relationship : R.id.et_ref_2_relationship, first ? "Friend" : "Colleague");
            type(references, first ? R.id.et_ref_1_full_address : R.id.et_ref_2_full_address, "5 Park Street, Kolkata");
            type(references, first ? R.id.et_ref_1_city : R.id.et_ref_2_city, "Kolkata");
            type(references, first ? R.id.et_ref_1_pincode : R.id.et_ref_2_pincode, "700016");
            type(references, first ? R.id.et_ref_1_tel_office : R.id.et_ref_2_tel_office, first ? "03322223333" : "03344445555");
            type(references, first ? R.id.et_ref_1_tel_residence : R.id.et_ref_2_tel_residence, "03366667777");
        }
        click(references, R.id.tv_save_form);
        assertTrue(activity.findViewById(R.id.iv_references_confirmed).isShown());

        // The listing's own save button submits the whole form, and the activity finishes once the
        // submission succeeds.
        activity.findViewById(R.id.tv_save_form).performClick();
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("Application APP5001 submitted.", ShadowToast.getTextOfLatestToast());
        // Reads the application the server recorded on lead 5001. Each key holds a value typed or
        // picked above; for example, the insurance date is sent as registration_date and the
        // father or husband name as mother_name.
        JsonObject application = lead("5001").getAsJsonObject("application");
        assertEquals("Suresh Kumar", application.get("mother_name").getAsString());
        assertEquals("graduate", application.get("education").getAsString());
        assertEquals("Bengaluru", application.get("address_city").getAsString());
        assertEquals("Engineer", application.get("designation").getAsString());
        assertEquals("560066", application.get("office_pincode").getAsString());
        assertEquals("Anil Rao", application.get("reference1_name").getAsString());
        assertEquals("Colleague", application.get("reference2_relation").getAsString());
        assertEquals("creditmate", application.get("insurance_type").getAsString());
        // down_payment carries the lead's deposit of 15000, which was never typed.
        assertEquals("15000", application.get("down_payment").getAsString());
        assertEquals("2030-01-15", application.get("registration_date").getAsString());
    }

    /**
     * Looks up a lead by id under dealer DL001 in the backend's server state.
     */
    private JsonObject lead(String id) {
        return backend.server.applications.find(backend.server.dealers.byCode("DL001"), id);
    }

    @Test
    public void incompleteFormIsRefusedAndCancelDeletesTheStoredForm() {
        HostActivity activity = openFetched(backend, 5002);

        // Submitting before any section is saved is refused with a toast, and the server lead has
        // no application object.
        activity.findViewById(R.id.tv_save_form).performClick();
        idle();
        assertEquals("Please Complete the Form Before Submitting", ShadowToast.getTextOfLatestToast());
        assertNull(lead("5002").get("application"));

        // Cancel asks for confirmation; in this dialog, the negative button is the one that
        // deletes the stored form and finishes the activity.
        activity.findViewById(R.id.tv_cancel_form).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Data Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(new ApplicationFormStore().loadAll().isEmpty());
    }

    @Test
    public void aDealerWithoutThisLeadIsToldNothingIsStoredAndNothingCanBeSavedOrSubmitted() {
        // DL002 opens lead 5001, which belongs to DL001, so openFetched cannot be used here; the
        // wait is on any toast instead.
        HostActivity activity = open(backend, "DL002", 5001);
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No lead found for this application.", ShadowToast.getTextOfLatestToast());
        // Without a lead, the header shows only the signed-in dealer's name and nothing is stored.
        assertEquals("Dealer Name: Shree Motors", text(activity, R.id.tv_dealer_name));
        assertTrue(new ApplicationFormStore().loadAll().isEmpty());
        assertFalse(activity.findViewById(R.id.iv_personal_confirmed).isShown());

        activity.findViewById(R.id.tv_save_form).performClick();
        idle();
        assertEquals("Please Complete the Form Before Submitting", ShadowToast.getTextOfLatestToast());
        // rows and tags are parallel arrays. Each section is opened and left with Back, and
        // section itself fails if its fragment does not appear.
        int[] rows = {R.id.ll_residential_details, R.id.ll_bike_details, R.id.ll_employment_details, R.id.ll_references};
        String[] tags = {"RESIDENTIAL_TAG", "BIKE_TAG ", "EMPLOYMENT_TAG", "REFERENCES_TAG"};
        for (int i = 0; i < rows.length; i++) {
            section(activity, rows[i], tags[i]);
            activity.onBackPressed();
            idle();
        }
        // Saving the personal section with no stored form fails with a generic error toast and
        // still stores nothing.
        android.view.View personal = section(activity, R.id.ll_personal_details, "PERSONAL_TAG");
        type(personal, R.id.et_father_or_husband_name, "Suresh Kumar");
        click(personal, R.id.rb_graduate);
        click(personal, R.id.tv_save_form);
        assertEquals("Some Error Occurred, Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(new ApplicationFormStore().loadAll().isEmpty());
    }
}
