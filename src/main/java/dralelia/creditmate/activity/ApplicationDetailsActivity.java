/*
 * Hosts one of three fragments, chosen from the launching intent's extras. In the default path it
 * also posts an application-details request, and its JSON reply drives the details views.
 * onResponse fills those views from the ApplicantInfo extra, stores some of its fields in
 * PreferenceStore and counts the missing documents. It also refills the shared
 * EMILoanOptionActivity.cachedItems list from the reply's uploaded files. onActivityResult lowers
 * that count as uploads come back and enables the buttons when it reaches zero. requestOtp is a
 * separate call that fetches an OTP and shows it in a consent dialog. The Volley queue and the
 * isResumed flag are static, so other classes share them.
 */
package dralelia.creditmate.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.fragments.UserConsentFragmentDialog;
import dralelia.creditmate.applicationform.view.AppFormListingFragment;
import dralelia.creditmate.loanforbike.view.LFBStepEightFragment;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.rcdpdlisting.Form2BUploadFragment;
import dralelia.creditmate.rcdpdlisting.model.CustomerRCDPD;
import dralelia.creditmate.utils.ApiJsonRequest;
import dralelia.creditmate.utils.ApiStatus;
import dralelia.creditmate.utils.ApplicantInfo;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.version.VersionInfo;

public class ApplicationDetailsActivity extends AppCompatActivity implements Response.ErrorListener, Response.Listener {

    /**
     * Taken from CoreApplication in onCreate; both requests in this class are queued here.
     */
    public static RequestQueue requestQueue;
    public static boolean isVerified;
    /**
     * Set true in onResume and false in onPause, so other code can tell whether this screen is in
     * the foreground.
     */
    public static boolean isResumed;
    ProgressDialog progressDialog;
    ScrollView scrollView;
    private Context context;
    TextView titleView, nameView, addressView, mobileView, emailView, panView, remainingDocsView;
    Button continueButton, submitButton;
    ApplicantInfo applicationData;
    int remainingDocuments;
    String documentType;
    CardView stepOneCard, stepTwoCard, stepThreeCard, stepFourCard;
    ImageView stepOneIcon, salarySlipIcon, idProofIcon, addressProofIcon;
    PreferenceStore sessionManager;
    String personalJson, financialJson;

    /**
     * A document screen must be started with this request code and finish with documentResultCode,
     * or onActivityResult ignores its result.
     */
    final int documentRequestCode = 105;
    final int documentResultCode = 110;

