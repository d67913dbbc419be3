/*
 * Collects and validates a loan applicant's employer, experience, salary and other-income fields,
 * then posts them with the session's lead id and dealer code to api/financial_details. An optional
 * financialDetails JSON extra prefills the form and records an MD5 of its contents in initialHash.
 * A later submit whose hash still matches skips the network call and navigates directly. The
 * submit button drives everything: the save-for-later link sets saveForLater and clicks it, and
 * both onResponse and the unchanged-form path use that flag to choose EMILoanOptionActivity over
 * ProfilePictureActivity.
 */
package dralelia.creditmate.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.version.VersionInfo;
import dralelia.creditmate.utils.ApiJsonRequest;
import dralelia.creditmate.utils.PreferenceStore;

/**
 * This activity is both Volley callback for the request built in sendFinancialDetails.
 */
public class FinancialDetailsActivity extends AppCompatActivity implements Response.Listener, Response.ErrorListener {

    String occupation;
    String employerName = "";
    String employerAddress = "";
    String designation = "";
    String currentExperience = "";
    String totalExperience = "";
    String otherIncome = "";
    /**
     * Raw JSON from the launching intent, or null when the form starts empty.
     */
    String financialDetailsJson;
    /**
     * Holds the last successful response body, so an unchanged resubmit can forward it to
     * ProfilePictureActivity without a new request. It is null if this instance has not completed
     * a forward submit.
     */
    String successResponse;
    /**
     * True only while a save-for-later submit is being handled. Error and non-success responses
     * set it back to false.
     */
    boolean saveForLater;
    EditText employerNameField;
    EditText employerAddressField;
    EditText designationField;
    EditText currentExpField;
    EditText totalExpField;
    EditText otherIncomeField;
    RadioGroup salaryGroup;
    RadioButton cashRadio;
    RadioButton bankRadio;
    TextView saveLaterText;
    Button submitButton, backButton;
    int userId;
    String dealerCode;
    /**
     * MD5 of the form as last loaded or as last sent by a forward submit. Null means there is no
     * baseline, so submit always sends.
     */
    String initialHash;
    String currentHash;
    PreferenceStore sessionManager;
    ProgressDialog progressDialog;
    /**
     * Static, and taken from CoreApplication.requestQueue in onCreate, so it refers to the shared
     * queue.
     */
    public static RequestQueue requestQueue = null;

