/*
 * Runs a bike-loan eligibility screen. It turns a bike value into a default deposit and loan
 * amount, and can check a promo code with the server. On request it works out the largest loan the
 * customer's salary supports and shows a popup that can pass everything on to
 * CustomerDetailsActivity. Picker dialogs fill brand, model, year and price range through
 * onBikeSelected, and text watchers keep deposit and loan amount in step. A changed promo code
 * schedules a debounced POST. onResponse stores the server's deposit rule and the list of fields
 * the code depends on (requiredParams), and later edits to those fields send the code again. The
 * calculate button is blocked while a promo request is pending. After that it runs the checks in
 * onCalculate, then calculateLoan, then builds the dialog.
 */
package dralelia.creditmate.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.dialog.CityFragmentDialog;
import dralelia.creditmate.dialog.listener.CitySelectListener;
import dralelia.creditmate.fragments.BikeTypeFragmentDialog;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.ApiJsonRequest;
import dralelia.creditmate.utils.FileDownloadTask;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.version.VersionInfo;

public class LoanEligibility extends AppCompatActivity implements View.OnClickListener,
        Response.Listener, Response.ErrorListener, BikeTypeFragmentDialog.BikeSelectionListener {
    /**
     * Shared by both timers: the debounce before a promo request and the cooldown after a promo
     * reply.
     */
    private final long timerDelayMillis = 3000L;
    private final int defaultTenure = 12, shortTenure = 6;
    /**
     * SeekBar progress, used directly as an index into oldBikeTenures or newBikeTenures.
     * updateTenureOptions limits the bar's max to the last index of the array in use.
     */
    int tenureIndex = 0;
    /**
     * serverDepositAmount is non-null only after a successful promo reply, and any edit to the
     * promo code resets it to null. While it is set, onCalculate swaps the local minimum-deposit
     * checks for the server's rule. city stays empty for old bikes.
     */
    String baseFee, dealerCode, brand ,  model, city = null, year,
            serverDepositAmount, selectedField, promoCode = "", monthlySalary, depositText,
            depositAmountType, ongoingEmi, emiRange;
    /**
     * bikeValue mirrors the bike value edit as a string. updateLoanAmount, applyPromoCode and the
     * percent deposit rule read this field rather than the view.
     */
    private String bikeValue, bikeImageName, bikeImagePath;
    private TextView cityView;
    TextView tenureOneView, tenureTwoView, tenureThreeView, tenureFourView,
            loanDetailsView, loanDetailsMoreView, buildNumberView;
    Dialog loanDialog;
    /**
     * canApplyPromo is false from a successful promo reply until the response timer fires, so
     * recalculating the deposit in that window does not send the code again. promoPending is true
     * from scheduling a request until its reply or error, and blocks the calculate button.
     */
    boolean isOldBike, canApplyPromo = true, promoPending = false, detailsPending;
    /**
     * maxLoanAmount is set by calculateLoan. loanAmount is read back from the loan amount field in
     * onCalculate, and both EMI helpers use it.
     */
    double depositAmount, emiBasedLoan, valueBasedLoan,
            maxLoanAmount, bikeValueAmount, loanAmount, fixedCharges;
    /**
     * Percentage of the bike value that may be lent. The default deposit is the remaining 100
     * minus this percent.
     */
    Double maxLoanPercent;
    DecimalFormat amountFormat;
    EditText promoCodeEdit, monthlySalaryEdit, loanAmountEdit, depositEdit,
            bikeNameEdit, bikeValueInput, ongoingEmiEdit;
    private EditText bikeValueEdit;
    Button calculateButton, approveButton;
    /**
     * Tenure lists in months, shown on the SeekBar labels in the same order. The constructor
     * replaces them with identical arrays.
     */
    String[] oldBikeTenures = {"12", "18", "24", "30"}, newBikeTenures = {"12", "24", "36"};
    private TextView brandView, modelView, yearView;
    SeekBar tenureSeekBar;
    private ScrollView scrollView;
    /**
     * Rate tables parsed from preferences, one per bike condition. They supply min_interest_rate,
     * max_interest_rate and doc_fee, and the lookup helpers pick one by isOldBike.
     */
    JSONObject oldBikeRates, newBikeRates;
    RadioGroup bikeTypeGroup, houseTypeGroup;
    PreferenceStore preferenceStore;
    /**
     * java.util.Timer objects cannot be scheduled again once cancelled, so every reschedule
     * cancels the old timer and creates a new one.
     */
    private Timer promoDebounceTimer, responseTimer;
    private EditText modelInput, yearInput;
    ProgressDialog progressDialog;
    /**
     * Names of the inputs the server says the current promo code depends on. It is null until a
     * reply carries "parameters", and is cleared whenever the promo text changes. Field watchers
     * send the code again only when their own name is listed.
     */
    ArrayList<String> requiredParams;
    int tenureMonths, userId;
    /**
     * Shared Volley queue, taken from CoreApplication in onCreate.
     */
    public static RequestQueue requestQueue;

    /**
     * The timers are created here so that the cancel calls in the promo watcher and in onDestroy
     * never see null. A new activity starts in old-bike mode.
     */
    public LoanEligibility() {
        responseTimer = new Timer();
        promoDebounceTimer = new Timer();
        oldBikeTenures = new String[]{"12", "18", "24", "30"};
        newBikeTenures = new String[]{"12", "24", "36"};
        isOldBike = true;
    }

    /**
     * Order matters. Preferences must be read before fixedCharges, and bindViews must run before
     * the watchers on monthlySalaryEdit, ongoingEmiEdit, depositEdit and promoCodeEdit are
     * attached, because it assigns those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_eligibility);
        tenureSeekBar = (SeekBar) findViewById(R.id.loanTenureSeek);
        tenureOneView = (TextView) findViewById(R.id.tenureOne);
        tenureTwoView = (TextView) findViewById(R.id.tenureTwo);
        tenureThreeView = (TextView) findViewById(R.id.tenureThree);
        tenureFourView = (TextView) findViewById(R.id.tenureFour);
        bikeTypeGroup = (RadioGroup) findViewById(R.id.bikeTypeGroup);
        houseTypeGroup = (RadioGroup) findViewById(R.id.houseTypeGroup);
        // A change of bike condition invalidates every selection. It clears the fields, swaps the
        // tenure labels, and recomputes fixedCharges, because doc_fee comes from the rate table
        // for the new condition.
        bikeTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                LoanEligibility loanEligibility;
                boolean oldBike = true;
                if (checkedId == R.id.bikeTypeNew) {
                    loanEligibility = LoanEligibility.this;
                    oldBike = false;
                    }
                else {
                    loanEligibility = LoanEligibility.this;
                    }
                // Must be set before getDocFee below, which picks the rate table from isOldBike.
                loanEligibility.isOldBike = oldBike;
                LoanEligibility.this.resetAllFields();
                LoanEligibility.this.updateTenureOptions();
                // fixedCharges = insurance amount + doc_fee. For example, "500" and "300" give
                // 800, which is added to every loan amount.
                LoanEligibility.this.fixedCharges = Double.parseDouble(LoanEligibility.this.baseFee) + Double.parseDouble(LoanEligibility.this.getDocFee());
                }
        });
        // Moving the bar selects another tenure. If the server listed loan_duration for the promo
        // code, the code is sent again at once, with no debounce.
        tenureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LoanEligibility.this.tenureIndex = progress;
                LoanEligibility.this.getSelectedTenure();
                if (LoanEligibility.this.requiredParams != null && LoanEligibility.this.requiredParams.size() > 0
                        && LoanEligibility.this.requiredParams.contains("loan_duration") && LoanEligibility.this.validatePromoFields()) {
                    LoanEligibility.this.applyPromoCode();
                    }
                }
        });
        // The file that FileDownloadTask writes the bike picture to and that the result dialog
        // decodes.
        this.bikeImagePath = getFilesDir() + "/bikeImage.jpg";
        this.preferenceStore = new PreferenceStore(this);
        // The "#" pattern prints a whole number with no grouping and uses DecimalFormat's default
        // half-even rounding. For example, 40800.4 prints as "40800".
        this.amountFormat = new DecimalFormat("#");
        this.dealerCode = this.preferenceStore.getDealerCode();
        // A non-numeric stored value makes parseDouble throw here, and onCreate fails.
        this.maxLoanPercent = Double.parseDouble(this.preferenceStore.getLoanInterestRate());
        this.userId = this.preferenceStore.getUserId();
        // If parsing fails, the rate objects stay null. getDocFee and the interest-rate getters
        // then catch the resulting exception and fall back to "0" or 0.
        try {
            this.oldBikeRates = new JSONObject(this.preferenceStore.getOldBike());
            this.newBikeRates = new JSONObject(this.preferenceStore.getNewBike());
            } catch (Exception e) {
            e.printStackTrace();
            }
        this.baseFee = this.preferenceStore.getInsuranceAmount();
        this.fixedCharges = Double.parseDouble(this.baseFee) + Double.parseDouble(getDocFee());
        requestQueue = CoreApplication.requestQueue;
        // The dialog cannot be cancelled by the user. It closes only in onErrorResponse or when
        // the response timer fires three seconds after a reply.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Applying Promo code");
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
        bindViews();
        showBuildNumber();
        this.brandView = (TextView) findViewById(R.id.txt_brand_value);
        this.brandView.setOnClickListener(this);
        this.modelView = (TextView) findViewById(R.id.txt_model_value);
        this.modelView.setOnClickListener(this);
        this.yearView = (TextView) findViewById(R.id.txt_year_value);
        this.yearView.setOnClickListener(this);
        this.scrollView = (ScrollView) findViewById(R.id.scroll);
        this.modelInput = (EditText) findViewById(R.id.edt_model_value);
        this.yearInput = (EditText) findViewById(R.id.edt_year_value);
        this.cityView = (TextView) findViewById(R.id.cityNameView);
        // A city is needed only for new bikes, so taps are ignored in old-bike mode.
        this.cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoanEligibility.this.isOldBike) {
                    LoanEligibility.this.showCityPicker();
                    }
                }
        });
        // Start on the first tenure. updateTenureOptions then sets the bar's max for the current
        // condition and brand.
        this.tenureSeekBar.setProgress(0);
        updateTenureOptions();
        this.bikeValueEdit = (EditText) findViewById(R.id.edt_cal_bike_value);
        // Keeps deposit and loan amount in step with the bike value. For example, with
        // maxLoanPercent 80 and value 50000, the deposit is 20% = 10000 and the loan is 50000 -
        // 10000 + fixedCharges 800 = 40800. Values under 10000, or empty values, zero both fields.
        this.bikeValueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString().trim();
                LoanEligibility.this.bikeValue = LoanEligibility.this.bikeValueEdit.getText().toString().trim();
                // parseInt throws on text that is not an int, such as a value beyond int range.
                if (!value.isEmpty() && Integer.parseInt(value) >= 10000) {
                    Double depositPercent = 100.0d - LoanEligibility.this.maxLoanPercent;
                    LoanEligibility.this.depositAmount = Math.round((depositPercent.doubleValue() * Double.parseDouble(value)) / 100.0d);
                    DecimalFormat decimalFormat = new DecimalFormat("#");
                    // This setText also fires the deposit watcher, but that watcher acts only when
                    // the deposit field has focus, so this programmatic change is not handled
                    // twice.
                    LoanEligibility.this.depositEdit.setText(decimalFormat.format(LoanEligibility.this.depositAmount));
                    LoanEligibility.this.bikeValueAmount = Double.parseDouble(value);
                    LoanEligibility.this.loanAmountEdit.setText(decimalFormat.format(Double.valueOf((LoanEligibility.this.bikeValueAmount - LoanEligibility.this.depositAmount) + LoanEligibility.this.fixedCharges)));
                    if (LoanEligibility.this.requiredParams != null && LoanEligibility.this.requiredParams.size() > 0
                            && LoanEligibility.this.requiredParams.contains("bike_value") && LoanEligibility.this.validatePromoFields()) {
                        // Debounced, so typing several digits sends a single promo request three
                        // seconds after the last change.
                        LoanEligibility.this.schedulePromoApply();
                        }
                    } else {
                    LoanEligibility.this.loanAmountEdit.setText("0");
                    LoanEligibility.this.depositEdit.setText("0");
                    }
                }
        });
        // Sends the promo code again only for salaries of at least 10000, and only if the server
        // listed monthly_salary.
        this.monthlySalaryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0 && Integer.parseInt(editable.toString().trim()) >= 10000
                        && LoanEligibility.this.requiredParams != null && LoanEligibility.this.requiredParams.size() > 0
                        && LoanEligibility.this.requiredParams.contains("monthly_salary") && LoanEligibility.this.validatePromoFields()) {
                    LoanEligibility.this.schedulePromoApply();
                    }
                }
        });
        // Unlike the salary watcher, there is no minimum here: clearing the field also triggers a
        // resend, after which validatePromoFields reports the missing EMI.
        this.ongoingEmiEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

            @Override
            public void afterTextChanged(Editable editable) {
                if (LoanEligibility.this.requiredParams != null && LoanEligibility.this.requiredParams.size() > 0
                        && LoanEligibility.this.requiredParams.contains("ongoing_emi") && LoanEligibility.this.validatePromoFields()) {
                    LoanEligibility.this.schedulePromoApply();
                    }
                }
        });
        this.depositEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only react to edits made by the user, not to programmatic updates
                if (LoanEligibility.this.getCurrentFocus() == LoanEligibility.this.depositEdit) {
                    // Recomputes the loan amount from the typed deposit and bikeValue, and may
                    // schedule a promo resend.
                    LoanEligibility.this.updateLoanAmount(editable.toString().trim());
                    }
                }
        });
        this.promoCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

            // Any edit makes the earlier promo result stale. It drops the required-field list, the
            // accepted marker and the server deposit rule, so onCalculate goes back to the local
            // deposit checks until a new reply arrives.
            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString().trim();
                LoanEligibility.this.requiredParams = null;
                LoanEligibility.this.promoCodeEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                LoanEligibility.this.serverDepositAmount = null;
                if (!trim.isEmpty()) {
                    if (LoanEligibility.this.promoCodeEdit.getText().toString().trim().length() > 0) {
                        LoanEligibility.this.schedulePromoApply();
                        }
                    } else {
                    // An emptied code cancels any pending request and unblocks the calculate
                    // button.
                    LoanEligibility.this.promoDebounceTimer.cancel();
                    LoanEligibility.this.promoPending = false;
                    }
                }
        });
        // The keyboard is hidden first so the validation errors and the dialog are visible.
        this.calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) LoanEligibility.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                // While a request is queued or in flight, calculating would use a deposit rule
                // that is about to change.
                if (LoanEligibility.this.promoPending && !LoanEligibility.this.promoCodeEdit.getText().toString().trim().isEmpty()) {
                    Toast.makeText(LoanEligibility.this.getBaseContext(), "Please wait applying promo code.", Toast.LENGTH_SHORT).show();
                    return;
                    }
                LoanEligibility.this.onCalculate();
                }
        });
    }

    /**
     * Only assigns views. onCreate attaches all listeners afterwards.
     */
    private void bindViews() {
        this.monthlySalaryEdit = (EditText) findViewById(R.id.et_month_salary);
        this.bikeNameEdit = (EditText) findViewById(R.id.et_bike_name);
        this.bikeValueInput = (EditText) findViewById(R.id.et_bike_value);
        this.ongoingEmiEdit = (EditText) findViewById(R.id.et_ongoing_emi);
        this.depositEdit = (EditText) findViewById(R.id.et_deposite_amount);
        this.loanAmountEdit = (EditText) findViewById(R.id.et_loan_amount);
        this.promoCodeEdit = (EditText) findViewById(R.id.et_promocode);
        // The loan amount is read-only: it cannot take focus and has no key listener, so only code
        // writes it and onCalculate can trust it as derived.
        this.loanAmountEdit.setFocusable(false);
        this.loanAmountEdit.setCursorVisible(false);
        this.loanAmountEdit.setKeyListener(null);
        this.calculateButton = (Button) findViewById(R.id.btn_calculate);
        this.approveButton = (Button) findViewById(R.id.btn_loan_approve);
        this.loanDetailsView = (TextView) findViewById(R.id.tv_loan_details);
        this.loanDetailsMoreView = (TextView) findViewById(R.id.tv_loan_details_more);
        this.buildNumberView = (TextView) findViewById(R.id.tv_buildnumber);
    }

    /**
     * Writes the app's versionCode into a hidden label, or -1 if the package lookup fails.
     */
    private void showBuildNumber() {
        int versionCode;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = -1;
        }
        this.buildNumberView.setText("BN: " + String.valueOf(versionCode));
        this.buildNumberView.setVisibility(View.GONE);
    }

    /**
     * Clears the promo code field's error after five seconds. The runnable is posted on the view,
     * so it runs on the UI thread.
     */
    private void clearDepositErrorDelayed() {
        this.promoCodeEdit.postDelayed(new Runnable() {
            @Override
            public final void run() {
                LoanEligibility.this.promoCodeEdit.setError(null);
            }
        }, 5000L);
    }

    /**
     * Picking a city clears brand, model, year and amounts, because showBikeTypeDialog passes the
     * city to the bike picker and earlier choices may no longer fit.
     */
    private void showCityPicker() {
        CityFragmentDialog cityFragmentDialog = new CityFragmentDialog();
        cityFragmentDialog.show(getSupportFragmentManager(), "BikeTypeTag");
        cityFragmentDialog.setListener(new CitySelectListener() {
            @Override
            public final void onCitySelected(String str) {
                LoanEligibility.this.city = str;
                LoanEligibility.this.cityView.setText(LoanEligibility.this.city);
                LoanEligibility.this.clearFields();
            }
        });
    }

    /**
     * Clears promoPending so the calculate button works again. requiredParams and
     * serverDepositAmount keep their earlier values.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        if (LoanEligibility.this.progressDialog.isShowing()) {
            LoanEligibility.this.progressDialog.dismiss();
            }
        LoanEligibility.this.promoPending = false;
        Toast.makeText(LoanEligibility.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Restarts the cooldown on every reply. Three seconds later canApplyPromo becomes true again
     * and the progress dialog closes, so the dialog stays up at least that long after a reply.
     */
    @Override
    public final void onResponse(Object obj) {
        LoanEligibility.this.responseTimer.cancel();
        LoanEligibility.this.responseTimer = new Timer();
        LoanEligibility.this.responseTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the view and flag updates are
                // posted to the UI thread.
                LoanEligibility.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoanEligibility.this.canApplyPromo = true;
                        if (LoanEligibility.this.progressDialog.isShowing()) {
                            LoanEligibility.this.progressDialog.dismiss();
                            }
                        }
                });
            }
        }, timerDelayMillis);
        try {
            // Any parse failure or missing key is caught at the end and logged, which can leave
            // state partly updated.
            JSONObject reply = new JSONObject(obj.toString());
            // Accepted code: from here the deposit follows the server's rule, and canApplyPromo
            // stays false during the cooldown.
            if (reply.getString("status").equalsIgnoreCase("success")) {
                LoanEligibility.this.canApplyPromo = false;
                LoanEligibility.this.promoPending = false;
                LoanEligibility.this.serverDepositAmount = reply.getString("deposit_amount");
                LoanEligibility.this.depositAmountType = reply.getString("deposit_amount_type");
                // For "percent", the server value is read as the lendable percent. For example,
                // "90" with bike value 60000 gives a deposit of (100 - 90)% = 6000. Any other type
                // is used as a fixed rupee deposit.
                if (LoanEligibility.this.depositAmountType.equals("percent")) {
                    LoanEligibility.this.depositAmount = Math.round(((100.0d - Double.parseDouble(LoanEligibility.this.serverDepositAmount)) * Double.parseDouble(LoanEligibility.this.bikeValue)) / 100.0d);
                    DecimalFormat decimalFormat = new DecimalFormat("#");
                    LoanEligibility.this.depositEdit.setText(decimalFormat.format(LoanEligibility.this.depositAmount));
                } else {
                    LoanEligibility.this.depositEdit.setText(LoanEligibility.this.serverDepositAmount);
                }
                // canApplyPromo was just set to false, so the promo resend check inside
                // updateLoanAmount is skipped here and the reply cannot trigger another request.
                LoanEligibility.this.updateLoanAmount(LoanEligibility.this.depositEdit.getText().toString());
                LoanEligibility.this.depositEdit.setError(null);
                LoanEligibility.this.promoCodeEdit.setError(null);
                // The drawable is cleared before the accepted marker is set on the right side of
                // the field.
                LoanEligibility.this.promoCodeEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                LoanEligibility.this.promoCodeEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.promo_img, 0);
                // The server may list the inputs this code depends on. The list replaces any
                // earlier one and is consulted by the field watchers and validatePromoFields.
                if (reply.has("parameters")) {
                    JSONArray parametersArray = reply.getJSONArray("parameters");
                    LoanEligibility.this.requiredParams = new ArrayList<>();
                    for (int i = 0; i < parametersArray.length(); i++) {
                        LoanEligibility.this.requiredParams.add(parametersArray.get(i).toString());
                        }
                    }
                } else if (reply.getString("status").equalsIgnoreCase("unauthorised")) {
                LoanEligibility.this.preferenceStore.setDealerToken("");
                Toast.makeText(LoanEligibility.this.getApplicationContext(), reply.getString("message"), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(LoanEligibility.this.getBaseContext(), EnterDigitCodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                LoanEligibility.this.startActivity(intent);
                LoanEligibility.this.finish();
                } else {
                LoanEligibility.this.promoPending = false;
                LoanEligibility.this.serverDepositAmount = null;
                String message = reply.getString("message");
                if (reply.has("parameters")) {
                    JSONArray parametersArray2 = reply.getJSONArray("parameters");
                    LoanEligibility.this.requiredParams = new ArrayList<>();
                    for (int i2 = 0; i2 < parametersArray2.length(); i2++) {
                        LoanEligibility.this.requiredParams.add(parametersArray2.get(i2).toString());
                        }
                    // An empty list or a message starting with "Invalid" rejects the code
                    // outright. Clearing the text fires the promo watcher, which sets
                    // requiredParams back to null and cancels the debounce timer.
                    if (LoanEligibility.this.requiredParams.size() <= 0 || message.startsWith("Invalid")) {
                        LoanEligibility.this.promoCodeEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        LoanEligibility.this.promoCodeEdit.setText("");
                        LoanEligibility.this.promoCode = "";
                        LoanEligibility.this.promoCodeEdit.setError(message);
                        LoanEligibility.this.promoCodeEdit.clearFocus();
                        LoanEligibility.this.promoCodeEdit.requestFocus();
                        LoanEligibility.this.clearDepositErrorDelayed();
                        } else {
                        // Otherwise the code needs more input. validatePromoFields shows a toast
                        // naming the empty fields, and requiredParams is kept so filling them in
                        // sends the code again.
                        LoanEligibility.this.validatePromoFields();
                        }
                    } else {
                    // No parameter list: the code is rejected with the server's message, and the
                    // error is cleared after five seconds.
                    LoanEligibility.this.promoCodeEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    LoanEligibility.this.promoCodeEdit.setError(message);
                    LoanEligibility.this.promoCodeEdit.setText("");
                    LoanEligibility.this.promoCode = "";
                    LoanEligibility.this.promoCodeEdit.requestFocus();
                    LoanEligibility.this.clearDepositErrorDelayed();
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
            }
    }

    @Override
    public final void onBikeSelected(String data, String type) {
        if (type.toLowerCase().equals("brand")) {
            this.brandView.setText(data);
            // A new brand can change the tenure count, since one brand string gets a fourth,
            // 30-month option.
            updateTenureOptions();
            }
        if (type.toLowerCase().equals("model")) {
            this.modelView.setText(data);
            }
        if (type.toLowerCase().equals("year")) {
            this.yearView.setText(data);
            }
        if (type.toLowerCase().equals("details")) {
            // data has the form "<min> - <max>~<image name>"
            String[] dataParts = data.split("~");
            String values = dataParts[0].toString();
            String[] dataToString = values.split(" - ");
            int minValue = Integer.valueOf(dataToString[0]);
            this.bikeImageName = dataParts[1];
            this.bikeValue = String.valueOf((minValue + Integer.valueOf(dataToString[1]).intValue()) / 2);
            // This fires the bike value watcher, which already sets the deposit and loan amount.
            // The lines below set the same deposit again.
            this.bikeValueEdit.setText(this.bikeValue);
            Double depositPercent = 100.0d - this.maxLoanPercent;
            this.depositAmount = Math.round((depositPercent.doubleValue() * Double.parseDouble(this.bikeValue)) / 100.0d);
            DecimalFormat decimalFormat = new DecimalFormat("#");
            this.depositEdit.setText(decimalFormat.format(this.depositAmount));
            String[] url = {RetrofitClient.getBaseUrl() + "application/views/img/" + this.bikeImageName, this.bikeImagePath};
            // The download is asynchronous, so the picture may not yet be in bikeImagePath when
            // the result dialog opens.
            new FileDownloadTask(this).execute(url);
            }
    }

    /**
     * Debounce: each call cancels the previous timer, so only the last call within three seconds
     * sends a request. promoPending is set at once so the calculate button waits.
     */
    public final void schedulePromoApply() {
        this.promoPending = true;
        this.promoDebounceTimer.cancel();
        this.promoDebounceTimer = new Timer();
        this.promoDebounceTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LoanEligibility.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoanEligibility.this.applyPromoCode();
                    }
                });
            }
        }, timerDelayMillis);
    }

    /**
     * Checks run in a fixed order, and the first failure sets an error on its field and stops.
     * Model and year prefer the typed input and fall back to the picked labels.
     */
    public final void onCalculate() {
        monthlySalary = this.monthlySalaryEdit.getText().toString().trim();
        depositText = this.depositEdit.getText().toString().trim();
        ongoingEmi = this.ongoingEmiEdit.getText().toString().trim();
        promoCode = this.promoCodeEdit.getText().toString().trim();
        this.brand = this.brandView.getText().toString().trim();
        model = TextUtils.isEmpty(this.modelInput.getText().toString()) ? this.modelView.getText().toString().trim() : this.modelInput.getText().toString();
        year = TextUtils.isEmpty(this.yearInput.getText().toString()) ? this.yearView.getText().toString().trim() : this.yearInput.getText().toString();
        bikeValue = this.bikeValueEdit.getText().toString().trim();
        if (TextUtils.isEmpty(this.brand)) {
            Toast.makeText(this, "Please select/enter brand", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(model)) {
            Toast.makeText(this, "Please select/enter model", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(year)) {
            Toast.makeText(this, "Please select/enter year", Toast.LENGTH_SHORT).show();
            } else if (!this.isOldBike && TextUtils.isEmpty(this.city)) {
            Toast.makeText(this, "Please select a city", Toast.LENGTH_SHORT).show();
            } else {
            // The local minimum deposit is the non-lendable share of the bike value. For example,
            // with maxLoanPercent 80 and value 50000, it is 10000. It is 0 for empty values or
            // values under 10000, which the next check rejects anyway.
            double minDeposit = 0.0d;
            if (bikeValue.length() <= 0 || Integer.parseInt(bikeValue) < 10000) {
                minDeposit = 0.0d;
            } else {
                minDeposit = Math.round(((100.0d - this.maxLoanPercent) * Double.parseDouble(bikeValue)) / 100.0d);
                }
            int ongoingTemp = 0;
            if (!this.ongoingEmi.isEmpty()) {
                ongoingTemp = Integer.parseInt(this.ongoingEmi);
                }
            if (bikeValue.length() < 5 || Integer.parseInt(bikeValue) < 10000) {
                this.bikeValueEdit.setError("Please enter value greater than or equal 10000");
                this.bikeValueEdit.requestFocus();
                } else if (this.monthlySalary == null || this.monthlySalary.isEmpty()) {
                this.monthlySalaryEdit.setError("Please enter a value");
                this.monthlySalaryEdit.requestFocus();
                } else if (this.monthlySalary.toString().length() < 5 || Integer.parseInt(this.monthlySalary) < 10000) {
                this.monthlySalaryEdit.setError("Please enter value greater than or equal 10000");
                this.monthlySalaryEdit.requestFocus();
                } else if (ongoingTemp > (Integer.parseInt(this.monthlySalary) * 45) / 100) {
                this.ongoingEmiEdit.setError("Sorry, Current EMI commitments exceed our limit");
                this.ongoingEmiEdit.requestFocus();
                } else if (this.depositText == null || this.depositText.isEmpty()) {
                this.depositEdit.setError("Please enter a value");
                this.depositEdit.requestFocus();
                } else if (this.serverDepositAmount == null && (this.depositText.toString().length() < 4 || Double.parseDouble(this.depositText) < minDeposit)) {
                Double depositPercent = 100.0d - this.maxLoanPercent;
                this.depositEdit.setError("Please enter value greater than 1000 and " + depositPercent + "% of bike value.");
                this.depositEdit.requestFocus();
                } else if (this.serverDepositAmount == null && Double.parseDouble(this.depositText) >= Double.parseDouble(bikeValue)) {
                this.depositEdit.setError("Please enter value less than bike value.");
                this.depositEdit.requestFocus();
                } else if (Double.parseDouble(this.depositText) > Double.parseDouble(bikeValue)) {
                this.depositEdit.setError("Please enter valid deposite amount.");
                this.depositEdit.requestFocus();
                } else if (Double.parseDouble(this.loanAmountEdit.getText().toString()) < Double.parseDouble(this.preferenceStore.getMaxThresDepoAmount())) {
                this.depositEdit.setError("please adjust down payment so that loan amount should not be less than " + this.preferenceStore.getMaxThresDepoAmount());
                this.depositEdit.requestFocus();
                } else {
                // Enforces the server's deposit rule. A percent rule of 90 with bike value 60000
                // requires at least 6000. A fixed rule requires at least the given amount.
                if (this.serverDepositAmount != null) {
                    if (this.depositAmountType.equals("percent")) {
                        long depositAmount = Math.round(((100.0d - Double.parseDouble(this.serverDepositAmount)) * Double.parseDouble(bikeValue)) / 100.0d);
                        String formatDepAmount = new DecimalFormat("#").format(depositAmount);
                        if (Double.parseDouble(this.depositText) < Double.parseDouble(formatDepAmount)) {
                            this.depositEdit.setError("Please enter value greater than " + formatDepAmount + ".");
                            this.depositEdit.requestFocus();
                            return;
                            }
                        } else if (Double.parseDouble(this.depositText) < Double.parseDouble(this.serverDepositAmount)) {
                        this.depositEdit.setError("Please enter value greater than " + this.serverDepositAmount + ".");
                        this.depositEdit.requestFocus();
                        return;
                        }
                    }
                // calculateLoan parses the EMI, so an empty field is treated as 0.
                if (this.ongoingEmiEdit.getText().toString().length() == 0) {
                    this.ongoingEmi = "0";
                    }
                this.detailsPending = false;
                this.tenureMonths = Integer.parseInt(getSelectedTenure());
                // Sets maxLoanAmount from salary, EMI and tenure before the dialog compares it
                // with the requested loan.
                calculateLoan(this.monthlySalary, this.ongoingEmi, this.tenureMonths);
                try {
                    this.loanDialog = new Dialog(this);
                    this.loanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    this.loanDialog.setContentView(R.layout.loan_status_popup);
                    this.loanDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    this.loanDialog.setCancelable(false);
                    TextView loanAmountTv = (TextView) this.loanDialog.findViewById(R.id.tv_loan_amount);
                    TextView durationTv = (TextView) this.loanDialog.findViewById(R.id.tv_tenure);
                    TextView emiTv = (TextView) this.loanDialog.findViewById(R.id.tv_emi);
                    TextView modelTv = (TextView) this.loanDialog.findViewById(R.id.txt_loan_status_bike);
                    modelTv.setText(String.format(Locale.US, "%1$s %2$s", this.brand, model));
                    ((TextView) this.loanDialog.findViewById(R.id.txt_loan_status_bike_year)).setText(year);
                    ((ImageView) this.loanDialog.findViewById(R.id.img_loan_status_bike_image)).setImageBitmap(BitmapFactory.decodeFile(this.bikeImagePath));
                    Button adjustButton = (Button) this.loanDialog.findViewById(R.id.btn_adjust);
                    Button approveButton2 = (Button) this.loanDialog.findViewById(R.id.btn_loan_approvep);
                    adjustButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoanEligibility.this.loanDialog.dismiss();
                            }
                    });
                    approveButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoanEligibility.this.loanDialog.dismiss();
                            // Passes the entered and derived values on. bike_type is 0 for old, 1
                            // for new. customer_house is 0 only when rented is checked. loan_emi
                            // is the minimum-rate EMI.
                            Intent customerDetailsIntent = new Intent(LoanEligibility.this, CustomerDetailsActivity.class);
                            customerDetailsIntent.putExtra("customer_monthly_income", LoanEligibility.this.monthlySalaryEdit.getText().toString());
                            customerDetailsIntent.putExtra("customer_current_emi", LoanEligibility.this.ongoingEmiEdit.getText().toString());
                            customerDetailsIntent.putExtra("customer_deposit_amount", LoanEligibility.this.depositEdit.getText().toString());
                            customerDetailsIntent.putExtra("dealer_code", LoanEligibility.this.dealerCode);
                            customerDetailsIntent.putExtra("promo_code", LoanEligibility.this.promoCode);
                            customerDetailsIntent.putExtra("brand", LoanEligibility.this.brand);
                            customerDetailsIntent.putExtra("model", LoanEligibility.this.model);
                            customerDetailsIntent.putExtra("Year", LoanEligibility.this.year);
                            customerDetailsIntent.putExtra("bike_city", LoanEligibility.this.isOldBike ? "" : LoanEligibility.this.city);
                            customerDetailsIntent.putExtra("bike_type", LoanEligibility.this.bikeTypeGroup.getCheckedRadioButtonId() == R.id.bikeTypeOld ? 0 : 1);
                            customerDetailsIntent.putExtra("customer_house", LoanEligibility.this.houseTypeGroup.getCheckedRadioButtonId() != R.id.houseTypeRented ? 1 : 0);
                            customerDetailsIntent.putExtra("bike_value", LoanEligibility.this.bikeValue);
                            customerDetailsIntent.putExtra("bike_name", LoanEligibility.this.bikeNameEdit.getText().toString().trim());
                            customerDetailsIntent.putExtra("tenure", String.valueOf(LoanEligibility.this.tenureMonths));
                            customerDetailsIntent.putExtra("loan_emi", LoanEligibility.this.calculateMinEmi());
                            customerDetailsIntent.putExtra("loan_amount", LoanEligibility.this.amountFormat.format(LoanEligibility.this.loanAmount));
                            customerDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            LoanEligibility.this.startActivity(customerDetailsIntent);
                            }
                    });
                    approveButton2.setVisibility(View.VISIBLE);
                    this.loanAmount = Double.parseDouble(this.loanAmountEdit.getText().toString());
                    // A zero cap or zero loan disables approval and shows an EMI of "0.00".
                    // Otherwise the EMI range runs from the minimum-rate EMI to the maximum-rate
                    // EMI.
                    if (this.maxLoanAmount <= 0.0d || this.loanAmount <= 0.0d) {
                        this.maxLoanAmount = 0.0d;
                        approveButton2.setEnabled(false);
                        this.emiRange = "0.00";
                        approveButton2.setBackgroundColor(getResources().getColor(R.color.disable));
                        } else {
                        approveButton2.setEnabled(true);
                        approveButton2.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        this.emiRange = calculateMinEmi() + " - " + calculateMaxEmi();
                        }
                    // If the request exceeds the cap, the approve button and the EMI line are
                    // hidden and the cap is shown instead.
                    if (this.maxLoanAmount >= this.loanAmount) {
                        emiTv.setVisibility(View.VISIBLE);
                        loanAmountTv.setText(Html.fromHtml("Loan Amount <b><font color='#f1663c'> ₹" + this.amountFormat.format(this.loanAmount) + "</font></b>"));
                        durationTv.setText(Html.fromHtml("Tenure <b><font color='#f1663c'>" + this.tenureMonths + " Months</font></b>"));
                        emiTv.setText(Html.fromHtml("EMI is <b><font color='#f1663c'> ₹" + this.emiRange + "</font></b> per month"));
                        } else {
                        approveButton2.setVisibility(View.GONE);
                        emiTv.setVisibility(View.GONE);
                        loanAmountTv.setText(Html.fromHtml("<b><font color='#f1663c'>Sorry,</font></b> LoanPilot can only approve a maximum loan of  <b>₹ " + this.amountFormat.format(this.maxLoanAmount) + "</b> for this customer."));
                        durationTv.setText(Html.fromHtml("Please Adjust <b>Deposit</b> or <b>Loan Duration</b>"));
                        }
                    this.loanDialog.show();
                } catch (Exception e) {
                    Log.e("Error: ", "" + e.toString());
                    }
                }
            }
    }

    /**
     * Loan amount = bikeValue - deposit + fixedCharges. It is 0 when the deposit is empty, the
     * bike value is missing or under 10000, or the deposit is at least the bike value.
     */
    private void updateLoanAmount(String depositAmountStr) {
        String bikeCalAmountStr = this.bikeValue;
        if (depositAmountStr.isEmpty() || TextUtils.isEmpty(bikeCalAmountStr) || Integer.parseInt(bikeCalAmountStr) < 10000) {
            this.loanAmountEdit.setText("0");
            return;
            }
        this.depositAmount = Double.parseDouble(depositAmountStr);
        Double bikeVal = Double.parseDouble(bikeCalAmountStr);
        if (this.depositAmount >= bikeVal) {
            this.loanAmountEdit.setText("0");
            } else {
            DecimalFormat binddf = new DecimalFormat("#");
            this.bikeValueAmount = Double.parseDouble(this.bikeValue);
            Double loanAmount1 = (this.bikeValueAmount - this.depositAmount) + this.fixedCharges;
            this.loanAmountEdit.setText(binddf.format(loanAmount1));
            }
        // Sends the promo code again only outside the post-reply cooldown, and only if the server
        // listed deposit_amount.
        if (this.canApplyPromo && this.requiredParams != null && this.requiredParams.size() > 0
                && this.requiredParams.contains("deposit_amount") && validatePromoFields()) {
            schedulePromoApply();
            }
    }

    /**
     * Flat-interest EMI at the minimum rate: (P + P·r·n/1200) / n, rounded up. For example, P
     * 40800, r 12, n 12 gives interest 4896, a total of 45696 and an EMI of 3808.
     */
    public final int calculateMinEmi() {
        return (int) Math.ceil((this.loanAmount * getMinInterestRate().floatValue() * this.tenureMonths / 1200.0d + this.loanAmount) / this.tenureMonths);
    }

    /**
     * Same formula as calculateMinEmi, using max_interest_rate, which gives the upper end of the
     * EMI range.
     */
    private int calculateMaxEmi() {
        return (int) Math.ceil((this.loanAmount * getMaxInterestRate().floatValue() * this.tenureMonths / 1200.0d + this.loanAmount) / this.tenureMonths);
    }

    /**
     * The cap is the smaller of two limits, plus fixedCharges. The EMI limit is (salary - EMI) /
     * multiplier × months / (1 + months/12 × rate/100). The value limit is salary × the second
     * multiplier. For example, salary 30000, EMI 0, multiplier 3, 12 months and rate 12 give
     * 120000 / 1.12 ≈ 107143. With a multiplier of 4, the value limit is 120000, so the cap is
     * 107143 + 800.
     */
    private void calculateLoan(String salary, String expCurrentEmi, int dur) {
        float interestRate = getMaxInterestRate().floatValue();
        double salaryMultiplier = Double.parseDouble(this.preferenceStore.getMultiplier());
        double valueMultiplier = Double.parseDouble(this.preferenceStore.getMaxSalaryMultiplier());
        Double loanAmount1 = (Double.parseDouble(salary) - Double.parseDouble(expCurrentEmi)) / salaryMultiplier;
        this.emiBasedLoan = loanAmount1 * dur;
        Double interestRate1 = (dur / 12.0d) * (interestRate / 100.0d) + 1.0d;
        this.emiBasedLoan /= interestRate1;
        this.valueBasedLoan = Double.parseDouble(salary) * valueMultiplier;
        this.maxLoanAmount = this.emiBasedLoan >= this.valueBasedLoan ? this.valueBasedLoan : this.emiBasedLoan;
        this.maxLoanAmount += this.fixedCharges;
    }

    /**
     * selectedField tells the picker which list to show. Condition, current selections and city
     * narrow that list.
     */
    private void showBikeTypeDialog(String _brand, String _model, String _year) {
        BikeTypeFragmentDialog bikeTypeFragment = new BikeTypeFragmentDialog();
        Bundle args = new Bundle();
        args.putString("BundleBikeCondition", this.bikeTypeGroup.getCheckedRadioButtonId() == R.id.bikeTypeOld ? "old" : "new");
        args.putString("BundleBikeType", this.selectedField);
        args.putString("BundleBikeBrand", _brand);
        args.putString("BundleBikeModel", _model);
        args.putString("BundleBikeYear", _year);
        args.putString("BundleBikeCity", this.city);
        bikeTypeFragment.setArguments(args);
        bikeTypeFragment.show(getSupportFragmentManager(), "BikeTypeTag");
    }

    /**
     * Returns false when there is no active network, when it is not connected or connecting, or
     * when the lookup throws.
     */
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
            if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
                return false;
                }
            return true;
            } catch (Exception ex) {
            ex.printStackTrace();
            return false;
            }
    }

    /**
     * A missing table or key falls back to 0, which makes the EMI purely principal / months.
     */
    private Float getMinInterestRate() {
        float interestRate = 0.0f;
        try {
            JSONObject rates = this.oldBikeRates;
            if (!this.isOldBike) {
                rates = this.newBikeRates;
                }
            interestRate = Float.parseFloat(rates.getString("min_interest_rate"));
        } catch (Exception ex) {
            ex.printStackTrace();
            }
        return Float.valueOf(interestRate);
    }

    private Float getMaxInterestRate() {
        float interestRate = 0.0f;
        try {
            JSONObject rates = this.oldBikeRates;
            if (!this.isOldBike) {
                rates = this.newBikeRates;
                }
            interestRate = Float.parseFloat(rates.getString("max_interest_rate"));
        } catch (Exception ex) {
            ex.printStackTrace();
            }
        return Float.valueOf(interestRate);
    }

    /**
     * Unlike clearFields, this also clears the city, because the city applies only to new bikes.
     */
    private void resetAllFields() {
        this.cityView.setText("");
        this.brandView.setText("");
        this.modelView.setText("");
        this.yearView.setText("");
        this.bikeValueEdit.setText("");
        this.depositEdit.setText("");
        this.loanAmountEdit.setText("");
        this.city = "";
        this.bikeValueEdit.setError(null);
        this.depositEdit.setError(null);
        this.loanAmountEdit.setError(null);
    }

    /**
     * Keeps the city but drops every bike choice and amount.
     */
    private void clearFields() {
        this.brandView.setText("");
        this.modelView.setText("");
        this.yearView.setText("");
        this.bikeValueEdit.setText("");
        this.depositEdit.setText("");
        this.loanAmountEdit.setText("");
        this.bikeValueEdit.setError(null);
        this.depositEdit.setError(null);
        this.loanAmountEdit.setError(null);
    }

    /**
     * The labels must match the tenure arrays, and the max must be the last usable index. Old
     * bikes get 12/18/24, plus 30 only for one lower-cased brand string. New bikes get 12/24/36.
     */
    private void updateTenureOptions() {
        if (this.isOldBike) {
            this.tenureOneView.setText("12");
            this.tenureTwoView.setText("18");
            this.tenureThreeView.setText("24");
            if (!this.brandView.getText().toString().toLowerCase().equals("royal enfield")) {
                this.tenureSeekBar.setMax(2);
                this.tenureFourView.setVisibility(View.GONE);
                return;
                }
            this.tenureFourView.setText("30");
            this.tenureSeekBar.setMax(3);
            this.tenureFourView.setVisibility(View.VISIBLE);
            return;
            }
        this.tenureSeekBar.setMax(2);
        this.tenureOneView.setText("12");
        this.tenureTwoView.setText("24");
        this.tenureThreeView.setText("36");
        this.tenureFourView.setVisibility(View.GONE);
    }

    /**
     * Returns "0" if the table is missing or has no doc_fee, so fixedCharges still parses.
     */
    private String getDocFee() {
        try {
            JSONObject rates = this.oldBikeRates;
            if (!this.isOldBike) {
                rates = this.newBikeRates;
                }
            return rates.getString("doc_fee");
        } catch (Exception ex) {
            ex.printStackTrace();
            }
        return "0";
    }

    /**
     * False when no code is entered. True when the server listed no required fields. Otherwise it
     * checks each listed field and shows a toast naming the empty ones. For example, an empty
     * salary and bike value give the list " monthly salary, bike value".
     */
    public final boolean validatePromoFields() {
        if (this.promoCodeEdit.getText().toString().trim().isEmpty()) {
            return false;
        }
        boolean isPromoValid = true;
        String emptyFields = "";
        if (this.requiredParams != null && this.requiredParams.size() > 0) {
            isPromoValid = true;
            for (int i = 0; i < this.requiredParams.size(); i++) {
                String param = this.requiredParams.get(i);
                if (param.equals("monthly_salary") && this.monthlySalaryEdit.getText().toString().trim().isEmpty()) {
                    if (!emptyFields.trim().isEmpty()) {
                        emptyFields = emptyFields + ",";
                        }
                    emptyFields = emptyFields + " monthly salary";
                    isPromoValid = false;
                    } else if (param.equals("bike_name") && this.bikeNameEdit.getText().toString().trim().isEmpty()) {
                    if (!emptyFields.trim().isEmpty()) {
                        emptyFields = emptyFields + ",";
                        }
                    emptyFields = emptyFields + " bike name";
                    isPromoValid = false;
                    } else if (param.equals("bike_value") && this.bikeValueEdit.getText().toString().trim().isEmpty()) {
                    if (!emptyFields.trim().isEmpty()) {
                        emptyFields = emptyFields + ",";
                        }
                    emptyFields = emptyFields + " bike value";
                    isPromoValid = false;
                    } else if (param.equals("ongoing_emi") && this.ongoingEmiEdit.getText().toString().trim().isEmpty()) {
                    if (!emptyFields.trim().isEmpty()) {
                        emptyFields = emptyFields + ",";
                        }
                    emptyFields = emptyFields + " ongoing EMI";
                    isPromoValid = false;
                    } else if (param.equals("deposit_amount") && this.depositEdit.getText().toString().trim().isEmpty()) {
                    if (!emptyFields.trim().isEmpty()) {
                        emptyFields = emptyFields + ",";
                        }
                    emptyFields = emptyFields + " deposit amount";
                    isPromoValid = false;
                    } else if (param.equals("loan_amount") && this.loanAmountEdit.getText().toString().trim().isEmpty()) {
                    if (!emptyFields.trim().isEmpty()) {
                        emptyFields = emptyFields + ",";
                        }
                    emptyFields = emptyFields + " loan amount";
                    isPromoValid = false;
                    } else if (param.equals("loan_duration") && getSelectedTenure().isEmpty()) {
                    if (!emptyFields.trim().isEmpty()) {
                        emptyFields = emptyFields + ",";
                        }
                    emptyFields = emptyFields + " loan duration";
                    isPromoValid = false;
                    }
                }
            if (!isPromoValid) {
                Toast.makeText(this, "Enter " + emptyFields + " for promocode.", Toast.LENGTH_LONG).show();
                }
            }
        return isPromoValid;
    }

    /**
     * Throws ArrayIndexOutOfBounds if tenureIndex is past the end of the current array.
     */
    private String getSelectedTenure() {
        if (this.isOldBike) {
            return this.oldBikeTenures[this.tenureIndex];
            }
        return this.newBikeTenures[this.tenureIndex];
    }

    /**
     * Posts the code with the current inputs. The reply goes to this activity's onResponse or
     * onErrorResponse. Model and year come from the picked labels only, not the typed inputs.
     */
    public final void applyPromoCode() {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.promoCodeEdit.getWindowToken(), 0);
            if (isNetworkAvailable(getApplicationContext())) {
                this.progressDialog.show();
                this.promoCode = this.promoCodeEdit.getText().toString().trim();
                JSONObject params = new JSONObject();
                params.put("code", this.promoCode);
                params.put("monthly_salary", this.monthlySalaryEdit.getText().toString().trim());
                params.put("brand", this.brandView.getText().toString().trim());
                params.put("model", this.modelView.getText().toString().trim());
                params.put("Year", this.yearView.getText().toString().trim());
                params.put("bike_value", bikeValue);
                params.put("ongoing_emi", this.ongoingEmiEdit.getText().toString().trim());
                params.put("deposit_amount", this.depositEdit.getText().toString().trim());
                params.put("loan_amount", this.loanAmountEdit.getText().toString().trim());
                params.put("loan_duration", getSelectedTenure());

                SslTrustManager.configureSsl();

                ApiJsonRequest jsonReq = new ApiJsonRequest(Request.Method.POST, RetrofitClient.getBaseUrl() + "api/get-promo-code", params, this, this) {
                    @Override
                    public final Map<String, String> getHeaders() {
                        Map<String, String> params1 = new HashMap<>();
                        params1.put("user_id", String.valueOf(LoanEligibility.this.userId));
                        params1.put("access_token", LoanEligibility.this.preferenceStore.getDealerToken());
                        params1.put("android_version", VersionInfo.version);
                        return params1;
                    }
                };
                LoanEligibility.requestQueue.add(jsonReq);
                return;
            }
            // Offline: the pending flag is cleared so the calculate button is not left blocked.
            this.promoPending = false;
            Toast.makeText(getBaseContext(), "No internet connectivity", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        String brand1 = this.brandView.getText().toString();
        String model1 = this.modelView.getText().toString();
        String year1 = this.yearView.getText().toString();
        if (!this.isOldBike && TextUtils.isEmpty(this.city)) {
            Toast.makeText(getApplicationContext(), "Please select City", Toast.LENGTH_SHORT).show();
            } else {
            switch (v.getId()) {
                case R.id.txt_brand_value:
                    this.selectedField = "brand";
                    this.modelView.setText("");
                    this.yearView.setText("");
                    this.bikeValueEdit.setText("");
                    if (this.isOldBike) {
                        showBikeTypeDialog(brand1, model1, year1);
                        return;
                        } else if (!TextUtils.isEmpty(this.city)) {
                        showBikeTypeDialog(brand1, model1, year1);
                        return;
                        }
                    return;
                case R.id.txt_model_value:
                    this.selectedField = "model";
                    this.yearView.setText("");
                    this.bikeValueEdit.setText("");
                    if (!TextUtils.isEmpty(brand1)) {
                        showBikeTypeDialog(brand1, model1, year1);
                        return;
                        }
                    return;
                case R.id.txt_year_value:
                    this.selectedField = "Year";
                    if (!TextUtils.isEmpty(brand1) && !TextUtils.isEmpty(model1)) {
                        showBikeTypeDialog(brand1, model1, year1);
                        return;
                        }
                    return;
                default:
                    return;
                }
            }
    }

    /**
     * Cancelling both timers stops a queued task from posting to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        this.promoDebounceTimer.cancel();
        this.responseTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
