/*
 * Fetches one dashboard reply for the signed-in dealer and the chosen month each time the screen
 * resumes. The reply fills the counts, the four RC/DPD bucket counts and five short lists. month
 * starts at the current month and changes only through the month picker. The count taps pass it,
 * with a status key, to ApplicationTrackerActivity so that list matches the count tapped. The zone
 * listing from the reply is kept for the bike loan dialog. Logout clears the stored session and
 * the static document cache, then restarts the app at the code entry screen.
 */
package dralelia.creditmate.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.dealerformlisting.DealerFormListingActivity;
import dralelia.creditmate.dealerformlisting.adapter.DealerFormListingAdapter;
import dralelia.creditmate.dealerformlisting.model.DealerForm;
import dralelia.creditmate.loanforbikev2.view.CustomChooseBikeDialog;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.notificationlisting.adapter.NotificationListingAdapter;
import dralelia.creditmate.notificationlisting.model.BikeItem;
import dralelia.creditmate.notificationlisting.view.NotificationListingActivity;
import dralelia.creditmate.rcdpdlisting.DealerListForRCDPDActivity;
import dralelia.creditmate.rcdpdlisting.adapter.DealerRCDPDAdapter;
import dralelia.creditmate.rcdpdlisting.model.RcdpdReport;
import dralelia.creditmate.rmtaskslisting.RmTasksListingActivity;
import dralelia.creditmate.rmtaskslisting.adapter.RmTasksListingAdapter;
import dralelia.creditmate.rmtaskslisting.model.RmTask;
import dralelia.creditmate.utils.ApiStatus;
import dralelia.creditmate.utils.PreferenceStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen (dashboard) that every finished or saved flow returns to: the month's counts and
 * the short lists for the signed-in dealer, and the ways into the app's screens.
 */
public class EMILoanOptionActivity extends AppCompatActivity implements DealerRCDPDAdapter.DealerSelectListener {
    /** The documents already uploaded for the application being worked on. */
    public static ArrayList<ApiStatus> cachedItems;

    ImageView ivNotificationList;
    ImageView ivLogout;
    RelativeLayout rlProductLayout;
    CardView cvRcDpd;
    TextView tvLoginsCount;
    TextView tvDisbursedCount;
    TextView tvPendingDocsCount;
    TextView tvCountForMonth;
    TextView tvZoneName;
    TextView tvRcDpdCount;
    TextView tvRcDpdPlaceholder;
    RecyclerView rvNotificationListing;
    RecyclerView rvTopDealersListing;
    FrameLayout flScrollLayout;
    LinearLayout llTopDealerListing;
    LinearLayout llDealersEmptyView;
    LinearLayout llRcdpdDealerListing;
    RecyclerView rvRcdpdDealerCountListing;
    LinearLayout llRcdpdBucketCounts;
    LinearLayout llRcdpdBucket1;
    LinearLayout llRcdpdBucket2;
    LinearLayout llRcdpdBucket3;
    LinearLayout llRcdpdBucket4;
    TextView tvRcdpdBucket1Count;
    TextView tvRcdpdBucket2Count;
    TextView tvRcdpdBucket3Count;
    TextView tvRcdpdBucket4Count;
    RecyclerView rvDealerFormListing;
    LinearLayout llDealerFormEmptyView;
    LinearLayout llRmTasksListing;
    LinearLayout llRmTasksListingEmptyView;
    TextView tvRmTasksMore;
    RecyclerView rvRmTasks;
    CardView cvChartCard;
    LinearLayout llEmptyView;

