/*
 * Validates the customer's identity details and starts the Bundle that the later steps read.
 * Typing a ten-digit mobile number requests an OTP, and a six-digit pincode loads its areas, both
 * through LengthWatcher; the OTP that comes back is kept and compared on this device. A scanned
 * Aadhaar QR code can fill several fields, and filling the pincode this way also triggers the area
 * load. checkCIBIL sends nothing until findMissingDetail passes, disables Next while the request
 * runs, and passes the same Bundle to whichever screen comes next.
 */
package dralelia.creditmate.loanforbike.view;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import dralelia.creditmate.R;
import dralelia.creditmate.barcodescan.BarcodeCaptureActivity;
import dralelia.creditmate.loanforbike.adapter.AreaAdapter;
import dralelia.creditmate.loanforbike.adapter.CitySpinnerAdapter;
import dralelia.creditmate.loanforbike.model.AreaDetail;
import dralelia.creditmate.loanforbike.model.City;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.SimpleTextWatcher;

/**
 * First step: the customer's name, mobile (verified by OTP), PAN or another ID proof, pincode and
 * area, date of birth and email. checkCIBIL has the server check the customer, then opens
 * DemographicsScreenTwo, or the Sorry screen when the customer is refused.
 */
public class DemographicsScreenThree extends Fragment {

    EditText etUserName, etUserMobileNumber, etVerifyOtp, etUserPanNumber, etUserPincode, etUserDob, etUserEmail, etOtherIdProof, etAreaNameOther;
    TextView tvVerifyOtp, tvBikeModel, tvBikeValueRange, tvSelectIdProof, tvAreaNameOther, tvAreaDetail;
    Button btnNext;
    ImageView ivBikeImage;
    CheckBox cbNoPancard;
    AppCompatSpinner spinnerValidId, spinnerAreaDetails;

    Unbinder unbinder;
    /** The occupation and ID-proof lists as the server sent them; DemographicsScreenTwo reads the occupations. */
    String occupationList;
    /** The OTP the server sent for the mobile number now typed. */
    String customerOtp;
    /**
     * otherDocType holds the chosen ID proof's key, or null. pincodeArea is null with no area
     * chosen, "" when "others" is chosen and the typed name is used, and otherwise the area name.
     */
    String otherDocType, pincodeArea;
    /**
     * Placeholder at index 0 followed by the server's key and value pairs, indexed by spinner
     * position.
     */
    ArrayList<City> idProofs = new ArrayList<>();
    /**
     * Rebuilt on each pincode lookup as placeholder, server areas, then the "others" entry.
     */
    ArrayList<AreaDetail> areas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lfb_step_seven, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (getActivity() != null) NetworkUtils.prepareActivity(getActivity());
        // Applies the checkbox's starting state, so only the PAN field or only the other-ID fields
        // are shown.
        onNoPancardChecked();
        // This fires each time the trimmed length becomes exactly ten, so deleting and retyping
        // the last digit requests a new OTP.
        etUserMobileNumber.addTextChangedListener(new LengthWatcher(10) {
            @Override
            void onComplete(String mobile) {
                requestOtp(mobile);
            }
        });
        etUserPincode.addTextChangedListener(new LengthWatcher(6) {
            @Override
            void onComplete(String pincode) {
                fetchAreas(pincode);
            }
        });
        fetchOccupationList();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** Calls onComplete when the text reaches the given length. */
    private abstract static class LengthWatcher extends SimpleTextWatcher {
        private final int length;

        LengthWatcher(int length) {
            this.length = length;
        }

