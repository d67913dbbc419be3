/*
 * Lists the signed-in dealer's applications one server page at a time. Each fetch sends the dealer
 * code, the page and the spinner choices. On the first load it also sends the status and month
 * handed over by the home screen. The reply fills the spinners once and replaces the adapter, and
 * the typed search then filters that page locally. Paging and the Search button go back to the
 * server, while text edits never do. Rows lead to the application screens, its PDFs or the
 * notifications through ItemActionListener.
 */
package dralelia.creditmate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import dralelia.creditmate.R;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.notificationlisting.view.NotificationListingActivity;
import dralelia.creditmate.utils.ApplicantInfo;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.utils.SimpleTextWatcher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dealer's applications, with area/status filters and paging.
 */
public class ApplicationTrackerActivity extends AppCompatActivity implements ApplicationTrackerAdapter.ItemActionListener {
    /** Set by a screen that changed an application, so the list reloads without filters on resume. */
    public static boolean resetFilterOnResume;

    ImageView ivFilterAreaStatus;
    LinearLayout llFilterLayout;
    AppCompatSpinner spinnerAreaList;
    AppCompatSpinner spinnerStatusList;
    Button btnSearchFilter;
    TextView tvSelectAreaPlaceholder;
    LinearLayout llPaginationLayout;
    ImageView ivNextButton;
    ImageView ivPreviousButton;
    LottieAnimationView lavLoader;

