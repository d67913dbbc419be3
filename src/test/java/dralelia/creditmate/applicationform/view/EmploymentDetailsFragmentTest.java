/*
 * Tests the employment section through the listing test's helpers: a lead is fetched, the section
 * is opened from its row, filled and saved, and the stored form is then read back from
 * ApplicationFormStore. It covers the self-employed block shown for lead 5002 and the "Others"
 * entry of both organization type spinners. There, a typed type is stored in place of "Others",
 * and reopening the section shows the spinner back on "Others" with the typed text restored.
 */
package dralelia.creditmate.applicationform.view;

import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.click;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.fillSalaried;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.openFetched;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.section;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.select;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.stored;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.applicationform.model.ApplicationForm;

@RunWith(RobolectricTestRunner.class)
public class EmploymentDetailsFragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void aSelfEmployedLeadGetsTheBusinessBlockAndItsRequiredFields() {
        // Lead 5002 is self-employed, so the business block shows and the salaried block is
        // hidden.
        AppFormListingFragmentTest.HostActivity activity = openFetched(backend, 5002);
        View employment = section(activity, R.id.ll_employment_details, "EMPLOYMENT_TAG");
        assertTrue(employment.findViewById(R.id.ll_self_employed_layout).isShown());
        assertFalse(employment.findViewById(R.id.ll_salaried_layout).isShown());

        type(employment, R.id.et_employers_name, "Shah Traders");
        type(employment, R.id.et_employers_full_address, "4 Station Road, Navrangpura, Ahmedabad");
        type(employment, R.id.et_employers_city, "Ahmedabad");
        type(employment, R.id.et_employers_pincode, "380009");
        type(employment, R.id.et_employers_landmark, "Opp. Bank");
        type(employment, R.id.et_employers_landline_no, "07926401234");
        type(employment, R.id.et_employers_mobile_no, "9822001122");
        // Position 4 of the self-employed type spinner is the "Others" entry, as the stored
        // "Others" below shows, and picking it reveals the free-text type field.
        select(employment, R.id.spinner_self_employed_type, 4);
        assertTrue(employment.findViewById(R.id.et_self_employed_other_type_selected).isShown());
        type(employment, R.id.et_annual_turnover, "1200000");
        type(employment, R.id.et_no_of_employees, "6");
        type(employment, R.id.et_self_annual_income, "480000");
        type(employment, R.id.et_self_no_of_years, "8");
        // This save is made with the nature of business still empty.
        click(employment, R.id.tv_save_form);

        // That field's error blocks the save, so the stored form is not marked complete for
        // employment.
        assertEquals("Enter Valid Nature of Business",
                ((EditText) employment.findViewById(R.id.et_nature_of_business)).getError());
        assertFalse(stored().isEmploymentComplete());

        type(employment, R.id.et_nature_of_business, "Textile trading");
        click(employment, R.id.tv_save_form);

        assertTrue(activity.findViewById(R.id.iv_employment_confirmed).isShown());
        ApplicationForm form = stored();
        // The free-text type field was left empty, so the spinner text "Others" is what gets
        // stored.
        assertEquals("Others", form.getSelfEmployedType());
        assertEquals("Textile trading", form.getSelfEmployedNatureOfBusiness());
        assertEquals("380009", form.getEmploymentPincode());

        // Reopens the section to fill in the other type; once that field is non-empty, "Trust" is
        // stored instead of "Others".
        employment = section(activity, R.id.ll_employment_details, "EMPLOYMENT_TAG");
        type(employment, R.id.et_self_employed_other_type_selected, "Trust");
        click(employment, R.id.tv_save_form);
        assertEquals("Trust", stored().getSelfEmployedType());
        assertOthersRestored(section(activity, R.id.ll_employment_details, "EMPLOYMENT_TAG"),
                R.id.spinner_self_employed_type, 4, R.id.et_self_employed_other_type_selected, "Trust");
    }

    /**
     * Position 5 of the salaried type spinner is its "Others" entry; the typed type is stored and
     * restored the same way as the self-employed one.
     */
    @Test
    public void aSalariedOthersTypeIsStoredAndRestoredAsTyped() {
        AppFormListingFragmentTest.HostActivity activity = openFetched(backend, 5001);
        View employment = section(activity, R.id.ll_employment_details, "EMPLOYMENT_TAG");
        fillSalaried(employment, 5);
        type(employment, R.id.et_salaried_other_type_selected, "Cooperative Society");
        click(employment, R.id.tv_save_form);

        assertEquals("Cooperative Society", stored().getSalariedType());
        assertOthersRestored(section(activity, R.id.ll_employment_details, "EMPLOYMENT_TAG"),
                R.id.spinner_salaried_type, 5, R.id.et_salaried_other_type_selected, "Cooperative Society");
    }

    /**
     * Checks a reopened section: the spinner sits on the others position, and the free-text field
     * is visible and holds the typed text.
     */
    private static void assertOthersRestored(View employment, int spinner, int others, int field, String typed) {
        assertEquals(others, ((Spinner) employment.findViewById(spinner)).getSelectedItemPosition());
        assertTrue(employment.findViewById(field).isShown());
        assertEquals(typed, ((EditText) employment.findViewById(field)).getText().toString());
    }
}
