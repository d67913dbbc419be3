/*
 * Collects the remaining details of a loan lead (email, marital status, dependants, occupation,
 * months rented and, depending on the stored profile id, a zone, dealer and disbursing dealer),
 * sends them to the server and then opens DocumentListingActivity. onCreate reads the previous
 * screen's intent extras, and those values drive setup: profile id 2 fetches dealers per zone,
 * profile id 3 only picks a zone, and profile id 1 loads disbursing dealers for its own dealer
 * code. Spinner callbacks store the current choices in fields. Every spinner list holds a
 * placeholder at index 0, which the callbacks treat as no choice. validateFields must run before
 * submitMandatoryFields because it fills maritalStatus and dependants. A 200 reply supplies
 * document fields, which are forwarded with every extra this screen read.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.model.Credentials;
import dralelia.creditmate.loanforbike.model.Dealer;
import dralelia.creditmate.loanforbike.model.City;
import dralelia.creditmate.loanforbike.adapter.FilterOptionAdapter;
import dralelia.creditmate.loanforbike.adapter.CitySpinnerAdapter;
import dralelia.creditmate.loanforbike.adapter.DealerAdapter;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.PreferenceStore;

/**
 * Holds all form state in fields, so the spinner callbacks, validateFields and
 * submitMandatoryFields all read the same selection values.
 */
public class MandatoryFieldsActivity extends AppCompatActivity {

    @BindView(R.id.spinner_occupation)
    AppCompatSpinner spinnerOccupation;

    @BindView(R.id.rg_marital_status)
    RadioGroup rgMaritalStatus;

    @BindView(R.id.rg_no_of_dependants)
    RadioGroup rgNoOfDependents;

    @BindView(R.id.spinner_dealer_list)
    AppCompatSpinner spinnerDealerList;

    @BindView(R.id.spinner_zone_listing)
    AppCompatSpinner spinnerZoneListing;

    @BindView(R.id.tf_other_dealer_name)
    TextInputEditText etOtherDealerName;

    @BindView(R.id.liner_select_zone_layout)
    LinearLayout llSelectZoneLayout;
    @BindView(R.id.linear_select_dealer_layout)
    LinearLayout llSelectDealerLayout;

    @BindView(R.id.liner_select_disbursed_dealerlayout)
    LinearLayout llSelectDisbursedDealerlayout;
    @BindView(R.id.spinner_disbursed_dealer)
    AppCompatSpinner spinnerDisbursedDealer;

    /**
     * Only shown and only checked when customerHouse equals "rented", ignoring case.
     */
    @BindView(R.id.tf_no_of_months_rented)
    TextInputEditText etCustomerNoOfMonths;
    @BindView(R.id.input_layout_no_of_months_rented)
    TextInputLayout layoutNoOfMonthsRented;

    @BindView(R.id.tf_Customer_email_id)
    TextInputEditText etCustomerEmailId;

    @BindView(R.id.customer_confirmation_progressbar)
    ProgressBar pbLoadingBar;

    @BindView(R.id.tf_other_dealer_name_layout)
    TextInputLayout layoutOtherDealerName;

    @BindView(R.id.ll_for_office_use)
    LinearLayout llForOfficeUse;

    /**
     * Both are null until a non-placeholder spinner row is picked, and are reset to null when the
     * placeholder or a C2D/C2C dealer is chosen.
     */
    private Dealer selectedDealer = null, selectedDisbursedDealer = null;
    private String listingNotes, customerName, customerDob, customerGender, customerPincode, customerMobileNo,
            customerRefNo, customerCity, customerState, customerStateCode,
            strZoneListing, customerHouse, customerIncomeType, customerSalary, customerHouseTypeToSend, bikeCondition,
            brandSelected, modelSelected, yearSelected, insuranceSelected,
            emiData, dpEntered, loanAmountEntered, emiCalculated, dpdRating, rangeRating, laneName, productName,
            tenureSelected, roi;

