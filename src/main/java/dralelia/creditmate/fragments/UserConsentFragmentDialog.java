/*
 * Collects consent for an aadhar lookup: the user confirms an aadhar number, prefilled from
 * PreferenceStore, and types the OTP. That OTP is compared with the one passed in the
 * "customerOTP" argument. A valid entry closes the dialog and opens AadharCardActivity with the
 * number. The resend option closes the dialog and asks the host activity for a new OTP, so the
 * host must be an ApplicationDetailsActivity.
 */
package dralelia.creditmate.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import dralelia.creditmate.R;
import dralelia.creditmate.activity.AadharCardActivity;
import dralelia.creditmate.activity.ApplicationDetailsActivity;
import dralelia.creditmate.utils.PreferenceStore;

//Fragment dialog to handle the user consent to fetch, aadhar number
public class UserConsentFragmentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The OTP to match against, taken from the arguments. It stays null if none were given, so no
     * typed value can match.
     */
    private String otpCode;
    private Context context;
    private EditText otpInput;
    private EditText aadharInput;

    PreferenceStore session;

    private void bindViews(View rootView) {
        // The title feature is dropped before any content is added to the dialog window, as
        // Window.requestFeature requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        context = getContext();
        aadharInput = (EditText) rootView.findViewById(R.id.editTextAadhar);
        session = PreferenceStore.getInstance(context);
        aadharInput.setText(session.getAadharNumber());
        otpInput = (EditText) rootView.findViewById(R.id.editTextOtp);
        TextView txt_resendOtp = (TextView) rootView.findViewById(R.id.txt_user_consent_resend_otp);
        txt_resendOtp.setOnClickListener(this);
        TextView txt_agree = (TextView) rootView.findViewById(R.id.txt_user_consent_agree);
        txt_agree.setOnClickListener(this);
    }

    private void hideKeyboard(EditText input) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    //handle user agree option
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The host activity is cast to ApplicationDetailsActivity, so any other host throws
            // ClassCastException here.
            case R.id.txt_user_consent_resend_otp:

                UserConsentFragmentDialog.this.dismiss();
                ((ApplicationDetailsActivity)UserConsentFragmentDialog.this.getActivity()).requestOtp();

                break;

            case R.id.txt_user_consent_agree:

                final String aadharNumber = aadharInput.getText().toString().trim();
                final String otpNumber = otpInput.getText().toString().trim();

                hideKeyboard(aadharInput);
                hideKeyboard(otpInput);
                Log.d("OTP", "onClick");

                // The only check on the aadhar number is length, so any 12-character text passes
                // this step.
                int aadharNoLength = aadharNumber.length();
                if (aadharNoLength != 12) {

                    showToast("Enter valid aadhar number");
                }
                else if (TextUtils.isEmpty(otpNumber)) {

                    showToast("Enter valid OTP number");

                } else if (!TextUtils.equals(otpCode, otpNumber.trim())) {

                    showToast("Invalid OTP number");

                } else {

                    dismiss();
                    Intent aadharIntent = new Intent(getActivity(), AadharCardActivity.class);
                    // AadharCardActivity receives "comeFromDetail" and the validated number under
                    // "aadharCardNumber".
                    aadharIntent.putExtra("comeFromDetail" , true);
                    aadharIntent.putExtra("aadharCardNumber" , aadharNumber);
                    startActivity(aadharIntent);
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_user_consent, container, false);

        if (getArguments() != null) {
            otpCode = getArguments().getString("customerOTP");
        }

        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing is done in onStart because the dialog window exists by then; this makes the
        // dialog full width and as tall as its content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
