/*
 * Runs the one-time-code step of the login flow. The expected code arrives as an intent extra, and
 * the device compares it with what the user types. Either way the result is posted to the same
 * login endpoint, with is_valid set to 1 or 0. onResponse handles every reply, including the one
 * from the resend link. It stores the returned settings in PreferenceStore and moves on when an
 * access token comes back. A CountDownTimer started in onCreate sends the user back to code entry
 * once the expiry time passes.
 */
package dralelia.creditmate.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.ApiJsonRequest;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.version.VersionInfo;

public class OTPActivity extends AppCompatActivity implements Response.Listener, Response.ErrorListener {
    CountDownTimer countDownTimer;
    EditText otpField;
    /**
     * otpCode is the expected code, replaced after every resend; expiryTime is a whole number of
     * seconds in string form, parsed when the timer is built.
     */
    String otpCode, expiryTime,mobileNumber,location;
    int resendSeconds;
    TextView resendText;
    ImageButton doneButton;
    /**
     * Wall-clock millisecond instant before which the resend link only shows a wait message.
     */
    long resendAvailableAt;
    PreferenceStore session;
    // Progress dialog
    ProgressDialog progressDialog;
    String dealerCode;

    /**
     * Static and filled from CoreApplication in onCreate, so the request methods below depend on
     * onCreate having run first.
     */
    public static RequestQueue requestQueue;

    /**
     * Treats connecting as available; any exception while querying the service yields false
     * instead of propagating.
     */
    public static boolean isNetworkAvailable(
            Context context) {
        boolean isOnline = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            isOnline = (networkInfo != null && networkInfo
                    .isConnectedOrConnecting());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOnline;
    }

    /**
     * Called only after the local comparison matched; the reply arrives in onResponse, which owns
     * dismissing the dialog shown here.
     */
    public final void verifyOtpOnServer() {
        try {
            progressDialog.show();
            String androidId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", session.getUserId());
            jsonObject.put("dealer_code", dealerCode);
            jsonObject.put("mobile_number", mobileNumber);
            jsonObject.put("device_id", androidId);
            jsonObject.put("location", location);
            jsonObject.put("device_token", FirebaseInstanceId.getInstance().getToken());
            jsonObject.put("is_valid", 1);
            Log.e("verifyOTPOnServer: ",String.valueOf(jsonObject));
            SslTrustManager.configureSsl();

            ApiJsonRequest mMobileNumberSubmitRequest = new ApiJsonRequest(Request.Method.POST, RetrofitClient.getBaseUrl() + "api/mobile_app_login", jsonObject, this, this);
            // 30 s timeout with one retry; with a backoff multiplier of 1.0 Volley doubles the
            // timeout, so the retry waits 60 s.
            mMobileNumberSubmitRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));

