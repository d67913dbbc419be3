/*
 * Drives the application-details screen against the TestBackend rule, signed in as dealer DL001
 * with a stored lead id and Aadhaar number. setUp builds the activity from an intent carrying an
 * ApplicantInfo, so each test starts with step eight hosted in the container. requestConsent asks
 * for an OTP and waits until the consent dialog fragment is attached; tests then type into that
 * dialog, click its buttons and read the latest toast or the next started intent. Text that
 * depends on a server answer is read only after TestBackend.idleUntil has let the pending work
 * finish.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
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

import com.ramotion.foldingcell.FoldingCell;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.applicationform.view.AppFormListingFragment;
import dralelia.creditmate.fragments.UserConsentFragmentDialog;
import dralelia.creditmate.loanforbike.view.LFBStepEightFragment;
import dralelia.creditmate.utils.ApplicantInfo;
import dralelia.creditmate.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDetailsActivityTest {
    /**
     * As a JUnit rule it wraps every test, supplying the fake server that sign-in, OTP, status and
     * plan requests reach.
     */
    @Rule
    public final TestBackend backend = new TestBackend();
    private ApplicationDetailsActivity activity;
    private final ApplicantInfo application = new ApplicantInfo();

    @Before
    public void setUp() throws Exception {
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        store.setLeadId(5001);
        store.setAadharNumber("234567890123");
        // The tenure field carries the application id 5001, which the first test reads back from
        // the fragment's arguments; the tenure actually shown in the final plan (12 months) comes
        // from the server, not from this field.
        application.setTenureMonths(5001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationDetailsActivity.class);
        intent.putExtra("FROM_RCDPD", false);
        intent.putExtra("ApplicationData", application);
        // setup() runs create, start and resume, so the fragment transaction that puts step eight
        // into container_vl has happened by the time tests look it up.
        activity = Robolectric.buildActivity(ApplicationDetailsActivity.class, intent).setup().get();
    }

    private UserConsentFragmentDialog requestConsent() {
        activity.requestOtp();
        // The OTP request is answered asynchronously and the dialog is added only then, so a
        // lookup right after requestOtp would find nothing; the helper idles until the tag
        // resolves.
        TestBackend.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("UserConsentFragmentTag") != null);
        return (UserConsentFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("UserConsentFragmentTag");
    }

    @Test
    public void hostsStepEightAndTheConsentOtpLeadsToAadhaarEkyc() {
        Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.container_vl);
        assertTrue(step instanceof LFBStepEightFragment);
        assertEquals(5001, ((ApplicantInfo) step.getArguments().getSerializable("APPLICATION_DATA")).getTenureMonths());
        TextView status = activity.findViewById(R.id.tv_customer_loan_status);
        // The loan status is filled from a server response, so the assertion waits for non-empty
        // text instead of reading the layout's initial value.
        TestBackend.idleUntil(() -> status.getText().length() > 0);
        assertEquals("Login", status.getText().toString());
        assertEquals("Two Wheeler Loan of Rs. 55000", ((TextView) activity.findViewById(R.id.tv_product_name)).getText().toString());

        UserConsentFragmentDialog dialog = requestConsent();
        String otp = dialog.getArguments().getString("customerOTP");
        assertEquals(6, otp.length());
        EditText aadhar = dialog.getDialog().findViewById(R.id.editTextAadhar);
        assertEquals("234567890123", aadhar.getText().toString());
        ((EditText) dialog.getDialog().findViewById(R.id.editTextOtp)).setText("000000".equals(otp) ? "111111" : "000000");
        // The OTP typed just before is chosen so it can never equal the issued one: 111111 if the
        // server sent 000000, otherwise 000000, so this click always takes the rejection branch.
        dialog.getDialog().findViewById(R.id.txt_user_consent_agree).performClick();
        assertEquals("Invalid OTP number", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.getDialog().findViewById(R.id.editTextOtp)).setText(otp);
        // No idling is needed between this click and reading the started intent, so accepting the
        // correct OTP starts the next screen within the click itself.
        dialog.getDialog().findViewById(R.id.txt_user_consent_agree).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AadharCardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("comeFromDetail", false));
        assertEquals("234567890123", next.getStringExtra("aadharCardNumber"));
    }

    @Test
    public void theFinalPlanUnfolds() {
        TextView loan = activity.findViewById(R.id.tv_la_final_plan);
        TestBackend.idleUntil(() -> loan.getText().length() > 0);
        FoldingCell plan = activity.findViewById(R.id.folding_cell_final_plan);
        plan.performClick();
        // Unfolding is animated, so the test waits on isUnfolded before reading the plan values.
        TestBackend.idleUntil(plan::isUnfolded);
        // The tracker application's own loan and tenure (5001: 55000 over 12 months).
        assertEquals("Rs 55000/-", loan.getText().toString());
        assertEquals("12 Mos.", ((TextView) activity.findViewById(R.id.tv_tenure_final_plan)).getText().toString());
    }

    @Test
    public void consentNeedsTwelveDigitsAndResendAsksTheServerAgain() {
        UserConsentFragmentDialog dialog = requestConsent();
        String first = dialog.getArguments().getString("customerOTP");
        ((EditText) dialog.getDialog().findViewById(R.id.editTextAadhar)).setText("23456789012");
        ((EditText) dialog.getDialog().findViewById(R.id.editTextOtp)).setText(first);
        // The Aadhaar field now holds 11 digits while the OTP is the issued one, so the only
        // failing rule is the twelve-digit length.
        dialog.getDialog().findViewById(R.id.txt_user_consent_agree).performClick();
        assertEquals("Enter valid aadhar number", ShadowToast.getTextOfLatestToast());

        dialog.getDialog().findViewById(R.id.txt_user_consent_resend_otp).performClick();
        // Resend adds a new dialog under the same tag; the identity check against the old dialog
        // keeps the wait from passing on the fragment that was already there.
        TestBackend.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("UserConsentFragmentTag") != null
                && activity.getSupportFragmentManager().findFragmentByTag("UserConsentFragmentTag") != dialog);
        Fragment again = activity.getSupportFragmentManager().findFragmentByTag("UserConsentFragmentTag");
        assertEquals(6, again.getArguments().getString("customerOTP").length());

        // With the token set to expired the OTP request fails; the error toast appears and the
        // dialog from the resend stays attached, as assertSame checks.
        PreferenceStore.getInstance(activity).setDealerToken("expired");
        activity.requestOtp();
        TestBackend.idleUntil(() -> "Error. Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(again, activity.getSupportFragmentManager().findFragmentByTag("UserConsentFragmentTag"));
    }

    @Test
    public void stepEightSubmitAsksForAadhaarEkycFirst() {
        // isVerified is a static field, so the test sets it explicitly rather than relying on
        // whatever an earlier test left in it.
        ApplicationDetailsActivity.isVerified = false;
        activity.findViewById(R.id.btn_step_eight_confirm).performClick();
        // This wait is the test's only check: confirming step eight without verification must
        // bring up the consent dialog.
        TestBackend.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("UserConsentFragmentTag") != null);
    }

    @Test
    public void theTrackersApplicationFormActionHostsTheForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationDetailsActivity.class);
        intent.putExtra("FROM_RCDPD", false);
        intent.putExtra("ApplicationData", application);
        // APPLICATION_FORM true makes the same activity host AppFormListingFragment in
        // container_vl instead of step eight.
        intent.putExtra("APPLICATION_FORM", true);
        ApplicationDetailsActivity form = Robolectric.buildActivity(ApplicationDetailsActivity.class, intent).setup().get();
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.container_vl) instanceof AppFormListingFragment);
    }
}
