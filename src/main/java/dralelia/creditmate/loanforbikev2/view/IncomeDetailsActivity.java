/*
 * Collects a loan applicant's income type, house type and monthly salary, checks them, and sends
 * them with the customer details from the previous screen to an eligibility check. The launch
 * extras carry the customer data and a JSON listing whose "data" object supplies the house-type
 * choices and the checkbox label. readIntentExtras fills the spinner and the checkbox from that
 * listing during onCreate. The confirm button runs validateInputs, which also records the chosen
 * income type, and then submitIncomeDetails posts the request. A "200" status in the reply opens
 * BikeDetailsActivity with every received extra forwarded, plus the new income fields.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.adapter.CitySpinnerAdapter;
import dralelia.creditmate.loanforbike.model.City;
import dralelia.creditmate.loanforbikev2.model.StatusMessage;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.PreferenceStore;

public class IncomeDetailsActivity extends AppCompatActivity {

    /**
     * Copied from the launch extras and passed on unchanged to the next screen; listingNotes is
     * also parsed for the house types and the note.
     */
    private String zoneListing, listingNotes, bikeCondition;

    @BindView(R.id.spinner_house_type)
    AppCompatSpinner spinnerHouseType;
    @BindView(R.id.rg_income_type)
    RadioGroup rgIncomeType;
    @BindView(R.id.et_customer_monthly_salary)
    TextInputEditText etCustomerMonthlySalary;
    @BindView(R.id.cb_note_1)
    AppCompatCheckBox cbNote1;
    @BindView(R.id.pb_income_loading)
    ProgressBar pbLoading;

    /**
     * Index 0 of houseTypes is the "---" placeholder added in readIntentExtras, so spinner
     * positions match list indexes.
     */
    private CitySpinnerAdapter houseTypeAdapter;
    private ArrayList<City> houseTypes;
    private String houseType, customerName, customerDob, customerMobileNo, customerRefNo, customerGender, customerCity,
            customerState, customerStateCode, customerPincode;

    /**
     * incomeType is set by validateInputs and houseTypeCode by onHouseTypeSelected.
     * submitIncomeDetails and openBikeDetails read both, so those two must run first.
     */
    private String monthlySalary, incomeType, houseTypeCode;
    private boolean initialized = true;

    private void readIntentExtras(Intent intent) {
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
        bikeCondition = intent.getStringExtra("bikeCondition");
        zoneListing = intent.getStringExtra("strZoneListing");

        try {
            // Expects {"data": {"house": [...], "note": [...]}} with each entry holding "key" and
            // "value" strings; a missing part throws and ends up in the catch below.
            JsonObject jsonObject = new JsonParser().parse(listingNotes).getAsJsonObject();
            JsonObject jsonObjData = jsonObject.getAsJsonObject("data");

            //house types
            JsonArray house = jsonObjData.getAsJsonArray("house");
            //notes; the one with key "1" labels the checkbox
            JsonArray note = jsonObjData.getAsJsonArray("note");

            // Only the first note whose key is "1" is used: it labels the checkbox and starts it
            // checked. If no note matches, the checkbox keeps its layout text and state.
            for (int i = 0; i < note.size(); i++) {
                JsonObject jo = note.get(i).getAsJsonObject();
                if ("1".equalsIgnoreCase(jo.get("key").getAsString())) {
                    cbNote1.setText(note.get(i).getAsJsonObject().get("value").getAsString());
                    cbNote1.setChecked(true);
                    break;
                }
            }

            ArrayList<City> houseTypeList = new ArrayList<>();
            // Placeholder with an empty key at position 0, which onHouseTypeSelected treats as no
            // choice.
            houseTypeList.add(new City("", "---"));
            for (int i = 0; i < house.size(); i++) {
                houseTypeList.add(new City(house.get(i).getAsJsonObject().get("key").getAsString(), house.get(i).getAsJsonObject().get("value").getAsString()));
            }

            setHouseTypes(houseTypeList);

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.log(ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_confirm_income)
    void onClickingConfirmIncomeButton() {
        // Validation runs before the network check, so input errors show even when offline.
        if (validateInputs()) {
            if (NetworkUtils.isNetworkAvailable(this))
                submitIncomeDetails();
            else
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_details);
        ButterKnife.bind(this);
        setTitle("Address and Income Info");

        // This must come after ButterKnife.bind, because readIntentExtras writes to the bound
        // checkbox and spinner.
        if (getIntent() != null)
            readIntentExtras(getIntent());
    }

    @OnItemSelected(R.id.spinner_house_type)
    void onHouseTypeSelected(int position) {
        // Example: choosing an entry with key K and label L sets houseTypeCode to "K_L" and
        // houseType to "L". Going back to the placeholder clears houseType but keeps the earlier
        // houseTypeCode, and validateInputs rejects that case because houseType is empty.
        if (position > 0) {
            houseTypeCode = houseTypes.get(position).getKey() + "_" +
                    houseTypes.get(position).getLabel();
        }
        houseType = position > 0 ? houseTypes.get(position).getLabel() : "";
    }

    private void handleEligibilityResponse(JsonElement response) {
        try {
            JsonObject responseJson = response.getAsJsonObject();
            // This "status" is a body field compared as text, separate from the HTTP code already
            // checked in submitIncomeDetails. For any other value the method returns without
            // showing a message.
            if (responseJson.get("status").getAsString().equalsIgnoreCase("200")) {
                // The reply's "amount" is forwarded as the "screen3Note" extra.
                openBikeDetails(responseJson.get("amount").getAsString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.log(ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void openBikeDetails(String screen3Notes) {

        // The first block of extras reuses the keys readIntentExtras read, so the next screen gets
        // the same customer data under the same names.
        Intent bikeDetailsActivity = new Intent(this, BikeDetailsActivity.class);

        bikeDetailsActivity.putExtra("LISTING_NOTES", listingNotes);
        bikeDetailsActivity.putExtra("customerName", customerName);
        bikeDetailsActivity.putExtra("customerDob", customerDob);
        bikeDetailsActivity.putExtra("customerGender", customerGender);
        bikeDetailsActivity.putExtra("customerPincode", customerPincode);
        bikeDetailsActivity.putExtra("customerMobileNo", customerMobileNo);
        bikeDetailsActivity.putExtra("customerRefNo", customerRefNo);
        bikeDetailsActivity.putExtra("customerCity", customerCity);
        bikeDetailsActivity.putExtra("customerState", customerState);
        bikeDetailsActivity.putExtra("customerStateCode", customerStateCode);
        bikeDetailsActivity.putExtra("bikeCondition", bikeCondition);
        bikeDetailsActivity.putExtra("strZoneListing", zoneListing);
        bikeDetailsActivity.putExtra("screen3Note", screen3Notes);

        bikeDetailsActivity.putExtra("customerHouseTypeToSend", houseTypeCode);
        bikeDetailsActivity.putExtra("customerHouse", houseType);

        bikeDetailsActivity.putExtra("customerIncomeType", incomeType);
        // The salary is read again from the field rather than from monthlySalary; both hold the
        // trimmed text.
        bikeDetailsActivity.putExtra("customerMonthlySalary", etCustomerMonthlySalary.getText().toString().trim());

        startActivity(bikeDetailsActivity);
    }

    private void setHouseTypes(ArrayList<City> typeOfHouse) {
        houseTypes = typeOfHouse;
        houseTypeAdapter = new CitySpinnerAdapter(this, houseTypes);
        spinnerHouseType.setAdapter(houseTypeAdapter);
    }

    private void showErrorResponse(ResponseBody responseBody) {
        Gson gson = new GsonBuilder().create();
        StatusMessage message;
        try {
            // Reads the error body as JSON into StatusMessage and shows its message; an unreadable
            // body shows the exception text instead.
            message = gson.fromJson(responseBody.string(), StatusMessage.class);
            Toast.makeText(this, message.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.log(ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean validateInputs() {
        // Every check runs even after one fails, so one click can queue several toasts. The method
        // returns true only if no check set cancel.
        boolean cancel = false;

        int selectedId = rgIncomeType.getCheckedRadioButtonId();
        if (selectedId == -1) {
            cancel = true;
            Toast.makeText(this, "Please Choose a Valid Income Type", Toast.LENGTH_SHORT).show();
        } else {
            RadioButton radioIncomeType = findViewById(selectedId);
            // The radio button's visible text becomes the "employment" value sent to the server.
            incomeType = radioIncomeType.getText().toString();
        }

        if (TextUtils.isEmpty(houseType)) {
            Toast.makeText(this, "Please Choose a Valid House Type", Toast.LENGTH_SHORT).show();
            cancel = true;
        }

        // The length check comes first so that parseFloat never receives an empty string or a lone
        // decimal point. Salaries below 10000 are rejected: 9999.5 fails and 10000 passes.
        if (etCustomerMonthlySalary.getText().toString().trim().replace(".", "").length() == 0
                || Float.parseFloat(etCustomerMonthlySalary.getText().toString().trim()) < 10000) {
            etCustomerMonthlySalary.setError("Please Enter a Valid Salary");
            Toast.makeText(this, "Please Enter a Valid Salary", Toast.LENGTH_SHORT).show();
            cancel = true;
        }

        if (!cbNote1.isChecked()) {
            Toast.makeText(this, "Please check the Checkbox to Proceed further", Toast.LENGTH_SHORT).show();
            cancel = true;
        }

        return !cancel;
    }

    private void submitIncomeDetails() {
        monthlySalary = etCustomerMonthlySalary.getText().toString().trim();
        // incomeType comes from validateInputs and houseTypeCode from the spinner; both must be
        // set before this map is built.
        Map<String, String> params = new HashMap<>();
        params.put("dealer_code", PreferenceStore.getInstance(this).getDealerCode());
        params.put("product", "LFB");
        params.put("state", customerState);
        params.put("state_code", customerStateCode);
        params.put("employment", incomeType);
        params.put("house", houseTypeCode);
        params.put("income", monthlySalary);
        params.put("condition", bikeCondition);
        params.put("reference_number", customerRefNo);

        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // Shown before enqueue and hidden in both callbacks, so it clears on every outcome.
        // Retrofit on Android runs these callbacks on the main thread, which is why they touch
        // views directly.
        pbLoading.setVisibility(View.VISIBLE);
        apiService.checkBureau(params).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                pbLoading.setVisibility(View.GONE);
                // Only a 400 response has its error body parsed and only a 200 goes on to the
                // status check; any other code gets a generic message.
                if (response.code() == 400) {
                    showErrorResponse(response.errorBody());
                } else if (response.code() == 200) {
                    handleEligibilityResponse(response.body());
                } else {
                    Toast.makeText(IncomeDetailsActivity.this, "Something went wrong, Please try again",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                pbLoading.setVisibility(View.GONE);
                t.printStackTrace();
                Crashlytics.log(t.getMessage());
                Toast.makeText(IncomeDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
