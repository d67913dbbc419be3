/*
 * Collects a loan applicant's personal details, checks them, and posts them as one JSON request
 * together with the loan and bike values taken from the launching Intent. onCreate reads the
 * Intent extras and wires up the fields. The submit listener validates the fields in a fixed order
 * and stops at the first failure, then checks the date of birth with isDateInPast and isValidDate
 * and checks the network before calling submitCustomerRequest. The reply arrives in onResponse or
 * onErrorResponse, which both dismiss the progress dialog, and the reply's status picks the next
 * screen. The date fields pad single digits when they lose focus and move focus forward while the
 * user types.
 */
package dralelia.creditmate.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.ApiJsonRequest;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.version.VersionInfo;

public class CustomerDetailsActivity extends AppCompatActivity implements TextWatcher, View.OnFocusChangeListener,RadioGroup.OnCheckedChangeListener,Response.ErrorListener, Response.Listener {

    EditText nameField,mobileField,emailField,panField;
    EditText addressField1,addressField2;
    EditText pincodeField;
    EditText dateField,monthField,yearField;
    RadioGroup occupationGroup;
    RadioButton occupationOne,occupationTwo,maleRadio,femaleRadio;
    /**
     * Written as a side effect of isDateInPast and holds the most recently parsed date of birth.
     */
    Date birthDate;
    TextView buildNumberView;
    String dealerCode = "";
    String promoCode = "";
    String customerName = "";
    String customerMobile = "";
    String customerEmail = "";
    String customerPan = "";
    String monthlyIncome = "";
    String currentEmi = "";
    String depositAmount = "";
    String tenure,loanAmount,brand,bikeModel,bikeYear;
    private String bikeCity;
    /**
     * These start as empty strings but onCreate overwrites them with getStringExtra, which leaves
     * null when the extra is missing.
     */
    String bikeName = "",bikeValue = "";
    String loanEmi,dateDay,dateMonth,dateYear, dateOfBirth;
    /**
     * onCheckedChanged updates this field, but the request reads the checked radio button through
     * getSelectedGender instead.
     */
    String gender="Male";
    String houseField = "";
    String laneName = "";
    String pincode = "";
    /**
     * Copied from CoreApplication.requestQueue in onCreate, so it is null until this activity has
     * been created.
     */
    public static RequestQueue requestQueue;
    int userId;
    int customerHouse;
    int bikeType;
    /**
     * Compiled in onCreate, so isValidDate works only after onCreate has run.
     */
    private Pattern datePattern;
    private Matcher dateMatcher;
    Button submitButton;
    PreferenceStore sessionManager;

    /**
     * Returns 1 when the whole string is five letters, four digits and one letter, and 0
     * otherwise. Either case is accepted, so "abcde1234f" gives 1. matches() must fit the entire
     * input, so any extra character gives 0.
     */
    public static int isValidPan(String pan) {

        String regex = "[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}";
        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(pan.toString());
        if (m.matches()){
            return 1;
        }
        else {
            return 0;
        }

    }

    /**
     * Returns true only when an active network exists and is connected or connecting. A null
     * network, or any exception during the lookup, gives false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        try
        {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting())
            {
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Returns the text label of the checked occupation button, with rb_one taking precedence, or
     * an empty string when neither button is checked. This label text is what goes into the
     * request body and into the next screen's extras.
     */
    private String getSelectedOccupation() {
        RadioButton radioButton = null;
        if (occupationOne.isChecked())
            radioButton = occupationOne;
        else if (occupationTwo.isChecked())
            radioButton = occupationTwo;
        if (radioButton != null)
            return radioButton.getText().toString();
        else
            return "";
    }

    /**
     * Returns the checked button's label, or an empty string when neither button is checked; in
     * that case the request sends an empty gender.
     */
    private String getSelectedGender() {
        RadioButton radioButton= null;
        if (maleRadio.isChecked())
        radioButton = maleRadio;
        else if (femaleRadio.isChecked())
        radioButton = femaleRadio;
        if (radioButton != null)
       return radioButton.getText().toString();
        else
       return "";
    }


