/*
 * Collects the bike brand, model and, for used bikes, the purchase year and insurance choice, then
 * submits them with the customer data received from the previous screen. Each brand or model
 * choice triggers a `requestBikeOptions` call, whose response `handleFilterResponse` routes into
 * the popular-brand grid, the other-brands spinner, the model spinner or the year spinner. Those
 * pickers share the `selected*` fields and the `otherBrandSelected` flag, and each handler clears
 * the choices further down the chain before asking for new options. On confirm, `validateInputs`
 * must pass before `submitBikeDetails` sends the data, and a 200 reply opens the EMI calculator.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import retrofit2.Response;

import com.crashlytics.android.Crashlytics;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbikev2.adapter.PopularBrandsAdapter;
import dralelia.creditmate.loanforbikev2.model.BikeBrand;
import dralelia.creditmate.loanforbikev2.model.StatusMessage;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.PreferenceStore;

/**
 * Listens to the popular-brand adapter through `onBrandSelected`, and is the target of the
 * ButterKnife bindings that route spinner, checkbox and button events to the annotated handlers.
 */
public class BikeDetailsActivity extends AppCompatActivity implements PopularBrandsAdapter.OnBrandSelectedListener {

    @BindView(R.id.spinner_other_bike_brands)
    AppCompatSpinner spinnerOtherBikeBrands;
    @BindView(R.id.spinner_bike_model)
    AppCompatSpinner spinnerBikeModel;
    @BindView(R.id.spinner_bike_year)
    AppCompatSpinner spinnerBikeYear;
    @BindView(R.id.rv_popular_bike_brands)
    RecyclerView rvPopularBikeBrands;
    @BindView(R.id.pb_loading)
    ProgressBar pbProgressBar;
    @BindView(R.id.cb_other_bike_brand)
    AppCompatCheckBox cbOtherBikeBrand;
    @BindView(R.id.ll_other_brands_layout)
    LinearLayout llOtherBrandsLayout;
    @BindView(R.id.ll_bike_model_layout)
    LinearLayout llBikeModelLayout;
    @BindView(R.id.ll_bike_year_layout)
    LinearLayout llBikeYearLayout;
    @BindView(R.id.ll_insurance_layout)
    LinearLayout llInsuranceLayout;
    @BindView(R.id.rg_bike_insurance)
    RadioGroup rgBikeInsurance;
    @BindView(R.id.et_promo_code)
    EditText etPromoCode;
    @BindView(R.id.tv_note_2)
    TextView tvNote2;

    /**
     * True while the brand came from the other-brands spinner or checkbox path rather than the
     * popular grid; handlers use it to decide whether model and year state must be wiped when the
     * user switches between the two paths.
     */
    private boolean otherBrandSelected = false;
    private PopularBrandsAdapter popularBrandsAdapter;
    /**
     * Replaced wholesale by `setPopularBrands` and `setOtherBrandsSpinner` on each brand response;
     * `otherBrands` keeps the placeholder at index 0 so spinner positions index it directly.
     */
    private ArrayList<BikeBrand> popularBrands = new ArrayList<>();
    private ArrayList<String> otherBrands = new ArrayList<>();

    private String listingNotes;
    private String customerName;
    private String customerDob;
    private String customerGender;
    private String customerPincode;
    private String customerMobileNo;
    private String customerRefNo;
    private String customerCity;
    private String customerState;
    private String customerStateCode;
    private String bikeCondition;
    private String zoneListing;
    private String customerHouse;
    private String houseTypeToSend;
    private String screen3Note;
    private String monthlySalary;
    private String incomeType;
    /**
     * An empty string means "nothing chosen", which is exactly what `validateInputs` tests, so
     * every reset writes "" rather than null.
     */
    private String selectedBrand = "";
    private String selectedModel = "";
    private String selectedYear = "";
    /**
     * Filled only as a side effect of `validateInputs` for old bikes, so `submitBikeDetails` and
     * `openEmiCalculator` must run after a passing validation to see it.
     */
    private String insuranceSelected;