    /**
     * Returns true when the active network is connected or still connecting. No active network, or
     * any exception while querying, yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_details);

        // Occupation is not a form field; it is only copied into the request body and into the
        // hash.
        occupation = getIntent().getStringExtra("occupation");
        financialDetailsJson = getIntent().getStringExtra("financialDetails");
        sessionManager = new PreferenceStore(this);
        dealerCode = sessionManager.getDealerCode();
        userId = sessionManager.getUserId();
        requestQueue = CoreApplication.requestQueue;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        employerNameField = (EditText) findViewById(R.id.editTextEmployerName);
        employerAddressField = (EditText) findViewById(R.id.editTextEmployerAddress);
        designationField = (EditText) findViewById(R.id.editTextDesignation);
        currentExpField = (EditText) findViewById(R.id.et_current_exp);
        totalExpField = (EditText) findViewById(R.id.et_total_exp);
        otherIncomeField = (EditText) findViewById(R.id.et_other_income);
        salaryGroup = (RadioGroup) findViewById(R.id.rgbtn_salary_in);
        cashRadio = (RadioButton) findViewById(R.id.incash_radio_btn);
        bankRadio = (RadioButton) findViewById(R.id.inbank_radio_btn);

        // A missing key or bad JSON stops the prefill partway and leaves initialHash null, so the
        // first submit sends the data no matter what.
        if (financialDetailsJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(financialDetailsJson);
                employerNameField.setText(jsonObject.getString("employer_name"));
                employerAddressField.setText(jsonObject.getString("employer_address"));
                designationField.setText(jsonObject.getString("designation"));
                currentExpField.setText(jsonObject.getString("current_job_experience"));
                totalExpField.setText(jsonObject.getString("total_experience"));
                otherIncomeField.setText(jsonObject.getString("other_income"));
                String salary = jsonObject.getString("salary");
                // Only the exact text "In Bank" selects the bank option; any other stored value,
                // including an empty one, selects cash.
                if (salary.equals("In Bank")) {
                    bankRadio.setChecked(true);
                } else {
                    cashRadio.setChecked(true);
                }

                // The hash is taken after prefilling, so an untouched form hashes equal on submit.
                initialHash = buildFormHash();
            } catch (Exception e) {
            }
        }

        submitButton = (Button) findViewById(R.id.btn_submit);
        backButton = (Button) findViewById(R.id.btn_back);
        saveLaterText = (TextView) findViewById(R.id.btn_save_will_do);
        saveLaterText.setText(Html.fromHtml("<u>Save, I will do it later!</u>"));

        saveLaterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveForLater = true;
                // performClick runs the submit listener synchronously. By the next line, either a
                // request has been queued with the dialog showing, or the listener returned
                // without sending, for example after navigating on an unchanged form.
                submitButton.performClick();
                // A save that sent nothing (a check failed, no network) leaves the next submit going forward.
                saveForLater = progressDialog.isShowing();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six fields are read fresh on every tap, and buildFormHash reads them again
                // the same way.
                employerName = employerNameField.getText().toString().trim();
                employerAddress = employerAddressField.getText().toString().trim();
                designation = designationField.getText().toString().trim();
                currentExperience = currentExpField.getText().toString().trim();
                totalExperience = totalExpField.getText().toString().trim();
                otherIncome = otherIncomeField.getText().toString().trim();

                // The checks run in order and stop at the first failure, which sets the error and
                // focus on that field only.
                if (employerName == null || employerName.isEmpty()) {
                    employerNameField.setError("Please enter valid value");
                    employerNameField.requestFocus();
                    return;
                } else if (employerAddress == null || employerAddress.isEmpty()) {
                    employerAddressField.setError("Please enter a value");
                    employerAddressField.requestFocus();
                    return;
                } else if (designation == null || designation.isEmpty()) {
                    designationField.setError("Please enter a value");
                    designationField.requestFocus();
                    return;
                } else if (currentExperience == null || !currentExperience.matches("\\d+\\.?\\d*|\\.\\d+") || Double.parseDouble(currentExperience) == 0 || Double.parseDouble(currentExperience) > 25) {
                    currentExpField.setError("Please enter a valid value");
                    currentExpField.requestFocus();
                    return;
                } else if (totalExperience == null || !totalExperience.matches("\\d+\\.?\\d*|\\.\\d+") || Double.parseDouble(totalExperience) == 0 || Double.parseDouble(totalExperience) > 25) {
                    totalExpField.setError("Please enter a valid value");
                    totalExpField.requestFocus();
                    return;
                } else if (Double.parseDouble(currentExperience) > Double.parseDouble(totalExperience)) {
                    currentExpField.setError("Value must be less than total experience");
                    currentExpField.requestFocus();
                    return;
                } else if (salaryGroup.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(FinancialDetailsActivity.this, "Please select salary.", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    if (isNetworkAvailable(getApplicationContext())) {
                        // With no baseline hash, the data has never been loaded or sent, so it is
                        // always posted.
                        if (initialHash == null) {
                            sendFinancialDetails();
                        } else {
                            currentHash = buildFormHash();
                            // A matching hash means the server already has these values, so no
                            // request is sent and the saveForLater flag alone chooses the next
                            // screen.
                            if (initialHash.equals(currentHash)) {
                                if (saveForLater) {
                                    Intent intent = new Intent(getBaseContext(), EMILoanOptionActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getBaseContext(), ProfilePictureActivity.class);
                                    intent.putExtra("success", successResponse);
                                    startActivity(intent);
                                }
                            } else {
                                sendFinancialDetails();
                            }
                        }
                    } else {
                        Toast.makeText(FinancialDetailsActivity.this, "No internet connectivity", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Returns the checked radio button's label text, so the string that is sent and hashed depends
     * on the layout's labels. With neither option checked it returns an empty string.
     */
    private String getSalary() {
        if (cashRadio.isChecked()) {
            return cashRadio.getText().toString();
        } else if (bankRadio.isChecked()) {
            return bankRadio.getText().toString();
        }
        return "";
    }

