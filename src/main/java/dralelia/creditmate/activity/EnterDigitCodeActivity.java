/*
 * Collects a dealer's code, name and mobile number, asks the server to send an OTP for them, and
 * on success hands the OTP details to OTPActivity. onCreate requests a batch of runtime
 * permissions, and a granted result runs fetchAddress, which turns the device position into a
 * "city,state,country" string in location; otherwise location stays "NA". The done button
 * validates the three fields, stores the Firebase token and ANDROID_ID in PreferenceStore, then
 * calls sendOtpRequest, which posts the JSON on the shared Volley queue. The activity is both
 * listener and error listener, so onResponse or onErrorResponse closes the progress dialog that
 * sendOtpRequest opened, then either saves the returned ids and moves on or shows a toast.
 */
package dralelia.creditmate.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.version.VersionInfo;
import dralelia.creditmate.utils.ApiJsonRequest;
import dralelia.creditmate.utils.PreferenceStore;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.READ_SMS;
import static android.Manifest.permission.RECEIVE_SMS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Every request this activity queues passes this as both callbacks, so all results come back to
 * onResponse or onErrorResponse below.
 */
public class EnterDigitCodeActivity extends AppCompatActivity implements Response.Listener, Response.ErrorListener {

    ImageButton doneButton;
    EditText dealerCodeField;
    EditText dealerNameField;
    EditText dealerMobileField;
    PreferenceStore sessionManager;
    String dealerCode;
    /**
     * These start empty and are refilled from the text fields on each tap of done. onResponse
     * reads dealerName and mobileNumber after the round trip, so they must already hold the values
     * that were sent.
     */
    String dealerName = "";
    String mobileNumber = "";
    /**
     * Stays "NA" unless fetchAddress resolves an address, and is passed unchanged to OTPActivity.
     */
    String location = "NA";
    ProgressDialog progressDialog;
    /**
     * Static, and reassigned in onCreate from CoreApplication.requestQueue, so it refers to the
     * application-wide queue rather than one owned by this screen.
     */
    public static RequestQueue requestQueue = null;
    GPSTracker gpsTracker;