    /**
     * Both lists are cleared and refilled in place, never reassigned, and index 0 always holds the
     * "CHOOSE …" placeholder once populated, so a spinner position equals a list index.
     */
    private ArrayList<String> models = new ArrayList<>();
    private ArrayList<String> years = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_details);
        ButterKnife.bind(this);
        // Stays disabled until a successful options response enables it.
        cbOtherBikeBrand.setEnabled(false);

        // Extras are read before the first request because `requestBikeOptions` sends
        // `customerRefNo` as `reference_number`.
        if (getIntent() != null) {
            readIntentExtras(getIntent());
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            // The first request asks only for brands; model and year requests follow from user
            // choices in the handlers below.
            requestBikeOptions("brand", "", "");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        setTitle("Bike Info");
    }

    /**
     * Copies every extra into fields so they can be forwarded unchanged in `openEmiCalculator`;
     * `screen3Note` is only used for the note text here and is not passed on.
     */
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
        zoneListing = intent.getStringExtra("strZoneListing");
        monthlySalary = intent.getStringExtra("customerMonthlySalary");
        incomeType = intent.getStringExtra("customerIncomeType");
        customerHouse = intent.getStringExtra("customerHouse");
        houseTypeToSend = intent.getStringExtra("customerHouseTypeToSend");
        bikeCondition = intent.getStringExtra("bikeCondition");
        screen3Note = intent.getStringExtra("screen3Note");

        //updating note
        try {
            JsonParser parser = new JsonParser();
            // Expects `listingNotes` as a JSON object whose `data.note` is an array of `{key,
            // value}` objects; any shape mismatch or a null string throws into the catch below.
            JsonObject jObjects = parser.parse(listingNotes).getAsJsonObject().getAsJsonObject("data");
            JsonArray jArray = jObjects.getAsJsonArray("note");

            for (int i = 0; i < jArray.size(); i++) {
                JsonObject dataObject = jArray.get(i).getAsJsonObject();
                if ("2".equalsIgnoreCase(dataObject.get("key").getAsString())) {
                    // `%1s` and `%2s` are minimum widths, not argument positions, so they pad
                    // nothing for non-empty text; for example value "Loan up to" and `screen3Note`
                    // "50000" give "Loan up to 50000/-". Only the first entry with key "2" is
                    // used.
                    tvNote2.setText(String.format(Locale.US, "%1s %2s/-", dataObject.get("value").getAsString(), screen3Note));
                    break;
                }
            }
        } catch (Exception ex) {
            // A failure here leaves the note unchanged and is only reported through a log,
            // Crashlytics and a toast; the screen still loads.
            ex.printStackTrace();
            Crashlytics.log(ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnItemSelected(R.id.spinner_other_bike_brands)
    void onClickingOtherBikeBrandsSpinner(int position) {
        if (position > 0) {
            //clearing selected boolean from popularBrands
            for (int i = 0; i < popularBrands.size(); i++) {
                // Deselects every popular-brand item and hands the list back to the adapter so the
                // grid and the spinner never both show a chosen brand.
                popularBrands.get(i).setSelected(false);
            }
            popularBrandsAdapter.setBrands(popularBrands);
            otherBrandSelected = true;
            // Because `otherBrands` starts with the placeholder, position 3 maps to the third
            // brand from the server's `other_brand` array.
            selectedBrand = otherBrands.get(position);
            if (NetworkUtils.isNetworkAvailable(this)) {
                requestBikeOptions("model", selectedBrand, "");
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            //when select other brands option from spinner
            //clear modelSpinner, yearSpinner
            if (otherBrandSelected) {
                // Only clears when the previous brand came from this spinner, so returning to the
                // placeholder after a popular-brand pick does not wipe that brand's models.
                selectedBrand = "";
                if (models.size() > 0) {
                    models.clear();
                }
                setModelSpinner(models);
                llBikeModelLayout.setVisibility(View.GONE);
                selectedModel = "";

                if (years.size() > 0) {
                    years.clear();
                }
                setYearSpinner(years);
                llBikeYearLayout.setVisibility(View.GONE);
                otherBrandSelected = false;
            }
        }
    }

    @Override
    public void onBrandSelected(String brand) {
        //reset the other brand selection when a popular brand is selected
        //clear modelSpinner, yearSpinner
        if (otherBrandSelected) {
            selectedBrand = "";
            if (models.size() > 0) {
                models.clear();
            }
            setModelSpinner(models);
            llBikeModelLayout.setVisibility(View.GONE);
            selectedModel = "";

            if (years.size() > 0) {
                years.clear();
            }
            setYearSpinner(years);
            llBikeYearLayout.setVisibility(View.GONE);
            // Setting a fresh adapter shows the spinner at its placeholder again, so the old
            // other-brand choice is no longer displayed.
            setOtherBrandsSpinner(otherBrands);
            otherBrandSelected = false;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The brand is stored only when a request can be made, so without a connection
            // `selectedBrand` keeps its earlier value or stays empty.
            selectedBrand = brand;
            requestBikeOptions("model", selectedBrand, "");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @OnCheckedChanged(R.id.cb_other_bike_brand)
    void onCheckingOtherBikeBrand(boolean checked) {
        if (checked) {
            //clear check boxes from popular brands
            for (int i = 0; i < popularBrands.size(); i++) {
                popularBrands.get(i).setSelected(false);
            }
            selectedBrand = "";
            // Resets the spinner to its placeholder, so the user must pick an other-brand entry
            // afresh before a model request is sent.
            setOtherBrandsSpinner(otherBrands);
            popularBrandsAdapter.setBrands(popularBrands);

            otherBrandSelected = true;
            llOtherBrandsLayout.setVisibility(View.VISIBLE);
        } else {
            selectedBrand = "";
            if (models.size() > 0) {
                models.clear();
            }
            setModelSpinner(models);
            llBikeModelLayout.setVisibility(View.GONE);
            selectedModel = "";

            if (years.size() > 0) {
                years.clear();
            }
            setYearSpinner(years);
            llBikeYearLayout.setVisibility(View.GONE);
            setOtherBrandsSpinner(otherBrands);
            otherBrandSelected = false;
            llOtherBrandsLayout.setVisibility(View.GONE);

        }
    }

    @OnItemSelected(R.id.spinner_bike_model)
    void onBikeModelSelected(int position) {
        if (position > 0) {
            selectedModel = models.get(position);
            // Bikes that are not "old" need no year, so for them the model choice alone completes
            // the brand path.
            if (bikeCondition.equalsIgnoreCase("old")) {
                //get year here
                if (years.size() > 0) {
                    years.clear();
                }
                setYearSpinner(years);
                selectedYear = "";
                if (NetworkUtils.isNetworkAvailable(BikeDetailsActivity.this)) {
                    requestBikeOptions("year", selectedBrand, selectedModel);
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                // The insurance section is shown even when no connection is available, since it
                // does not depend on the year list.
                llInsuranceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //clear the year spinner
            selectedModel = "";
            if (years.size() > 0) {
                years.clear();
            }
            setYearSpinner(years);
            // The year section stays hidden until a later year response makes it visible again in
            // `populateYears`.
            llBikeYearLayout.setVisibility(View.GONE);
        }
    }

    @OnItemSelected(R.id.spinner_bike_year)
    void onBikeYearSelected(int position) {
        if (position > 0) {
            selectedYear = years.get(position);
        } else {
            selectedYear = "";
        }
    }

    @OnClick(R.id.btn_confirm_bike)
    void onClickingConfirmBike() {
        if (validateInputs()) {
            if (NetworkUtils.isNetworkAvailable(BikeDetailsActivity.this)) {
                submitBikeDetails();
            } else {
                Toast.makeText(BikeDetailsActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks every rule instead of stopping at the first failure, so several toasts can queue up;
     * for an old bike with nothing chosen all four messages are shown and the result is false.
     */
    private boolean validateInputs() {
        boolean hasError = false;
        if (TextUtils.isEmpty(selectedBrand)) {
            hasError = true;
            Toast.makeText(this, "Please Choose a Valid Brand", Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(selectedModel)) {
            hasError = true;
            Toast.makeText(this, "Please Choose a Valid Model", Toast.LENGTH_SHORT).show();
        }
        if (bikeCondition.equalsIgnoreCase("old")) {
            if (TextUtils.isEmpty(selectedYear)) {
                hasError = true;
                Toast.makeText(this, "Please Choose a Valid Year", Toast.LENGTH_SHORT).show();
            }
        }
        if (bikeCondition.equalsIgnoreCase("old")) {
            // -1 is `RadioGroup`'s value for no checked button.
            int selectedId = rgBikeInsurance.getCheckedRadioButtonId();
            if (selectedId == -1) {
                hasError = true;
                Toast.makeText(this, "Please Choose Insurance By", Toast.LENGTH_SHORT).show();
            } else {
                RadioButton selectedRadioButton = findViewById(selectedId);
                // Stores the label text of the checked radio button, and that text is what the
                // server and the next screen receive.
                insuranceSelected = selectedRadioButton.getText().toString();
            }
        }
        return !hasError;
    }

    /**
     * Builds the options query: `type` is "brand", "model" or "year", and brand and model are
     * added only when non-empty, so a brand request carries just the dealer code, reference number
     * and type.
     */
    private void requestBikeOptions(String requestFor, String brandSelected, String modelSelected) {
        Map<String, String> params = new HashMap<>();
        params.put("dealer_code", PreferenceStore.getInstance(this).getDealerCode());
        params.put("reference_number", customerRefNo);
        params.put("type", requestFor); // brand, model or year
        if (!TextUtils.isEmpty(brandSelected)) {
            params.put("brand", brandSelected);
        }
        if (!TextUtils.isEmpty(modelSelected)) {
            params.put("model", modelSelected);
        }

        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // The progress bar is hidden again in both callback branches, so every request pairs one
        // show with one hide.
        pbProgressBar.setVisibility(View.VISIBLE);

        // The request runs asynchronously, and the Retrofit Android callbacks below run on the
        // main thread, so they can touch views directly.
        apiService.getBikeDetails(params).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, Response<JsonElement> response) {
                pbProgressBar.setVisibility(View.GONE);
                // 400 carries a server message to display; any code other than 200 or 400 gets
                // only a generic toast.
                if (response.code() == 400) {
                    showApiError(response.errorBody());
                } else if (response.code() == 200) {
                    //enabling other bike brand check box
                    cbOtherBikeBrand.setEnabled(true);
                    // Any 200 reply enables the checkbox, even a model or year response.
                    handleFilterResponse(response.body());
                } else {
                    Toast.makeText(BikeDetailsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable th) {
                pbProgressBar.setVisibility(View.GONE);
                th.printStackTrace();
                Crashlytics.log(th.getMessage());
                Toast.makeText(BikeDetailsActivity.this, th.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Routes a 200 reply by which key it contains, checked in this order: `popular_brand`, then
     * `model`, then `year`; a body with none of them changes nothing.
     */
    private void handleFilterResponse(JsonElement objTree) {
        try {
            JsonObject jsonObject = objTree.getAsJsonObject();
            // The body has its own `status` field, compared as text; a body whose status is not
            // "200" is ignored silently despite the HTTP 200.
            if (jsonObject.get("status").getAsString().equalsIgnoreCase("200")) {

                if (jsonObject.has("popular_brand")) {
                    //create brands array
                    ArrayList<BikeBrand> popularList = new ArrayList<>();
                    JsonArray jArray = jsonObject.getAsJsonArray("popular_brand");
                    for (int i = 0; i < jArray.size(); i++) {
                        popularList.add(new BikeBrand(jArray.get(i).getAsString()));
                    }
                    //set the brands array to adapter
                    setPopularBrands(popularList);

                    //create other brands array
                    ArrayList<String> otherBrandsList = new ArrayList<>();
                    // The placeholder is added first so it sits at spinner position 0, which the
                    // spinner handler treats as "no brand".
                    otherBrandsList.add("SELECT OTHER BRAND");
                    JsonArray oArray = jsonObject.getAsJsonArray("other_brand");
                    for (int i = 0; i < oArray.size(); i++) {
                        otherBrandsList.add(oArray.get(i).getAsString());
                    }
                    //set the other brands array to spinner
                    setOtherBrandsSpinner(otherBrandsList);

                } else if (jsonObject.has("model")) {
                    // A new model list invalidates any earlier model and year, and the list is
                    // cleared in place so the field keeps the same instance.
                    selectedModel = "";
                    selectedYear = "";
                    if (models.size() > 0) {
                        models.clear();
                    }
                    populateModels(objTree);
                } else if (jsonObject.has("year")) {
                    selectedYear = "";
                    if (years.size() > 0) {
                        years.clear();
                    }
                    populateYears(objTree);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log(e.getMessage());
            Toast.makeText(BikeDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each brand response rebuilds the grid with a new layout manager and a new adapter instead of
     * updating the existing one.
     */
    private void setPopularBrands(ArrayList<BikeBrand> brands) {
        this.popularBrands = brands;
        setupBrandLayoutManager();
        // Passes this activity as the listener, which is how taps in the grid reach
        // `onBrandSelected`.
        this.popularBrandsAdapter = new PopularBrandsAdapter(brands, this);
        rvPopularBikeBrands.setAdapter(popularBrandsAdapter);
    }

    private void setupBrandLayoutManager() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(0);
        rvPopularBikeBrands.setLayoutManager(layoutManager);
    }

    private void setOtherBrandsSpinner(ArrayList<String> otherBrandsList) {
        // Replaces the list that the other-brands spinner handler indexes into, so the spinner and
        // `otherBrands` always refer to the same entries.
        this.otherBrands = otherBrandsList;
        ArrayAdapter<String> brandSpinnerArrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, otherBrandsList);
        brandSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOtherBikeBrands.setAdapter(brandSpinnerArrayAdapter);
    }

    /**
     * Appends the placeholder and then the server's models to the already-cleared `models` list,
     * shows the model section and rebinds the spinner, leaving it at the placeholder.
     */
    private void populateModels(JsonElement objTree) {
        JsonObject jsonObject = objTree.getAsJsonObject();
        if (jsonObject.get("status").getAsString().equalsIgnoreCase("200")) {
            //creating model array
            JsonArray jArray = jsonObject.getAsJsonArray("model");
            // Index 0 is "CHOOSE MODEL", which `onBikeModelSelected` treats as no model.
            models.add("CHOOSE MODEL");
            for (int i = 0; i < jArray.size(); i++) {
                models.add(jArray.get(i).getAsString());
            }
            llBikeModelLayout.setVisibility(View.VISIBLE);
            //set the model array to spinner
            setModelSpinner(models);

        } else {
            Toast.makeText(BikeDetailsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the app's own item layout and text view for both the closed and the dropdown views,
     * since no separate dropdown layout is set.
     */
    private void setModelSpinner(ArrayList<String> models) {
        ArrayAdapter<String> modelSpinnerArrayAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, R.id.tv_spinner_cities_item, models);
        spinnerBikeModel.setAdapter(modelSpinnerArrayAdapter);
    }

    /**
     * Same pattern as `populateModels`: placeholder "CHOOSE YEAR" at index 0, then server years,
     * then the year section is shown and the spinner is rebound.
     */
    private void populateYears(JsonElement objTree) {
        JsonObject jsonObject = objTree.getAsJsonObject();
        if (jsonObject.get("status").getAsString().equalsIgnoreCase("200")) {
            //creating year array
            JsonArray jArray = jsonObject.getAsJsonArray("year");
            years.add("CHOOSE YEAR");
            for (int i = 0; i < jArray.size(); i++) {
                years.add(jArray.get(i).getAsString());
            }
            llBikeYearLayout.setVisibility(View.VISIBLE);
            //set the year array to spinner
            setYearSpinner(years);

        } else {
            Toast.makeText(BikeDetailsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void setYearSpinner(ArrayList<String> years) {
        ArrayAdapter<String> yearSpinnerArrayAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, R.id.tv_spinner_cities_item, years);
        spinnerBikeYear.setAdapter(yearSpinnerArrayAdapter);
    }

    /**
     * Sends the final choices; brand and model are always included, while year and insurance are
     * included only for old bikes, matching what `validateInputs` required.
     */
    private void submitBikeDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("dealer_code", PreferenceStore.getInstance(this).getDealerCode());
        params.put("reference_number", customerRefNo);
        params.put("brand", selectedBrand);
        params.put("model", selectedModel);
        // The promo code is trimmed and sent only when something remains, so input made only of
        // spaces is left out.
        if (!TextUtils.isEmpty(etPromoCode.getText().toString().trim())) {
            params.put("promo_code", etPromoCode.getText().toString().trim());
        }
        if (bikeCondition.equalsIgnoreCase("old")) {
            //put the year select from spinner
            params.put("year", selectedYear);
            params.put("insurance", insuranceSelected);
        }
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        pbProgressBar.setVisibility(View.VISIBLE);

        apiService.checkCreditEngine(params).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, Response<JsonElement> response) {
                pbProgressBar.setVisibility(View.GONE);
                if (response.code() == 400) {
                    // A 400 here opens a separate error screen with the server's message, unlike
                    // option requests, which only show a toast.
                    openErrorActivity(response.errorBody());
                } else if (response.code() == 200) {
                    // The whole JSON reply is passed on as its string form for the EMI screen to
                    // parse.
                    openEmiCalculator(response.body().toString());
                } else {
                    Toast.makeText(BikeDetailsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable th) {
                pbProgressBar.setVisibility(View.GONE);
                th.printStackTrace();
                Crashlytics.log(th.getMessage());
                Toast.makeText(BikeDetailsActivity.this, th.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards the customer extras under the same keys they arrived with, adds the bike choices,
     * and for old bikes also the year and insurance.
     */
    private void openEmiCalculator(String emiData) {
        Intent emiCalculatorIntent = new Intent(this, EMICalculatorActivity.class);
        emiCalculatorIntent.putExtra("LISTING_NOTES", listingNotes);
        emiCalculatorIntent.putExtra("customerName", customerName);
        emiCalculatorIntent.putExtra("customerDob", customerDob);
        emiCalculatorIntent.putExtra("customerGender", customerGender);
        emiCalculatorIntent.putExtra("customerPincode", customerPincode);
        emiCalculatorIntent.putExtra("customerMobileNo", customerMobileNo);
        emiCalculatorIntent.putExtra("customerRefNo", customerRefNo);
        emiCalculatorIntent.putExtra("customerCity", customerCity);
        emiCalculatorIntent.putExtra("customerState", customerState);
        emiCalculatorIntent.putExtra("customerStateCode", customerStateCode);
        emiCalculatorIntent.putExtra("bikeCondition", bikeCondition);
        emiCalculatorIntent.putExtra("strZoneListing", zoneListing);
        emiCalculatorIntent.putExtra("customerHouseTypeToSend", houseTypeToSend);
        emiCalculatorIntent.putExtra("customerHouse", customerHouse);
        emiCalculatorIntent.putExtra("customerIncomeType", incomeType);
        emiCalculatorIntent.putExtra("customerMonthlySalary", monthlySalary);
        emiCalculatorIntent.putExtra("brandSelected", selectedBrand);
        emiCalculatorIntent.putExtra("modelSelected", selectedModel);
        if (bikeCondition.equalsIgnoreCase("old")) {
            emiCalculatorIntent.putExtra("yearSelected", selectedYear);
            emiCalculatorIntent.putExtra("insuranceSelected", insuranceSelected);
        }
        emiCalculatorIntent.putExtra("emiData", emiData);
        startActivity(emiCalculatorIntent);
    }

    /**
     * Parses the error body into `StatusMessage` and shows its message on the error screen; a body
     * that cannot be read or parsed ends in the catch with a toast instead.
     */
    private void openErrorActivity(ResponseBody errorBody) {
        Gson gson = new GsonBuilder().create();
        StatusMessage message;
        try {
            // `ResponseBody.string()` consumes the body, so it can be read only once.
            message = gson.fromJson(errorBody.string(), StatusMessage.class);
            Intent errorIntent = new Intent(this, LFBErrorResponseActivity.class);
            errorIntent.putExtra("sorryText", message.getMessage());
            startActivity(errorIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.log(ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the server's error message from a 400 options reply as a toast, falling back to the
     * exception text if the body cannot be parsed.
     */
    private void showApiError(ResponseBody errorBody) {
        Gson gson = new GsonBuilder().create();
        try {
            StatusMessage message = gson.fromJson(errorBody.string(), StatusMessage.class);
            Toast.makeText(this, message.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.log(ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
