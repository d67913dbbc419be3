/*
 * Collects a customer lead's family, address and aadhar details, checks them, and posts them to
 * the family details endpoint before opening the financial details screen that matches the
 * occupation. onCreate binds the views, may prefill them from a personalDetails JSON extra, and
 * wires the submit and "save for later" actions. The submit handler validates the form, then
 * either sends the request or, when a hash of the form still matches savedFormHash, skips the
 * network and navigates at once. The activity is its own Volley listener, so onResponse and
 * onErrorResponse close the progress dialog, and the saveForLater flag set before sending decides
 * where a successful save leads.
 */
package dralelia.creditmate.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import dralelia.creditmate.utils.ApiJsonRequest;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.version.VersionInfo;

public class PersonalDetailsActivity extends AppCompatActivity implements Response.ErrorListener, Response.Listener {

    PreferenceStore session;
    /**
     * Static, and assigned from CoreApplication.requestQueue in onCreate, so every instance of
     * this screen adds its requests to that one queue.
     */
    public static RequestQueue requestQueue;
    ProgressDialog progressDialog;
    Button submitButton;
    Button backButton;
    TextView buildNumberView;
    EditText address1Input;
    EditText address2Input;
    EditText pincodeInput;
    RadioGroup maritalStatusGroup;
    /**
     * Read from the session in onCreate and sent with every request and included in the form hash.
     */
    String dealerCode = "";
    String successMessage = "";
    String fatherHusbandName = "";
    EditText nameInput;
    LinearLayout addressCopyLayout;
    CheckBox sameAddressCheckbox;
    Spinner dependentsSpinner;
    Spinner ownershipSpinner;
    String houseName = "";
    String laneName = "";
    int userId;
    EditText aadharPart1Input;
    EditText aadharPart2Input;
    EditText aadharPart3Input;
    String blankText = "";
    TextView saveLaterView;
    String pincode = "";
    RadioButton singleRadio;
    RadioButton marriedRadio;
    /**
     * Raw JSON extras from the starting intent; personalDetailsJson prefills the form and
     * financialDetailsJson is only passed on to the next screen.
     */
    String personalDetailsJson;
    String financialDetailsJson;
    String aadharPart1;
    String aadharPart2;
    String aadharPart3;
    String aadharNumber;
    /**
     * True while a "save for later" submission is in flight; on success it routes to
     * EMILoanOptionActivity instead of the financial details screen.
     */
    boolean saveForLater;
    String occupation;
    /**
     * Hash of the last form content known to be on the server, either from the prefill or from a
     * successful response; null means nothing is known yet, so submit always sends.
     */
    String savedFormHash;
    String currentFormHash;

    /**
     * Returns false instead of throwing if the system service lookup fails, so callers only need
     * to test the result.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the label text of the checked radio button, or an empty string when neither is
     * checked; submit does not require a choice, so an empty value can be sent.
     */
    private String getMaritalStatus() {
        String maritalStatus = "";

        if(singleRadio.isChecked()) {
            maritalStatus = singleRadio.getText().toString();
        } else if (marriedRadio.isChecked()) {
            maritalStatus = marriedRadio.getText().toString();
        }

        return maritalStatus;
    }

