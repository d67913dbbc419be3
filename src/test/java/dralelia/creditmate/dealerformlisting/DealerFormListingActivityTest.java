/*
 * Robolectric tests of the dealer form listing screen, run against the TestBackend rule. Each test
 * signs in a dealer code, builds the activity, waits for the list's adapter, then clicks approve
 * buttons or select-all and checks the toasts and button states. Dealer DL001 gets a
 * DealerFormCheckingAdapter with three forms, and the form at position 2 is already approved;
 * DL002 gets a read-only DealerFormListingAdapter with one form. A finished approval shows up as a
 * new adapter instance once the server's list comes back, so tests keep the adapter from before a
 * click and wait for a different one.
 */
package dralelia.creditmate.dealerformlisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.dealerformlisting.adapter.DealerFormCheckingAdapter;
import dralelia.creditmate.dealerformlisting.adapter.DealerFormListingAdapter;

@RunWith(RobolectricTestRunner.class)
public class DealerFormListingActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Signs in before the activity is built, then waits on the backend until the list has an
     * adapter, since setup alone does not guarantee one is set yet.
     */
    private DealerFormListingActivity open(String dealerCode) {
        backend.signIn(RuntimeEnvironment.getApplication(), dealerCode);
        DealerFormListingActivity activity = Robolectric.buildActivity(DealerFormListingActivity.class).setup().get();
        TestBackend.idleUntil(() -> activity.rvDealerFormListing.getAdapter() != null);
        return activity;
    }

    /** The approve button of a row, after laying the list out. */
    private static Button approveButton(RecyclerView list, int position) {
        // A RecyclerView creates view holders only after measure and layout; without this,
        // findViewHolderForAdapterPosition returns null. The exact 1080x1920 size lays out all
        // three DL001 rows, which the loop over positions 0 to 2 relies on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_dealer_form_approval);
    }

    @Test
    public void approvingOneFormThenAllMarksThemApproved() {
        DealerFormListingActivity activity = open("DL001");
        RecyclerView.Adapter before = activity.rvDealerFormListing.getAdapter();
        assertTrue(before instanceof DealerFormCheckingAdapter);
        assertEquals(3, before.getItemCount());
        // The expected label is the exact string the button shows, spelling included.
        assertEquals("APRROVE", approveButton(activity.rvDealerFormListing, 0).getText().toString());

        approveButton(activity.rvDealerFormListing, 0).performClick();
        // Waiting for a new adapter instance is how the test knows the approval request was
        // answered and the list reloaded.
        TestBackend.idleUntil(() -> activity.rvDealerFormListing.getAdapter() != before);
        assertEquals("Customer approved", ShadowToast.getTextOfLatestToast());
        Button approved = approveButton(activity.rvDealerFormListing, 0);
        assertEquals("APRROVED", approved.getText().toString());
        assertFalse(approved.isEnabled());
        // Only the clicked row is disabled; row 1 is still pending and stays enabled.
        assertTrue(approveButton(activity.rvDealerFormListing, 1).isEnabled());

        // The list came back from the server: the first form is approved there, the second is not.
        RecyclerView.Adapter afterOne = activity.rvDealerFormListing.getAdapter();
        // The main looper is idled first so the click's posted work runs, and only then does the
        // test wait for the reloaded list.
        activity.btnSelectAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.idleUntil(() -> activity.rvDealerFormListing.getAdapter() != afterOne);
        // Rows 0 and 2 are already approved, so select-all sends only row 1 and the toast counts
        // 1.
        assertEquals("1 customers approved", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            assertFalse(approveButton(activity.rvDealerFormListing, i).isEnabled());
        }
    }

    @Test
    public void anApprovedFormIsNotSentAgain() {
        DealerFormListingActivity activity = open("DL001");
        RecyclerView.Adapter before = activity.rvDealerFormListing.getAdapter();
        approveButton(activity.rvDealerFormListing, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Customer already approved", ShadowToast.getTextOfLatestToast());
        // The same adapter instance means no reload happened, so nothing was sent for the form
        // that was already approved.
        assertEquals(before, activity.rvDealerFormListing.getAdapter());
    }

    @Test
    public void aRowRecycledFromAnApprovedFormShowsTheButtonEnabledAgain() {
        DealerFormListingActivity activity = open("DL001");
        RecyclerView.Adapter adapter = activity.rvDealerFormListing.getAdapter();
        // One holder is bound first to the approved row 2 and then to pending row 0. The test
        // expects enabled state and the original background Drawable instance to be restored, so
        // binding must reset both.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.rvDealerFormListing, 0);
        Button button = holder.itemView.findViewById(R.id.btn_dealer_form_approval);
        Drawable enabledLook = button.getBackground();
        adapter.bindViewHolder(holder, 2);
        adapter.bindViewHolder(holder, 0);
        assertTrue(button.isEnabled());
        assertSame(enabledLook, button.getBackground());
    }

    @Test
    public void otherProfilesSeeTheFormsReadOnly() {
        // DL002 gets the read-only adapter and the select-all button is gone.
        DealerFormListingActivity activity = open("DL002");
        assertTrue(activity.rvDealerFormListing.getAdapter() instanceof DealerFormListingAdapter);
        assertEquals(1, activity.rvDealerFormListing.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.btnSelectAll.getVisibility());
    }
}