    /**
     * Sends the values the submit listener last stored in the fields, not a fresh read of the
     * views, and takes user_id and access_token from the session for the headers. The dialog is
     * shown before the request is built, and the response callbacks dismiss it.
     */
    public final void sendFinancialDetails() {
        try {
            progressDialog.show();
            JSONObject params = new JSONObject();
            params.put("customer_lead_id", sessionManager.getLeadId());
            params.put("dealer_code", dealerCode);
            params.put("occupation", occupation);
            params.put("employer_name", employerName);
            params.put("employer_address", employerAddress);
            params.put("designation", designation);
            params.put("current_job_experience", currentExperience);
            params.put("total_experience", totalExperience);
            params.put("salary", getSalary());
            params.put("other_income", otherIncome);
            SslTrustManager.configureSsl();
            final ApiJsonRequest detailsRequest = new ApiJsonRequest(Request.Method.POST,
                    RetrofitClient.getBaseUrl() + "api/financial_details", params, this, this) {

                @Override
                public final Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    // Each attempt carries the user id, the dealer token from PreferenceStore and
                    // the app version as headers.
                    headers.put("user_id", String.valueOf(userId));
                    headers.put("access_token", sessionManager.getDealerToken());
                    headers.put("android_version", VersionInfo.version);
                    return headers;
                }

            };
            // Adding request to request queue
            detailsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Each attempt times out after 30000 ms, with Volley's default retry count and
            // backoff.
            requestQueue.add(detailsRequest);
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }

    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        saveForLater = false;
        Toast.makeText(FinancialDetailsActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Object response) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        System.out.println(response.toString());
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(response.toString());
            if (jObj.getString("status").equalsIgnoreCase("success")) {
                if (saveForLater) {
                    Intent intent = new Intent(getBaseContext(), EMILoanOptionActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    // The baseline is taken from the views after a successful forward save, so
                    // coming back and submitting the same values skips the request.
                    initialHash = buildFormHash();
                    successResponse = response.toString();
                    Intent intent = new Intent(getBaseContext(), ProfilePictureActivity.class);
                    intent.putExtra("success", successResponse);
                    startActivity(intent);
                }
            } else {
                // A rejected save-for-later clears the flag, so the next submit behaves as a
                // forward submit.
                saveForLater = false;
                Toast.makeText(FinancialDetailsActivity.this, jObj.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rereads all six views into the fields, overwriting what the submit listener stored. It then
     * joins the lead id, dealer code, occupation, field values and salary label with no separators
     * and returns the MD5 from PreferenceStore. A change in any of these values, including the
     * salary choice, changes the result.
     */
    public final String buildFormHash() {
        employerName = employerNameField.getText().toString().trim();
        employerAddress = employerAddressField.getText().toString().trim();
        designation = designationField.getText().toString().trim();
        currentExperience = currentExpField.getText().toString().trim();
        totalExperience = totalExpField.getText().toString().trim();
        otherIncome = otherIncomeField.getText().toString().trim();

        String builderString = sessionManager.getLeadId() + dealerCode + occupation + employerName
                + employerAddress + designation + currentExperience + totalExperience + getSalary() + otherIncome;
        return PreferenceStore.md5(builderString);
    }

}
