/*
 * Checks the EMI calculator screen for a signed-in dealer. Typing a loan amount fills the monthly
 * EMI range, and the commission button opens a dialog showing the dealer's commission on that
 * amount.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class EMICalculatorTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() throws Exception {
        // Signs the dealer in before the activity is built, since the commission shown later comes
        // from that dealer's sign-in.
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
    }

    @Test
    public void showsTheEmiRangeAndTheCommission() {
        // setup() takes the activity through create, start and resume, so the EMI text already
        // reacts to the amount. The range is rounded up: 10000 × 1.13 / 12 = 941.7 shows as 942,
        // and 10000 × 1.20 / 12 = 1000.
        EMICalculatorActivity activity = Robolectric.buildActivity(EMICalculatorActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTextAmount)).setText("10000");
        // Flat 13 % and 20 % over 12 months.
        assertEquals("₹ 942 - ₹ 1000/MONTH", ((TextView) activity.findViewById(R.id.textEmiValue)).getText().toString());

        // The commission is taken on the amount typed above, so 1.5 % of 10000 gives 150.0 in the
        // latest dialog.
        activity.findViewById(R.id.btnCommission).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dealer's commission percentage from sign-in (1.5 %).
        assertEquals("Commission earned 150.0", ((TextView) dialog.findViewById(R.id.txt_payment_str)).getText().toString());
    }
}
