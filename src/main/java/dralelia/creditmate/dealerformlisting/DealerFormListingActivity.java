/*
 * Shows the dealer's forms from the API in a RecyclerView and lets a profile-1 user approve one
 * form or all of them. onCreate binds the views and sets a vertical layout. It hides the
 * approve-all button for profile 2 and requests the list only when a network is available.
 * fetchDealerForms sends the stored dealer code, and a body status of "200" fills the list through
 * showDealerForms, which picks the approving adapter for profile 1 and the read-only adapter
 * otherwise. Approving a row through onApprove, or all rows through the button, posts
 * approveDealerCheck and refetches the list on status "200" so rows show the new check state.
 */
package dralelia.creditmate.dealerformlisting;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dralelia.creditmate.R;
import dralelia.creditmate.dealerformlisting.adapter.DealerFormCheckingAdapter;
import dralelia.creditmate.dealerformlisting.adapter.DealerFormListingAdapter;
import dralelia.creditmate.dealerformlisting.model.DealerForm;
import dralelia.creditmate.dealerformlisting.model.DealerFormDataResponse;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.PreferenceStore;

/**
 * Implements OnApproveListener so that row button taps in DealerFormCheckingAdapter arrive in
 * onApprove.
 */
public class DealerFormListingActivity extends AppCompatActivity implements DealerFormCheckingAdapter.OnApproveListener {

    @BindView(R.id.rv_notification_listing)
    RecyclerView rvDealerFormListing;
    @BindView(R.id.cl_dealer_form_layout)
    CoordinatorLayout clDealerFormLayout;
    @BindView(R.id.tv_select_all)
    Button btnSelectAll;


    /**
     * showDealerForms creates only one of these two adapters, depending on the profile id, and
     * leaves the other null.
     */
    DealerFormCheckingAdapter checkingAdapter;
    DealerFormListingAdapter listingAdapter;

    /**
     * The generated binding wires this handler to the back_arrow view, since the annotation itself
     * names no id.
     */
    @OnClick
    void onBackArrowClicked() {
        onBackPressed();
    }

    /**
     * Wired to tv_select_all; a null form makes the request send an empty id with "all" as the
     * third argument.
     */
    @OnClick
    void onClickingApproveAll() {
        approveDealerForm(null, "all");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_form_listing);
        ButterKnife.bind(this);

        setupRecyclerView();

        // Profile 2 never gets the approve-all button; a non-"200" list response also hides it
        // later.
        if (PreferenceStore.getInstance(this).getProfileId() == 2) {
            btnSelectAll.setVisibility(View.GONE);
        }

        // Without a network no request is made, so no adapter is set and the list stays blank.
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchDealerForms();
        } else {
            Toast.makeText(this, "No Internet Connection, Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDealerFormListing.setLayoutManager(linearLayoutManager);
    }

    /**
     * A new ApiService is created on each call. Retrofit on Android delivers these callbacks on
     * the main thread, so they can update views and show toasts directly.
     */
    private void fetchDealerForms() {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.getApprovedList(PreferenceStore.getInstance(this).getDealerCode()).enqueue(new Callback<DealerFormDataResponse>() {
            @Override
            public void onResponse(Call<DealerFormDataResponse> call, Response<DealerFormDataResponse> response) {
                // A non-2xx HTTP code only shows a toast, and the rows already on screen are kept.
                if (response.isSuccessful()) {
                    handleDealerFormResponse(response);
                } else {
                    Toast.makeText(DealerFormListingActivity.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DealerFormDataResponse> call, Throwable t) {
                // A transport or conversion failure is logged to Crashlytics and shown as a toast,
                // and the current list is left unchanged.
                Crashlytics.log(t.getMessage());
                Toast.makeText(DealerFormListingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * The status string inside the body decides the outcome, not the HTTP code, and "200" is
     * compared ignoring case. Any exception thrown here, for example by a null body or a null
     * status, is caught, logged and shown as a toast.
     */
    private void handleDealerFormResponse(Response<DealerFormDataResponse> response) {
        try {
            DealerFormDataResponse dealerFormDataResponse = response.body();
            List<DealerForm> dealerForms = new ArrayList<>();

            // On any other status an empty list replaces earlier rows, the approve-all button is
            // hidden and the server's message is shown.
            if (dealerFormDataResponse.getStatus().equalsIgnoreCase("200")) {
                dealerForms = response.body().getDealerFormList();
                showDealerForms(dealerForms);

            } else {
                showDealerForms(dealerForms);
                btnSelectAll.setVisibility(View.GONE);
                Toast.makeText(this, dealerFormDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Crashlytics.log(e.getMessage());
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A new adapter is built on every call, so each refetch replaces the whole list rather than
     * updating single rows.
     */
    private void showDealerForms(List<DealerForm> dealerForms) {
        // Profile 1 may approve forms; others only see the listing
        if (PreferenceStore.getInstance(this).getProfileId() == 1) {
            checkingAdapter = new DealerFormCheckingAdapter(dealerForms, this);
            rvDealerFormListing.setAdapter(checkingAdapter);
            checkingAdapter.notifyDataSetChanged();
        } else {
            // Passing false selects full mode: every form is listed, with no six-row cap and no
            // bold header row.
            listingAdapter = new DealerFormListingAdapter(dealerForms, false);
            rvDealerFormListing.setAdapter(listingAdapter);
            listingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For a single row the request sends (dealer code, form id, ""), and for approve-all it sends
     * (dealer code, "", "all").
     */
    private void approveDealerForm(DealerForm dealerForm, String all) {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

        apiService.approveDealerCheck(
                PreferenceStore.getInstance(this).getDealerCode(),
                dealerForm != null ? dealerForm.getId() : "",
                all
        ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The body must be a JSON object with string "status" and "message" fields. Only
                // "200" triggers a refetch, and the message is toasted in both cases. An
                // unsuccessful HTTP response or an empty body shows nothing.
                if (response.isSuccessful() && response.body() != null) {

                    String status = response.body().getAsJsonObject().get("status").getAsString();
                    String message = response.body().getAsJsonObject().get("message").getAsString();

                    if (status.equalsIgnoreCase("200")) {
                        fetchDealerForms();
                    }

                    Toast.makeText(DealerFormListingActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Crashlytics.log(t.getMessage());
                Toast.makeText(DealerFormListingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Only forms whose isCheck is "0" send an approval request; any other value gets a toast
     * instead.
     */
    @Override
    public void onApprove(DealerForm dealerForm) {
        if (dealerForm.getIsCheck().equalsIgnoreCase("0")) {
            approveDealerForm(dealerForm, "");
        } else {
            Toast.makeText(this, "Customer already approved", Toast.LENGTH_SHORT).show();
        }
    }
}