            requestQueue.add(mMobileNumberSubmitRequest);
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the same payload as verifyOtpOnServer but with is_valid 0, so the server learns of the
     * failed attempt; its reply also lands in onResponse.
     */
    public final void reportInvalidOtp() {
        try {
            progressDialog.show();
            String androidId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dealer_code", dealerCode);
            jsonObject.put("user_id", session.getUserId());
            jsonObject.put("mobile_number", mobileNumber);
            jsonObject.put("device_id", androidId);
            jsonObject.put("location", location);
            jsonObject.put("device_token", FirebaseInstanceId.getInstance().getToken());
            jsonObject.put("is_valid", 0);
            SslTrustManager.configureSsl();
            // This request alone adds the android_version header from VersionInfo on top of the
            // shared request type.
            ApiJsonRequest jsonObjReq = new ApiJsonRequest(Request.Method.POST, RetrofitClient.getBaseUrl() + "api/mobile_app_login", jsonObject, this, this) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("android_version", VersionInfo.version);
                    return headers;
                }
            };
            // 60 s first timeout, so with one retry and multiplier 1.0 the retry waits 120 s.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjReq);
        } catch (Exception ex) {
        }
    }


    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Object object) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        try {
            // Any missing key or non-JSON body throws and ends in the generic toast below, but
            // setters that already ran keep their values.
            JSONObject response = new JSONObject(object.toString());
            String status = response.getString("status");
            if (status.equalsIgnoreCase("success")){
                // A success with a token means the login finished; a success without one is taken
                // to be the reply to the resend link.
                if (response.has("access_token")) {

                    session.setDealerToken(response.getString("access_token"));
                    session.setInsuranceAmount(response.getString("insurance_amount"));
                    session.setProfileId(response.getInt("profile"));
                    session.setAreaId(response.getString("area_id"));
                    session.setMultiplier(response.getString("multiplier"));
                    session.setMaxSalaryMultiplier(response.getString("max_salary_multiplier"));
                    session.setLoanInterestRate(response.getString("loan_interest_rate"));
                    session.setMaxThresDepoAmount(response.getString("max_thres_depo_amount"));
                    session.setCommissionPercentage(response.getString("commission_percentage"));
                    session.setOldBike(response.getJSONObject("old_bike").toString());
                    session.setNewBike(response.getJSONObject("new_bike").toString());
                    session.setCities(response.getJSONArray("cities").toString());
                    // Cancelled before leaving so the expiry handler cannot open the code entry
                    // screen afterwards.
                    countDownTimer.cancel();
                    Intent intent = new Intent(getBaseContext(), EMILoanOptionActivity.class);
                    // If EMILoanOptionActivity is already in the back stack, the activities above
                    // it are cleared instead of a second copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else {
                    // Resend response: a new OTP was issued
                    Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_LONG).show();
                    session.setUserId(response.getInt("user_id"));
                    otpCode = response.getString("otp");
                    resendSeconds = response.getInt("resend");
                    otpField.setText("");
                    otpField.requestFocus();
                    // For example, resend 30 gives now plus 30000 ms before the link works again.
                    resendAvailableAt = System.currentTimeMillis() + (resendSeconds * 1000);
                    // Cancel then start restarts the expiry countdown at its full original length
                    // for the new code.
                    countDownTimer.cancel();
                    countDownTimer.start();
                }

            }else{
                Toast.makeText(OTPActivity.this, response.getString("message").toString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_layout);
        session = new PreferenceStore(OTPActivity.this);

        dealerCode = session.getDealerCode();
        requestQueue = CoreApplication.requestQueue;
        progressDialog = new ProgressDialog(OTPActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        doneButton = (ImageButton) findViewById(R.id.btn_done);
        otpField = (EditText) findViewById(R.id.editText_otp);

        resendText = (TextView) findViewById(R.id.txt_resend);
        otpCode = getIntent().getStringExtra("OTP");

        Log.d("OTPActivity", "onCreate: OTP received");
        // Falls back to 60 seconds when the extra is absent.
        resendSeconds = getIntent().getIntExtra("resend_time", 60);
        expiryTime = getIntent().getStringExtra("expiry_time");
        mobileNumber = getIntent().getStringExtra("phone");
        location = getIntent().getStringExtra("location");

        Log.d("OTPActivity", "onCreate: Profile Code "+session.getProfileId());


        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        // Example: with the 60 s default, resend is refused until 60000 ms after the screen opens.
        resendAvailableAt = System.currentTimeMillis() + (resendSeconds * 1000);

        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Strictly later than the deadline; at the exact millisecond the wait message
                // still shows.
                if (System.currentTimeMillis() > resendAvailableAt) {


                    try {
                        JSONObject otpRequestObject = new JSONObject();
                        otpRequestObject.put("dealer_code", dealerCode);
                        otpRequestObject.put("dealer_name", session.getUserName());
                        otpRequestObject.put("dealer_mobile", mobileNumber);
                        otpRequestObject.put("device_token",FirebaseInstanceId.getInstance().getToken());
                        // Stores the same token that is sent, so the session matches the
                        // registration the server receives.
                        session.setDeviceToken(FirebaseInstanceId.getInstance().getToken());

                        progressDialog.show();
                        SslTrustManager.configureSsl();
                        // Success and failure go to this activity's listeners, so a new code is
                        // taken up through the no-token branch of onResponse.
                        ApiJsonRequest jsonObjReq = new ApiJsonRequest(Request.Method.POST, RetrofitClient.getBaseUrl() + "api/mobile_app_otp", otpRequestObject, OTPActivity.this, OTPActivity.this) {

                        };
                        requestQueue.add(jsonObjReq);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else {
                    // Shows the full resend interval, not the time still left.
                    Toast.makeText(OTPActivity.this, "We have just sent OTP to Dealers's phone. Please wait for " + resendSeconds + " second to resend otp.", Toast.LENGTH_LONG).show();
                }
            }
        });


        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                // Trimming means input made only of spaces counts as empty, so the null check
                // cannot fail here.
                String userEnteredOtpCode = otpField.getText().toString().trim();
                if (userEnteredOtpCode != null && !userEnteredOtpCode.isEmpty()) {
                    if (isNetworkAvailable(getApplicationContext())) {
                        // A mismatch is still reported to the server instead of being rejected
                        // only on the device.
                        if (userEnteredOtpCode.equals(otpCode)) {

                                verifyOtpOnServer();

                        } else {

                            reportInvalidOtp();
                            Toast.makeText(OTPActivity.this, "Invalid OTP code.", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        Toast.makeText(getBaseContext(), "No internet connectivity", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OTPActivity.this, "Please enter OTP.", Toast.LENGTH_LONG).show();
                }

            }
        });

        // expiry_time must parse as an integer; for example "120" gives a 120000 ms countdown with
        // one tick per second.
        countDownTimer = new CountDownTimer(Integer.parseInt(expiryTime)*1000, 1000) {

            public void onTick(long millisUntilFinished) {


            }

            // Fires only if neither the success path nor onDestroy cancelled the timer first.
            public void onFinish() {
                // OTP expired: return to the code entry screen
                Intent intent = new Intent(getBaseContext(), EnterDigitCodeActivity.class);
                startActivity(intent);
                finish();
            }
        }.start();


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Stops a pending expiry from starting another screen after this one is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

}
