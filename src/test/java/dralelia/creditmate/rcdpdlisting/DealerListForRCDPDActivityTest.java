/*
 * Drives DealerListForRCDPDActivity, which lists dealers and, on a dealer tap, shows that dealer's
 * customers in the same RecyclerView by swapping its adapter. open() signs in, starts the activity
 * with the given extras and waits for the first adapter. row() lays the list out before each read,
 * because rows exist only after layout. The tests cover saving an RC number and the API refusing a
 * second one, a bucket's dealers with back navigation, and a dealer passed in from the home
 * screen.
 */
package dralelia.creditmate.rcdpdlisting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dralelia.creditmate.rcdpdlisting.model.CustomerRCDPD;
import dralelia.creditmate.activity.ApplicationDetailsActivity;
import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.rcdpdlisting.adapter.CustomerRCDPDAdapter;

@RunWith(RobolectricTestRunner.class)
public class DealerListForRCDPDActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * The extras choose the starting screen: none for DL001's dealers, RCDPD_BUCKET for a bucket,
     * and DEALER_NAME for one dealer's customers. setClass lets callers pass a bare Intent.
     */
    private DealerListForRCDPDActivity open(String dealerCode, Intent intent) {
        backend.signIn(RuntimeEnvironment.getApplication(), dealerCode);
        intent.setClass(RuntimeEnvironment.getApplication(), DealerListForRCDPDActivity.class);
        DealerListForRCDPDActivity activity = Robolectric.buildActivity(DealerListForRCDPDActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> activity.rvDealerRcdpdListing.getAdapter() != null);
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A position that was not laid out within 1080x1920 gives a null holder, and .itemView
        // then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first, in child order, for the first EditText and returns null when there is
     * none. The RC dialog's input is found this way rather than by id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savedRcNumberShowsOnTheRowAndIsRefusedASecondTime() throws Exception {
        DealerListForRCDPDActivity activity = open("DL001", new Intent());
        View dealer = row(activity.rvDealerRcdpdListing, 0);
        assertEquals("Name: Shree Motors", text(dealer, R.id.tv_rcdpd_dealer_name));
        assertEquals("Pending: 3", text(dealer, R.id.tv_dealer_name_count));
        assertEquals("Total: 4", text(dealer, R.id.tv_total_disbursed_count));

        dealer.performClick();
        // The dealer tap replaces the adapter in place, so row() must lay the list out again
        // before customer rows can be read.
        assertEquals(CustomerRCDPDAdapter.class, activity.rvDealerRcdpdListing.getAdapter().getClass());
        View customer = row(activity.rvDealerRcdpdListing, 0);
        assertEquals("ID: A0901", text(customer, R.id.tv_applicant_id));
        assertEquals("Update RC No.", text(customer, R.id.tv_update_rc_number));
        customer.findViewById(R.id.tv_upload_form2b).performClick();
        // The Form 2B tap starts ApplicationDetailsActivity with the customer parcelled under
        // ApplicationData, checked here by its applicant id A0901.
        Intent docs = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplicationDetailsActivity.class.getName(), docs.getComponent().getClassName());
        assertEquals("A0901", ((CustomerRCDPD) docs.getParcelableExtra("ApplicationData")).getApplicantId());
        TestBackend.idleUntil(() -> true);
        customer.findViewById(R.id.tv_update_rc_number).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The number is typed in lower case, but the row is expected to read RC: DL3SXY9876, so it
        // is upper-cased before it is shown.
        editText(dialog.getWindow().getDecorView()).setText("dl3sxy9876");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each poll lays the list out anew, so the rebound row's label is read rather than the
        // stale Update RC No.
        TestBackend.idleUntil(() -> text(row(activity.rvDealerRcdpdListing, 0), R.id.tv_update_rc_number).equals("RC: DL3SXY9876"));

        // A second update for customer C101 goes straight through ApiService with a different
        // number. execute() runs it synchronously, and the server answers status 409 instead of
        // overwriting the saved number.
        JsonObject again = RetrofitClient.getRetrofit().create(ApiService.class).updateRcNumber("DL001", "C101", "DL3SXY0000").execute().body().getAsJsonObject();
        assertEquals("409", again.get("status").getAsString());
        assertEquals("RC Number already updated", again.get("message").getAsString());
    }

    @Test
    public void aBucketListsItsPendingCustomersOfTheZonesDealers() {
        DealerListForRCDPDActivity activity = open("RM001", new Intent().putExtra("RCDPD_BUCKET", 4));
        // As RM001, bucket 4 holds two dealers. The second one, City Bikes, has one pending
        // customer.
        assertEquals(2, activity.rvDealerRcdpdListing.getAdapter().getItemCount());
        View dealer = row(activity.rvDealerRcdpdListing, 1);
        assertEquals("Name: City Bikes", text(dealer, R.id.tv_rcdpd_dealer_name));
        dealer.performClick();
        assertEquals(1, activity.rvDealerRcdpdListing.getAdapter().getItemCount());
        assertEquals("Arjun Mehta", text(row(activity.rvDealerRcdpdListing, 0), R.id.tv_list_customer_name));

        // The back arrow returns to the dealer list inside the same activity. Idling the main
        // looper runs whatever the click queued before the count is read.
        activity.findViewById(R.id.back_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.rvDealerRcdpdListing.getAdapter().getItemCount());
    }

    @Test
    public void aDealerChosenOnTheHomeScreenOpensWithItsCustomers() {
        DealerListForRCDPDActivity activity = open("RM001", new Intent().putExtra("DEALER_NAME", "City Bikes"));
        // With DEALER_NAME the dealer list is skipped: the adapter that open() waited for is
        // already the customer adapter.
        assertEquals(CustomerRCDPDAdapter.class, activity.rvDealerRcdpdListing.getAdapter().getClass());
        assertEquals("Arjun Mehta", text(row(activity.rvDealerRcdpdListing, 0), R.id.tv_list_customer_name));
    }
}
