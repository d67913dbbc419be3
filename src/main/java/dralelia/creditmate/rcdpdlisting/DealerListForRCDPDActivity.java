/*
 * Lists the dealers with RC/DPD customers and, inside the same RecyclerView, one dealer's
 * customers. Each onResume refetches getRcdpdDealers and rebuilds dealers. If the name in
 * selectedDealer is still present, that dealer's customers are reopened; otherwise the dealer list
 * is shown. selectedDealer is the shared state: it starts from the DEALER_NAME extra, is set by
 * onDealerSelected, and is cleared by the back arrow or when the dealer is gone. From a customer
 * row the user can update the RC number in place through a dialog, or open
 * ApplicationDetailsActivity to upload documents.
 */
package dralelia.creditmate.rcdpdlisting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import dralelia.creditmate.activity.ApplicationDetailsActivity;
import dralelia.creditmate.R;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.rcdpdlisting.adapter.CustomerRCDPDAdapter;
import dralelia.creditmate.rcdpdlisting.adapter.DealerRCDPDAdapter;
import dralelia.creditmate.rcdpdlisting.model.CustomerRCDPD;
import dralelia.creditmate.rcdpdlisting.model.RcdpdReport;
import dralelia.creditmate.utils.PreferenceStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dealers with RC/DPD customers (pending and total counts), all or of one pending-days bucket
 * (extra RCDPD_BUCKET, 1 to 4); choosing a dealer lists its customers in the same list.
 */
public class DealerListForRCDPDActivity extends AppCompatActivity implements DealerRCDPDAdapter.DealerSelectListener, CustomerRCDPDAdapter.CustomerActionListener {
    RecyclerView rvDealerRcdpdListing;

    /**
     * Kept so the back arrow can show the dealers again without a fetch; showDealers replaces it
     * with a new list on every reply.
     */
    private ArrayList<RcdpdReport> dealers = new ArrayList<>();
    /** The name of the dealer whose customers are shown, or null while the dealers are. */
    private String selectedDealer;
    /**
     * Set only by onDealerSelected; an RC update refreshes its rows through it.
     */
    private CustomerRCDPDAdapter customerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_list_for_rcdpd);
        ButterKnife.bind(this);
        rvDealerRcdpdListing.setLayoutManager(new LinearLayoutManager(this));
        // When this extra is present, the first fetch opens that dealer's customers directly.
        selectedDealer = getIntent().getStringExtra("DEALER_NAME");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the data on return from
        // ApplicationDetailsActivity, and the kept selectedDealer puts the user back on the same
        // customers.
        fetchDealers();
    }

    void onBackArrowClicked() {
        // Back from the customers goes first to the cached dealer list; only from the dealer list
        // does it leave the screen.
        if (selectedDealer != null) {
            selectedDealer = null;
            rvDealerRcdpdListing.setAdapter(new DealerRCDPDAdapter(dealers, this, false));
        } else {
            onBackPressed();
        }
    }

    private void fetchDealers() {
        // The default 0, used when the extra is absent, sends an empty bucket for all dealers; a
        // bucket of 3 sends "3".
        int bucket = getIntent().getIntExtra("RCDPD_BUCKET", 0);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.getRcdpdDealers(PreferenceStore.getInstance(this).getDealerCode(), bucket > 0 ? String.valueOf(bucket) : "").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful() && response.body() != null) {
                    showDealers(response.body().getAsJsonObject());
                } else {
                    Toast.makeText(DealerListForRCDPDActivity.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Crashlytics.log(t.getMessage());
                Toast.makeText(DealerListForRCDPDActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDealers(JsonObject reply) {
        // On a non-200 status the current list stays as it was.
        if (!reply.get("status").getAsString().equalsIgnoreCase("200")) {
            Toast.makeText(this, reply.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            return;
        }
        dealers = new ArrayList<>();
        RcdpdReport selected = null;
        for (JsonElement element : reply.getAsJsonArray("data")) {
            JsonObject item = element.getAsJsonObject();
            // DealerRCDPDAdapter shows the name, "Pending" and "Total" from these three fields.
            RcdpdReport dealer = new RcdpdReport();
            dealer.setCustomerName(item.get("dealer_name").getAsString());
            dealer.setCreatedOn(item.get("pending").getAsString());
            dealer.setDealerCode(item.get("total").getAsString());
            // Gson maps the customers array through CustomerRCDPD's serialized names, and copying
            // into an ArrayList gives the adapter a resizable list.
            dealer.setCustomers(new ArrayList<>(Arrays.asList(new Gson().fromJson(item.get("customers"), CustomerRCDPD[].class))));
            dealers.add(dealer);
            // The selection is matched by name: a null selectedDealer never matches, and if two
            // dealers share a name the later one wins.
            if (dealer.getCustomerName().equals(selectedDealer)) {
                selected = dealer;
            }
        }
        if (selected != null) {
            onDealerSelected(selected);
        } else {
            // The named dealer is not in this reply, so the selection is dropped and the dealers
            // are shown.
            selectedDealer = null;
            rvDealerRcdpdListing.setAdapter(new DealerRCDPDAdapter(dealers, this, false));
        }
    }

    @Override
    public void onDealerSelected(RcdpdReport dealer) {
        // Only the name is stored, so the next fetch, which builds new objects, can find the same
        // dealer again.
        selectedDealer = dealer.getCustomerName();
        // A new adapter is made for each selection, and the previous one is dropped.
        customerAdapter = new CustomerRCDPDAdapter(dealer.getCustomers(), this);
        rvDealerRcdpdListing.setAdapter(customerAdapter);
    }

    @Override
    public void onUpdateRcClicked(final CustomerRCDPD customer) {
        final EditText etRcNumber = new EditText(this);
        etRcNumber.setHint("RC Number");
        new AlertDialog.Builder(this).setTitle("Update RC No. of " + customer.getCustomerName()).setView(etRcNumber)
                .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed text is trimmed, and an empty entry is still sent.
                        updateRcNumber(customer, etRcNumber.getText().toString().trim());
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    private void updateRcNumber(final CustomerRCDPD customer, String rcNumber) {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.updateRcNumber(PreferenceStore.getInstance(this).getDealerCode(), customer.getId(), rcNumber).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject reply = response.body().getAsJsonObject();
                    if (reply.get("status").getAsString().equalsIgnoreCase("200")) {
                        // The row takes the number the server returned rather than the typed one,
                        // and the adapter redraws it.
                        customer.setRcNumber(reply.get("rc_number").getAsString());
                        customerAdapter.notifyDataSetChanged();
                    }
                    // The server's message is shown whether or not the status was "200".
                    Toast.makeText(DealerListForRCDPDActivity.this, reply.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DealerListForRCDPDActivity.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Crashlytics.log(t.getMessage());
                Toast.makeText(DealerListForRCDPDActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onUploadDocsClicked(CustomerRCDPD customer) {
        Intent intent = new Intent(this, ApplicationDetailsActivity.class);
        // ApplicationDetailsActivity receives the FROM_RCDPD flag and the customer parcel under
        // "ApplicationData"; the refetch in onResume picks up any changes on return.
        intent.putExtra("FROM_RCDPD", true);
        intent.putExtra("ApplicationData", customer);
        startActivity(intent);
    }
}