        abstract void onComplete(String text);

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed text must match exactly: eleven characters does not fire, and dropping back
            // to ten fires again.
            if (s.toString().trim().length() == length) onComplete(s.toString().trim());
        }
    }

    private void fetchOccupationList() {
        LFBJsonRequest.send(this, "lfb_occupations", new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The whole response is kept as a string and later passed on under
                    // OCCUPATION_LIST.
                    occupationList = response.toString();
                    // If data.document is missing this throws before the list is cleared, so the
                    // ID-proof list and spinner keep whatever they held before.
                    JSONArray documents = response.getJSONObject("data").getJSONArray("document");
                    idProofs.clear();
                    idProofs.add(new City("", "SELECT ID PROOF"));
                    for (int i = 0; i < documents.length(); i++) {
                        idProofs.add(new City(documents.getJSONObject(i).getString("key"), documents.getJSONObject(i).getString("value")));
                    }
                    // The spinner is null once unbind has run, so a late reply only fills the
                    // list.
                    if (spinnerValidId != null)
                        spinnerValidId.setAdapter(new CitySpinnerAdapter(getContext(), idProofs));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestOtp(String mobile) {
        // Cleared first, so an OTP sent for an earlier number can no longer pass
        // findMissingDetail.
        customerOtp = null;
        LFBJsonRequest.send(this, "lfb_customer_otp", LFBJsonRequest.body("mobile", mobile), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getContext() == null) return;
                if (response.optString("status").equals("200")) {
                    customerOtp = response.optString("otp");
                    tvVerifyOtp.setVisibility(View.VISIBLE);
                    etVerifyOtp.setVisibility(View.VISIBLE);
                }
                // The server's message is shown whether or not the OTP was sent; the OTP field
                // appears only on success.
                Toast.makeText(getContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The area list starts with "SELECT AREA" and ends with "others", which asks for the area's
     * name.
     */
    private void fetchAreas(String pincode) {
        LFBJsonRequest.send(this, "lfb_pincode_areas", LFBJsonRequest.body("pincode", pincode), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getContext() == null) return;
                areas.clear();
                areas.add(new AreaDetail("", "SELECT AREA"));
                try {
                    if (response.getString("status").equals("200")) {
                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            areas.add(new AreaDetail(data.getJSONObject(i).getString("city"), data.getJSONObject(i).getString("area")));
                        }
                    } else {
                        Toast.makeText(getContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "others" is added even when the lookup fails, so the list is at least [SELECT
                // AREA, others] and the customer can still type an area name.
                areas.add(new AreaDetail("others", "others"));
                tvAreaDetail.setVisibility(View.VISIBLE);
                spinnerAreaDetails.setVisibility(View.VISIBLE);
                spinnerAreaDetails.setAdapter(new AreaAdapter(getContext(), areas));
            }
        });
    }

    void dobClicked() {
        // The picker opens 25 years before today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month is zero-based, so 5 March 1998 is written as "05-03-1998".
                etUserDob.setText(String.format(Locale.US, "%02d-%02d-%d", dayOfMonth, month + 1, year));
            }
        }, calendar.get(Calendar.YEAR) - 25, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Without a PAN the customer gives another ID proof: its type and number. */
    void onNoPancardChecked() {
        boolean noPan = cbNoPancard.isChecked();
        etUserPanNumber.setVisibility(noPan ? View.GONE : View.VISIBLE);
        tvSelectIdProof.setVisibility(noPan ? View.VISIBLE : View.GONE);
        spinnerValidId.setVisibility(noPan ? View.VISIBLE : View.GONE);
        etOtherIdProof.setVisibility(noPan ? View.VISIBLE : View.GONE);
    }

    void onValidIdProofSelected(int position) {
        // Position 0 is the placeholder, which leaves otherDocType null, and findMissingDetail
        // reports that.
        otherDocType = position > 0 ? idProofs.get(position).getKey() : null;
    }

    void onAreaItemSelected(int position) {
        boolean others = position > 0 && areas.get(position).getCity().equalsIgnoreCase("others");
        // A real area stores its name; the placeholder stores null.
        pincodeArea = position > 0 && !others ? areas.get(position).getArea() : null;
        tvAreaNameOther.setVisibility(others ? View.VISIBLE : View.GONE);
        etAreaNameOther.setVisibility(others ? View.VISIBLE : View.GONE);
        // "" rather than null marks that "others" was chosen, so findMissingDetail requires the
        // typed name and checkCIBIL sends that name instead.
        if (others) pincodeArea = "";
    }

    void backPressed() {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    void onClickingButtonScannerId() {
        Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        // Request code 1234 is matched again in onActivityResult.
        startActivityForResult(intent, 1234);
    }

    /** A scanned Aadhaar QR code fills the name, pincode, date of birth and the Aadhaar number. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled scans and empty intents are ignored.
        if (requestCode != 1234 || resultCode != CommonStatusCodes.SUCCESS || data == null) return;
        Barcode barcode = data.getParcelableExtra("Barcode");
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // The scanned text is read as XML, and the fields come from the attributes of its
            // PrintLetterBarcodeData element.
            parser.setInput(new StringReader(barcode.displayValue));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("PrintLetterBarcodeData")) {
                    fill(etUserName, parser.getAttributeValue(null, "name"));
                    // Setting a six-digit pincode also triggers its LengthWatcher, so the area
                    // list loads as if the pincode had been typed.
                    fill(etUserPincode, parser.getAttributeValue(null, "pc"));
                    // Slashes become dashes to match the dd-MM-yyyy form that dobClicked writes.
                    fill(etUserDob, parser.getAttributeValue(null, "dob") == null ? null : parser.getAttributeValue(null, "dob").replace('/', '-'));
                    // The number is written even while the other-ID field is hidden; it counts
                    // only when no PAN is checked.
                    fill(etOtherIdProof, parser.getAttributeValue(null, "uid"));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Toast.makeText(getContext(), "The scanned code is not an Aadhaar QR code.", Toast.LENGTH_SHORT).show();
        }
    }

    private static void fill(EditText field, String value) {
        // A null or empty attribute leaves the field's current text unchanged.
        if (!TextUtils.isEmpty(value)) field.setText(value);
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** Returns the first missing or wrong detail, or null when all are right. */
    private String findMissingDetail() {
        if (text(etUserName).isEmpty()) return "Please enter the customer's name";
        if (text(etUserMobileNumber).length() != 10) return "Please enter a valid mobile number";
        // The OTP is compared on this device with the one the server returned; with no OTP
        // received, customerOtp is null and the check fails.
        if (customerOtp == null || !customerOtp.equals(text(etVerifyOtp))) return "Please enter the OTP sent to the mobile number";
        if (cbNoPancard.isChecked()) {
            if (otherDocType == null || text(etOtherIdProof).isEmpty()) return "Please select an ID proof and enter its number";
        } else if (!text(etUserPanNumber).toUpperCase(Locale.US).matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            return "Please enter a valid PAN number";
        }
        if (text(etUserPincode).length() != 6) return "Please enter a valid pincode";
        // Null means no area chosen; "" means "others" was chosen, which then needs a typed name.
        if (pincodeArea == null || (pincodeArea.isEmpty() && text(etAreaNameOther).isEmpty())) return "Please select your area";
        if (text(etUserDob).isEmpty()) return "Please enter the date of birth";
        if (!Patterns.EMAIL_ADDRESS.matcher(text(etUserEmail)).matches()) return "Please enter a valid email address";
        return null;
    }

    void checkCIBIL() {
        String missing = findMissingDetail();
        if (missing != null) {
            Toast.makeText(getContext(), missing, Toast.LENGTH_SHORT).show();
            return;
        }
        final Bundle args = new Bundle();
        args.putString("USER_NAME", text(etUserName));
        args.putString("USER_MOBILE_NUMBER", text(etUserMobileNumber));
        args.putString("USER_PINCODE", text(etUserPincode));
        args.putString("USER_DOB", text(etUserDob));
        args.putString("USER_EMAIL", text(etUserEmail));
        args.putString("OCCUPATION_LIST", occupationList);
        // With no PAN, an empty PAN is sent and later read instead of the typed one.
        args.putString("USER_PAN_NUMBER", cbNoPancard.isChecked() ? "" : text(etUserPanNumber).toUpperCase(Locale.US));
        // pincodeArea is non-null here because findMissingDetail rejected null.
        args.putString("PINCODE_AREA", pincodeArea.isEmpty() ? text(etAreaNameOther) : pincodeArea);
        // These keys exist only for the no-PAN case, which is why the body reads them with an
        // empty default.
        if (cbNoPancard.isChecked()) {
            args.putString("OTHER_DOC_TYPE", otherDocType);
            args.putString("OTHER_DOC", text(etOtherIdProof));
        }
        JSONObject body = new JSONObject();
        try {
            // The body is read back from args, so the request and the next screen get the same
            // values.
            body.put("name", args.getString("USER_NAME"));
            body.put("mobile", args.getString("USER_MOBILE_NUMBER"));
            body.put("otp", text(etVerifyOtp));
            body.put("pan_number", args.getString("USER_PAN_NUMBER"));
            body.put("other_document_type", args.getString("OTHER_DOC_TYPE", ""));
            body.put("other_document", args.getString("OTHER_DOC", ""));
            body.put("pincode", args.getString("USER_PINCODE"));
            body.put("dob", args.getString("USER_DOB"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disabled until a reply arrives, so Next cannot send a second check while one is running.
        btnNext.setEnabled(false);
        LFBJsonRequest.send(this, "lfb_check_cibil", body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getContext() == null) return;
                btnNext.setEnabled(true);
                String status = response.optString("status");
                // "200" moves on to DemographicsScreenTwo, "201" means the customer is refused,
                // and any other status only shows the message.
                if (status.equals("200")) {
                    showNextStep(new DemographicsScreenTwo(), args, null);
                } else if (status.equals("201")) {
                    showNextStep(new LFBErrorFragment(), args, "LFBErrorFragment");
                } else {
                    Toast.makeText(getContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Like DemographicsScreenTwo.goToNextStep: hide plus add keeps this step for back. The Sorry
     * screen goes in under its tag, which LFBBaseActivity keeps on back.
     */
    private void showNextStep(Fragment fragment, Bundle args, String tag) {
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.hide(this);
        fragmentTransaction.add(R.id.container_lfb, fragment, tag);
        // Only an untagged next step gets a back-stack entry, so back from DemographicsScreenTwo
        // returns to this step, while the Sorry screen gets none.
        if (tag == null) fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