    /**
     * Returns true when the active network is connected or still connecting. No active network, or
     * any exception while querying ConnectivityManager, yields false.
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

    /**
     * After the default back handling finishes the activity, System.exit(0) ends the whole
     * process, so going back from this screen closes the app instead of returning to an earlier
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.exit(0);
    }

    /**
     * Links the permission batch requested in onCreate to the matching case in
     * onRequestPermissionsResult; both places must use this value.
     */
    final int permissionRequestCode = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_enter_digit_code);
        sessionManager = new PreferenceStore(this);
        // Must be set before any tap can reach sendOtpRequest, which adds to this queue.
        requestQueue = CoreApplication.requestQueue;

        // Built here but shown only by sendOtpRequest. It is not cancelable, so the user waits
        // until a response or error callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        bindViews();

        // The result arrives asynchronously in onRequestPermissionsResult. Until then, and for
        // good if it is denied, location stays "NA", so an early submit sends "NA" onward.
        ActivityCompat.requestPermissions(EnterDigitCodeActivity.this, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, CALL_PHONE, ACCESS_FINE_LOCATION, READ_SMS, RECEIVE_SMS, READ_PHONE_STATE, ACCESS_NETWORK_STATE}, permissionRequestCode);

        // Hide soft keyboard
        View view = this.getCurrentFocus();
        // getCurrentFocus can be null at this point, in which case there is no focused window to
        // hide a keyboard from.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Without a connection nothing is read or validated;
                                              // only the toast in the else branch runs.
                                              if (isNetworkAvailable(getApplicationContext())) {
                                                  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                  imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                  // The ANDROID_ID read here is stored as the hash id
                                                  // only if all three checks below pass.
                                                  final String hashId = Settings.Secure.getString(EnterDigitCodeActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);

                                                  dealerCode = dealerCodeField.getText().toString().trim();
                                                  dealerName = dealerNameField.getText().toString().trim();
                                                  mobileNumber = dealerMobileField.getText().toString().trim();

                                                  // The checks run in order and stop at the first
                                                  // failure, so only that field gets the error text
                                                  // and focus.
                                                  if (dealerCode == null || dealerCode.isEmpty()) {
                                                      dealerCodeField.setError("Please enter dealer code.");
                                                      dealerCodeField.requestFocus();
                                                      return;
                                                  }

                                                  if (dealerName == null || dealerName.isEmpty()) {
                                                      dealerNameField.setError("Please enter dealer name.");
                                                      dealerNameField.requestFocus();
                                                      return;
                                                  }

                                                  // The trimmed number must be exactly ten characters
                                                  // long; for example, an entry of 9 or 11 characters
                                                  // is rejected here.
                                                  if (mobileNumber == null || mobileNumber.isEmpty() || mobileNumber.length() != 10) {
                                                      dealerMobileField.setError("Please enter valid mobile number.");
                                                      dealerMobileField.requestFocus();
                                                      return;
                                                  }

                                                  try {
                                                      if (location != null && !location.isEmpty()) {
                                                          if (location.equals("null")) ;
                                                      }

                                                      // The body carries the three entered values plus the
                                                      // Firebase token, and the next lines store the same
                                                      // token in PreferenceStore.
                                                      JSONObject jsonBody = new JSONObject();
                                                      jsonBody.put("dealer_code", dealerCode);
                                                      jsonBody.put("dealer_name", dealerName);
                                                      jsonBody.put("dealer_mobile", mobileNumber);
                                                      jsonBody.put("device_token", FirebaseInstanceId.getInstance().getToken());
                                                      sessionManager.setDeviceToken(FirebaseInstanceId.getInstance().getToken());
                                                      sessionManager.setHashId(hashId);
                                                      // An exception before this call is caught below and
                                                      // only logged, so no dialog opens and no request is
                                                      // sent.
                                                      sendOtpRequest(jsonBody);
                                                  } catch (Exception e) {
                                                      Log.e("Exception", e.toString());
                                                  }

                                              } else {
                                                  Toast.makeText(EnterDigitCodeActivity.this, "No internet connectivity", Toast.LENGTH_SHORT).show();
                                              }
                                          }
                                      }
        );
    }

    private void bindViews() {
        doneButton = (ImageButton) findViewById(R.id.btn_done);
        dealerCodeField = (EditText) findViewById(R.id.et_dealercode);
        dealerNameField = (EditText) findViewById(R.id.et_dealer_name);
        dealerMobileField = (EditText) findViewById(R.id.et_dealer_mobile);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode: {
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    fetchAddress();
                    ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE);
                    return;
                } else {
                    // On denial no address lookup happens, so location remains "NA" for the OTP
                    // request.
                    Toast.makeText(this, "Cannot read auto otp feature without requested permission", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }

    /**
     * Replaces location with "city,state,country" taken from the first Geocoder match for the
     * tracker's coordinates. An empty match list makes get(0) throw, and every geocoder failure is
     * swallowed, so location keeps its previous value. StringBuilder appends a null part as the
     * text "null", so a missing locality gives "null,State,Country". When canGetLocation is false,
     * only the settings alert is shown.
     */
    private void fetchAddress() {
        gpsTracker = new GPSTracker(EnterDigitCodeActivity.this);

        // Check whether a location is available
        if (gpsTracker.canGetLocation()) {

            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();

            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            String fullAddress = "";

            try {
                List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                String city = fromLocation.get(0).getLocality();
                String state = fromLocation.get(0).getAdminArea();
                String country = fromLocation.get(0).getCountryName();

                StringBuilder str = new StringBuilder(1000);
                str.append(city).append(",").append(state).append(",").append(country);

                fullAddress = str.toString().trim();
                location = fullAddress;
                Log.e("fulladdres : ", "" + location.toString());
            } catch (Exception e) {
            }
        } else {
            // Can't get location.
            gpsTracker.showSettingsAlert();
        }

    }

    /**
     * Shows the blocking dialog, then posts requestParams to the base URL plus api/mobile_app_otp.
     * The result lands in onResponse or onErrorResponse, and each of them dismisses the dialog.
     * Callers must set dealerName and mobileNumber first, because onResponse reads them.
     */
    public final void sendOtpRequest(JSONObject requestParams) {
        progressDialog.show();
        SslTrustManager.configureSsl();
        String url = RetrofitClient.getBaseUrl() + "api/mobile_app_otp";
        System.out.println("URL:" + url);
        final ApiJsonRequest otpRequest = new ApiJsonRequest(Request.Method.POST, url, requestParams, this, this) {

            @Override
            public final Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("android_version", VersionInfo.version);
                return headers;
            }
        };
        // Each attempt waits up to 30000 ms; the retry count and backoff multiplier are Volley's
        // defaults.
        otpRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        requestQueue.add(otpRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Volley reports connection failures, timeouts after the retries and error HTTP statuses here.
     * The fields keep their text, so the user can tap done again.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.e("Volley Error:", error.toString());
        Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Object response) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response.toString());
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                final String returnedDealerCode = jsonObject.getString("dealer_code");
                // The dealer code stored is the one the server returned, while the stored name is
                // the one the user typed.
                sessionManager.setDealerCode(returnedDealerCode);
                sessionManager.setUserName(dealerName);
                sessionManager.setProfileId(jsonObject.getInt("profile"));
                sessionManager.setUserId(jsonObject.getInt("user_id"));

                Toast.makeText(getApplicationContext(),
                        jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getBaseContext(), OTPActivity.class);
                intent.putExtra("OTP", jsonObject.getString("otp"));
                intent.putExtra("resend_time", jsonObject.getInt("resend"));
                intent.putExtra("expiry_time", jsonObject.getString("expiry"));
                intent.putExtra("phone", mobileNumber);
                intent.putExtra("location", location);
                // The profile id is read back from PreferenceStore just after it was set from the
                // response.
                intent.putExtra("profile_code", sessionManager.getProfileId());
                startActivity(intent);
                // Finishing removes this screen, so pressing back in OTPActivity does not return
                // here.
                finish();
            } else {
                // Any non-success status shows the server's message and puts focus on the dealer
                // code field for a retry.
                final String errorMessage = jsonObject.getString("message");
                dealerCodeField.requestFocus();
                Toast.makeText(this, errorMessage.toString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }

    }
}