    @Override
    public final void onErrorResponse(VolleyError mVolleyError) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        saveForLater = false;
        Toast.makeText(PersonalDetailsActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object response) {

        if (progressDialog.isShowing())
            progressDialog.dismiss();

        System.out.println(response.toString());

        try {
            JSONObject responseObject = new JSONObject(response.toString());
            String resultStatus = responseObject.getString("status");

            // Status is compared ignoring case, so "SUCCESS" and "success" both count.
            if (resultStatus.equalsIgnoreCase("success")
            ) {

                // The aadhar number stored here is the one read from the form just before sending,
                // by the submit handler.
                session.setAadharNumber(aadharNumber);

                // This branch returns before savedFormHash is updated, so a later submit from this
                // screen sends the details again.
                if(saveForLater) {
                    Intent intent = new Intent(getBaseContext(), EMILoanOptionActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return;
                }

                // Recording the hash after a success lets a later submit with unchanged fields
                // skip the request and navigate straight on.
                savedFormHash = buildFormHash();

                successMessage = responseObject.getString("message");

                Intent intent;

                // Any occupation other than exactly "Salaried" leads to the self-employed screen.
                if (occupation.equals("Salaried")) {

                    intent = new Intent(getBaseContext(), FinancialDetailsActivity.class);

                } else {
                    intent = new Intent(getBaseContext(), SelfEmployeeFinancialDetailsActivity.class);
                }

                if (financialDetailsJson != null) {
                    intent.putExtra("financialDetails", financialDetailsJson);
                }
                intent.putExtra("occupation", occupation);
                intent.putExtra("success", successMessage);
                startActivity(intent);

            } else {
                saveForLater = false;
                Toast.makeText(PersonalDetailsActivity.this, responseObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Expects the form fields to have been read already, as the submit handler does before calling
     * this; it sends whatever values the fields hold.
     */
    public final void sendFamilyDetails() {

        try {

            // The dialog is shown before the request is queued; the save-for-later click reads
            // isShowing to learn whether a request went out.
            progressDialog.show();

            JSONObject postObject = new JSONObject();
            postObject.put("customer_lead_id", String.valueOf(session.getLeadId()));
            postObject.put("dealer_code", dealerCode);
            postObject.put("father_husband_name", fatherHusbandName);
            postObject.put("marital_status", getMaritalStatus());
            postObject.put("dependents", dependentsSpinner.getSelectedItem().toString());
            postObject.put("res_ownership_type", ownershipSpinner.getSelectedItem().toString());
            postObject.put("house", houseName);
            postObject.put("lane_name", laneName);
            postObject.put("pincode", pincode);
            postObject.put("aadhar_number", aadharNumber);
            SslTrustManager.configureSsl();
            ApiJsonRequest postRequest = new ApiJsonRequest(Request.Method.POST, RetrofitClient.getBaseUrl() + "api/family_details",
                    postObject, this, this) {
                // Headers are built each time Volley asks for them, so the current session token
                // is used.
                @Override
                public final Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("user_id", String.valueOf(userId));
                    headers.put("access_token", session.getDealerToken());
                    headers.put("android_version", VersionInfo.version);
                    return headers;
                }
            };

            // A 30000 ms timeout per attempt, with Volley's default retry count and backoff
            // multiplier.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(postRequest);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    // Reads the form into the fields and returns a hash of its content, used to detect unchanged details
    public String buildFormHash() {
        // Reads the form into the same fields the submit handler fills, so calling this also
        // refreshes what sendFamilyDetails would send.
        fatherHusbandName = nameInput.getText().toString().trim();
        houseName = address1Input.getText().toString().trim();
        laneName = address2Input.getText().toString().trim();
        aadharPart1 = aadharPart1Input.getText().toString().trim();
        aadharPart2 = aadharPart2Input.getText().toString().trim();
        aadharPart3 = aadharPart3Input.getText().toString().trim();
        aadharNumber = aadharPart1 + aadharPart2 + aadharPart3;
        pincode = pincodeInput.getText().toString().trim();

        // Values are joined with no separator before hashing, e.g. lead 7 and dealer "D1" give
        // "7D1..."; only equality with an earlier hash matters here.
        String formHash = session.getLeadId() + dealerCode + fatherHusbandName + getMaritalStatus() + dependentsSpinner.getSelectedItem().toString() +
                ownershipSpinner.getSelectedItem().toString() + houseName + laneName + pincode + aadharNumber;

        return PreferenceStore.md5(formHash);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        session = new PreferenceStore(this);

        // occupation is later compared with equals, so the screen relies on this extra being
        // present.
        occupation = getIntent().getStringExtra("occupation");
        boolean isFromTracker = getIntent().getBooleanExtra("from_app_tracker", false);

        personalDetailsJson = getIntent().getStringExtra("personalDetails");
        financialDetailsJson = getIntent().getStringExtra("financialDetails");

        Log.e("from_app_tracker:", String.valueOf(isFromTracker));

        dealerCode = session.getDealerCode();
        userId = session.getUserId();

        requestQueue = CoreApplication.requestQueue;

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        address1Input = (EditText) findViewById(R.id.et_address1);
        address2Input = (EditText) findViewById(R.id.et_address2);
        nameInput = (EditText) findViewById(R.id.editTextName);

        // The checkbox copies the address stored in the session; unchecking clears all three
        // address fields, including anything typed by hand.
        addressCopyLayout = (LinearLayout) findViewById(R.id.ll_address_copy);
        sameAddressCheckbox = (CheckBox) findViewById(R.id.checkbox_same_address);
        sameAddressCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    address1Input.setText(session.getAddress1());
                    address2Input.setText(session.getAddress2());
                    pincodeInput.setText(session.getPincode());
                } else {
                    address1Input.setText("");
                    address2Input.setText("");
                    pincodeInput.setText("");
                }
            }
        });

        saveLaterView = (TextView) findViewById(R.id.btn_save_will_do);
        saveLaterView.setText(Html.fromHtml("<u>Save, I will do it later!</u>"));
        saveLaterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // performClick runs the submit handler synchronously, so the flag must be set
               // before it and is read back right after it returns.
               saveForLater = true;
               submitButton.performClick();
               // A save that sent nothing (a check failed, no network) leaves the next submit going forward.
               saveForLater = progressDialog.isShowing();
            }
        });

