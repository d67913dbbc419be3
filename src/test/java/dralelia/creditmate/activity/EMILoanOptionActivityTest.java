/*
 * Tests the dealer dashboard under Robolectric, with the TestBackend rule serving each dealer's
 * data. Every test first signs a dealer in, then builds the activity and waits for its counts to
 * arrive. Taps go through click so the main looper runs. Screens that the taps start are read
 * back, in order, from the activity's queue of started intents. The month and product pickers are
 * AlertDialogs whose list items are clicked by position. One test builds the started tracker from
 * its intent to check which applications it lists.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import dralelia.creditmate.loanforbikev2.view.CustomChooseBikeDialog;
import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.dealerformlisting.DealerFormListingActivity;
import dralelia.creditmate.rcdpdlisting.DealerListForRCDPDActivity;
import dralelia.creditmate.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class EMILoanOptionActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Tests sign in inside open(), so each can pick its dealer code, or switch dealers within
        // one test.
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Signs in first because the activity takes the dealer from the stored sign-in. The figures
     * load asynchronously, so the helper waits until the logins count is no longer empty before
     * handing the activity back.
     */
    private EMILoanOptionActivity open(String dealerCode) {
        backend.signIn(context, dealerCode);
        EMILoanOptionActivity activity = Robolectric.buildActivity(EMILoanOptionActivity.class).setup().get();
        TestBackend.idleUntil(() -> activity.tvLoginsCount.getText().length() > 0);
        return activity;
    }

    /** Clicks, then lets the main looper run (ButterKnife ignores clicks until it has). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void dashboardShowsTheSignedInDealersFigures() {
        // DL001's data has one login and one disbursal this month and no pending documents. The
        // month label shows the current month in US English.
        EMILoanOptionActivity first = open("DL001");
        assertEquals("1", text(first.tvLoginsCount));
        assertEquals("1", text(first.tvDisbursedCount));
        assertEquals("0", text(first.tvPendingDocsCount));
        assertEquals("North Zone", text(first.tvZoneName));
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.US).format(Calendar.getInstance().getTime()), text(first.tvCountForMonth));
        // Pending RC/DPD customers: 12, 45 and 130 days; the one with an RC number is not counted.
        assertEquals("3", text(first.tvRcDpdCount));
        // The three counted customers fall one each into buckets 1, 2 and 4 (12, 45 and 130 days),
        // so 1 + 0 + 1 + 1 adds up to the total of 3.
        assertEquals("1", text(first.tvRcdpdBucket1Count));
        assertEquals("1", text(first.tvRcdpdBucket2Count));
        assertEquals("0", text(first.tvRcdpdBucket3Count));
        assertEquals("1", text(first.tvRcdpdBucket4Count));
        // Each short list has its header row first.
        assertEquals(2, first.rvNotificationListing.getAdapter().getItemCount());
        assertEquals(4, first.rvDealerFormListing.getAdapter().getItemCount());
        assertEquals(3, first.rvRmTasks.getAdapter().getItemCount());
        assertEquals(View.GONE, first.llRmTasksListingEmptyView.getVisibility());
        assertEquals(View.VISIBLE, first.llRcdpdDealerListing.getVisibility());
        // zoneStatusListing keeps the zone data as raw JSON text, so checking for the quoted key
        // shows the data arrived.
        assertTrue(first.zoneStatusListing.contains("\"zone\""));

        // The second dealer is signed in and gets a freshly built activity. It shows DL002's
        // figures, which proves the dashboard follows the stored sign-in.
        EMILoanOptionActivity second = open("DL002");
        assertEquals("0", text(second.tvLoginsCount));
        assertEquals("0", text(second.tvDisbursedCount));
        assertEquals("1", text(second.tvPendingDocsCount));
        assertEquals("1", text(second.tvRcdpdBucket4Count));
        assertEquals(View.VISIBLE, second.llRmTasksListingEmptyView.getVisibility());
        assertEquals(View.VISIBLE, second.llEmptyView.getVisibility());
    }

    @Test
    public void choosingAnEarlierMonthShowsItsCounts() {
        EMILoanOptionActivity activity = open("DL001");
        click(activity.findViewById(R.id.tv_count_for_month));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the month picker is the month before the current one.
        shadowOf(dialog.getListView()).performItemClick(1);
        Calendar previous = Calendar.getInstance();
        // The day is set to 1 before stepping back a month, so the expected label is built from a
        // date that exists in every month.
        previous.set(Calendar.DAY_OF_MONTH, 1);
        previous.add(Calendar.MONTH, -1);
        String label = new SimpleDateFormat("MMMM yyyy", Locale.US).format(previous.getTime());
        // Counts for the chosen month are fetched asynchronously, so the test waits for the label
        // to change before reading them.
        TestBackend.idleUntil(() -> text(activity.tvCountForMonth).equals(label));
        assertEquals("0", text(activity.tvLoginsCount));
        assertEquals("1", text(activity.tvDisbursedCount));
        assertEquals("0", text(activity.tvPendingDocsCount));
    }

    @Test
    public void aCountOpensTheTrackerListingTheApplicationsItCounted() {
        EMILoanOptionActivity activity = open("DL001");
        String thisMonth = text(activity.tvCountForMonth);
        click(activity.findViewById(R.id.tv_count_for_month));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        TestBackend.idleUntil(() -> !text(activity.tvCountForMonth).equals(thisMonth));
        assertEquals("1", text(activity.tvDisbursedCount));
        click(activity.findViewById(R.id.ll_disbursed_docs_count));
        // The tracker is built from the intent the dashboard queued, so it gets the status and
        // month extras that the disbursed count put there.
        ApplicationTrackerActivity tracker = Robolectric.buildActivity(ApplicationTrackerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TestBackend.idleUntil(() -> tracker.adapter != null);
        assertEquals(1, tracker.adapter.getItemCount());
        android.support.v7.widget.RecyclerView list = tracker.findViewById(R.id.rv_application_tracker);
        // RecyclerView only creates its row views during a layout pass, so without measure and
        // layout getChildAt(0) would have no row to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals("Pooja Sharma", text((TextView) list.getChildAt(0).findViewById(R.id.tv_list_customer_name)));
    }

    @Test
    public void countsAndLinksOpenTheirScreens() {
        EMILoanOptionActivity activity = open("DL001");
        click(activity.findViewById(R.id.ll_disbursed_docs_count));
        // getNextStartedActivity removes the intent it returns, so each later call in this test
        // reads the screen opened by the tap just before it.
        Intent tracker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplicationTrackerActivity.class.getName(), tracker.getComponent().getClassName());
        assertEquals("disbursed", tracker.getStringExtra("STATUS_FILTER"));
        // The month extra is the current month as yyyy-MM, because no other month has been chosen
        // here.
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.US).format(Calendar.getInstance().getTime()), tracker.getStringExtra("MONTH"));

        click(activity.findViewById(R.id.ll_rcdpd_bucket_3));
        Intent bucket = shadowOf(activity).getNextStartedActivity();
        assertEquals(DealerListForRCDPDActivity.class.getName(), bucket.getComponent().getClassName());
        // The default of 0 would not match, so 3 proves the tapped bucket's number was put in the
        // intent.
        assertEquals(3, bucket.getIntExtra("RCDPD_BUCKET", 0));

        click(activity.findViewById(R.id.tv_dealer_form_more));
        assertEquals(DealerFormListingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The product tile offers the loan products: the bike loan's new/used choice, eligibility, EMI calculator.
        click(activity.findViewById(R.id.rl_product_layout));
        AlertDialog products = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the product list starts LoanEligibility as an activity.
        shadowOf(products.getListView()).performItemClick(1);
        assertEquals(LoanEligibility.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.rl_product_layout));
        // Item 0 opens a bike-choice dialog instead of an activity, so the check is on the latest
        // dialog rather than on a started intent.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomChooseBikeDialog);
    }

    @Test
    public void logoutClearsTheSignIn() {
        EMILoanOptionActivity activity = open("DL001");
        click(activity.ivLogout);
        // A new PreferenceStore reads the same stored preferences, so empty strings here show that
        // logout cleared the token and the dealer code.
        PreferenceStore store = new PreferenceStore(context);
        assertEquals("", store.getDealerToken());
        assertEquals("", store.getDealerCode());
        assertTrue(activity.isFinishing());
        assertEquals(EnterDigitCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