    private void showBuildNumber() {
        PackageInfo packageInfo = null;
        int versionCode = -1;
        try {
            // Flag 0 asks for no extra package details, because only versionCode is read.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionCode stays -1 when the package lookup fails, so the view shows "BN: -1".
        buildNumberView.setText("BN: "+versionCode);
    }

    ProgressDialog progressDialog;
    @Override
    public final void onErrorResponse(VolleyError error) {
        if (this.progressDialog.isShowing())
            this.progressDialog.dismiss();
        Log.e("error: ", "" + error.toString());
        Toast.makeText(this, "Something went wrong. Please try again." + error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Object response) {
        // The dialog is dismissed before parsing, so a malformed body does not leave the screen
        // blocked. A parse error shows a message below.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        System.out.println(response.toString());
        JSONObject responseJson;
        try {
            responseJson = new JSONObject(response.toString());
            System.out.print(response.toString());
            Log.e("response", ":" + response.toString());
            String message;
            // The status is compared ignoring case. A missing status, message or customer_lead_id
            // key throws JSONException, which ends in the generic toast in the catch block.
            if (responseJson.getString("status").equalsIgnoreCase("success")) {
                message = responseJson.getString("message");
                int leadId = responseJson.getInt("customer_lead_id");
                // The lead id is saved to preferences before navigation.
                sessionManager.setLeadId(leadId);
                Intent intent = new Intent(this, AfterLoanApproval.class);
                // A missing or JSON-null data field is passed on as "[]", so on this path the next
                // screen receives a JSON array string either way.
                if (responseJson.has("data") && !responseJson.isNull("data")) {
                    JSONArray payloadData = responseJson.getJSONArray("data");
                    intent.putExtra("data", payloadData.toString());
                } else {
                    intent.putExtra("data", new JSONArray().toString());
                }
                intent.putExtra("success", message);
                intent.putExtra("occupation", getSelectedOccupation());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing removes the submitted form from the back stack, so pressing back does
                // not return to it.
                finish();
            } else if (responseJson.getString("status").equalsIgnoreCase("invalid")) {
                message = responseJson.getString("message");
                Intent intent2 = new Intent(this, FailedLoanActivity.class);
                intent2.putExtra("invalid", message);
                Log.e("invalid", ":" + message);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
            } else if (responseJson.getString("status").equalsIgnoreCase("unauthorised")) {
                // The stored token is cleared, then NEW_TASK with CLEAR_TASK removes every
                // activity in the task, so the user starts again from code entry.
                this.sessionManager.setDealerToken("");
                Toast.makeText(getApplicationContext(), responseJson.getString("message"), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getBaseContext(), EnterDigitCodeActivity.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                // For any other status the message is shown and the form stays open, so the user
                // can resubmit.
                Toast.makeText(this, responseJson.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts day 1–31 and month 1–12, each with an optional leading zero, and a year from 1900 to
     * 2099. Groups 1, 2 and 3 hold the day, month and year, and group 4 is the century prefix
     * inside the year.
     */
    private static final String DATE_DDMMYYYY_PATTERN =
            "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)";

    /**
     * The regex limits each part's range. After that, the 31st is rejected for 30-day months, and
     * February rejects days 30–31 when the year is divisible by 4 and days 29–31 otherwise. For
     * example, "29/02/2023" matches the regex, 2023 % 4 is 3, so the result is false, while
     * "29/02/2024" gives true.
     */
    public final boolean isValidDate(final String date) {

        dateMatcher = datePattern.matcher(date);

        if (dateMatcher.matches()) {

            // matches() has already run against the input, so reset returns the matcher to the
            // start before find() runs the match again to read the groups.
            dateMatcher.reset();

            if (dateMatcher.find()) {

                String day = dateMatcher.group(1);
                String month = dateMatcher.group(2);
                int year = Integer.parseInt(dateMatcher.group(3));

                // Months are compared both with and without a leading zero because the pattern
                // allows both forms; "11" has no padded variant. For example, "31/04/1990" and
                // "31/4/1990" both return false.
                if (day.equals("31") &&
                        (month.equals("4") || month
                                .equals("6") || month.equals("9") ||
                                month.equals("11") || month.equals("04") ||
                                month.equals("06") || month.equals("09"))) {
                    return false; // only 1,3,5,7,8,10,12 has 31 days
                } else if (month.equals("2") || month.equals("02")) {
                    //leap year
                    if (year % 4 == 0) {
                        if (day.equals("30") || day.equals("31")) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        if (day.equals("29") || day.equals("30") || day.equals("31")) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Strict parsing rejects out-of-range values such as "31/04/1990" with ParseException instead
     * of rolling them into May, and a parse failure returns false. The parsed date is stored in
     * the birthDate field. Because it is compared with the current instant, today's date at
     * midnight normally counts as past.
     */
    public final boolean isDateInPast(String birthDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        sdf.setLenient(false);
        try {
            this.birthDate = sdf.parse(birthDate.trim());
            return this.birthDate.getTime() < new Date().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            System.err.println("Message >>>> " + e.getMessage());
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Builds the JSON body from fields set in onCreate and in the submit listener, plus the
     * current radio selections, and queues a POST. This activity is both the success and error
     * listener. It must run after the submit listener has set dateOfBirth.
     */
    public final void submitCustomerRequest() {
        try {
            this.progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hash_id", this.sessionManager.getHashId());
            jsonObject.put("dealer_code", this.dealerCode);
            jsonObject.put("customer_name", this.customerName);
            jsonObject.put("customer_mobile", this.customerMobile);
            jsonObject.put("customer_email", this.customerEmail);
            jsonObject.put("customer_pan_no", this.customerPan);
            jsonObject.put("customer_monthly_income", this.monthlyIncome);
            jsonObject.put("customer_current_emi", this.currentEmi);
            jsonObject.put("customer_deposit_amount", this.depositAmount);
            jsonObject.put("loan_tenure", this.tenure);
            jsonObject.put("loan_emi", this.loanEmi);
            jsonObject.put("loan_amount", this.loanAmount);
            // bike_type and customer_house come from int extras, are sent as strings, and are "0"
            // when the extra was missing.
            jsonObject.put("bike_type", String.valueOf(this.bikeType));
            jsonObject.put("bike_city", this.bikeCity);
            jsonObject.put("customer_house", String.valueOf(this.customerHouse));
            jsonObject.put("occupation", getSelectedOccupation());
            jsonObject.put("bike_name", bikeName);
            jsonObject.put("bike_value", bikeValue);
            jsonObject.put("brand", this.brand);
            jsonObject.put("model", this.bikeModel);
            jsonObject.put("Year", this.bikeYear);
            jsonObject.put("date_of_birth", this.dateOfBirth);
            jsonObject.put("house", houseField);
            jsonObject.put("lane_name", laneName);
            jsonObject.put("pincode", pincode);
            jsonObject.put("gender", getSelectedGender());
            jsonObject.put("promo_code", this.promoCode);
            SslTrustManager.configureSsl();
            // The anonymous subclass supplies the headers when Volley asks for them, so user_id,
            // the current access token and the app version are read at send time.
            ApiJsonRequest apiRequest = new ApiJsonRequest(Request.Method.POST, RetrofitClient.getBaseUrl() + "api/mobile_app_dealer_customer_request", jsonObject, this, this) {
                @Override
                public final Map<String, String> getHeaders() {
                    Map<String, String> hashMap = new HashMap<>();
                    Log.d("TAG", "user id " + CustomerDetailsActivity.this.userId);
                    hashMap.put("user_id", String.valueOf(CustomerDetailsActivity.this.userId));
                    hashMap.put("access_token", CustomerDetailsActivity.this.sessionManager.getDealerToken());
                    hashMap.put("android_version", VersionInfo.version);
                    return hashMap;
                }
            };
            // The first attempt waits 60000 ms. Volley's backoff adds timeout × 1.0, so the one
            // retry waits 120000 ms before onErrorResponse is reached.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(apiRequest);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Records gender by button id, then hides the soft keyboard so it does not cover the form.
        // The isActive and focus checks avoid asking for a window token from a null view.
        if (checkedId==R.id.male_radio_btn){
            gender = "Male";
        }
        else if(checkedId==R.id.female_radio_btn)
        {
            gender="Female";
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            if(getCurrentFocus() != null){
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        sessionManager = new PreferenceStore(CustomerDetailsActivity.this);
        datePattern = Pattern.compile(DATE_DDMMYYYY_PATTERN);
        // getStringExtra returns null for missing extras, so these string fields can be null,
        // while getIntExtra falls back to 0.
        dealerCode = getIntent().getStringExtra("dealer_code");
        monthlyIncome = getIntent().getStringExtra("customer_monthly_income");
        currentEmi = getIntent().getStringExtra("customer_current_emi");
        depositAmount = getIntent().getStringExtra("customer_deposit_amount");
        bikeCity = getIntent().getStringExtra("bike_city");
        tenure = getIntent().getStringExtra("tenure");
        // The EMI arrives as an int and is kept as its string form, which is "0" when the extra is
        // absent.
        loanEmi = String.valueOf(getIntent().getIntExtra("loan_emi",0));
        loanAmount = getIntent().getStringExtra("loan_amount");
        bikeType = getIntent().getIntExtra("bike_type", 0);
        customerHouse = getIntent().getIntExtra("customer_house", 0);
        brand = getIntent().getStringExtra("brand");
        bikeModel = getIntent().getStringExtra("model");
        bikeYear = getIntent().getStringExtra("Year");
        bikeName = getIntent().getStringExtra("bike_name");
        bikeValue = getIntent().getStringExtra("bike_value");
        promoCode = getIntent().getStringExtra("promo_code");
        userId = sessionManager.getUserId();
        requestQueue = CoreApplication.requestQueue;
        progressDialog = new ProgressDialog(CustomerDetailsActivity.this);
        progressDialog.setMessage("We are reviewing, this process can take up to 60 seconds depending on data connectivity, please wait...");
        progressDialog.setIndeterminate(true);
        // The dialog cannot be cancelled, so only onResponse or onErrorResponse dismisses it.
        progressDialog.setCancelable(false);
        addressField1 = findViewById(R.id.et_address1);
        addressField2 = findViewById(R.id.et_address2);
        dateField = findViewById(R.id.DateBtn);
        monthField = findViewById(R.id.MonthBtn);
        yearField = findViewById(R.id.yearBtn);
        // The three date fields share this activity as their focus and text listener, and the
        // handlers branch on the view id.
        dateField.setOnFocusChangeListener(this);
        monthField.setOnFocusChangeListener(this);
        yearField.setOnFocusChangeListener(this);
        dateField.addTextChangedListener(this);
        monthField.addTextChangedListener(this);
        yearField.addTextChangedListener(this);
        pincodeField = findViewById(R.id.et_pincode);
        nameField = findViewById(R.id.editTextName);
        mobileField = findViewById(R.id.editTextMobile);
        emailField = findViewById(R.id.editTextEmail);
        panField = findViewById(R.id.editTextPanNO);
        occupationGroup = findViewById(R.id.rgbtn_occu);
        occupationOne = findViewById(R.id.rb_one);
        occupationTwo = findViewById(R.id.rb_two);
        maleRadio = findViewById(R.id.male_radio_btn);
        femaleRadio = findViewById(R.id.female_radio_btn);
        buildNumberView = findViewById(R.id.tv_buildnumber);

        submitButton = findViewById(R.id.btn_submit);
        showBuildNumber();

        // The checks run in a fixed order. The first failing field gets an error and focus, and
        // nothing is sent.
        submitButton.setOnClickListener(view -> {
            int age=0;
            int year = Calendar.getInstance().get(Calendar.YEAR);
            customerName = nameField.getText().toString().trim();
            customerMobile = mobileField.getText().toString().trim();
            customerEmail = emailField.getText().toString().trim();
            customerPan = panField.getText().toString().trim();
            dateDay = dateField.getText().toString().trim();
            dateMonth = monthField.getText().toString().trim();
            dateYear = yearField.getText().toString().trim();
            houseField = addressField1.getText().toString().trim();
            laneName = addressField2.getText().toString().trim();
            pincode = pincodeField.getText().toString().trim();
            // Age uses the calendar year only. For example, someone born in 2006 counts as 18 in
            // 2024, even before their birthday.
            if(!dateYear.toString().trim().isEmpty()) {
                int yearOfBirth = Integer.parseInt(dateYear.toString().trim());
                age = year - yearOfBirth;
                Calendar calendar = new GregorianCalendar();
                calendar.add(Calendar.YEAR, -18);
            }
            if(customerName == null || customerName.isEmpty())
            {
                nameField.setError("Please enter valid value");
                nameField.requestFocus();

            }
            else if(dateDay == null || dateDay.isEmpty())
            {
                dateField.setError("Please enter valid value");
                dateField.requestFocus();
            }
            else if(dateMonth == null || dateMonth.isEmpty())
            {
                monthField.setError("Please enter valid value");
                monthField.requestFocus();
            }
            else if(dateYear == null || dateYear.isEmpty() || (Integer.parseInt(dateYear) > year)){
                yearField.setError("Please enter valid value");
                yearField.requestFocus();
            }
            else if(age < 18 || age > 60)
            {
                yearField.setError("Age should be minimum 18 years or maximum 60 years.");
                yearField.requestFocus();
            }
            else if(customerMobile== null || customerMobile.isEmpty() || customerMobile.length()!=10 )
            {
                mobileField.setError("Please enter valid mobile number");
                mobileField.requestFocus();
            }
            else if(houseField == null || houseField.trim().isEmpty())
            {
                addressField1.setError("Please enter a value");
                addressField1.requestFocus();
            }
            else if(laneName == null || laneName.trim().isEmpty())
            {
                addressField2.setError("Please enter a value");
                addressField2.requestFocus();
            }
            else if(pincode == null || pincode.isEmpty() || pincode.length()!=6)
            {
                pincodeField.setError("Please enter a value");
                pincodeField.requestFocus();
            }
            else if(!customerEmail.equals("") && !customerEmail.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"))
            {
                emailField.setError("Please enter valid value");
                emailField.requestFocus();
            }
            else if(customerPan == null || customerPan.isEmpty() || customerPan.length()!=10 || String.valueOf(customerPan.charAt(3)).toUpperCase().equals("P")==false)
            {
                panField.setError("Please enter valid value");
                panField.requestFocus();
            }
            else if(isValidPan(customerPan)==0)
            {
                panField.setError("Please enter valid PAN details");
                panField.requestFocus();
            }
            else if(occupationGroup.getCheckedRadioButtonId() == -1){
                Toast.makeText(CustomerDetailsActivity.this, "Please select occupation.",Toast.LENGTH_LONG).show();
            }
            else{
                // The address is saved to preferences before the date checks, so it stays saved
                // even if one of those checks then fails.
                sessionManager.setAddress1(houseField);
                sessionManager.setAddress2(laneName);
                sessionManager.setPincode(pincode);
                // Both date checks use dd/MM/yyyy, and the date is then sent as yyyy-MM-dd. For
                // example, "05", "07" and "1990" become "1990-07-05", while unpadded "5/7/1990"
                // passes both checks and gives "1990-7-5".
                String completeDate = dateDay+"/"+dateMonth+"/"+dateYear;
                if(isDateInPast(completeDate))
                {
                    if(isValidDate(completeDate)) {
                        dateOfBirth=dateYear+"-"+dateMonth+"-"+dateDay;
                        if(isNetworkAvailable(getApplicationContext()))
                        {
                            submitCustomerRequest();
                        }
                        else {
                            Toast.makeText(CustomerDetailsActivity.this, "No internet connectivity", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(CustomerDetailsActivity.this, "Please enter a valid date",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    Toast.makeText(CustomerDetailsActivity.this, "Please enter a valid date",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This listener is registered only on the three date fields, so the cast to EditText
        // holds. The year field falls through the switch unchanged.
        EditText text = (EditText) v;
        switch(v.getId())
        {
            case R.id.MonthBtn:
            case  R.id.DateBtn:
                // Pads a single digit day or month with a leading zero
                if(!hasFocus)
                {
                    if(text.getText().length() == 1)
                    {
                        text.setText("0"+text.getText());
                    }
                }
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Moves on to the next date field once it is filled
        if(start > 0 && count == 1) {
            EditText currentEditText = (EditText) getCurrentFocus();
            if(currentEditText == null)
                return;
            int view_id = currentEditText.getId();
            switch(view_id)
            {
                case R.id.yearBtn:
                    // start 3 means the fourth year digit was just typed, so the keyboard is
                    // hidden.
                    if(start == 3)
                    {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
                    }
                break;

                case R.id.MonthBtn:
                    yearField.requestFocus();
                break;

                case R.id.DateBtn:
                    monthField.requestFocus();
                    break;
            }
        }
    }
}
