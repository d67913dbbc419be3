/*
 * Runs a bike-loan EMI screen. It reads applicant and bike details and a JSON list of tenures from
 * the launching intent, shows the tenures as selectable items, and lets the user edit a
 * downpayment and a loan amount. Valid edits post the reference number, downpayment and loan
 * amount to calculateEmi. A 200 reply rebuilds the tenure list and keeps the chosen tenure
 * selected by its label. The field ranges come from the first, baseline parse: the loan range runs
 * from bike price minus max_dp up to bike price minus the tenure's minimum downpayment. Confirming
 * validates both fields, posts the chosen tenure to confirmLoan and, on success, opens
 * LoanSummaryActivity with the received extras plus the selection.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import dralelia.creditmate.R;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.loanforbikev2.model.TenureOption;
import dralelia.creditmate.loanforbikev2.adapter.TenureAdapter;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.SimpleTextWatcher;

/**
 * Screen where the user picks a tenure, enters a downpayment and loan amount, gets EMIs
 * recalculated by the server and confirms the loan.
 */
public class EMICalculatorActivity extends AppCompatActivity implements TenureAdapter.OnTenureSelectedListener {
    /**
     * Views bound by ButterKnife in onCreate; they are null until bind runs, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.pb_progress_loading) ProgressBar pbProgressLoading;
    @BindView(R.id.tv_change_the_bike) TextView tvChangeTheBike;
    @BindView(R.id.tv_bike_model) TextView tvBikeModel;
    @BindView(R.id.tv_min_max_dp) TextView tvMinMaxDp;
    @BindView(R.id.tv_customer_emi) TextView tvCustomerEmi;
    @BindView(R.id.tv_min_max_loan_amount) TextView tvMinMaxLoanAmount;
    @BindView(R.id.tv_downpayment_error) TextView tvDownpaymentError;
    @BindView(R.id.tv_loan_amount_error) TextView tvLoanAmountError;
    @BindView(R.id.rv_tenure_data) RecyclerView rvTenureData;
    @BindView(R.id.et_customer_downpayment) TextInputEditText etCustomerDownpayment;
    @BindView(R.id.et_customer_loan_amount) TextInputEditText etCustomerLoanAmount;
    @BindView(R.id.tv_customer_loan_total) TextView tvCustomerLoanTotal;
    @BindView(R.id.btn_confirm_loan) Button btnConfirmLoan;

    /**
     * Replaced with a new instance on every showTenures call, so it always reflects the latest
     * tenureList.
     */
    TenureAdapter tenureAdapter;
    /**
     * loadIntentData copies the applicant and bike details from the launching intent, and they go
     * unchanged to the summary screen. selectedEmi and loanAmount follow the chosen tenure.
     * rangeRating and the product and lane fields are set on each non-initial selection.
     */
    String emiData, selectedEmi, loanAmount, yearSelected, insuranceSelected,
            listingNotes, modelSelected, brandSelected,
            customerMobileNo, customerRefNo, customerName,
            customerDob, customerGender, customerPincode,
            customerCity, customerHouseTypeToSend, bikeCondition,
            customerState, customerStateCode, customerIncomeType,
            customerHouse, customerMonthlySalary, rangeRating,
            productMasterId, laneName, productName, productLabel;
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
    /**
     * The tenure last reported by the adapter; null until the first onTenureSelected call, and the
     * downpayment watcher does nothing while it is null.
     */
    private TenureOption selectedTenure;
    /**
     * Last downpayment accepted by the downpayment watcher, rounded to a whole number; reset to
     * zero after the initial parse.
     */
    private double enteredDownpayment = 0.00;
    private double minDownpayment;
    /**
     * maxDownpayment comes only from max_dp in the initial parse, and bikePrice is a tenure's
     * loan_amount from that parse. lastLoanAmount holds the last loan amount that triggered a
     * recalculation, so typing the same value again sends no new request.
     */
    private double maxDownpayment, minLoanAmount, maxLoanAmount, lastLoanAmount, bikePrice;
    /**
     * Tenures currently shown; cleared before each recalculated reply is parsed, because
     * parseEmiData only appends.
     */
    ArrayList<TenureOption> tenureList = new ArrayList<>();
    /**
     * True while handling the data from the intent. parseEmiData sets it from its initialParse
     * argument, and onTenureSelected uses it to choose between resetting the inputs and applying a
     * recalculated tenure.
     */
    boolean initialLoad = true;
    /**
     * Copies of the tenures from the initial parse, never cleared. onTenureSelected looks them up
     * by label so the minimum downpayment and loan range stay based on the original values after
     * recalculations change tenureList.
     */
    ArrayList<TenureOption> initialTenures = new ArrayList<>();
    /**
     * Chosen tenure's loan amount plus the entered downpayment, passed to the summary screen as a
     * string.
     */
    private double totalInvoiceAmount;
    String zoneListing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound first because setupTenureLayout, loadIntentData and both text watchers
        // write to or read from them.
        super.onCreate(savedInstanceState);