    /**
     * Index 0 of each list is a placeholder row, so spinner position n maps straight to list index
     * n.
     */
    private ArrayList<Dealer> dealerList = new ArrayList<>(), disbursedDealerList = new ArrayList<>();
    private ArrayList<City> occupationList = new ArrayList<>();
    private CitySpinnerAdapter occupationAdapter;
    private String dependants, maritalStatus, occupation;
    private String selectedZone;
    /**
     * Index 0 is the "SELECT ZONE" placeholder with an empty id; real zones follow in server
     * order.
     */
    private ArrayList<Credentials> zoneList = new ArrayList<>();

    /**
     * Filled only from a successful submit reply and passed on unchanged to the document screen.
     */
    private String incomeProof, productLabel, bankStatement1, bankStatement3, idProof, addressProof;
    /**
     * True only while the selected dealer's label is C2D; it makes the typed dealer name mandatory
     * in validateFields.
     */
    private boolean otherDealerSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandatory_fields);

        ButterKnife.bind(this);
        setTitle("Mandatory Fields");

        // The extras drive all later setup; loadIntentExtras ends by calling setupFormState.
        if (getIntent() != null) {
            loadIntentExtras(getIntent());
        }
    }

    private void loadIntentExtras(Intent intent) {
        // Raw JSON text kept as is; loadOccupations parses it and openDocumentListing forwards it.
        listingNotes = intent.getStringExtra("LISTING_NOTES");

        customerName = intent.getStringExtra("customerName");
        customerDob = intent.getStringExtra("customerDob");
        customerGender = intent.getStringExtra("customerGender");
        customerPincode = intent.getStringExtra("customerPincode");
        customerMobileNo = intent.getStringExtra("customerMobileNo");
        customerRefNo = intent.getStringExtra("customerRefNo");
        customerCity = intent.getStringExtra("customerCity");
        customerState = intent.getStringExtra("customerState");
        customerStateCode = intent.getStringExtra("customerStateCode");
        strZoneListing = intent.getStringExtra("strZoneListing");

        customerSalary = intent.getStringExtra("customerMonthlySalary");
        customerIncomeType = intent.getStringExtra("customerIncomeType");
        customerHouse = intent.getStringExtra("customerHouse");
        customerHouseTypeToSend = intent.getStringExtra("customerHouseTypeToSend");

        bikeCondition = intent.getStringExtra("bikeCondition");
        brandSelected = intent.getStringExtra("brandSelected");
        modelSelected = intent.getStringExtra("modelSelected");

        // bikeCondition must be present, since equalsIgnoreCase is called on it; year and
        // insurance are read only for "old" bikes, matching what openDocumentListing forwards.
        if (bikeCondition.equalsIgnoreCase("old")) {
            yearSelected = intent.getStringExtra("yearSelected");
            insuranceSelected = intent.getStringExtra("insuranceSelected");
        }

        emiData = intent.getStringExtra("emiData");
        emiCalculated = intent.getStringExtra("emiCalculated");
        dpEntered = intent.getStringExtra("dpEntered");
        loanAmountEntered = intent.getStringExtra("loanAmountEntered");
        tenureSelected = intent.getStringExtra("tenureSelected");

        dpdRating = intent.getStringExtra("dpdRating");
        rangeRating = intent.getStringExtra("rangeRating");
        laneName = intent.getStringExtra("laneName");
        productName = intent.getStringExtra("productName");
        roi = intent.getStringExtra("roi");

        // Runs only after all extras are stored, because setup reads customerHouse, strZoneListing
        // and customerIncomeType.
        setupFormState();
    }

    @OnClick
    void onClickingConfirmMandatoryFields() {
        // Submission happens only when every check passes; validateFields also shows every failing
        // message in one pass.
        if (validateFields()) {
            submitMandatoryFields();
        }
    }

    private void handleMandatoryResponse(JsonElement response) {
        try {
            // Each of the six keys must exist under "data", since get() returns null for a missing
            // key and getAsString then throws. The catch below then stops the move to the next
            // screen.
            JsonObject mainObject = response.getAsJsonObject().get("data").getAsJsonObject();
            addressProof = mainObject.get("address_proof").getAsString();
            idProof = mainObject.get("id_proof").getAsString();
            bankStatement1 = mainObject.get("bank_statement1").getAsString();
            bankStatement3 = mainObject.get("bank_statement3").getAsString();
            incomeProof = mainObject.get("income_proof").getAsString();
            productLabel = mainObject.get("product_label").getAsString();
            // Navigation happens only after all document fields are stored, so the next screen
            // never gets a partial set.
            openDocumentListing();

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.log(ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchZoneDealers(String zone) {
        Map<String, String> fields = new HashMap<>();
        // The logged-in user's own dealer code is sent together with the zone id that filters the
        // list.
        fields.put("dealer_code", PreferenceStore.getInstance(this).getDealerCode());
        fields.put("zone", zone);

        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        pbLoadingBar.setVisibility(View.VISIBLE);
        service.getDealerList(fields).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                pbLoadingBar.setVisibility(View.GONE);
                // A 400 reply returns quietly with no message, leaving the dealer spinner as it
                // was.
                if (response.code() == 400) {
                    return;
                }
                if (response.code() == 200) {
                    // The Gson body is turned back into text so org.json can parse it in
                    // parseDealers.
                    parseDealers(response.body().toString());
                } else {
                    Toast.makeText(MandatoryFieldsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                pbLoadingBar.setVisibility(View.GONE);
                t.printStackTrace();
                Crashlytics.log(t.getMessage());
                Toast.makeText(MandatoryFieldsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setDealerAdapter(ArrayList<Dealer> adapterList) {

        DealerAdapter dealerAdapter = new DealerAdapter(MandatoryFieldsActivity.this, adapterList);
        spinnerDealerList.setAdapter(dealerAdapter);
    }

    /**
     * Rebuilds dealerList in place from the reply's "data" array and puts a placeholder at index
     * 0. For example, two dealers give a list of three, where spinner position 1 is the first
     * dealer.
     */
    private void parseDealers(String dealerList) {
        try {
            JSONArray objectArray = new JSONObject(dealerList).getJSONArray("data");

            // Clearing first keeps dealers from an earlier zone out of the list when the zone
            // changes.
            if (this.dealerList.size() > 0) {
                this.dealerList.clear();
            }

            for (int i = 0; i < objectArray.length(); i++) {
                JSONObject object = objectArray.getJSONObject(i);
                Dealer dealer = new Dealer();
                dealer.setLabel(object.getString("name"));
                dealer.setValue(object.getString("dealer_code"));

                this.dealerList.add(dealer);
            }

            Dealer dealer = new Dealer();
            dealer.setLabel("SELECT DEALER");
            // The empty value marks the placeholder; onDealerSelected ignores position 0, so this
            // row is never stored as a dealer.
            dealer.setValue("");
            this.dealerList.add(0, dealer);

            if (this.dealerList.size() > 0) {
                setDealerAdapter(this.dealerList);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setOccupationAdapter(ArrayList<City> cityList) {
        // The field is replaced with the new list so that onSelectingSpinnerOccupation indexes the
        // same list the adapter shows.
        this.occupationList = cityList;
        occupationAdapter = new CitySpinnerAdapter(MandatoryFieldsActivity.this, this.occupationList);
        spinnerOccupation.setAdapter(occupationAdapter);
    }

    @OnItemSelected
    void onSelectingSpinnerOccupation(int position) {
        // Position 0 is the "---" row, so occupation becomes empty and validateFields rejects it.
        occupation = position > 0 ? this.occupationList.get(position).getKey() : "";
    }

    @OnItemSelected
    void onZoneSelected(int position) {
        // Position 0 is the "SELECT ZONE" placeholder.
        if (position > 0) {
            // For profile id 2 the dealer list is reloaded for the chosen zone, and the zone is
            // then stored below.
            if (PreferenceStore.getInstance(this).getProfileId() == 2) {
                fetchZoneDealers(zoneList.get(position).getDealerCode());
            } else if (PreferenceStore.getInstance(this).getProfileId() != 3) {
                return;
            }
            selectedZone = zoneList.get(position).getDealerCode();
        } else {
            // For profile id 2, choosing the placeholder drops the zone, the dealer and the whole
            // dealer list, so no dealer from the old zone can still be submitted.
            if (PreferenceStore.getInstance(this).getProfileId() == 2) {
                this.selectedZone = null;
                this.selectedDealer = null;

                this.dealerList.clear();
                setDealerAdapter(dealerList);
            }

            Toast.makeText(this, "Please select valid zone", Toast.LENGTH_SHORT).show();
        }
    }

    @OnItemSelected
    void onDealerSelected(int position) {
        if (position > 0) {
            this.selectedDealer = this.dealerList.get(position);

            // The label C2D shows a free-text dealer name field.
            if (this.selectedDealer.getLabel().equalsIgnoreCase("C2D")) {
                otherDealerSelected = true;
                layoutOtherDealerName.setVisibility(View.VISIBLE);
            } else {
                otherDealerSelected = false;
                layoutOtherDealerName.setVisibility(View.GONE);
            }

            // C2D and C2C dealers need no disbursing dealer, so the layout is hidden and any
            // earlier choice is cleared. Any other dealer triggers a fetch of its disbursing
            // dealers by the dealer's value.
            if (this.selectedDealer.getLabel().equalsIgnoreCase("C2D") || this.selectedDealer.getLabel().equalsIgnoreCase("C2C")) {
                llSelectDisbursedDealerlayout.setVisibility(View.GONE);

                if (this.selectedDisbursedDealer != null) {
                    this.selectedDisbursedDealer = null;
                }
            } else {
                llSelectDisbursedDealerlayout.setVisibility(View.VISIBLE);
                fetchDisbursedDealers(this.selectedDealer.getValue());
            }

            new StringBuilder("onDealerSelected: ").append(selectedDealer.getValue());
        } else {
            this.selectedDealer = null;

            // Only profile id 2 hides the disbursing layout here; for profile id 1 it stays
            // visible because its list belongs to the user's own dealer code.
            if (PreferenceStore.getInstance(this).getProfileId() == 2) {
                llSelectDisbursedDealerlayout.setVisibility(View.GONE);
            }
        }
    }

    @OnItemSelected
    void onDisbursedDealerSelected(int position) {
        if (position > 0) {
            // Position 0 is the "SELECT DISBURSE DEALER" row added first in parseDisbursedDealers.
            this.selectedDisbursedDealer = this.disbursedDealerList.get(position);
        } else {
            this.selectedDisbursedDealer = null;
        }
    }

    private void fetchDisbursedDealers(String dealerCode) {

        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        pbLoadingBar.setVisibility(View.VISIBLE);
        service.getDisbursedDealers(dealerCode).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                pbLoadingBar.setVisibility(View.GONE);
                // Any outcome other than a 200 hides the disbursing dealer layout, so the user
                // cannot pick from a stale list.
                if (response.code() == 400) {
                    llSelectDisbursedDealerlayout.setVisibility(View.GONE);
                    return;
                }
                if (response.code() == 200) {
                    llSelectDisbursedDealerlayout.setVisibility(View.VISIBLE);

                    // The list is cleared here, before parsing, because parseDisbursedDealers only
                    // appends.
                    if (disbursedDealerList.size() > 0) {
                        disbursedDealerList.clear();
                    }

                    parseDisbursedDealers(response.body().toString());
                } else {
                    llSelectDisbursedDealerlayout.setVisibility(View.GONE);
                    Toast.makeText(MandatoryFieldsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                pbLoadingBar.setVisibility(View.GONE);
                llSelectDisbursedDealerlayout.setVisibility(View.GONE);
                t.printStackTrace();
                Crashlytics.log(t.getMessage());
                Toast.makeText(MandatoryFieldsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void parseDisbursedDealers(String dealerList) {
        try {
            JSONObject object = new JSONObject(dealerList);

            // Besides the HTTP code, the body's own "status" field must equal "200"; otherwise the
            // body's "message" is shown and the spinner keeps its old adapter.
            if (object.getString("status").equalsIgnoreCase("200")) {
                JSONArray dataArray = object.getJSONArray("data");

                Dealer dealer = new Dealer();
                dealer.setLabel("SELECT DISBURSE DEALER");
                dealer.setValue("SELECT DISBURSE DEALER");
                // Added before the server entries so that spinner position 0 is this placeholder.
                disbursedDealerList.add(dealer);

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dealerObject = dataArray.getJSONObject(i);
                    Dealer disbursedDealer = new Dealer();
                    disbursedDealer.setLabel(dealerObject.getString("name"));
                    disbursedDealer.setValue(dealerObject.getString("dealer_code"));

                    disbursedDealerList.add(disbursedDealer);
                }

                if (disbursedDealerList.size() > 0) {
                    setDisbursedDealerAdapter();
                }

            } else {
                Toast.makeText(MandatoryFieldsActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setDisbursedDealerAdapter() {

        DealerAdapter dealerAdapter = new DealerAdapter(this, this.disbursedDealerList);
        spinnerDisbursedDealer.setAdapter(dealerAdapter);
    }

    private void setZoneSpinner() {
        try {
            // strZoneListing must hold a JSON object with a "zone" array of objects that each
            // carry "id" and "name"; any parse error shows a generic toast.
            JSONArray dataArray = new JSONObject(strZoneListing).getJSONArray("zone");

            Credentials credentials = new Credentials("", "SELECT ZONE");
            zoneList.add(credentials);
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.getJSONObject(i);
                Credentials zones = new Credentials(object.getString("id"), object.getString("name"));

                zoneList.add(zones);
            }

            FilterOptionAdapter customAdapter = new FilterOptionAdapter(this, zoneList);
            spinnerZoneListing.setAdapter(customAdapter);

            // setZoneSpinner is only called for profile ids 2 and 3, so this pre-selection runs
            // for profile id 2. It selects the first zone whose value equals the stored area id,
            // ignoring case, which fires onZoneSelected for that row.
            if (PreferenceStore.getInstance(this).getProfileId() != 3) {
                for (int i = 0; i < customAdapter.getCount(); i++) {
                    if (customAdapter.getItem(i).getDealerCode().equalsIgnoreCase(PreferenceStore.getInstance(this).getAreaId())) {
                        spinnerZoneListing.setSelection(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadOccupations() {
        try {
            // The occupation choices sit inside the listing notes under data.self or data.salary.
            JsonObject jsonObject = new JsonParser().parse(listingNotes).getAsJsonObject();
            JsonObject objectFromJson = jsonObject.getAsJsonObject("data");

            JsonArray occupationArray = null;
            // customerIncomeType must be non-null. Values other than "self employed" or "salaried"
            // leave occupationArray null, so no adapter is set and occupation stays unset.
            if (customerIncomeType.equalsIgnoreCase("self employed")) {
                occupationArray = objectFromJson.getAsJsonArray("self");
            } else if (customerIncomeType.equalsIgnoreCase("salaried")) {
                occupationArray = objectFromJson.getAsJsonArray("salary");
            }

            ArrayList<City> arrayList = new ArrayList<>();
            // The placeholder has an empty key, so picking it leaves occupation empty.
            City occupations = new City("", "---");
            arrayList.add(occupations);

            if (occupationArray != null) {
                for (int i = 0; i < occupationArray.size(); i++) {
                    // Each entry's "key" is what gets submitted; "value" is the text shown.
                    City occupation = new City(occupationArray.get(i).getAsJsonObject().get("key").getAsString(), occupationArray.get(i).getAsJsonObject().get("value").getAsString());
                    arrayList.add(occupation);
                }

                setOccupationAdapter(arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log(e.getMessage());
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Relies on validateFields having just run: it fills maritalStatus and dependants, and for
     * profile id 2 it ensures selectedDealer is not null before getValue is called below.
     */
    private void submitMandatoryFields() {
        Map<String, String> fields = new HashMap<>();
        fields.put("reference_no", customerRefNo);
        fields.put("dp", dpEntered);
        fields.put("emi", emiCalculated);
        fields.put("roi", roi);
        fields.put("loan_amount", loanAmountEntered);
        fields.put("dpd_rating", dpdRating);
        fields.put("range_rating", rangeRating);
        fields.put("lane_name", laneName);
        fields.put("product_name", productName);
        fields.put("tenure", tenureSelected);
        fields.put("marital", maritalStatus);
        fields.put("dependent", dependants);
        fields.put("occupation", occupation);
        fields.put("email", etCustomerEmailId.getText().toString().trim());

        // The months field is sent only for rented houses, the same condition under which it is
        // shown and validated.
        if (customerHouse.equalsIgnoreCase("rented")) {
            fields.put("no_of_month", etCustomerNoOfMonths.getText().toString().trim());
        }

        // Profile id 2 submits the chosen dealer and zone and sends its own dealer code as rm_id.
        // Every other profile submits its own dealer code as dealer_id.
        if (PreferenceStore.getInstance(this).getProfileId() == 2) {
            fields.put("dealer_id", selectedDealer.getValue());
            fields.put("zone", selectedZone);
            fields.put("rm_id", PreferenceStore.getInstance(this).getDealerCode());

            // The typed name replaces the label only when the dealer's value is "OTHERS".
            if (selectedDealer.getValue().equalsIgnoreCase("OTHERS")) {
                fields.put("dealer_name", etOtherDealerName.getText().toString().trim());
            } else {
                fields.put("dealer_name", selectedDealer.getLabel());
            }
        } else {
            fields.put("dealer_id", PreferenceStore.getInstance(this).getDealerCode());
        }

        // Profile id 3 has no dealer choice but still sends its chosen zone.
        if (PreferenceStore.getInstance(this).getProfileId() == 3) {
            fields.put("zone", selectedZone);
        }

        // Sent only when one is chosen, which validateFields requires for profile id 1 and for
        // dealers other than C2D and C2C.
        if (this.selectedDisbursedDealer != null) {
            fields.put("disbursed_dealer", this.selectedDisbursedDealer.getValue());
        }

        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        pbLoadingBar.setVisibility(View.VISIBLE);
        service.updateAppLead(fields).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                pbLoadingBar.setVisibility(View.GONE);
                // As with the other requests, a 400 hides the progress bar and returns with no
                // message.
                if (response.code() == 400) {
                    return;
                }
                if (response.code() == 200) {
                    // Only a 200 leads on, through handleMandatoryResponse, to the document
                    // screen.
                    handleMandatoryResponse(response.body());
                } else {
                    Toast.makeText(MandatoryFieldsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                pbLoadingBar.setVisibility(View.GONE);
                llSelectDisbursedDealerlayout.setVisibility(View.GONE);
                t.printStackTrace();
                Crashlytics.log(t.getMessage());
                Toast.makeText(MandatoryFieldsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards every extra this screen read, under the same keys, plus the typed email and the six
     * document fields from the submit reply.
     */
    private void openDocumentListing() {
        Intent intent = new Intent(this, DocumentListingActivity.class);
        intent.putExtra("LISTING_NOTES", listingNotes);
        intent.putExtra("customerName", customerName);
        intent.putExtra("customerDob", customerDob);
        intent.putExtra("customerGender", customerGender);
        intent.putExtra("customerPincode", customerPincode);
        intent.putExtra("customerMobileNo", customerMobileNo);
        intent.putExtra("customerRefNo", customerRefNo);
        intent.putExtra("customerCity", customerCity);
        intent.putExtra("customerState", customerState);
        intent.putExtra("customerStateCode", customerStateCode);

        intent.putExtra("bikeCondition", bikeCondition);
        intent.putExtra("strZoneListing", strZoneListing);
        intent.putExtra("customerHouseTypeToSend", customerHouseTypeToSend);
        intent.putExtra("customerHouse", customerHouse);
        intent.putExtra("customerIncomeType", customerIncomeType);
        intent.putExtra("customerMonthlySalary", customerSalary);
        intent.putExtra("brandSelected", brandSelected);
        intent.putExtra("modelSelected", modelSelected);

        // Same condition as in loadIntentExtras, so year and insurance are forwarded only when
        // they were read.
        if (bikeCondition.equalsIgnoreCase("old")) {
            intent.putExtra("yearSelected", yearSelected);
            intent.putExtra("insuranceSelected", insuranceSelected);
        }

        intent.putExtra("emiData", emiData);
        intent.putExtra("tenureSelected", tenureSelected);
        intent.putExtra("dpEntered", dpEntered);
        intent.putExtra("loanAmountEntered", loanAmountEntered);
        intent.putExtra("emiCalculated", emiCalculated);
        intent.putExtra("rangeRating", rangeRating);
        intent.putExtra("laneName", laneName);
        intent.putExtra("productName", productName);
        intent.putExtra("dpdRating", dpdRating);
        intent.putExtra("roi", roi);
        // The email is read again from the field at navigation time under its own key.
        intent.putExtra("customerEmailAddress", etCustomerEmailId.getText().toString().trim());

        intent.putExtra("incomeProof", incomeProof);
        intent.putExtra("productLabel", productLabel);
        intent.putExtra("bankStatement1", bankStatement1);
        intent.putExtra("bankStatement3", bankStatement3);
        intent.putExtra("idProof", idProof);
        intent.putExtra("addressProof", addressProof);
        intent.putExtra("customerRefNo", customerRefNo);

        startActivity(intent);
    }

    private void setupFormState() {
        // Role-based layout and zone setup come first, then the profile id 1 disbursing dealer
        // fetch, the rented-months field and finally the occupation list.
        applyRoleVisibility();

        if (NetworkUtils.isNetworkAvailable(this)) {
            // Profile id 1 has no dealer spinner, so its disbursing dealers are fetched at once
            // for the user's own dealer code.
            if (PreferenceStore.getInstance(this).getProfileId() == 1) {
                llSelectDisbursedDealerlayout.setVisibility(View.VISIBLE);
                fetchDisbursedDealers(PreferenceStore.getInstance(this).getDealerCode());
            }
        } else {

            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        if (customerHouse.equalsIgnoreCase("rented")) {
            layoutNoOfMonthsRented.setVisibility(View.VISIBLE);
        }

        loadOccupations();
    }

    private void applyRoleVisibility() {
        // Profile id 2 loads dealers for its stored area id and then builds the zone spinner. That
        // pre-selection can trigger a second dealer fetch for the matched zone.
        if (PreferenceStore.getInstance(this).getProfileId() == 2) {
            llSelectZoneLayout.setVisibility(View.VISIBLE);
            llSelectDealerLayout.setVisibility(View.VISIBLE);
            llSelectDisbursedDealerlayout.setVisibility(View.GONE);

            if (NetworkUtils.isNetworkAvailable(this)) {
                fetchZoneDealers(PreferenceStore.getInstance(this).getAreaId());
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }

            setZoneSpinner();
        } else if (PreferenceStore.getInstance(this).getProfileId() == 3) {
            llSelectZoneLayout.setVisibility(View.VISIBLE);
            setZoneSpinner();
        }
    }

    /**
     * Checks every rule without stopping at the first failure, so all errors are flagged at once.
     * It returns true only when none failed, and as a side effect it stores maritalStatus and
     * dependants for submitMandatoryFields.
     */
    private boolean validateFields() {
        boolean invalidFields = false;

        // The email must be non-blank and match Patterns.EMAIL_ADDRESS. Assigning false is
        // harmless because this is the first check.
        if (etCustomerEmailId.getText().toString().trim().length() != 0
                && Patterns.EMAIL_ADDRESS.matcher(etCustomerEmailId.getText().toString().trim()).matches()) {
            invalidFields = false;
        } else {
            invalidFields = true;
            etCustomerEmailId.setError("Enter Valid Email Address");
            Toast.makeText(this, "Enter Valid Email Address", Toast.LENGTH_SHORT).show();
        }

        //maritalStatus;
        int selectedId = rgMaritalStatus.getCheckedRadioButtonId();
        if (selectedId == -1) {
            Toast.makeText(this, "Please Choose your Marital Status", Toast.LENGTH_SHORT).show();
            invalidFields = true;
        } else {
            RadioButton maritalStatusRb = findViewById(selectedId);
            // The radio button's visible text is what gets submitted as the marital status.
            maritalStatus = maritalStatusRb.getText().toString();
        }

        //dependants
        selectedId = rgNoOfDependents.getCheckedRadioButtonId();
        if (selectedId == -1) {
            Toast.makeText(this, "Please Choose No. of Dependents", Toast.LENGTH_SHORT).show();
            invalidFields = true;
        } else {
            RadioButton dependantsRb = findViewById(selectedId);
            // Labels are sent as shown, except "4 or More", which becomes "4".
            dependants = dependantsRb.getText().toString().equalsIgnoreCase("4 or More") ? "4" : dependantsRb.getText().toString();
        }

        //occupation
        if (TextUtils.isEmpty(occupation)) {
            Toast.makeText(this, "Please Select a Valid Occupation", Toast.LENGTH_SHORT).show();
            invalidFields = true;
        }

        // zone check
        if (PreferenceStore.getInstance(this).getProfileId() == 2) {
            if (selectedZone == null) {
                Toast.makeText(this, "Select a Zone", Toast.LENGTH_SHORT).show();
                invalidFields = true;
            }

            if (selectedDealer == null) {
                Toast.makeText(this, "Select a Dealer", Toast.LENGTH_SHORT).show();
                invalidFields = true;
            }
        }

        if (PreferenceStore.getInstance(this).getProfileId() == 3) {
            if (selectedZone == null) {
                Toast.makeText(this, "Select a Zone", Toast.LENGTH_SHORT).show();
                invalidFields = true;
            }
        }

        if (otherDealerSelected) {
            if (etOtherDealerName.getText().toString().trim().length() == 0) {
                invalidFields = true;
                etOtherDealerName.setError("Please Enter Dealer Name");
                Toast.makeText(this, "Please Enter Dealer Name", Toast.LENGTH_SHORT).show();
            }
        }

        if (customerHouse.equalsIgnoreCase("rented")) {
            // The empty check comes first, so parseInt only runs on non-blank text. For example,
            // "0" is parsed and rejected as zero.
            if (etCustomerNoOfMonths.getText().toString().trim().length() == 0 || Integer.parseInt(etCustomerNoOfMonths.getText().toString().trim()) == 0) {
                invalidFields = true;
                etCustomerNoOfMonths.setError("Please Enter No. of Months");
                Toast.makeText(this, "Please Enter No. of Months", Toast.LENGTH_SHORT).show();
            }
        }

        // Profile id 1 always needs a disbursing dealer. Other profiles need one only when a
        // dealer other than C2D or C2C is selected, so profile id 3, which never picks a dealer,
        // skips this check.
        if (PreferenceStore.getInstance(this).getProfileId() == 1) {
            if (this.selectedDisbursedDealer == null) {
                invalidFields = true;
                Toast.makeText(this, "Please Select a Disburse Dealer", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (this.selectedDealer != null && !this.selectedDealer.getLabel().equalsIgnoreCase("C2D") && !this.selectedDealer.getLabel().equalsIgnoreCase("C2C")) {
                if (this.selectedDisbursedDealer == null) {
                    invalidFields = true;
                    Toast.makeText(this, "Please Select a Disburse Dealer", Toast.LENGTH_SHORT).show();
                }
            }
        }

        return !invalidFields;
    }
}