    RecyclerView rvApplications;
    EditText etSearch, etSearchAmount;
    ApplicationTrackerAdapter adapter;
    /**
     * Both lists start empty and are filled once from the first successful reply. Each has an
     * "All" entry at index 0, so a spinner position indexes the list directly.
     */
    ArrayList<String> areas = new ArrayList<>(), statuses = new ArrayList<>();
    /**
     * page counts from 1. totalPages comes from the latest reply and bounds the next and previous
     * buttons; it is 1 until a reply arrives.
     */
    int areaPosition, statusPosition, page = 1, totalPages = 1;
    /** The status the home screen's count asked for ("login", "pending_docs", ...), until the list's statuses arrive. */
    String requestedStatus;
    /** The month ("yyyy-MM") of the home screen's count, or null: the list holds that month's applications. */
    String requestedMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_tracker);
        ButterKnife.bind(this);
        rvApplications = (RecyclerView) findViewById(R.id.rv_application_tracker);
        rvApplications.setLayoutManager(new LinearLayoutManager(this));
        etSearch = (EditText) findViewById(R.id.et_search_application);
        etSearchAmount = (EditText) findViewById(R.id.et_search_amount);
        // One watcher serves both fields, so an edit to either re-filters the rows already loaded
        // using both values.
        TextWatcher searchWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                applySearch();
            }
        };
        etSearch.addTextChangedListener(searchWatcher);
        etSearchAmount.addTextChangedListener(searchWatcher);
        // requestedStatus is cleared after the first successful reply, while requestedMonth stays
        // until the filters are cleared.
        requestedStatus = getIntent().getStringExtra("STATUS_FILTER");
        requestedMonth = getIntent().getStringExtra("MONTH");
        fetchApplications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the filters are cleared so it is consumed once; clearing also
        // drops the month and refetches page 1.
        if (resetFilterOnResume) {
            resetFilterOnResume = false;
            onClearFilterClicked();
        }
    }

    /** The adapter's filter takes "text:amount"; an empty amount is sent as "0" (no amount filter). */
    private void applySearch() {
        // Before the first reply there is no adapter and typing does nothing; showApplications
        // calls this again once rows exist. For example, text "abc" with amount "5000" sends
        // "abc:5000", and with an empty amount it sends "abc:0".
        if (adapter != null) {
            String amount = etSearchAmount.getText().toString().trim();
            adapter.getFilter().filter(etSearch.getText().toString().trim() + ":" + (amount.isEmpty() ? "0" : amount));
        }
    }

    void onClickingFilterAreaStatusIcon() {
        llFilterLayout.setVisibility(llFilterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onAreaItemSelected(int position) {
        areaPosition = position;
        // Position 0 is "All Areas", so the placeholder shows only while no area is chosen.
        // Nothing is fetched until Search is pressed.
        tvSelectAreaPlaceholder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    void onStatusItemSelected(int position) {
        // The position is only stored; the next fetch reads it.
        statusPosition = position;
    }

    void onClickingSearchFilter() {
        // A new filter can change the page count, so the list restarts at page 1 before fetching.
        page = 1;
        llFilterLayout.setVisibility(View.GONE);
        fetchApplications();
    }

    void onClearFilterClicked() {
        // Both the spinners and the stored positions are reset, because the fetch reads the
        // positions, not the spinners.
        spinnerAreaList.setSelection(0);
        spinnerStatusList.setSelection(0);
        areaPosition = 0;
        statusPosition = 0;
        // Clearing the fields fires the watcher, which re-filters the rows already shown before
        // the fresh page arrives.
        etSearch.setText("");
        etSearchAmount.setText("");
        // Dropping the month lets the list go beyond the month the home screen asked for.
        requestedMonth = null;
        onClickingSearchFilter();
    }

    void onClickingNextPageButton() {
        // totalPages is from the last reply, so this does nothing on the last known page.
        if (page < totalPages) {
            page++;
            fetchApplications();
        }
    }

    void onClickingPreviousButton() {
        // Page 1 is the floor; nothing is fetched below it.
        if (page > 1) {
            page--;
            fetchApplications();
        }
    }

    /** Position 0 of each spinner is "All": no filter is sent. */
    private void fetchApplications() {
        // With no network nothing is sent, and the loader never shows.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection, Please try again later", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loader is hidden again in both callbacks.
        lavLoader.setVisibility(View.VISIBLE);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // A position above 0 sends that entry's text. With the status spinner at 0, a pending
        // requestedStatus such as "pending_docs" goes as "pending docs"; otherwise an empty string
        // is sent. requestedMonth may be null.
        apiService.getApplicationList(PreferenceStore.getInstance(this).getDealerCode(), page,
                areaPosition > 0 ? areas.get(areaPosition) : "",
                statusPosition > 0 ? statuses.get(statusPosition) : requestedStatus == null ? "" : requestedStatus.replace('_', ' '), requestedMonth)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        lavLoader.setVisibility(View.GONE);
                        // Covers both an HTTP failure and an empty body; the current list stays as
                        // it was.
                        if (!response.isSuccessful() || response.body() == null) {
                            Toast.makeText(ApplicationTrackerActivity.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JsonObject body = response.body().getAsJsonObject();
                        // The body carries its own status, compared as text with "200". Any other
                        // value shows the server's message and keeps the current list.
                        if (!body.get("status").getAsString().equalsIgnoreCase("200")) {
                            Toast.makeText(ApplicationTrackerActivity.this, body.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showApplications(body);
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        lavLoader.setVisibility(View.GONE);
                        Toast.makeText(ApplicationTrackerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showApplications(JsonObject body) {
        // areas is empty only before the first successful reply, so the spinners are built once
        // and later pages keep the user's selection.
        if (areas.isEmpty()) {
            areas.add("All Areas");
            statuses.add("All Status");
            for (JsonElement area : body.getAsJsonArray("areas")) {
                areas.add(area.getAsString());
            }
            for (JsonElement status : body.getAsJsonArray("statuses")) {
                statuses.add(status.getAsString());
            }
            spinnerAreaList.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, R.id.tv_spinner_cities_item, areas));
            spinnerStatusList.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, R.id.tv_spinner_cities_item, statuses));
            // The loop stops at once when no status was asked for. Otherwise "pending_docs"
            // becomes "pending docs" and matches an entry such as "Pending Docs", ignoring case.
            // The loop does not break, so the last match wins.
            for (int i = 1; requestedStatus != null && i < statuses.size(); i++) {
                if (statuses.get(i).equalsIgnoreCase(requestedStatus.replace('_', ' '))) {
                    // Setting statusPosition keeps the status filter on later pages and searches.
                    statusPosition = i;
                    spinnerStatusList.setSelection(i);
                }
            }
            // Cleared whether or not it matched; if none matched, later fetches send no status
            // filter.
            requestedStatus = null;
        }
        // For example, total_pages 3 on page 1 shows the pagination, with previous disabled and
        // next enabled.
        totalPages = body.get("total_pages").getAsInt();
        llPaginationLayout.setVisibility(totalPages > 1 ? View.VISIBLE : View.GONE);
        ivPreviousButton.setEnabled(page > 1);
        ivNextButton.setEnabled(page < totalPages);
        ArrayList<ApplicantInfo> applications = new ArrayList<>();
        for (JsonElement element : body.getAsJsonArray("data")) {
            applications.add(toApplicantInfo(element.getAsJsonObject()));
        }
        // Each reply gets a new adapter, so the previous page's rows and filter state are dropped.
        // applySearch then re-applies the typed search to the new rows.
        adapter = new ApplicationTrackerAdapter(this, applications, this);
        rvApplications.setAdapter(adapter);
        applySearch();
    }

    /** Fills the ApplicantInfo members under the names the adapter and the application screens read them. */
    private static ApplicantInfo toApplicantInfo(JsonObject row) {
        ApplicantInfo info = new ApplicantInfo();
        // The id goes in twice. As an int in tenureMonths, openApplication reads it as the lead
        // id; as text in vehicleBrand, it is sent as doc_id with the PDFs.
        info.setTenureMonths(row.get("id").getAsInt());
        info.setVehicleBrand(row.get("id").getAsString());
        info.applicantName = row.get("customer_name").getAsString();
        info.mobileNumber = row.get("mobile").getAsString();
        info.applicationDate = row.get("application_date").getAsString();
        // city and bikeColour repeat the name and mobile number already set.
        info.setCity(info.applicantName);
        info.setBikeColour(info.mobileNumber);
        info.setFuelType(row.get("reference_no").getAsString());
        info.setReference2Name(row.get("reference_no").getAsString());
        info.setMonthlySalary(row.get("rm_name").getAsString());
        info.setLoanType(row.get("dealer_name").getAsString());
        info.setGender(row.get("disbursed_dealer").getAsString());
        info.setDateOfBirth(row.get("disbursed_date").getAsString());
        info.setMotherName(row.get("utr_no").getAsString());
        info.setOccupation(row.get("show_lender").getAsString());
        info.setCustomerName(row.get("lender_name").getAsString());
        info.status = row.get("status").getAsString();
        info.setPanNumber(row.get("status_code").getAsString());
        info.setBikeYear(row.get("stage").getAsString());
        info.setEmployerName(row.get("has_working_info").getAsString());
        info.remarks = row.get("working_info").getAsString();
        info.setIfscCode(row.get("fi_status").getAsString());
        info.setReference2Phone(row.get("app_form_complete").getAsString());
        info.setReference1Name(row.get("loan_agreement").getAsString());
        info.setBankName(row.get("form_20").getAsString());
        info.setReference1Phone(row.get("delivery_order").getAsString());
        // Every key read here must be present, since get on a missing key returns null. The id and
        // loan_amount must also be numeric for getAsInt.
        info.loanAmount = row.get("loan_amount").getAsInt();
        info.documentUrl = row.get("document_url").getAsString();
        return info;
    }

    @Override
    public void onApplicationClick(ApplicantInfo applicantInfo) {
        openApplication(applicantInfo, false);
    }

    /** Opens the application's details: its documents (step eight), or its application form. */
    private void openApplication(ApplicantInfo applicantInfo, boolean applicationForm) {
        // The id kept in tenureMonths becomes the stored lead id before the details screen starts.
        PreferenceStore.getInstance(this).setLeadId(applicantInfo.getTenureMonths());
        Intent intent = new Intent(this, ApplicationDetailsActivity.class);
        intent.putExtra("FROM_RCDPD", false);
        intent.putExtra("ApplicationData", applicantInfo);
        intent.putExtra("APPLICATION_FORM", applicationForm);
        startActivity(intent);
    }

    /** Menu ids 2-4 are the application's PDFs: loan agreement, Form 20, delivery order. */
    @Override
    public void onActionSelected(ApplicantInfo data, String actionId) {
        // Action ids are either labels or the digits "1" to "4"; any other id does nothing.
        if (actionId.equals("Working Info")) {
            new AlertDialog.Builder(this).setTitle("Working Info")
                    .setMessage(data.remarks.isEmpty() ? "No working info yet." : data.remarks)
                    .setPositiveButton("OK", null).show();
        } else if (actionId.equals("1") || actionId.equals("Docs Listing")) {
            // Id "1" opens the application form, and "Docs Listing" opens its documents.
            openApplication(data, actionId.equals("1"));
        } else if (actionId.equals("Notification")) {
            startActivity(new Intent(this, NotificationListingActivity.class));
        } else if (actionId.equals("2") || actionId.equals("3") || actionId.equals("4")) {
            // For example, id "3" gives index 1, so the URL is documentUrl followed by
            // "form_20.pdf". Only "2" to "4" reach the parse, so it cannot fail.
            String[] documents = {"loan_agreement", "form_20", "delivery_order"};
            Intent intent = new Intent(this, PDFViewerForApplicationActivity.class);
            intent.putExtra("pdf_url", data.documentUrl + documents[Integer.parseInt(actionId) - 2] + ".pdf");
            // position carries the action id itself, "2" to "4", and doc_id carries the
            // application id.
            intent.putExtra("position", actionId);
            intent.putExtra("doc_id", data.getVehicleBrand());
            startActivity(intent);
        }
    }

    @Override
    public void onFilterResultsPublished() {
        // Runs after each filter pass, so the title counts the rows left after searching, not the
        // rows loaded.
        setTitle("Applications (" + adapter.getItemCount() + ")");
    }
}