        // all to do once the activity loads
        setContentView(R.layout.activity_emi_calculator);

        // bind all views to the activity
        ButterKnife.bind(this);

        // setup the tenure layout
        setupTenureLayout();

        // show the eligibility dialog
        createEligibleDialog().show();

        // setup action bar
        setTitle("EMI Calculator");

        // getting intent data
        if (getIntent() != null) {
            // This fills the baseline values that later recalculations depend on: maxDownpayment,
            // initialTenures, bikePrice and the first loan range.
            loadIntentData(getIntent());
        }

        // downpayment input listener
        etCustomerDownpayment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text counts as a missing downpayment: the else branch shows the error and
                // hides confirm.
                if (etCustomerDownpayment.getText().toString().trim().length() > 0) {
                    showDownpaymentError(false);
                    // Rounded to a whole number before comparing with the tenure minimum; for
                    // example "14999.6" rounds to 15000 and passes a 15000 minimum.
                    double enteredDP = Math.round(Double.parseDouble(etCustomerDownpayment.getText().toString().trim()));
                    // Skipped until a tenure is selected, and while either the tenure's minimum or
                    // maxDownpayment is zero, so no request is sent in those cases.
                    if (selectedTenure != null && !(selectedTenure.getMinDownpayment() == 0.0) && !(maxDownpayment == 0.0)) {
                        if (enteredDP < selectedTenure.getMinDownpayment()) {
                            showDownpaymentError(true);

                            // hide the confirm button
                            btnConfirmLoan.setVisibility(View.GONE);
                        } else {
                            enteredDownpayment = enteredDP;
                            // The trimmed text, not the rounded value, is what gets sent as dp.
                            requestDownpaymentEmi(etCustomerDownpayment.getText().toString().trim());
                            showDownpaymentError(false);
                        }
                    }
                } else {
                    showDownpaymentError(true);

                    // hide the confirm button
                    btnConfirmLoan.setVisibility(View.GONE);
                }
            }
        });

        etCustomerLoanAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                if (etCustomerLoanAmount.getText().toString().trim().length() > 0) {
                    showLoanAmountError(false);

                    // Rounded like the downpayment, so "64999.7" is checked as 65000.
                    double enteredLoanAmount = Math.round(Double.parseDouble(etCustomerLoanAmount.getText().toString().trim()));

                    // The range is inclusive at both ends. With minLoanAmount 20000 and
                    // maxLoanAmount 65000, both 20000 and 65000 pass and 65001 shows the error.
                    if (enteredLoanAmount < minLoanAmount || enteredLoanAmount > maxLoanAmount) {
                        showLoanAmountError(true);

                        // hide the confirm button
                        btnConfirmLoan.setVisibility(View.GONE);
                    } else {
                        // Requests only when the amount differs from lastLoanAmount and the
                        // downpayment field is not exactly "0", the value written when a tenure is
                        // first selected. This keeps the initial reset from sending a request.
                        if (lastLoanAmount != enteredLoanAmount && !etCustomerDownpayment.getText().toString().trim().equalsIgnoreCase("0")) {
                            lastLoanAmount = enteredLoanAmount;
                            requestDownpaymentEmi(etCustomerDownpayment.getText().toString().trim());
                        }
                        showLoanAmountError(false);
                    }
                } else {
                    showLoanAmountError(true);

                    // hide the confirm button
                    btnConfirmLoan.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Sends the reference number, the given downpayment and the loan field's current text to
     * calculateEmi. The progress bar stays visible until either callback runs. A 200 body is
     * parsed again as non-initial data, which replaces tenureList and rebuilds the adapter.
     */
    private void requestDownpaymentEmi(String downpayment) {

        Map<String, String> params = new HashMap<>();
        params.put("reference_no", customerRefNo);
        params.put("dp", downpayment);
        params.put("loan_amount", etCustomerLoanAmount.getText().toString().trim());

        // prepare the api service
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);

        // call the api
        pbProgressLoading.setVisibility(View.VISIBLE);
        // Retrofit runs the call in the background and delivers these callbacks on the Android
        // main thread, so views are updated directly inside them.
        api.calculateEmi(params).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                pbProgressLoading.setVisibility(View.GONE);

                // When response.code() is 400, the server's message from readErrorMessage is shown and
                // confirm is hidden, as the EMIs shown are not for this downpayment. Any value other
                // than 200 and 400 shows a generic toast.
                if (response.code() == 400) {
                    // here we write response if failure
                    btnConfirmLoan.setVisibility(View.GONE);
                    Toast.makeText(EMICalculatorActivity.this, readErrorMessage(response.errorBody()), Toast.LENGTH_SHORT).show();
                } else if (response.code() == 200) {
                    //here wer write response is success
                    //and get the a json of api via .toString()

                    if(tenureList.size()>0){
                        // parseEmiData appends, so without this clear the new tenures would be
                        // listed after the old ones.
                        tenureList.clear();
                    }
                    // With initialParse false, max_dp is not read again. The selection then
                    // follows selectedTenure's label rather than the first item.
                    parseEmiData(response.body().toString(), false);
                } else {
                    //here we show just a toast if nothing other than this works out
                    Toast.makeText(EMICalculatorActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Runs for transport failures such as no connection or a timeout. The throwable's
                // message is logged to Crashlytics and shown as a toast.
                pbProgressLoading.setVisibility(View.GONE);
                t.printStackTrace();
                Crashlytics.log(t.getMessage());
                Toast.makeText(EMICalculatorActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads every applicant and bike extra, then parses the emiData extra as initial data.
     * bikeCondition is compared case-insensitively to "old"; for old bikes, year and insurance are
     * also read and the year is added to the heading.
     */
    private void loadIntentData(Intent intent) {
        // getting the intent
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
        customerMonthlySalary = intent.getStringExtra("customerMonthlySalary");
        customerIncomeType = intent.getStringExtra("customerIncomeType");
        customerHouse = intent.getStringExtra("customerHouse");
        customerHouseTypeToSend = intent.getStringExtra("customerHouseTypeToSend");
        bikeCondition = intent.getStringExtra("bikeCondition");
        brandSelected = intent.getStringExtra("brandSelected");
        modelSelected = intent.getStringExtra("modelSelected");
        if (bikeCondition.equalsIgnoreCase("old")) {
            yearSelected = intent.getStringExtra("yearSelected");
            insuranceSelected = intent.getStringExtra("insuranceSelected");
            // Html.fromHtml renders the <u> tags, so the change-the-bike label in parentheses
            // appears underlined after the model name.
            tvBikeModel.setText(Html.fromHtml(brandSelected + " " + modelSelected + " - " + yearSelected + " <u>(" + getString(R.string.change_the_bike) + ")</u>"));
        } else {
            tvBikeModel.setText(Html.fromHtml(brandSelected + " " + modelSelected + " <u>(" + getString(R.string.change_the_bike) + ")</u>"));
        }
        // Kept as the raw JSON string so it can be forwarded unchanged to the summary screen.
        emiData = intent.getStringExtra("emiData");
        parseEmiData(emiData, true);
    }

    /**
     * Parses a JSON object with an optional emiData array into TenureOption objects, appends them
     * to tenureList and shows them. With initialParse true it also reads max_dp, keeps baseline
     * copies in initialTenures, selects the first tenure and derives bikePrice and maxLoanAmount
     * from it. Otherwise it selects the tenure whose label matches selectedTenure. Any parse
     * error, such as a missing field, is caught, logged and toasted, and the list is then not
     * shown.
     */
    private void parseEmiData(String data, boolean initialParse) {
        try {
            initialLoad = initialParse;
            JsonParser jsonParser = new JsonParser();
            JsonObject parentJson = jsonParser.parse(data).getAsJsonObject();

            if (initialParse) {
                // max_dp is read only here, so recalculations keep the first value. A missing key
                // makes Gson's get return null, and the call then throws into the catch below.
                maxDownpayment = parentJson.get("max_dp").getAsDouble();
            }

            // Without an emiData array no tenures are added, so showTenures receives whatever
            // tenureList already holds, which is empty after a recalculation clears it.
            if (parentJson.has("emiData")) {
                JsonArray emiJson = parentJson.getAsJsonArray("emiData");
                for (int i = 0; i < emiJson.size(); i++) {

                    //getting the data from json
                    JsonObject currentItem = emiJson.get(i).getAsJsonObject();
                    TenureOption currentTenure = new TenureOption();
                    currentTenure.setLabel(currentItem.get("tenure").getAsString());
                    currentTenure.setEmi(currentItem.get("emi").getAsString());
                    currentTenure.setMinDownpayment(currentItem.get("min_dp_val").getAsDouble());
                    currentTenure.setLoanAmount(currentItem.get("loan_amount").getAsString());
                    currentTenure.setRoi(currentItem.get("roi").getAsString());
                    currentTenure.setDpdRating(currentItem.get("dpd_rating").getAsString());
                    currentTenure.setRangeRating(currentItem.get("range_rating").getAsString());
                    currentTenure.setLaneName(currentItem.get("lane_name").getAsString());
                    currentTenure.setProductName(currentItem.get("product_name").getAsString());
                    currentTenure.setProductLabel(currentItem.get("product_label").getAsString());
                    currentTenure.setProductMasterId(currentItem.get("product_master_id").getAsString());

                    // checking if it's initial loading or not
                    if (initialLoad) {
                        // creating a initial data object
                        TenureOption baseData = new TenureOption();
                        baseData.setLabel(currentItem.get("tenure").getAsString());
                        baseData.setEmi(currentItem.get("emi").getAsString());
                        baseData.setMinDownpayment(currentItem.get("min_dp_val").getAsDouble());
                        baseData.setLoanAmount(currentItem.get("loan_amount").getAsString());
                        baseData.setRoi(currentItem.get("roi").getAsString());
                        baseData.setDpdRating(currentItem.get("dpd_rating").getAsString());
                        baseData.setRangeRating(currentItem.get("range_rating").getAsString());
                        baseData.setLaneName(currentItem.get("lane_name").getAsString());
                        baseData.setProductName(currentItem.get("product_name").getAsString());
                        baseData.setProductLabel(currentItem.get("product_label").getAsString());
                        baseData.setProductMasterId(currentItem.get("product_master_id").getAsString());

                        // adding it to a list
                        initialTenures.add(baseData);

                        // The first tenure of the initial data is preselected. For example,
                        // loan_amount "80000" and min_dp_val 15000 give bikePrice 80000 and
                        // maxLoanAmount 65000.
                        if (i == 0) {
                            currentTenure.setSelected(true);
                            selectedEmi = currentItem.get("emi").getAsString();
                            loanAmount = currentItem.get("loan_amount").getAsString();
                            minDownpayment = currentItem.get("min_dp_val").getAsDouble();
                            bikePrice = Math.round(Double.parseDouble(loanAmount));
                            maxLoanAmount = Math.round(bikePrice - minDownpayment);
                        } else {
                            currentTenure.setSelected(false);
                        }
                    } else {
                        // Matching is by label because every reply produces new TenureOption
                        // objects. selectedTenure is the tenure chosen before the request was
                        // sent.
                        if (selectedTenure.getLabel().equalsIgnoreCase(currentTenure.getLabel())) {
                            currentTenure.setSelected(true);
                            selectedEmi = currentItem.get("emi").getAsString();
                            loanAmount = currentItem.get("loan_amount").getAsString();
                            minDownpayment = currentItem.get("min_dp_val").getAsDouble();
                        } else {
                            currentTenure.setSelected(false);
                        }
                    }
                    //adding everything to list
                    tenureList.add(currentTenure);
                }
            }
            // lastLoanAmount is set to the maximum, the value onTenureSelected writes into the
            // loan field on first load. The loan watcher then sees no change and sends no request.
            if (initialParse) {
                enteredDownpayment = 0.00;
                lastLoanAmount = maxLoanAmount;
            }
            // showing the tenures
            showTenures(tenureList);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.log(ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new adapter is created on every call, with this activity passed in as the selection
     * listener.
     */
    private void showTenures(ArrayList<TenureOption> tenures) {
        tenureAdapter = new TenureAdapter(tenures, this);
        rvTenureData.setAdapter(tenureAdapter);
    }

    private void showLoanAmountError(boolean show) {
        if (show) {
            tvLoanAmountError.setVisibility(View.VISIBLE);
            tvLoanAmountError.setText("Please Enter a Loan Amount Between the Range");
        } else {
            tvLoanAmountError.setVisibility(View.GONE);
            tvLoanAmountError.setText("");
        }
    }

    /**
     * Returns the server's "message" from the body, or the generic message if it can't be read.
     * Any exception from the call is printed and swallowed so the callback finishes normally.
     */
    private static String readErrorMessage(ResponseBody body) {
        try {
            return new JsonParser().parse(body.string()).getAsJsonObject().get("message").getAsString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "Something went wrong, Please try again";
        }
    }

    private void showDownpaymentError(boolean show) {
        if (show) {
            tvDownpaymentError.setVisibility(View.VISIBLE);
            tvDownpaymentError.setText("Please Enter a Downpayment above the minimum");
        } else {
            tvDownpaymentError.setVisibility(View.GONE);
            tvDownpaymentError.setText("");
        }
    }

    /**
     * Builds the dialog from dialog_creditmate_eligible. Both button handlers are empty, so a
     * click only closes the dialog, as AlertDialog buttons do by default.
     */
    private AlertDialog createEligibleDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View eligibleView = inflater.inflate(R.layout.dialog_creditmate_eligible, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(eligibleView)
                .setTitle("")
                .setPositiveButton("Calculate EMI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        return builder.create();
    }


    private void setupTenureLayout() {
        // Flexbox lays the tenure items out along a horizontal row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(0);
        rvTenureData.setLayoutManager(layoutManager);
    }

    /**
     * Leaves this screen through onBackPressed, which by default finishes the activity.
     */
    @OnClick(R.id.tv_change_the_bike)
    void onClickingChangeTheBike() {
        onBackPressed();
    }

    /**
     * Called by TenureAdapter when a tenure is chosen. During the initial load it resets both
     * fields and the range texts from the tenure. Afterwards it recomputes the ranges from the
     * baseline copy with the same label, shows the EMI and total, animates their colors and stores
     * the tenure's product details.
     */
    @Override
    public void onTenureSelected(TenureOption tenureOption) {
        selectedTenure = tenureOption;

        // first load: reset the amounts and ranges
        if (initialLoad) {
            // bikePrice is this tenure's loan_amount from the initial data, before any downpayment
            // is applied.
            bikePrice = Math.round(Double.parseDouble(tenureOption.getLoanAmount()));
            // "%1d" adds no grouping, so the field gets plain digits such as "65000" that the
            // watchers can parse; the display strings use ",d" for "65,000". The value comes from
            // parsing, before maxLoanAmount is recomputed below. Because it equals lastLoanAmount,
            // the loan watcher sends no request.
            String maxLoanText = String.format(Locale.US, "%1d", Math.round(maxLoanAmount));
            etCustomerLoanAmount.setText(maxLoanText);
            // Setting "0" fires the downpayment watcher. With a nonzero tenure minimum, it shows
            // the downpayment error and hides confirm until a valid amount is entered.
            etCustomerDownpayment.setText(String.format(Locale.US, "0"));
            tvCustomerEmi.setText(String.format(Locale.US, "---"));
            tvCustomerLoanTotal.setText(String.format(Locale.US, "---"));
            minDownpayment = Math.round(tenureOption.getMinDownpayment());
            tvMinMaxDp.setText(String.format(Locale.US, "Minimum ₹ %1$,d/-", Math.round(minDownpayment)));
            // Worked example: bikePrice 80000, tenure minimum 15000 and maxDownpayment 60000 give
            // a loan range of 20000 to 65000.
            maxLoanAmount = Math.round(bikePrice - tenureOption.getMinDownpayment());
            minLoanAmount = Math.round(bikePrice - maxDownpayment);
            String minMaxLoanText = String.format(Locale.US, "Minimum ₹ %1$,d/- - Maximum ₹ %2$,d/-", Math.round(minLoanAmount), Math.round(maxLoanAmount));
            tvMinMaxLoanAmount.setText(minMaxLoanText);
        } else {
            // Confirm becomes visible on every later selection; the watchers hide it again when
            // input is out of range.
            btnConfirmLoan.setVisibility(View.VISIBLE);

            // Matching by label against the baseline keeps the minimum downpayment and loan range
            // fixed, even when a recalculation returns new min_dp_val values.
            for (TenureOption baseTenure : initialTenures) {
                if (tenureOption.getLabel().equalsIgnoreCase(baseTenure.getLabel())) {
                    // ceil rounds a fractional minimum up, so 15000.2 becomes 15001.
                    // validateInputs then compares the rounded entry against this whole number.
                    minDownpayment = Math.ceil(baseTenure.getMinDownpayment());
                    maxLoanAmount = Math.round(bikePrice - baseTenure.getMinDownpayment());
                    minLoanAmount = Math.round(bikePrice - maxDownpayment);
                    String minMaxLoanText = String.format(Locale.US, "Minimum ₹ %1$,d/- - Maximum ₹ %2$,d/-", Math.round(minLoanAmount), Math.round(maxLoanAmount));
                    tvMinMaxLoanAmount.setText(minMaxLoanText);
                    tvMinMaxDp.setText(String.format(Locale.US, "Minimum ₹ %1$,d/-", Math.round(Math.ceil(minDownpayment))));
                }
            }

            // The tenure's EMI string is parsed and rounded for display; for example "2345.6"
            // shows as "₹ 2,346/-".
            tvCustomerEmi.setText(String.format(Locale.US, "₹ %1$,d/-", Math.round(Double.parseDouble(tenureOption.getEmi()))));
            // The EMI text fades from the accent color to white over one second to mark the new
            // value.
            int colorFrom = getResources().getColor(R.color.colorAccent);
            int colorTo = getResources().getColor(R.color.white);
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimation.setDuration(1000); // milliseconds
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    tvCustomerEmi.setTextColor((int) animator.getAnimatedValue());
                }

            });
            colorAnimation.start();
            // The tenure's loan_amount is what the total and the confirmed loan use.
            loanAmount = tenureOption.getLoanAmount();
            // The total is computed only when a downpayment has been typed; an empty field shows
            // "---".
            if (etCustomerDownpayment.getText().toString().trim().length() != 0) {
                double currentLoanAmount = Math.round(Double.parseDouble(loanAmount));
                double downpaymentEntered = Double.parseDouble(etCustomerDownpayment.getText().toString().trim());
                // Uses loan_amount of the selected tenure plus the raw downpayment text. For
                // example, 65000 + 15000 = 80000, the bike's price, is shown as "₹ 80,000/-".
                totalInvoiceAmount = currentLoanAmount + downpaymentEntered;
                tvCustomerLoanTotal.setText(String.format(Locale.US, "₹ %1$,d/-", Math.round(totalInvoiceAmount)));
            } else {
                tvCustomerLoanTotal.setText(String.format(Locale.US, "---"));
            }
            // The same animator gets a second listener and is started again. This run therefore
            // fades both the EMI and the total text, and the earlier run starts over.
            colorAnimation.setDuration(1000);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    tvCustomerLoanTotal.setTextColor((int) animator.getAnimatedValue());
                }

            });
            colorAnimation.start();
            // The minimum-downpayment text fades from the accent color to black instead.
            int colorToDP = getResources().getColor(R.color.black);
            ValueAnimator colorAnimationDP = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorToDP);
            colorAnimationDP.setDuration(1000); // milliseconds
            colorAnimationDP.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    tvMinMaxDp.setTextColor((int) animator.getAnimatedValue());
                }
            });
            colorAnimationDP.start();

            // Kept on the activity as copies; the summary screen reads these values from
            // selectedTenure directly.
            rangeRating = tenureOption.getRangeRating();
            productMasterId = tenureOption.getProductMasterId();
            productLabel = tenureOption.getProductLabel();
            productName = tenureOption.getProductName();
            laneName = tenureOption.getLaneName();
        }
    }

    @OnClick(R.id.btn_confirm_loan)
    void onClickingConfirmButton() {
        // Checks connectivity first, then the inputs, and sends the confirm request only when both
        // pass.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (validateInputs()) {
                requestConfirmLoan();
            }
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the reference number, the chosen tenure's product id, roi and label, and the tenure's
     * loan_amount rather than the loan field text. A 200 reply is handed to openSummaryFromJson.
     */
    private void requestConfirmLoan() {
        // prepare the api service
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("reference_number", customerRefNo);
        params.put("product_master_id", selectedTenure.getProductMasterId());
        params.put("roi", selectedTenure.getRoi());
        params.put("loan_amount", loanAmount);
        params.put("tenure", selectedTenure.getLabel());

        // call the api
        pbProgressLoading.setVisibility(View.VISIBLE);
        api.confirmLoan(params).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                pbProgressLoading.setVisibility(View.GONE);
                if (response.code() == 200) {
                    //here wer write response is success
                    //and get the a json of api via .toString()
                    openSummaryFromJson(response.body());
                } else if (response.code() == 400) {
                    // a bad request shows nothing
                } else {
                    //here we show just a toast if nothing other than this works out
                    Toast.makeText(EMICalculatorActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport failures hide the progress bar, log the message to Crashlytics and
                // show it as a toast.
                pbProgressLoading.setVisibility(View.GONE);
                t.printStackTrace();
                Crashlytics.log(t.getMessage());
                Toast.makeText(EMICalculatorActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards every extra received from the intent, plus the chosen tenure's values, to
     * LoanSummaryActivity. Year and insurance are added only for old bikes, and emiDate only when
     * it is non-empty.
     */
    private void openLoanSummary(String disbursedAmount, String emiDate) {
        Intent summaryIntent = new Intent(EMICalculatorActivity.this, LoanSummaryActivity.class);
        summaryIntent.putExtra("LISTING_NOTES", listingNotes);
        summaryIntent.putExtra("customerName", customerName);
        summaryIntent.putExtra("customerDob", customerDob);
        summaryIntent.putExtra("customerGender", customerGender);
        summaryIntent.putExtra("customerPincode", customerPincode);
        summaryIntent.putExtra("customerMobileNo", customerMobileNo);
        summaryIntent.putExtra("customerRefNo", customerRefNo);
        summaryIntent.putExtra("customerCity", customerCity);
        summaryIntent.putExtra("customerState", customerState);
        summaryIntent.putExtra("customerStateCode", customerStateCode);
        summaryIntent.putExtra("bikeCondition", bikeCondition);
        summaryIntent.putExtra("strZoneListing", zoneListing);
        summaryIntent.putExtra("customerHouseTypeToSend", customerHouseTypeToSend);
        summaryIntent.putExtra("customerHouse", customerHouse);
        summaryIntent.putExtra("customerIncomeType", customerIncomeType);
        summaryIntent.putExtra("customerMonthlySalary", customerMonthlySalary);
        summaryIntent.putExtra("brandSelected", brandSelected);
        summaryIntent.putExtra("modelSelected", modelSelected);
        if (bikeCondition.equalsIgnoreCase("old")) {
            summaryIntent.putExtra("yearSelected", yearSelected);
            summaryIntent.putExtra("insuranceSelected", insuranceSelected);
        }
        summaryIntent.putExtra("emiData", emiData);
        summaryIntent.putExtra("tenureSelected", selectedTenure.getLabel());
        // The downpayment goes as raw field text, while loanAmountEntered is the tenure's
        // loan_amount from the server.
        summaryIntent.putExtra("dpEntered", etCustomerDownpayment.getText().toString().trim());
        summaryIntent.putExtra("loanAmountEntered", loanAmount);
        summaryIntent.putExtra("emiCalculated", selectedTenure.getEmi());
        summaryIntent.putExtra("rangeRating", selectedTenure.getRangeRating());
        summaryIntent.putExtra("laneName", selectedTenure.getLaneName());
        summaryIntent.putExtra("productName", selectedTenure.getProductName());
        summaryIntent.putExtra("productLabel", selectedTenure.getProductLabel());
        summaryIntent.putExtra("dpdRating", selectedTenure.getDpdRating());
        summaryIntent.putExtra("roi", selectedTenure.getRoi());
        // String concatenation renders the double in Java form, so 80000.0 becomes "80000.0".
        summaryIntent.putExtra("totalInvoiceAmount", totalInvoiceAmount + "");
        summaryIntent.putExtra("disbursedAmount", disbursedAmount);
        if (!TextUtils.isEmpty(emiDate)) {
            summaryIntent.putExtra("emiDate", emiDate);
        }
        startActivity(summaryIntent);
    }

    /**
     * Empty text counts as zero, and both checks always run, so both errors and toasts can appear
     * together. Example: with a range of 20000 to 65000 and a 15000 minimum, a loan of 70000 and a
     * downpayment of 10000 fail both. Returns true only when neither check failed.
     */
    private boolean validateInputs() {
        double enteredLoanAmount = etCustomerLoanAmount.getText().toString().trim().length() == 0 ? 0 : Math.round(Double.parseDouble(etCustomerLoanAmount.getText().toString().trim()));
        double downpayment = etCustomerDownpayment.getText().toString().trim().length() == 0 ? 0 : Math.round(Double.parseDouble(etCustomerDownpayment.getText().toString().trim()));
        boolean error = false;

        new StringBuilder("Max Loan Amount ").append(maxLoanAmount);
        new StringBuilder("Min Loan Amount ").append(minLoanAmount);

        // Passes only when the field is non-empty and the rounded amount lies within minLoanAmount
        // to maxLoanAmount inclusive.
        if (!(etCustomerLoanAmount.getText().toString().trim().length() != 0 &&!(enteredLoanAmount > maxLoanAmount) && !(enteredLoanAmount < minLoanAmount))) {
            // show error
            Toast.makeText(this, "Please Enter a Valid Loan Amount", Toast.LENGTH_SHORT).show();
            error = true;
            showLoanAmountError(true);
        }

        // After a non-initial selection, minDownpayment is the ceiled baseline minimum, so an
        // entry equal to it passes.
        if (etCustomerDownpayment.getText().toString().trim().length() == 0 || downpayment < minDownpayment) {
            // show error
            Toast.makeText(this, "Please Enter a Valid Downpayment", Toast.LENGTH_SHORT).show();
            error = true;
            showDownpaymentError(true);
        }

        return !error;
    }

    /**
     * Reads disbursed_amount and emi_date from a 200 confirm reply. A missing or non-string field
     * throws, and the error is logged and toasted instead of opening the summary.
     */
    private void openSummaryFromJson(JsonElement response) {
        try {
            JsonObject base = response.getAsJsonObject();
            String disbursedAmount = base.get("disbursed_amount").getAsString();
            String emiDate = base.get("emi_date").getAsString();
            openLoanSummary(disbursedAmount, emiDate);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.log(ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only while the EMI view shows the prompt text, compared case-insensitively. It then
     * focuses the downpayment field and opens the keyboard through NetworkUtils.showSoftKeyboard.
     */
    @OnClick(R.id.tv_customer_emi)
    void onClickingTvCustomerEMIFirstTime() {
        if (tvCustomerEmi.getText().toString().trim().equalsIgnoreCase("Enter DP to Calculate EMI")) {
            etCustomerDownpayment.requestFocus();
            NetworkUtils.showSoftKeyboard(this, etCustomerDownpayment);
        }
    }

}