    /**
     * Replaces whatever is in the container, so only one fragment is shown at a time. The
     * transaction is not added to the back stack. The arguments are set before the commit so that
     * the fragment can read them when it is created.
     */
    private void showFragment(Fragment fragment, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.container_vl, fragment)
                .commit();
    }

    /**
     * Always dismisses the progress dialog, so it can be called from any failure path after
     * onCreate has created the dialog.
     */
    private void showError(String message) {
        progressDialog.dismiss();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles transport failures of requestApplicationDetails, since this activity is that
     * request's error listener. The details stay hidden.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, "Something went wrong. Please try again.",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Object response) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // The listener receives an Object, so the reply is turned back into a string and
            // parsed again.
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                if (jsonObject.has("response")) {
                    JSONObject object = jsonObject.getJSONObject("response");
                    personalJson = object.getJSONObject("personal").toString();
                    String aadharNumber = "";
                    // Stays an empty string when the personal block has no "aadhar_number", and
                    // that empty value is still saved to the session below.
                    if (object.getJSONObject("personal").has("aadhar_number")) {
                        aadharNumber = object.getJSONObject("personal").getString("aadhar_number");
                    }
                    financialJson = object.getJSONObject("financial").toString();
                    // A new list replaces the shared cache before filling, so entries from an
                    // earlier load never remain.
                    EMILoanOptionActivity.cachedItems = new ArrayList<>();
                    // If "uploaded_files" is missing, or an entry lacks one of the four fields,
                    // the loop stops silently and the entries read so far are kept.
                    try {
                        JSONArray array = object.getJSONArray("uploaded_files");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject document = array.getJSONObject(i);
                            // Maps id to code, document_title to message, file_name to status and
                            // the server's status to detail.
                            ApiStatus status = new ApiStatus();
                            status.setCode(document.getInt("id"));
                            status.setMessage(document.getString("document_title"));
                            status.setStatus(document.getString("file_name"));
                            status.setDetail(document.getString("status"));
                            EMILoanOptionActivity.cachedItems.add(status);
                        }
                    } catch (Exception e) {
                    }

                    titleView.setText(applicationData.city);
                    nameView.setText(applicationData.status + " " + applicationData.reason + " "
                            + applicationData.documentUrl);
                    sessionManager.setAddress1(applicationData.status);
                    sessionManager.setAddress2(applicationData.reason);
                    sessionManager.setPincode(applicationData.documentUrl);
                    sessionManager.setAadharNumber(aadharNumber);

                    mobileView.setText(applicationData.ownerType);
                    addressView.setText(applicationData.registrationNumber);
                    emailView.setText(applicationData.emailAddress);
                    panView.setText(applicationData.phoneNumber);

                    // Counted fresh on each response. The step logic can add one, and each of the
                    // three document checks below can add one, so the count ranges from 0 to 4.
                    remainingDocuments = 0;
                    // A value of 1 dims steps two to four and counts step one as pending. A value
                    // of 2 dims only step one. Anything above 2 dims every step and disables both
                    // buttons. A value of 0 or less changes nothing here.
                    if (applicationData.loanAmount == 1) {
                        remainingDocuments++;
                        stepOneIcon.setImageResource(R.drawable.empty_circle_icon);
                        stepTwoCard.setAlpha(0.5f);
                        stepThreeCard.setAlpha(0.5f);
                        stepFourCard.setAlpha(0.5f);
                    } else if (applicationData.loanAmount == 2) {
                        stepOneCard.setAlpha(0.5f);
                    } else if (applicationData.loanAmount > 2) {
                        stepOneCard.setAlpha(0.5f);
                        stepTwoCard.setAlpha(0.5f);
                        stepThreeCard.setAlpha(0.5f);
                        stepFourCard.setAlpha(0.5f);
                        continueButton.setEnabled(false);
                        continueButton.setAlpha(0.5f);
                        submitButton.setEnabled(false);
                        submitButton.setAlpha(0.5f);
                    }
                    // Each zero field marks its icon with the empty drawable as both image and
                    // tag; onActivityResult reads that tag to decide whether an upload still
                    // counts as pending.
                    if (applicationData.age == 0) {
                        remainingDocuments++;
                        salarySlipIcon.setImageResource(R.drawable.empty_circle_icon);
                        salarySlipIcon.setTag(R.drawable.empty_circle_icon);
                    }
                    if (applicationData.creditScore == 0) {
                        remainingDocuments++;
                        idProofIcon.setImageResource(R.drawable.empty_circle_icon);
                        idProofIcon.setTag(R.drawable.empty_circle_icon);
                    }
                    if (applicationData.income == 0) {
                        remainingDocuments++;
                        addressProofIcon.setImageResource(R.drawable.empty_circle_icon);
                        addressProofIcon.setTag(R.drawable.empty_circle_icon);
                    }
                    remainingDocsView.setText("Documents Remaining : " + remainingDocuments);
                    // Example: loanAmount 1 and age 0, with creditScore and income non-zero, gives
                    // 2 and leaves both buttons disabled. Only the three tagged documents are
                    // counted down later in onActivityResult.
                    if (remainingDocuments != 0) {
                        continueButton.setEnabled(false);
                        continueButton.setAlpha(0.5f);
                        submitButton.setEnabled(false);
                        submitButton.setAlpha(0.5f);
                    }
                    // The details are made visible only on this path; the other branches leave the
                    // scroll view untouched.
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    // A success status without a "response" object shows the server message and
                    // closes this screen. It also flags the tracker screen to reset its filter
                    // when it resumes.
                    ApplicationTrackerActivity.resetFilterOnResume = true;
                    Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    ApplicationDetailsActivity.this.finish();
                }
            } else {
                // A non-success status keeps the screen open and shows the server message, while
                // the details stay hidden.
                Toast.makeText(this, jsonObject.getString("message").toString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the lead id from the session and, on a "success" reply, hands the returned "otp" to a
     * UserConsentFragmentDialog as "customerOTP". Every failure, whether a bad status, a parse
     * error, a network error or a setup exception, ends in the same toast and dismisses the
     * progress dialog.
     */
    public final void requestOtp() {
        try {
            progressDialog.show();
            final JSONObject object = new JSONObject();
            PreferenceStore sessionManager = PreferenceStore.getInstance(this);
            object.put("application_id", sessionManager.getLeadId());
            String url = RetrofitClient.getBaseUrl() + "api/customer_otp";
            SslTrustManager.configureSsl();
            ApiJsonRequest request = new ApiJsonRequest(com.android.volley.Request.Method.POST, url, object,
                    new Response.Listener() {
                        private void showOtpResult(JSONObject response) {
                            try {
                                // Only this success branch dismisses the dialog directly; the
                                // other outcomes dismiss it through showError.
                                if (TextUtils.equals(response.getString("status"), "success")) {
                                    progressDialog.dismiss();
                                    String OTP = response.getString("otp");
                                    UserConsentFragmentDialog userConsentFragmentDialog = new UserConsentFragmentDialog();
                                    Bundle args = new Bundle();
                                    args.putString("customerOTP", OTP);
                                    userConsentFragmentDialog.setArguments(args);
                                    userConsentFragmentDialog.show(
                                            ApplicationDetailsActivity.this.getSupportFragmentManager(), "UserConsentFragmentTag");
                                } else {
                                    showError("Error. Try Again");
                                }
                            } catch (Exception exception) {
                                showError("Error. Try Again");
                            }
                        }

                        @Override
                        public void onResponse(Object response) {
                            JSONObject jsonObject = (JSONObject) response;
                            showOtpResult(jsonObject);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError error) {
                            showError("Error. Try Again");
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", String.valueOf(PreferenceStore.getInstance(getBaseContext()).getUserId()));
                    params.put("access_token", PreferenceStore.getInstance(getBaseContext()).getDealerToken());
                    params.put("android_version", VersionInfo.version);
                    return params;
                }
            };
            // Volley waits 30 s on the first try and retries once; with a backoff multiplier of
            // 1.0 the retry's timeout doubles to 60 s, so the wait can reach about 90 s.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            requestQueue.add(request);
        } catch (Exception exception) {
            showError("Error. Try Again");
        }
    }

    /** Asks the server for the application's details; onResponse shows them and caches its uploaded files. */
    private void requestApplicationDetails() {
        try {
            progressDialog.show();
            JSONObject object = new JSONObject();
            object.put("application_id", sessionManager.getLeadId());
            // This activity is both listener and error listener, so the reply goes to onResponse
            // or onErrorResponse. No retry policy is set, so Volley's default applies.
            ApiJsonRequest request = new ApiJsonRequest(com.android.volley.Request.Method.POST,
                    RetrofitClient.getBaseUrl() + "api/application_details", object, this, this) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    // Reads the sessionManager field, so this must run after onCreate has assigned
                    // it.
                    params.put("user_id", String.valueOf(sessionManager.getUserId()));
                    params.put("access_token", sessionManager.getDealerToken());
                    params.put("android_version", VersionInfo.version);
                    return params;
                }
            };
            requestQueue.add(request);
        } catch (Exception exception) {
            showError("Error. Try Again");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Missing result data throws, and the empty catch below swallows it, so the screen is left
        // unchanged.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            Bundle extras = data.getExtras();
            if (extras == null) {
                documentType = "";
            } else {
                documentType = extras.getString("document_type");
            }
            // The result is handled only when both the request code and the result code match the
            // constants above.
            if (requestCode == documentRequestCode && resultCode == documentResultCode) {
                if (documentType.equals("salary_slip")) {
                    // The count drops only if the icon still carries the empty tag. Uploading the
                    // same document twice therefore lowers the count once: for example, 2
                    // remaining becomes 1 and then stays 1.
                    if (Integer.valueOf(R.drawable.empty_circle_icon).equals(salarySlipIcon.getTag())) {
                        remainingDocuments--;
                    }
                    salarySlipIcon.setImageResource(R.drawable.green_circle);
                    salarySlipIcon.setTag(R.drawable.green_circle);
                } else if (documentType.equals("id_proof")) {
                    if (Integer.valueOf(R.drawable.empty_circle_icon).equals(idProofIcon.getTag())) {
                        remainingDocuments--;
                    }
                    idProofIcon.setImageResource(R.drawable.green_circle);
                    idProofIcon.setTag(R.drawable.green_circle);
                } else if (documentType.equals("address_proof")) {
                    if (Integer.valueOf(R.drawable.empty_circle_icon).equals(addressProofIcon.getTag())) {
                        remainingDocuments--;
                    }
                    addressProofIcon.setImageResource(R.drawable.green_circle);
                    addressProofIcon.setTag(R.drawable.green_circle);
                }
                remainingDocsView.setText("Document Remaining : " + remainingDocuments);
                // Only reaching zero enables the buttons again, so this check runs after the three
                // document branches.
                if (remainingDocuments == 0) {
                    continueButton.setEnabled(true);
                    continueButton.setAlpha(1);
                    submitButton.setEnabled(true);
                    submitButton.setAlpha(1);
                }
                // Makes the tracker screen reset its filter when it is shown again, so the upload
                // is reflected there.
                ApplicationTrackerActivity.resetFilterOnResume = true;
            }
        } catch (Exception exception) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vl);
        context = this;
        // The queue belongs to the application object and outlives this activity; the static field
        // only points to it.
        requestQueue = CoreApplication.requestQueue;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // The dialog cannot be cancelled, so the user waits until a callback dismisses it.
        progressDialog.setCancelable(false);
        sessionManager = PreferenceStore.getInstance(this);
        scrollView = findViewById(R.id.sv_application_details);
        titleView = findViewById(R.id.tv_details_title);
        nameView = findViewById(R.id.tv_details_name);
        addressView = findViewById(R.id.tv_details_address);
        mobileView = findViewById(R.id.tv_details_mobile);
        emailView = findViewById(R.id.tv_details_email);
        panView = findViewById(R.id.tv_details_pan);
        remainingDocsView = findViewById(R.id.tv_details_remaining_docs);
        stepOneCard = findViewById(R.id.card_details_step_one);
        stepTwoCard = findViewById(R.id.card_details_step_two);
        stepThreeCard = findViewById(R.id.card_details_step_three);
        stepFourCard = findViewById(R.id.card_details_step_four);
        stepOneIcon = findViewById(R.id.iv_details_step_one);
        salarySlipIcon = findViewById(R.id.iv_details_salary_slip);
        idProofIcon = findViewById(R.id.iv_details_id_proof);
        addressProofIcon = findViewById(R.id.iv_details_address_proof);
        continueButton = findViewById(R.id.btn_details_continue);
        submitButton = findViewById(R.id.btn_details_submit);
        // Reads false when the extra is absent, though getExtras itself must not be null on this
        // line.
        boolean isComingFromRcdpd = getIntent().getExtras().getBoolean("FROM_RCDPD");
        // The RCDPD path passes a Parcelable CustomerRCDPD and leaves the applicationData field
        // null. The other two paths pass the Serializable ApplicantInfo under the same
        // "APPLICATION_DATA" argument key.
        if (isComingFromRcdpd) {
            CustomerRCDPD applicationData = getIntent().getParcelableExtra("ApplicationData");
            Form2BUploadFragment jointApplicantDetails = new Form2BUploadFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("APPLICATION_DATA", applicationData);
            showFragment(jointApplicantDetails, bundle);
        } else if (getIntent().getBooleanExtra("APPLICATION_FORM", false)) {
            applicationData = (ApplicantInfo) getIntent().getSerializableExtra("ApplicationData");
            Bundle bundle = new Bundle();
            bundle.putSerializable("APPLICATION_DATA", applicationData);
            showFragment(new AppFormListingFragment(), bundle);
        } else {
            applicationData = (ApplicantInfo) getIntent().getSerializableExtra("ApplicationData");
            LFBStepEightFragment step8Fragment = new LFBStepEightFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("APPLICATION_DATA", applicationData);
            showFragment(step8Fragment, bundle);
            // Only this path fetches details from the server, so only here do onResponse and the
            // document counting take effect.
            requestApplicationDetails();
        }
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }
}
