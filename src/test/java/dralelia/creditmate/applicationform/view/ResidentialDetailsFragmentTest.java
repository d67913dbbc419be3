/*
 * Tests the field checks and address lookup of the residential section for lead 5001. The
 * validation test fills every field, then breaks the mobile and the pincode, and checks that
 * saving flags just those fields and stores nothing. The address test drives the place picker
 * through Robolectric shadows: an unresolvable pick intent gives a toast, and a registered one is
 * started for a result. The test then feeds back results to check how city, pincode and full
 * address are filled from the picked place, and how an error status is reported.
 */
package dralelia.creditmate.applicationform.view;

import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.click;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.openFetched;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.section;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.select;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.stored;
import static dralelia.creditmate.applicationform.view.AppFormListingFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ResidentialDetailsFragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    private static String text(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    /**
     * getError is null when a field has no error, which the landmark check relies on.
     */
    private static CharSequence error(View root, int id) {
        return ((EditText) root.findViewById(id)).getError();
    }

    @Test
    public void aMobileNotStartingWith789AndAFiveDigitPincodeAreRefused() {
        AppFormListingFragmentTest.HostActivity activity = openFetched(backend, 5001);
        View residential = section(activity, R.id.ll_residential_details, "RESIDENTIAL_TAG");
        type(residential, R.id.et_rd_city, "Bengaluru");
        type(residential, R.id.et_rd_landmark, "Near Metro");
        type(residential, R.id.et_rd_landline_no, "08025551234");
        type(residential, R.id.et_monthly_rental, "9000");
        type(residential, R.id.et_no_of_years, "3");
        select(residential, R.id.spinner_type_house, 1);
        // A ten-digit number starting with 6 is refused by the mobile check even though its length
        // is right.
        type(residential, R.id.et_rd_mobile_no, "6812345670");
        // Five digits is one short of a six-digit pincode like the 560029 used below.
        type(residential, R.id.et_rd_pincode, "56003");

        click(residential, R.id.tv_save_form);

        assertEquals("Enter Valid Mobile No", error(residential, R.id.et_rd_mobile_no));
        assertEquals("Enter Valid Pincode", error(residential, R.id.et_rd_pincode));
        // Landmark was filled, so it has no error; only the two bad fields are flagged.
        assertNull(error(residential, R.id.et_rd_landmark));
        // The section is not marked saved, and its tick stays hidden.
        assertFalse(stored().isResidentialDetailsSaved());
        assertFalse(activity.findViewById(R.id.iv_residential_confirmed).isShown());
    }

    @Test
    public void aPickedAddressFillsCityAndPincodeOrAsksForThePincode() {
        AppFormListingFragmentTest.HostActivity activity = openFetched(backend, 5001);
        View residential = section(activity, R.id.ll_residential_details, "RESIDENTIAL_TAG");
        ShadowActivity shadow = shadowOf(activity);

        // Nothing resolves the pick intent yet, so the click falls back to a toast asking for
        // manual entry.
        click(residential, R.id.et_residential_address);
        assertEquals("Please Enter Details Manually", ShadowToast.getTextOfLatestToast());

        // Registers an activity for the place-pick intent addressed to the Google Play services
        // package, so the next click can start it for a result.
        Intent pick = new Intent(PlaceAutocomplete.ACTION_PICK_PLACE).setPackage("com.google.android.gms");
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.google.android.gms";
        picker.activityInfo.name = "PlacePicker";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, picker);

        click(residential, R.id.et_residential_address);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // The pick is limited to country "IN".
        assertEquals("IN", started.intent.getStringExtra(PlaceAutocomplete.EXTRA_COUNTRY));
        // receiveResult delivers the result to the activity, which hands it on to the fragment
        // that started the pick.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PlaceAutocomplete.EXTRA_NAME, "Forum Mall")
                .putExtra(PlaceAutocomplete.EXTRA_ADDRESS, "Hosur Road, Koramangala, Bengaluru, Karnataka 560029, India"));
        // The place name fills the address field, and city and pincode come from the address, so
        // "..., Bengaluru, Karnataka 560029, India" gives Bengaluru and 560029. The full address
        // joins name and address with a single space.
        assertEquals("Forum Mall", text(residential, R.id.et_residential_address));
        assertEquals("Bengaluru", text(residential, R.id.et_rd_city));
        assertEquals("560029", text(residential, R.id.et_rd_pincode));
        assertEquals("Forum Mall Hosur Road, Koramangala, Bengaluru, Karnataka 560029, India",
                text(residential, R.id.et_full_address));

        click(residential, R.id.et_residential_address);
        started = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PlaceAutocomplete.EXTRA_NAME, "Brigade Road")
                .putExtra(PlaceAutocomplete.EXTRA_ADDRESS, "Brigade Road, Shanthala Nagar, Bengaluru, Karnataka, India"));
        // This address has no pincode, so a toast asks for one and the pincode field is left empty
        // while the city is still filled.
        assertEquals("Pincode not available, Please enter manually", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(residential, R.id.et_rd_pincode));
        assertEquals("Bengaluru", text(residential, R.id.et_rd_city));

        click(residential, R.id.et_residential_address);
        started = shadow.getNextStartedActivityForResult();
        // RESULT_ERROR carries a Status, and its message text is what the toast shows.
        shadow.receiveResult(started.intent, PlaceAutocomplete.RESULT_ERROR, new Intent()
                .putExtra(PlaceAutocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.ERROR, "Places unavailable")));
        assertEquals("Places unavailable", ShadowToast.getTextOfLatestToast());
    }
}