        dependentsSpinner = (Spinner) findViewById(R.id.spinner_dependents);
        ownershipSpinner = (Spinner) findViewById(R.id.spinner_ownershiptype);
        maritalStatusGroup = (RadioGroup) findViewById(R.id.rgbtn_m_status);
        singleRadio = (RadioButton) findViewById(R.id.single_radio_btn);
        marriedRadio = (RadioButton) findViewById(R.id.married_radio_btn);
        aadharPart1Input = (EditText) findViewById(R.id.et_aadhar_one);
        aadharPart2Input = (EditText) findViewById(R.id.et_aadhar_two);
        aadharPart3Input = (EditText) findViewById(R.id.et_aadhar_three);
        pincodeInput = (EditText) findViewById(R.id.et_pincode);
        buildNumberView = (TextView) findViewById(R.id.tv_buildnumber);

        submitButton = (Button) findViewById(R.id.btn_submit);
        backButton = (Button) findViewById(R.id.btn_back);

        // Each of the three parts holds four digits; reaching four characters moves focus to the
        // next part, and the last part hides the keyboard instead.
        aadharPart1Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Now you changed the value, finally check final text value
                String text = editable.toString().trim();
                if (text != null && text.length() == 4) {
                    // time to switch to next edit text.
                    aadharPart2Input.requestFocus();
                }
            }
        });

        aadharPart2Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Now you changed the value, finally check final text value
                String text = editable.toString().trim();
                if (text != null && text.length() == 4) {
                    // time to switch to next edit text.
                    aadharPart3Input.requestFocus();
                }
            }
        });

        aadharPart3Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Now you changed the value, finally check final text value
                String text = editable.toString().trim();
                if (text != null && text.length() == 4) {
                    // last part complete, hide the keyboard.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(aadharPart3Input.getWindowToken(),0);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {

                // The form is re-read on every click so validation and the request both see the
                // latest text.
                fatherHusbandName = nameInput.getText().toString().trim();
                houseName = address1Input.getText().toString().trim();
                laneName = address2Input.getText().toString().trim();
                aadharPart1 = aadharPart1Input.getText().toString().trim();
                aadharPart2 = aadharPart2Input.getText().toString().trim();
                aadharPart3 = aadharPart3Input.getText().toString().trim();
                aadharNumber = aadharPart1 + aadharPart2 + aadharPart3;
                pincode = pincodeInput.getText().toString().trim();

                if (fatherHusbandName == null || fatherHusbandName.isEmpty()) {
                    nameInput.setError("Please enter valid value");
                    nameInput.requestFocus();
                    return;
                }

                if (houseName == null || houseName.isEmpty()) {
                    address1Input.setError("Please enter a value");
                    address1Input.requestFocus();
                    return;
                }

                // The pincode must be exactly six characters; its content is not checked further.
                if (pincode == null || pincode.isEmpty() || pincode.length() != 6) {
                    pincodeInput.setError("Please enter a value");
                    pincodeInput.requestFocus();
                    return;
                }

                // Each aadhar part may be left empty, but a filled part must have four characters.
                if (!aadharPart1.isEmpty() && aadharPart1.length() != 4) {
                    aadharPart1Input.setError("Please enter valid value");
                    aadharPart1Input.requestFocus();
                    return;
                }

                if (!aadharPart2.isEmpty() && aadharPart2.length() != 4) {
                    aadharPart2Input.setError("Please enter valid value");
                    aadharPart2Input.requestFocus();
                    return;
                }

                if (!aadharPart3.isEmpty() && aadharPart3.length() != 4) {
                    aadharPart3Input.setError("Please enter valid value");
                    aadharPart3Input.requestFocus();
                    return;
                }

                // Catches mixes of empty and filled parts: "1234", "" and "5678" pass the per-part
                // checks but total 8 characters, so they are rejected here; only 0 or 12
                // characters go through.
                if (aadharNumber.length() != 0 && aadharNumber.length() != 12) {
                    aadharPart1Input.requestFocus();
                    Toast.makeText(getBaseContext(), "Invalid aadhar number.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (PersonalDetailsActivity.isNetworkAvailable(getApplicationContext())) {
                    // With no known saved state, there is nothing to compare against, so the
                    // details are always sent.
                    if(savedFormHash == null) {
                        sendFamilyDetails();
                        return;
                    }

                    currentFormHash = buildFormHash();

                    // An unchanged form needs no request; the screen moves on as if the save had
                    // just succeeded, reusing the last success message.
                    if(savedFormHash.equals(currentFormHash)) {

                        // Here no request is made and the dialog is never shown, so the save-later
                        // click resets saveForLater to false after this returns.
                        if(saveForLater) {
                            Intent intent = new Intent(getBaseContext(), EMILoanOptionActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            return;
                        }

                        Intent intent;

                        if (occupation.equals("Salaried")) {

                            intent = new Intent(getBaseContext(), FinancialDetailsActivity.class);

                        } else {
                            intent = new Intent(getBaseContext(), SelfEmployeeFinancialDetailsActivity.class);
                        }

                        if (financialDetailsJson != null) {
                            intent.putExtra("financialDetails", financialDetailsJson);
                        }

                        intent.putExtra("occupation", occupation);
                        intent.putExtra("success", successMessage);
                        startActivity(intent);

                    } else {
                        sendFamilyDetails();
                    }
                } else {
                    Toast.makeText(PersonalDetailsActivity.this, "No internet connectivity", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {

                finish();
            }
        });

        // Prefill runs after all views and listeners are bound, so setting text here triggers the
        // aadhar focus watchers like typed input would.
        if (personalDetailsJson != null) {

            try {
                JSONObject personalDetailsObject = new JSONObject(personalDetailsJson);
                String husbandName = personalDetailsObject.getString("father_husband_name");
                String maritalStatus = personalDetailsObject.getString("marital_status");
                String dependents = personalDetailsObject.getString("dependents");
                String ownershipType = personalDetailsObject.getString("res_ownership_type");
                String house = personalDetailsObject.getString("house");
                // These locals shadow the laneName and pincode fields; the fields are filled later
                // by buildFormHash from the widgets.
                String laneName = personalDetailsObject.getString("lane_name");
                // The pincode is read as a number, so a non-numeric value throws and the catch
                // below skips the rest of the prefill.
                String pincode = String.valueOf(personalDetailsObject.getInt("pincode"));
                String aadharNumber = personalDetailsObject.getString("aadhar_number");

                nameInput.setText(husbandName);
                address1Input.setText(house);
                address2Input.setText(laneName);
                pincodeInput.setText(pincode);

                // The number is split into three four-character parts; one shorter than 12 throws
                // here, and the empty catch then skips the radio, spinner and hash steps, leaving
                // savedFormHash null.
                if(aadharNumber != null && !aadharNumber.equals("")) {
                    aadharPart1Input.setText(aadharNumber.substring(0, 4));
                    aadharPart2Input.setText(aadharNumber.substring(4, 8));
                    aadharPart3Input.setText(aadharNumber.substring(8, 12));
                    session.setAadharNumber(aadharNumber);
                }

                RadioButton button;
                // Any status other than exactly "Single" checks the married button.
                if(maritalStatus.equals("Single")) {
                    button = singleRadio;
                } else {
                    button = marriedRadio;
                }

                button.setChecked(true);
                // Spinners are matched by the adapter's item equality against the stored text, so
                // the stored value must equal one of the spinner entries.
                ArrayAdapter adapter = (ArrayAdapter) dependentsSpinner.getAdapter();
                int position = adapter.getPosition(dependents);
                dependentsSpinner.setSelection(position);
                adapter = (ArrayAdapter) ownershipSpinner.getAdapter();
                position = adapter.getPosition(ownershipType);
                ownershipSpinner.setSelection(position);
                // Hashing the prefilled form means a submit without edits navigates on without
                // sending anything.
                savedFormHash = buildFormHash();
            } catch (Exception e) {}
        }
    }
}