    /** The month the counts are for, as "yyyy-MM". */
    private String month;
    /** The zones as {"zone":[{id,name}]}, handed on to the loan choice. */
    String zoneStatusListing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi_loan_option);
        ButterKnife.bind(this);
        // Nested scrolling is turned off so each list moves with its scrolling parent rather than
        // scrolling on its own.
        for (RecyclerView list : new RecyclerView[]{rvNotificationListing, rvTopDealersListing, rvRcdpdDealerCountListing, rvDealerFormListing, rvRmTasks}) {
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setNestedScrollingEnabled(false);
        }
        // Locale.US keeps ASCII digits in the "yyyy-MM" text whatever the device language.
        month = new SimpleDateFormat("yyyy-MM", Locale.US).format(Calendar.getInstance().getTime());
        ivLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the counts whenever the user comes back from another
        // screen. It uses the month last chosen, not the current month.
        fetchDashboard();
    }

    private void fetchDashboard() {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // There is no network check or loader here; a failed call only shows a toast.
        apiService.getDashboard(PreferenceStore.getInstance(this).getDealerCode(), month).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // An HTTP success with a body still has to pass the status check in showDashboard.
                if (response.isSuccessful() && response.body() != null) {
                    showDashboard(response.body().getAsJsonObject());
                } else {
                    Toast.makeText(EMILoanOptionActivity.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Crashlytics.log(t.getMessage());
                Toast.makeText(EMILoanOptionActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDashboard(JsonObject reply) {
        // A status other than "200" shows the server's message and leaves every view as it was.
        if (!reply.get("status").getAsString().equalsIgnoreCase("200")) {
            Toast.makeText(this, reply.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject data = reply.getAsJsonObject("data");
        // The label comes from the month in the reply, not from the month field.
        tvCountForMonth.setText(monthLabel(data.get("month").getAsString()));
        tvZoneName.setText(data.get("zone_name").getAsString());
        // toString keeps the zone listing as JSON text, which is what the bike loan dialog
        // receives.
        zoneStatusListing = data.get("zone_listing").toString();
        tvLoginsCount.setText(data.get("logins").getAsString());
        tvDisbursedCount.setText(data.get("disbursed").getAsString());
        tvPendingDocsCount.setText(data.get("pending_docs").getAsString());
        tvRcDpdCount.setText(data.get("rcdpd").getAsString());
        // The reply must hold at least four buckets, since get throws IndexOutOfBoundsException
        // for a missing index.
        JsonArray buckets = data.getAsJsonArray("rcdpd_buckets");
        tvRcdpdBucket1Count.setText(buckets.get(0).getAsString());
        tvRcdpdBucket2Count.setText(buckets.get(1).getAsString());
        tvRcdpdBucket3Count.setText(buckets.get(2).getAsString());
        tvRcdpdBucket4Count.setText(buckets.get(3).getAsString());

        ArrayList<BikeItem> notifications = NotificationListingActivity.toBikeItems(data.getAsJsonArray("notifications"));
        rvNotificationListing.setAdapter(new NotificationListingAdapter(notifications, true));
        // Notifications have no header row, so any entry makes the list visible.
        showList(rvNotificationListing, llEmptyView, !notifications.isEmpty());

        // The short lists take their bold first row (the header) from the list itself.
        ArrayList<RmTask> topDealers = new ArrayList<>();
        // Row 0 is the header, so a list counts as empty while its size is 1.
        topDealers.add(rmTask("Dealer", "Logins", "Disbursed"));
        for (JsonElement element : data.getAsJsonArray("top_dealers")) {
            JsonObject dealer = element.getAsJsonObject();
            topDealers.add(rmTask(dealer.get("dealer_name").getAsString(), dealer.get("logins").getAsString(), dealer.get("disbursed").getAsString()));
        }
        rvTopDealersListing.setAdapter(new RmTasksListingAdapter(topDealers, true));
        showList(rvTopDealersListing, llDealersEmptyView, topDealers.size() > 1);

        ArrayList<DealerForm> dealerForms = new ArrayList<>();
        DealerForm formHeader = new DealerForm();
        formHeader.setCustomerName("Customer");
        formHeader.setDealershipName("Dealership");
        formHeader.setIsCheck("Approved");
        dealerForms.add(formHeader);
        // Gson reads the dealer_forms array into DealerForm objects, which are appended after the
        // header row.
        dealerForms.addAll(Arrays.asList(new Gson().fromJson(data.get("dealer_forms"), DealerForm[].class)));
        rvDealerFormListing.setAdapter(new DealerFormListingAdapter(dealerForms, true));
        showList(rvDealerFormListing, llDealerFormEmptyView, dealerForms.size() > 1);

        ArrayList<RmTask> tasks = new ArrayList<>();
        // The task list reuses RmTask, with the dealer in customerName and the task name in task.
        tasks.add(rmTask("Dealer", "Task", "Created On"));
        for (JsonElement element : data.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            tasks.add(rmTask(task.get("dealer").getAsString(), task.get("name").getAsString(), task.get("created_on").getAsString()));
        }
        rvRmTasks.setAdapter(new RmTasksListingAdapter(tasks, true));
        showList(rvRmTasks, llRmTasksListingEmptyView, tasks.size() > 1);

        ArrayList<RcdpdReport> rcdpdDealers = new ArrayList<>();
        rcdpdDealers.add(rcdpdReport("Dealer", "Pending", "Total"));
        for (JsonElement element : data.getAsJsonArray("rcdpd_dealers")) {
            JsonObject dealer = element.getAsJsonObject();
            rcdpdDealers.add(rcdpdReport(dealer.get("dealer_name").getAsString(), dealer.get("pending").getAsString(), dealer.get("total").getAsString()));
        }
        rvRcdpdDealerCountListing.setAdapter(new DealerRCDPDAdapter(rcdpdDealers, this, true));
        // This section has no empty view; with only the header row, the whole block is hidden.
        llRcdpdDealerListing.setVisibility(rcdpdDealers.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private static void showList(RecyclerView list, View emptyView, boolean hasItems) {
        // Exactly one of the list and its empty view is visible at a time.
        list.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }

    /**
     * RmTask also carries the top dealers, with logins in task and disbursed in createdOn.
     */
    private static RmTask rmTask(String customerName, String task, String createdOn) {
        RmTask rmTask = new RmTask();
        rmTask.setCustomerName(customerName);
        rmTask.setTask(task);
        rmTask.setCreatedOn(createdOn);
        return rmTask;
    }

    /** The dealer's name, pending and total counts, in the fields DealerRCDPDAdapter shows. */
    private static RcdpdReport rcdpdReport(String dealerName, String pending, String total) {
        RcdpdReport report = new RcdpdReport();
        report.setCustomerName(dealerName);
        report.setCreatedOn(pending);
        report.setDealerCode(total);
        return report;
    }

    private static String monthLabel(String yearMonth) {
        try {
            // Both formats use Locale.US, so a value with month "03" becomes "March" followed by
            // the year, in English on any device.
            return new SimpleDateFormat("MMMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM", Locale.US).parse(yearMonth));
        } catch (java.text.ParseException e) {
            // Text that does not parse is shown exactly as it came.
            return yearMonth;
        }
    }

    private void logout() {
        // Clearing the preferences drops the dealer code that every fetch sends. cachedItems is
        // static, so it is cleared here or it would outlive the session.
        PreferenceStore.getInstance(this).clearAll();
        cachedItems = null;
        Intent intent = new Intent(this, EnterDigitCodeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the code screen cannot
        // return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openTracker(String status) {
        Intent intent = new Intent(this, ApplicationTrackerActivity.class);
        // The tracker turns "_" into a space and matches the key against its status list. An empty
        // key means no status filter.
        intent.putExtra("STATUS_FILTER", status);
        // Passing the month keeps the tracker to the same month as the count that was tapped.
        intent.putExtra("MONTH", month);
        startActivity(intent);
    }

    private void openRcdpdDealers(int bucket) {
        Intent intent = new Intent(this, DealerListForRCDPDActivity.class);
        // Bucket 0 is used for the whole count, the "more" link and the dealer rows that pass a
        // bucket; 1 to 4 are the four bucket rows.
        intent.putExtra("RCDPD_BUCKET", bucket);
        startActivity(intent);
    }

    /** The loan products: the bike loan (new or used bike), the loan eligibility check, the EMI calculator. */
    void onProductListClicked() {
        String[] products = {"Bike Loan", "Loan Eligibility", "EMI Calculator"};
        new AlertDialog.Builder(this).setTitle("Choose a product").setItems(products, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which follows the products array: 0 opens the bike choice dialog, 1 the
                // eligibility check, 2 the EMI calculator. zoneStatusListing is null until a
                // dashboard reply has arrived.
                if (which == 0) {
                    new CustomChooseBikeDialog(EMILoanOptionActivity.this, zoneStatusListing).show();
                } else {
                    startActivity(new Intent(EMILoanOptionActivity.this, which == 1 ? LoanEligibility.class : EMICalculatorActivity.class));
                }
            }
        }).show();
    }

    void onRcDpdCountClicked() {
        openRcdpdDealers(0);
    }

    /** Offers the last twelve months; the counts are fetched again for the one chosen. */
    void onClickOfMonthTextView() {
        final String[] months = new String[12];
        final String[] labels = new String[12];
        Calendar calendar = Calendar.getInstance();
        // Index 0 is the current month, and index 11 is eleven months back.
        for (int i = 0; i < 12; i++) {
            months[i] = new SimpleDateFormat("yyyy-MM", Locale.US).format(calendar.getTime());
            labels[i] = monthLabel(months[i]);
            // Moving to day 1 before stepping back keeps every step in the previous calendar
            // month, whatever today's date.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -1);
        }
        new AlertDialog.Builder(this).setTitle("Counts for the month").setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen month stays for later resumes and for the count taps.
                month = months[which];
                fetchDashboard();
            }
        }).show();
    }

    void onRcDpdBucket4Clicked() {
        openRcdpdDealers(4);
    }

    void onRcDpdBucket3Clicked() {
        openRcdpdDealers(3);
    }

    void onRcDpdBucket2Clicked() {
        openRcdpdDealers(2);
    }

    void onRcDpdBucket1Clicked() {
        openRcdpdDealers(1);
    }

    void onClickingTvRmTasksMore() {
        startActivity(new Intent(this, RmTasksListingActivity.class));
    }

    void onDisbursedDocsCountClicked() {
        openTracker("disbursed");
    }

    void onLoginsCountClicked() {
        openTracker("login");
    }

    void onPendingDocsCountClicked() {
        openTracker("pending_docs");
    }

    /** Shows or hides the RC/DPD bucket counts. */
    void onRcDpdClicked() {
        llRcdpdBucketCounts.setVisibility(llRcdpdBucketCounts.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onMoreInfoClicked() {
        // An empty status lists every application of the month.
        openTracker("");
    }

    void onNotificationListingClicked() {
        startActivity(new Intent(this, NotificationListingActivity.class));
    }

    void onRcDpdDealerListingMoreTextClicked() {
        openRcdpdDealers(0);
    }

    void onDealerFormMoreClicked() {
        startActivity(new Intent(this, DealerFormListingActivity.class));
    }

    @Override
    public void onDealerSelected(RcdpdReport dealer) {
        Intent intent = new Intent(this, DealerListForRCDPDActivity.class);
        // The dealer's name travels in customerName, where rcdpdReport stored it.
        intent.putExtra("DEALER_NAME", dealer.getCustomerName());
        startActivity(intent);
    }
}
