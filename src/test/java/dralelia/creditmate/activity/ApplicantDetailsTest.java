/*
 * Walks an applicant through the personal details form, on to the financial form that matches the
 * occupation, and then to the profile picture screen, with dealer DL001 signed in and a lead
 * created before each test. After each submit the test waits for the next started intent and
 * builds the next screen from it, so extras it carries, such as the saved message, are checked
 * where they are shown. Other tests cover field checks that stop a step, and the save-later
 * buttons.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.utils.PreferenceStore;

/** The applicant's personal, then financial details, for the lead of an approved customer request. */
@RunWith(RobolectricTestRunner.class)
public class ApplicantDetailsTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() throws Exception {
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
        // One lead per test, created after the session exists.
        LoanSettings.createLead(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Only for steps that start a screen: if none starts, idleUntil fails after its 10 s limit.
     */
    private static Intent submitAndWait(Activity activity) {
        activity.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The number is split over three fields and must be at least 8 characters: 123456789012 gives
     * 1234, 5678 and 9012, while 12345678 leaves the third field empty.
     */
    private static PersonalDetailsActivity personalDetails(String occupation, String aadhar) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class);
        intent.putExtra("occupation", occupation);
        PersonalDetailsActivity activity = Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup().get();
        type(activity, R.id.editTextName, "Ramesh Rao");
        // Marital status is a radio button, so it is set by clicking.
        activity.findViewById(R.id.married_radio_btn).performClick();
        type(activity, R.id.et_address1, "12 Lake View");
        type(activity, R.id.et_address2, "MG Road");
        type(activity, R.id.et_pincode, "400001");
        type(activity, R.id.et_aadhar_one, aadhar.substring(0, 4));
        type(activity, R.id.et_aadhar_two, aadhar.substring(4, 8));
        type(activity, R.id.et_aadhar_three, aadhar.substring(8));
        return activity;
    }

    @Test
    public void salariedApplicantSavesPersonalThenFinancialDetails() {
        PersonalDetailsActivity personal = personalDetails("Salaried", "123456789012");
        Intent financial = submitAndWait(personal);
        assertEquals(FinancialDetailsActivity.class.getName(), financial.getComponent().getClassName());
        assertEquals("Personal details saved.", financial.getStringExtra("success"));
        // The three parts are stored joined as one number.
        assertEquals("123456789012", new PreferenceStore(personal).getAadharNumber());

        FinancialDetailsActivity details = Robolectric.buildActivity(FinancialDetailsActivity.class, financial).setup().get();
        type(details, R.id.editTextEmployerName, "Tata Steel");
        type(details, R.id.editTextEmployerAddress, "Andheri East");
        type(details, R.id.editTextDesignation, "Supervisor");
        type(details, R.id.et_current_exp, "2");
        type(details, R.id.et_total_exp, "5");
        type(details, R.id.et_other_income, "0");
        details.findViewById(R.id.inbank_radio_btn).performClick();
        Intent profile = submitAndWait(details);
        assertEquals(ProfilePictureActivity.class.getName(), profile.getComponent().getClassName());

        ProfilePictureActivity picture = Robolectric.buildActivity(ProfilePictureActivity.class, profile).setup().get();
        assertEquals("Financial details saved.",
                ((TextView) picture.findViewById(R.id.tv_profile_title)).getText().toString());
    }

    @Test
    public void aSaveLaterStoppedByACheckLeavesSubmitGoingForward() {
        PersonalDetailsActivity personal = personalDetails("Salaried", "123456789012");
        // A five-digit pincode makes save later fail its check; the test then shows that submit,
        // with the pincode corrected, still moves on to the financial form.
        type(personal, R.id.et_pincode, "40000");
        personal.findViewById(R.id.btn_save_will_do).performClick();
        type(personal, R.id.et_pincode, "400001");
        Intent financial = submitAndWait(personal);
        assertEquals(FinancialDetailsActivity.class.getName(), financial.getComponent().getClassName());

        FinancialDetailsActivity details = Robolectric.buildActivity(FinancialDetailsActivity.class, financial).setup().get();
        type(details, R.id.editTextEmployerName, "Tata Steel");
        type(details, R.id.editTextEmployerAddress, "Andheri East");
        type(details, R.id.editTextDesignation, "Supervisor");
        // A lone dot is not a number, so save later puts an error on the current experience field.
        type(details, R.id.et_current_exp, ".");
        type(details, R.id.et_total_exp, "5");
        type(details, R.id.et_other_income, "0");
        details.findViewById(R.id.inbank_radio_btn).performClick();
        details.findViewById(R.id.btn_save_will_do).performClick();
        assertEquals("Please enter a valid value", ((EditText) details.findViewById(R.id.et_current_exp)).getError().toString());
        type(details, R.id.et_current_exp, "2");
        assertEquals(ProfilePictureActivity.class.getName(), submitAndWait(details).getComponent().getClassName());
    }

    @Test
    public void selfEmployedGoesToItsOwnFormAndSaveLaterGoesHome() {
        PersonalDetailsActivity personal = personalDetails("Self Employed", "123456789012");
        Intent financial = submitAndWait(personal);
        assertEquals(SelfEmployeeFinancialDetailsActivity.class.getName(), financial.getComponent().getClassName());

        SelfEmployeeFinancialDetailsActivity details = Robolectric.buildActivity(SelfEmployeeFinancialDetailsActivity.class, financial).setup().get();
        // The self-employed form labels the employer name field as the business name.
        assertEquals("Business name", ((EditText) details.findViewById(R.id.editTextEmployerName)).getHint().toString());
        type(details, R.id.editTextEmployerName, "Rao Traders");
        type(details, R.id.editTextEmployerAddress, "Dadar");
        type(details, R.id.editTextDesignation, "Grocery");
        // Current experience 6 above total 4 is refused on submit, with an error on the field.
        type(details, R.id.et_current_exp, "6");
        type(details, R.id.et_total_exp, "4");
        details.findViewById(R.id.incash_radio_btn).performClick();
        details.findViewById(R.id.btn_submit).performClick();
        assertEquals("Value must be less than total experience", ((EditText) details.findViewById(R.id.et_current_exp)).getError().toString());

        type(details, R.id.et_total_exp, "8");
        // With total raised to 8, save later leaves the forms for EMILoanOptionActivity rather
        // than the picture screen.
        details.findViewById(R.id.btn_save_will_do).performClick();
        TestBackend.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(EMILoanOptionActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aadharMustBeTwelveDigits() {
        // Eight digits leave the third field empty: submit shows a toast and starts no screen.
        PersonalDetailsActivity personal = personalDetails("Salaried", "12345678");
        personal.findViewById(R.id.btn_submit).performClick();
        assertEquals("Invalid aadhar number.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(personal).getNextStartedActivity());
    }
}
