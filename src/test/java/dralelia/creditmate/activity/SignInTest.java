/*
 * Drives dealer sign-in end to end under Robolectric. The launcher screen takes a dealer code,
 * name and mobile, and the TestBackend rule answers the request. The OTP screen it opens is then
 * built from the captured intent and given the code carried in its own "OTP" extra. Each path is
 * judged by which screen starts next, which toast appears and what lands in PreferenceStore. The
 * helpers keep an order: the permission request the launcher starts is consumed first, so the next
 * intent read from the same shadow is the one Done produced.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.loanforbike.model.Dealer;
import dralelia.creditmate.loanforbikev2.view.MandatoryFieldsActivity;
import dralelia.creditmate.loanforbikev2.view.MandatoryFieldsActivityTest;
import dralelia.creditmate.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /** Opens the launcher screen and takes the permission request it starts, as a user would answer it. */
    private static EnterDigitCodeActivity openFirstScreen() {
        EnterDigitCodeActivity first = Robolectric.buildActivity(EnterDigitCodeActivity.class).setup().get();
        // getNextStartedActivity removes the intent from the shadow's queue. Without this call,
        // the later read in requestOtp would return the permission request instead of the OTP
        // screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(first).getNextStartedActivity().getAction());
        return first;
    }

    /** Fills the first screen for seed dealer DL001, taps Done and returns the OTP screen's intent. */
    private Intent requestOtp() {
        // The code is passed in lower case; rightOtpSignsInAndOpensHome expects it to be stored
        // upper-cased as DL001.
        return requestOtp("dl001", "Shree Motors", "9876543210");
    }

    private Intent requestOtp(String code, String name, String mobile) {
        EnterDigitCodeActivity first = openFirstScreen();
        ((EditText) first.findViewById(R.id.et_dealercode)).setText(code);
        ((EditText) first.findViewById(R.id.et_dealer_name)).setText(name);
        ((EditText) first.findViewById(R.id.et_dealer_mobile)).setText(mobile);
        first.findViewById(R.id.btn_done).performClick();
        // peekNextStartedActivity leaves the intent queued while polling, so the following
        // getNextStartedActivity can still take and return it.
        TestBackend.idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        return shadowOf(first).getNextStartedActivity();
    }

    @Test
    public void rightOtpSignsInAndOpensHome() {
        Intent otpIntent = requestOtp();
        assertEquals(OTPActivity.class.getName(), otpIntent.getComponent().getClassName());
        // A missing extra would read as the default 0 and fail this check instead of passing
        // silently.
        assertEquals(30, otpIntent.getIntExtra("resend_time", 0));
        // The dealer code is stored before any OTP is entered, already upper-cased from the
        // "dl001" typed by requestOtp.
        assertEquals("DL001", new PreferenceStore(org.robolectric.RuntimeEnvironment.getApplication()).getDealerCode());

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
        ((EditText) otp.findViewById(R.id.editText_otp)).setText(otpIntent.getStringExtra("OTP"));
        otp.findViewById(R.id.btn_done).performClick();
        TestBackend.idleUntil(() -> shadowOf(otp).peekNextStartedActivity() != null);

        Intent home = shadowOf(otp).getNextStartedActivity();
        assertEquals(EMILoanOptionActivity.class.getName(), home.getComponent().getClassName());
        // After the right code, a non-empty token is stored along with the insurance, interest
        // rate and old-bike values, and the OTP screen finishes so Back cannot return to it.
        PreferenceStore store = new PreferenceStore(otp);
        assertFalse(store.getDealerToken().isEmpty());
        assertEquals("2500", store.getInsuranceAmount());
        assertEquals("75", store.getLoanInterestRate());
        assertTrue(store.getOldBike().contains("doc_fee"));
        assertTrue(otp.isFinishing());
    }

    /** A zone dealer (profile 2) signed in finds its zone's dealers on the wizard's mandatory fields. */
    @Test
    public void zoneDealerSignInListsItsZonesDealers() {
        // Signs in as DL002 through the same two screens; here the result is read from the next
        // screen rather than from the OTP activity.
        Intent otpIntent = requestOtp("DL002", "City Bikes", "9123456780");
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
        ((EditText) otp.findViewById(R.id.editText_otp)).setText(otpIntent.getStringExtra("OTP"));
        otp.findViewById(R.id.btn_done).performClick();
        TestBackend.idleUntil(() -> shadowOf(otp).peekNextStartedActivity() != null);

        // The fields screen is built only after the OTP screen has started its next activity, that
        // is after sign-in completed, so it runs as the signed-in DL002.
        MandatoryFieldsActivity fields = Robolectric.buildActivity(MandatoryFieldsActivity.class,
                MandatoryFieldsActivityTest.mandatoryIntent()).setup().get();
        Spinner dealers = fields.findViewById(R.id.spinner_rm_dealer);
        TestBackend.idleUntil(() -> dealers.getAdapter() != null && dealers.getAdapter().getCount() > 1);
        // getItem returns a Dealer, and the label at position 2 is the zone dealer expected for
        // DL002.
        assertEquals("Shree Motors Finance", ((Dealer) dealers.getAdapter().getItem(2)).getLabel());
    }

    @Test
    public void wrongOtpShowsTheServersRefusalAndStays() {
        Intent otpIntent = requestOtp();
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
        // Picks a code that always differs from the real one: if the OTP is "1111" it enters
        // "2222", otherwise "1111".
        String wrong = otpIntent.getStringExtra("OTP").equals("1111") ? "2222" : "1111";
        ((EditText) otp.findViewById(R.id.editText_otp)).setText(wrong);
        otp.findViewById(R.id.btn_done).performClick();
        // The toast counts down the remaining attempts, so after one wrong entry it reports 2
        // left. Polling on the exact text also waits for the server's reply.
        TestBackend.idleUntil(() -> "Wrong OTP entered. 2 attempt(s) left.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // With nothing started, the screen not finishing and the token empty, a refusal leaves the
        // dealer signed out on the same screen.
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(otp.isFinishing());
        assertTrue(new PreferenceStore(otp).getDealerToken().isEmpty());
    }

    /** A closed OTP screen's expiry no longer opens the code entry screen. */
    @Test
    public void closedOtpScreenOpensNothingWhenItsOtpExpires() {
        Intent otpIntent = requestOtp();
        ActivityController<OTPActivity> controller = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup();
        // Takes the screen through pause, stop and destroy before its expiry timer can fire.
        controller.pause().stop().destroy();
        // expiry_time is a string extra holding whole seconds. Idling one second past it (for
        // example "60" gives 61 seconds) lets any timer posted to the main looper run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(otpIntent.getStringExtra("expiry_time")) + 1));
        // controller.get() still returns the destroyed activity, whose shadow records anything it
        // started after destroy.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void fieldChecksStopARequestBeforeItIsSent() {
        EnterDigitCodeActivity first = openFirstScreen();
        EditText mobile = first.findViewById(R.id.et_dealer_mobile);
        // With every field empty, the dealer code field reports an error.
        first.findViewById(R.id.btn_done).performClick();
        assertNotNull(((EditText) first.findViewById(R.id.et_dealercode)).getError());

        ((EditText) first.findViewById(R.id.et_dealercode)).setText("DL001");
        ((EditText) first.findViewById(R.id.et_dealer_name)).setText("Shree Motors");
        // Five digits is short of a ten-digit mobile like the "9876543210" used elsewhere, so the
        // mobile check rejects it.
        mobile.setText("98765");
        first.findViewById(R.id.btn_done).performClick();
        assertEquals("Please enter valid mobile number.", String.valueOf(mobile.getError()));
        TestBackend.idleUntil(() -> true);
        assertNull(shadowOf(first).getNextStartedActivity());
        // No screen started and no dealer code stored show that no request went through, since a
        // successful request stores the code, as rightOtpSignsInAndOpensHome checks.
        assertTrue(new PreferenceStore(first).getDealerCode().isEmpty());
    }

    @Test
    public void unknownDealerIsRefused() {
        EnterDigitCodeActivity first = openFirstScreen();
        ((EditText) first.findViewById(R.id.et_dealercode)).setText("NOPE");
        ((EditText) first.findViewById(R.id.et_dealer_name)).setText("Someone");
        ((EditText) first.findViewById(R.id.et_dealer_mobile)).setText("9876543210");
        first.findViewById(R.id.btn_done).performClick();
        // All three fields are filled, so the refusal comes from the server's reply, which the
        // poll on the toast text waits for.
        TestBackend.idleUntil(() -> "Invalid dealer code.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
