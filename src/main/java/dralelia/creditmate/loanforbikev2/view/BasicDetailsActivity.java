/*
 * Collects a loan applicant's name, date of birth, pincode, mobile number, gender and identity
 * document, checks them and posts them to the identity-check endpoint, opening
 * IncomeDetailsActivity on a 200 reply. On creation it starts two requests: one loads the ID-type
 * list for the spinner, the other fetches a per-dealer flag that decides whether the mobile number
 * must pass OTP verification. Both replies arrive through Retrofit callbacks that write shared
 * fields. Fields can be typed or filled from a scanned code, whose result is parsed, shown in a
 * dialog and copied into the form on confirmation. The isAadhaar, isPan, otpRequired and
 * mobileVerified flags, set by the spinner, scan, dealer-status and OTP callbacks, steer which
 * rules validateForm applies.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import dralelia.creditmate.R;
import dralelia.creditmate.barcodescan.BarcodeCaptureActivity;
import dralelia.creditmate.loanforbike.adapter.CitySpinnerAdapter;
import dralelia.creditmate.loanforbike.model.City;
import dralelia.creditmate.loanforbikev2.model.StatusResponse;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.utils.SimpleTextWatcher;

/**
 * Implements the date picker's listener so the picker dialog built in onClickingCustomerDob
 * reports the chosen date back through onDateSet.
 */
public class BasicDetailsActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.spinner_id_type)
    AppCompatSpinner spinnerIdType;
    @BindView(R.id.et_customer_full_name)
    TextInputEditText etCustomerFullName;
    @BindView(R.id.et_customer_dob)
    TextInputEditText etCustomerDob;
    @BindView(R.id.et_customer_pincode)
    TextInputEditText etCustomerPincode;
    @BindView(R.id.et_customer_mobile_number)
    TextInputEditText etCustomerMobileNumber;
    @BindView(R.id.et_customer_otp)
    TextInputEditText etCustomerVerifyOtp;
    @BindView(R.id.rb_gender_male)
    RadioButton rbGenderMale;
    @BindView(R.id.rb_gender_female)
    RadioButton rbGenderFemale;
    @BindView(R.id.et_id_card)
    TextInputEditText etIdCard;
    @BindView(R.id.tv_what_is_this_placeholder)
    TextView tvWhatIsPlaceholder;
    @BindView(R.id.pb_progress_bar)
    ProgressBar pbLoadingBar;
    @BindView(R.id.layout_otp_verify)
    TextInputLayout layoutOtpVerify;
    @BindView(R.id.rg_customer_gender)
    RadioGroup rgGenderSelection;
    /**
     * Spinner entries, with the placeholder added in handleIdTypeListResponse at index 0; null
     * until that reply arrives, which is why the scan dialog checks for null before searching it.
     */
    ArrayList<City> idTypes;
    CitySpinnerAdapter spinnerAdapter;
    String fullName;
    String dob;
    String pinCode;
    String mobileNumber;
    String idNumber;
    String gender;
    /**
     * Key of the chosen ID type, sent as other_document_type; only the spinner callback sets it,
     * either to the row's key or to an empty string for the placeholder.
     */
    String idDocumentType;
    /**
     * Used with String.matches, so each pattern must cover the whole trimmed input: five letters,
     * four digits and one letter for PAN; twelve digits for Aadhaar; ten digits starting with 6,
     * 7, 8 or 9 for mobile.
     */
    String panRegex = "[A-Za-z]{5}\\d{4}[A-Za-z]{1}";
    String aadhaarRegex = "\\d{12}$";
    String mobileRegex = "^[6789]\\d{9}$";
    /**
     * Set by the spinner or by the scan type and pick the ID validation branch; when both are
     * false a generic non-empty check applies instead.
     */
    boolean isAadhaar = false;
    boolean isPan = false;
    /**
     * Stays false until fetchDealerStatus reads an otp value of true, so before that reply, or
     * after an offline start, the mobile watcher does nothing and validation skips the
     * verification check.
     */
    boolean otpRequired = false;
    /**
     * Read from the CONDITION extra and only forwarded to IncomeDetailsActivity as bikeCondition.
     */
    String bikeCondition;
    /**
     * Set only by a status 200 body from verifyOtp and cleared whenever the mobile field becomes
     * empty or invalid.
     */
    boolean mobileVerified = false;
    /**
     * Raw body of the ID-type reply, forwarded unchanged to IncomeDetailsActivity as
     * LISTING_NOTES; null if that request has not succeeded.
     */
    private String customerResponseJson;
    /**
     * Raw values from the last XML scan; each is reassigned on every XML scan, so a missing
     * attribute becomes null.
     */
    String scannedDob, scannedGender, scannedName;
    /**
     * Address parts from the XML scan; these are only shown in the summary text.
     */
    String yearOfBirth, careOf, house, street, landmark, locality, villageTownCity, postOffice, district;
    /**
     * postalCode alone among these is also copied into pinCode, and only when non-empty.
     */
    String subDistrict, state, postalCode;

    /**
     * Read from the ZONE_STATUS_LISTING extra and only forwarded to IncomeDetailsActivity as
     * strZoneListing.
     */
    String zoneStatus;
    /**
     * Aadhaar number attribute from the last XML scan; copied into idNumber only when non-empty.
     */
    String uid;

    /**
     * Builds, without showing, a dialog summarising a scan. An XML payload is treated as Aadhaar
     * and parsed attribute by attribute, text containing PAN is split by colon positions, and
     * anything else is just displayed. Parsed values go into the backing strings at once, but the
     * form widgets change only when DONE is pressed.
     */
    private Dialog showScannedDataDialog(String barcode){
        // Reuses the working-reason dialog layout; its spinner and edit text are hidden, leaving
        // only the text view for the scanned data.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reason_working, null);
        EditText etWorkingCondition = view.findViewById(R.id.et_working_comment);
        Spinner spinner = view.findViewById(R.id.spinner_working_reason);
        TextView tvPlaceholderQrData = view.findViewById(R.id.tv_comment_placeholder);
        // Cleared first; the XML branch fills it only when the data element ends, so a parse
        // failure leaves it empty.
        tvPlaceholderQrData.setText("");
        spinner.setVisibility(View.GONE);

        // A substring test, so XML anywhere in the payload selects this branch even if the text
        // also contains PAN.
        if (barcode.contains("<?xml")) {
            isAadhaar = true;
            isPan = false;
            // Selecting the row lets the spinner callback set idDocumentType; if the list has not
            // loaded, the loop is skipped and only the flags above change.
            if (idTypes != null && idTypes.size() > 0) {
                for (int i = 0; i < idTypes.size(); i++) {
                    if (idTypes.get(i).getKey().equalsIgnoreCase("21")) {
                        spinnerIdType.setSelection(i);
                        break;
                    }
                }
            }

            try
            {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xpp = factory.newPullParser();
                xpp.setInput(new StringReader(barcode));
                int eventType = xpp.getEventType();
                // Walks every parser event to the end of the document; data is read only when the
                // element named PrintLetterBarcodeData ends, and all other elements are skipped.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if(eventType == XmlPullParser.END_TAG) {
                        if (xpp.getName().equals("PrintLetterBarcodeData")) {
                            // Each value overwrites its backing field only when non-empty, so a
                            // scan lacking an attribute keeps whatever was typed or scanned
                            // before.
                            uid = xpp.getAttributeValue(null, "uid");
                            if (uid != null && uid.length() != 0) {
                                idNumber = uid;
                            }
                            scannedName = xpp.getAttributeValue(null, "name");
                            if (scannedName != null && scannedName.length() != 0) {
                                fullName = scannedName;
                            }
                            scannedGender = xpp.getAttributeValue(null, "gender");
                            if (scannedGender != null && scannedGender.length() != 0) {
                                gender = scannedGender;
                            }
                            yearOfBirth = xpp.getAttributeValue(null, "yob");
                            careOf = xpp.getAttributeValue(null, "co");
                            house = xpp.getAttributeValue(null, "house");
                            street = xpp.getAttributeValue(null, "street");
                            landmark = xpp.getAttributeValue(null, "lm");
                            locality = xpp.getAttributeValue(null, "loc");
                            villageTownCity = xpp.getAttributeValue(null, "vtc");
                            postOffice = xpp.getAttributeValue(null, "po");
                            district = xpp.getAttributeValue(null, "dist");
                            subDistrict = xpp.getAttributeValue(null, "subdist");
                            state = xpp.getAttributeValue(null, "state");
                            postalCode = xpp.getAttributeValue(null, "pc");
                            if (postalCode != null && postalCode.length() != 0) {
                                pinCode = postalCode;
                            }
                            // normalizeDob returns null for a value with neither hyphen nor slash,
                            // leaving dob unchanged; an empty string from a malformed value is
                            // still assigned.
                            scannedDob = xpp.getAttributeValue(null, "dob");
                            if (scannedDob != null && scannedDob.length() != 0) {
                                if (normalizeDob(scannedDob) != null) {
                                    dob = normalizeDob(scannedDob);
                                }
                            }
                            // Absent attributes are formatted as the text null in this summary.
                            tvPlaceholderQrData.setText(String.format(Locale.US, "UID: %1s\nName: %2s\nGender: %3s\nYOB: %4s\nCO: %5s\n " +
                                            "House: %6s\nStreet %7s\nLM: %8s\nLOC: %9s\nVTC: %10s\nPO: %11s\nDist: %12s\nSubdist: %13s\n" +
                                            "State: %14s\nPC: %15s\nDOB: %16s\n", uid, scannedName, scannedGender, yearOfBirth, careOf,
                                    house, street, landmark, locality, villageTownCity, postOffice, district, subDistrict, state,
                                    postalCode, scannedDob));
                        }
                    }
                    eventType = xpp.next();
                }
            }
            catch (Exception e)
            {
                // Any parser or runtime error ends the walk; fields already assigned keep their
                // values and the exception message is toasted.
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (barcode.contains("PAN")) {
            isPan = true;
            isAadhaar = false;
            if (idTypes != null && idTypes.size() > 0) {
                for (int i = 0; i < idTypes.size(); i++) {
                    if (idTypes.get(i).getKey().equalsIgnoreCase("23")) {
                        spinnerIdType.setSelection(i);
                        break;
                    }
                }
            }
            // These three always overwrite their fields, with an empty string when extraction
            // fails.
            idNumber = extractIdNumber(barcode);
            dob = extractDob(barcode);
            fullName = extractName(barcode);
            tvPlaceholderQrData.setText(barcode);
        } else {
            // Unrecognised payloads change no flags or fields; they are only displayed.
            tvPlaceholderQrData.setText(barcode);
        }
        etWorkingCondition.setVisibility(View.GONE);

        // The dialog is returned unshown; onActivityResult shows it.
        android.support.v7.app.AlertDialog.Builder buildScannedDialog =
                new android.support.v7.app.AlertDialog.Builder(this);
        buildScannedDialog
                .setView(view)
                .setTitle("Scanned Data")
                .setPositiveButton("DONE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name field first gets scannedName, which holds the last XML scan's
                        // name or null; when an ID number exists it is then replaced by fullName
                        // along with the other fields.
                        etCustomerFullName.setText(scannedName);
                        // Nothing else is copied unless an ID number is present, so an
                        // unrecognised payload leaves the rest of the form as it was.
                        if (idNumber != null && idNumber.trim().length() != 0) {
                            etIdCard.setText(idNumber);
                            etCustomerDob.setText(dob);
                            etCustomerFullName.setText(fullName);
                            etCustomerPincode.setText(pinCode);
                            // Gender is only copied after an XML scan; accepted values are male,
                            // m, female and f in any case, and anything else leaves the radio
                            // group untouched.
                            if (isAadhaar && !TextUtils.isEmpty(gender)) {
                                if (gender.equalsIgnoreCase("male") || gender.equalsIgnoreCase("m")) {
                                    rbGenderMale.setChecked(true);
                                } else if (gender.equalsIgnoreCase("female") || gender.equalsIgnoreCase("f")) {
                                    rbGenderFemale.setChecked(true);
                                }
                            }
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return buildScannedDialog.create();
    }

    private void readIntentExtras(Intent intent) {
        // Missing extras leave these fields null, and they are forwarded as null.
        bikeCondition = intent.getStringExtra("CONDITION");
        zoneStatus = intent.getStringExtra("ZONE_STATUS_LISTING");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_details);
        // Views must be bound before the watchers below are attached and before any network
        // callback touches the progress bar or spinner.
        ButterKnife.bind(this);
        setTitle("Personal Info");

        if (getIntent() != null) {
            readIntentExtras(getIntent());
        }

        // Both requests run together and share one progress bar, so whichever finishes first hides
        // it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchIdTypes();
            fetchDealerStatus();
        } else {
            // When offline here, the spinner gets no entries and otpRequired stays false for the
            // life of this screen.
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // Runs after every edit, so a new OTP request goes out each time the text becomes a valid
        // 10-digit number, such as when the tenth digit is typed or a digit is deleted and
        // retyped.
        etCustomerMobileNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!otpRequired) {
                    return;
                }

                // An empty or invalid number clears the tick, drops verification and hides the OTP
                // box, so editing a verified number forces re-verification.
                if (etCustomerMobileNumber.getText().toString().trim().length() == 0) {
                    etCustomerMobileNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mobileVerified = false;
                    layoutOtpVerify.setVisibility(View.GONE);
                } else if (etCustomerMobileNumber.getText().toString().trim().length() == 10 &&
                        (etCustomerMobileNumber.getText().toString().trim().matches(mobileRegex))) {
                    if (NetworkUtils.isNetworkAvailable(BasicDetailsActivity.this)) {
                        requestOtp();
                    } else {
                        Toast.makeText(BasicDetailsActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    etCustomerMobileNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mobileVerified = false;
                    layoutOtpVerify.setVisibility(View.GONE);
                }
            }
        });

        // Verification fires as soon as the trimmed code is exactly six characters long; other
        // lengths do nothing. This watcher is not gated by otpRequired, but the OTP box is only
        // made visible by requestOtp.
        etCustomerVerifyOtp.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (etCustomerVerifyOtp.getText().toString().trim().length() != 0) {
                    if (etCustomerVerifyOtp.getText().toString().trim().length() == 6) {
                        if (NetworkUtils.isNetworkAvailable(BasicDetailsActivity.this)) {
                            verifyOtp(etCustomerVerifyOtp.getText().toString().trim());
                        } else {
                            Toast.makeText(BasicDetailsActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    @OnItemSelected(R.id.spinner_id_type)
    void onSpinnerIdTypeSelected(int position) {
        // Position 0 is the placeholder row, so choosing it clears the ID field, number and type;
        // any other row stores its key, with 21 and 23 switching on the Aadhaar and PAN checks.
        if (position > 0) {
            idDocumentType = idTypes.get(position).getKey();
            if (idTypes.get(position).getKey().equalsIgnoreCase("21")) {
                isAadhaar = true;
                isPan = false;
            } else if (idTypes.get(position).getKey().equalsIgnoreCase("23")) {
                isPan = true;
                isAadhaar = false;
            } else {
                isAadhaar = false;
                isPan = false;
            }
        } else {
            isAadhaar = false;
            isPan = false;
            etIdCard.setText("");
            idNumber = "";
            idDocumentType = "";
        }
    }

    @OnClick(R.id.tv_what_is_this_placeholder)
    void onClickingWhatIsThis() {
        // The help text and the scan icon both reach the same capture activity, this one after an
        // explanatory dialog; results return to onActivityResult under request code 1234.
        buildQrScanDialog().show();
    }

    @OnClick(R.id.iv_scanning_id)
    void onClickingIvScanningId() {
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        startActivityForResult(intent, 1234);
    }

    @OnClick(R.id.btn_proceed)
    void onClickingProccedButton() {
        // Nothing is sent unless every check passes; validateForm also sets gender, which the
        // request needs.
        if (validateForm()) {
            submitCustomerDetails();
        }
    }

    @OnClick(R.id.et_customer_dob)
    void onClickingCustomerDob() {
        // Bounds the picker so the newest selectable date is 18 years and one day before today and
        // the oldest is 80 years ago, defaulting to the newest. Calendar months are zero-based, as
        // the picker expects, and onDateSet adds one back.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);
        calendar.add(Calendar.DATE, -1);
        int maxDay = calendar.get(Calendar.DATE);
        int maxMonth = calendar.get(Calendar.MONTH);
        int maxYear = calendar.get(Calendar.YEAR);

        Calendar eightyYearsAgoCalendar = Calendar.getInstance();
        eightyYearsAgoCalendar.add(Calendar.YEAR, -80);
        int minDay = eightyYearsAgoCalendar.get(Calendar.DATE);
        int minMonth = eightyYearsAgoCalendar.get(Calendar.MONTH);
        int minYear = eightyYearsAgoCalendar.get(Calendar.YEAR);

        Dialog dialog = new com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(maxYear, maxMonth, maxDay)
                .maxDate(maxYear, maxMonth, maxDay)
                .minDate(minYear, minMonth, minDay)
                .build();
        dialog.show();
    }

    /**
     * Runs every check instead of stopping at the first failure, so each invalid field gets its
     * error and toast in one pass; returns true only when none failed.
     */
    private boolean validateForm() {
        boolean error = false;

        // Only the length is checked here, so any six characters pass.
        if (etCustomerPincode.getText().toString().trim().length() != 6) {
            etCustomerPincode.setError("Please Enter a Valid Pincode");
            Toast.makeText(this, "Please Enter a Valid Pincode", Toast.LENGTH_SHORT).show();
            error = true;
        }

        if (etCustomerDob.getText().toString().trim().length() == 0) {
            etCustomerDob.setError("Please Select a Valid Date of Birth");
            Toast.makeText(this, "Please Select a Valid Date of Birth", Toast.LENGTH_SHORT).show();
            error = true;
        }

        if (!((etCustomerMobileNumber.getText().toString().trim().length() == 10)
                && (etCustomerMobileNumber.getText().toString().trim().matches(mobileRegex)))) {
            etCustomerMobileNumber.setError("Please Enter a Valid Mobile Number");
            Toast.makeText(this, "Please Enter a Valid Mobile Number", Toast.LENGTH_SHORT).show();
            error = true;
        }

        // Aadhaar and PAN numbers must match their patterns; for any other type, the block below
        // needs a chosen type and a non-empty number.
        if (isAadhaar) {
            if (etIdCard.getText().toString().trim().length() == 0 ||
                    !(etIdCard.getText().toString().trim().matches(aadhaarRegex))) {
                etIdCard.setError("Please Enter a valid Aadhar Number");
                Toast.makeText(this, "Please Enter a valid Aadhar Number", Toast.LENGTH_SHORT).show();
                error = true;
            }
        }

        if (isPan) {
            if (etIdCard.getText().toString().trim().length() == 0 ||
                    !(etIdCard.getText().toString().trim().matches(panRegex))) {
                etIdCard.setError("Please Enter a valid PAN Number");
                Toast.makeText(this, "Please Enter a valid PAN Number", Toast.LENGTH_SHORT).show();
                error = true;
            }
        }

        if (!isAadhaar && !isPan) {
            if (TextUtils.isEmpty(idDocumentType)) {
                Toast.makeText(this, "Please Select ID Card", Toast.LENGTH_SHORT).show();
                error = true;
            }
            if (etIdCard.getText().toString().trim().length() == 0) {
                etIdCard.setError("Please Enter a valid ID Information");
                Toast.makeText(this, "Please Enter a valid ID Information", Toast.LENGTH_SHORT).show();
                error = true;
            }
        }

        if (otpRequired) {
            if (!mobileVerified) {
                etCustomerMobileNumber.setError("Please Verify your Mobile Number");
                Toast.makeText(this, "Please Verify your Mobile Number", Toast.LENGTH_SHORT).show();
                error = true;
            }
        }

        // RadioGroup reports -1 when no button is checked.
        int selectedId = rgGenderSelection.getCheckedRadioButtonId();
        if (selectedId == -1) {
            Toast.makeText(this, "Please Choose a Gender", Toast.LENGTH_SHORT).show();
            error = true;
        } else {
            RadioButton rb = (RadioButton) findViewById(selectedId);
            // The checked button's label becomes the gender sent to the server, replacing any
            // value taken from a scan.
            gender = rb.getText().toString();
        }
        return !error;
    }

    /**
     * Re-reads every field from the form rather than the scan fields, converting the day-first
     * date to year-first before sending.
     */
    private void submitCustomerDetails() {
        fullName = etCustomerFullName.getText().toString().trim();
        dob = convertDobFormat(etCustomerDob.getText().toString().trim());
        pinCode = etCustomerPincode.getText().toString().trim();
        mobileNumber = etCustomerMobileNumber.getText().toString().trim();
        idNumber = etIdCard.getText().toString().trim();

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("dealer_code", PreferenceStore.getInstance(this).getDealerCode());
        requestParams.put("name", fullName);
        requestParams.put("gender", gender);
        requestParams.put("dob", dob);
        requestParams.put("pin", pinCode);
        requestParams.put("mobile", mobileNumber);
        requestParams.put("other_document_type", idDocumentType);
        requestParams.put("other_document", idNumber);

        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        pbLoadingBar.setVisibility(View.VISIBLE);
        // Status 400 carries an error body for showErrorResponse; 200 carries the applicant data
        // used to open the next screen; any other code, other 2xx included, gets a generic toast.
        apiService.checkIdentity(requestParams).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                // Hidden before branching so the bar disappears for every status code.
                pbLoadingBar.setVisibility(View.GONE);
                if (response.code() == 400) {
                    showErrorResponse(response.errorBody());
                } else if (response.code() == 200) {
                    navigateToIncomeDetails(response.body());
                } else {
                    Toast.makeText(BasicDetailsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                pbLoadingBar.setVisibility(View.GONE);
                t.printStackTrace();
                com.crashlytics.android.Crashlytics.log(t.getMessage());
                Toast.makeText(BasicDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads nine string fields from the data object of the 200 reply; a missing key or a
     * non-object value throws, and the catch turns that into a toast with no navigation.
     */
    private void navigateToIncomeDetails(JsonElement response) {
        try {
            JsonObject mainObject = response.getAsJsonObject();
            JsonObject dataObject = mainObject.getAsJsonObject("data");
            String customerName = dataObject.get("name").getAsString();
            String customerDob = dataObject.get("dob").getAsString();
            String customerGender = dataObject.get("gender").getAsString();
            String customerPincode = dataObject.get("pin").getAsString();
            String customerMobileNo = dataObject.get("mobile").getAsString();
            String customerRefNo = dataObject.get("ref_num").getAsString();
            String customerCity = dataObject.get("city").getAsString();
            String customerState = dataObject.get("state").getAsString();
            String customerStateCode = dataObject.get("stateCode").getAsString();

            Intent intent = new Intent(this, IncomeDetailsActivity.class);
            // Passes along the raw ID-type reply and the two values taken from the launching
            // intent together with the server's applicant data.
            intent.putExtra("LISTING_NOTES", customerResponseJson);
            intent.putExtra("customerName", customerName);
            intent.putExtra("customerDob", customerDob);
            intent.putExtra("customerGender", customerGender);
            intent.putExtra("customerPincode", customerPincode);
            intent.putExtra("customerMobileNo", customerMobileNo);
            intent.putExtra("customerRefNo", customerRefNo);
            intent.putExtra("customerCity", customerCity);
            intent.putExtra("customerState", customerState);
            intent.putExtra("customerStateCode", customerStateCode);
            intent.putExtra("bikeCondition", bikeCondition);
            intent.putExtra("strZoneListing", zoneStatus);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            com.crashlytics.android.Crashlytics.log(ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only builds the dialog; the caller shows it. Start Scanning launches the same capture
     * activity and request code as the scan icon.
     */
    private android.support.v7.app.AlertDialog buildQrScanDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_explain_qr_scanning, null);
        android.support.v7.app.AlertDialog.Builder qrScanDialogBuilder =
                new android.support.v7.app.AlertDialog.Builder(this);
        qrScanDialogBuilder
                .setView(view)
                .setTitle("QR Scan")
                .setPositiveButton("Start Scanning", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(BasicDetailsActivity.this, BarcodeCaptureActivity
                                .class);
                        intent.putExtra("AutoFocus", true);
                        startActivityForResult(intent, 1234);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return qrScanDialogBuilder.create();
    }

    /**
     * Splits on hyphens and swaps the first and third parts, turning the day-first text written by
     * onDateSet into year-first, so DD-MM-YYYY becomes YYYY-MM-DD. Fewer than three parts throws
     * an index error, caught to return an empty string with a toast; extra parts are dropped.
     */
    private String convertDobFormat(String dob) {
        String[] dateParts;
        try {
            dateParts = dob.split("-");
            String day = dateParts[0];
            String month = dateParts[1];
            String year = dateParts[2];
            return year + "-" + month + "-" + day;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong, Please Enter Date of Birth manually", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    /**
     * Shows the OTP box before the request is sent; only a successful reply's message is shown,
     * through showOtpMessage.
     */
    private void requestOtp() {
        layoutOtpVerify.setVisibility(View.VISIBLE);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        pbLoadingBar.setVisibility(View.VISIBLE);
        apiService.generateOtp(
                PreferenceStore.getInstance(this).getDealerCode(),
                etCustomerMobileNumber.getText().toString().trim()).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                pbLoadingBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    showOtpMessage(response.body());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                pbLoadingBar.setVisibility(View.GONE);
                t.printStackTrace();
                com.crashlytics.android.Crashlytics.log(t.getMessage());
                Toast.makeText(BasicDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A successful HTTP reply can still reject the code; handleOtpSendResponse decides by the
     * status field in the body.
     */
    private void verifyOtp(String otp) {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        pbLoadingBar.setVisibility(View.VISIBLE);
        apiService.verifyOtp(
                PreferenceStore.getInstance(this).getDealerCode(),
                etCustomerMobileNumber.getText().toString().trim(),
                otp).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                pbLoadingBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    handleOtpSendResponse(response.body());
                } else {
                    Toast.makeText(BasicDetailsActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                pbLoadingBar.setVisibility(View.GONE);
                t.printStackTrace();
                com.crashlytics.android.Crashlytics.log(t.getMessage());
                Toast.makeText(BasicDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the getOccupations endpoint for the ID-type list; the raw body is stored in
     * customerResponseJson before parsing, so it is kept even if parsing then fails.
     */
    private void fetchIdTypes() {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        pbLoadingBar.setVisibility(View.VISIBLE);
        apiService.getOccupations().enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    pbLoadingBar.setVisibility(View.GONE);
                    customerResponseJson = response.body().toString();
                    handleIdTypeListResponse(response.body());
                } else {
                    pbLoadingBar.setVisibility(View.GONE);
                    Toast.makeText(BasicDetailsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                pbLoadingBar.setVisibility(View.GONE);
                t.printStackTrace();
                com.crashlytics.android.Crashlytics.log(t.getMessage());
                Toast.makeText(BasicDetailsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The body's status is a string compared with 200, separate from the HTTP code; a different
     * value gets a generic toast and leaves the spinner unchanged.
     */
    private void handleIdTypeListResponse(JsonElement response) {
        try {
            JsonObject mainObject = response.getAsJsonObject();
            String status = mainObject.get("status").getAsString();
            JsonObject dataObject = mainObject.getAsJsonObject("data");
            if (status.equalsIgnoreCase("200")) {
                JsonArray documentArray = dataObject.getAsJsonArray("document");
                ArrayList<City> idTypeList = new ArrayList<>();
                // The placeholder with an empty key is inserted at index 0, ahead of the server's
                // key/value pairs, so each spinner position is one more than the matching array
                // index.
                idTypeList.add(new City("", "ID Type"));
                for (int i = 0; i < documentArray.size(); i++) {
                    idTypeList.add(new City(documentArray.get(i).getAsJsonObject().get("key").getAsString(),
                            documentArray.get(i).getAsJsonObject().get("value").getAsString()));
                }
                setIdTypeList(idTypeList);
            } else {
                Toast.makeText(BasicDetailsActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
            }
        } catch (JsonParseException e) {
            // Only Gson's JsonParseException is caught and toasted here.
            e.printStackTrace();
            Toast.makeText(BasicDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setIdTypeList(ArrayList<City> list) {
        // idTypes is assigned before the adapter so the spinner's selection callback, which
        // indexes idTypes by position, sees the same list the adapter shows.
        idTypes = list;
        spinnerAdapter = new CitySpinnerAdapter(this, list);
        spinnerIdType.setAdapter(spinnerAdapter);
    }

    /**
     * Returns the trimmed text after the last colon; with no colon lastIndexOf gives -1 and the
     * whole string is returned. For text ending in ': ABC' the result is ABC.
     */
    private String extractValueAfterColon(String data) {
        try {
            int index = data.lastIndexOf(':');
            return data.substring(index + 1, data.length()).trim();
        } catch (Exception e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.log(e.getMessage());
            Toast.makeText(BasicDetailsActivity.this, "Some Error Occurred, Please Enter the Pancard Number Manually", Toast.LENGTH_SHORT).show();
        }
        return "";
    }

    private String extractIdNumber(String data) {
        return extractValueAfterColon(data);
    }

    /**
     * Takes the 11 characters after the second-to-last colon, trims them and turns slashes into
     * hyphens, so ' DD/MM/YYYY' becomes DD-MM-YYYY. Too little text after that colon throws
     * StringIndexOutOfBoundsException, which gives an empty string and a toast.
     */
    private String extractDob(String data) {
        try {
            int lastIndex = data.lastIndexOf(':');
            int secondLastIndex = data.lastIndexOf(':', lastIndex - 1);
            return data.substring(secondLastIndex + 1, secondLastIndex + 12).trim().replace('/', '-');
        } catch (Exception e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.log(e.getMessage());
            Toast.makeText(BasicDetailsActivity.this, "Some Error Occurred, Please Enter Date of Birth Manually", Toast.LENGTH_SHORT).show();
        }
        return "";
    }

    /**
     * Takes the text from just after the fourth-to-last colon up to the first newline. If there is
     * no newline, or it comes before that start, substring throws and an empty string is returned
     * with a toast.
     */
    private String extractName(String data) {
        try {
            int lastColonIndex = data.lastIndexOf(':');
            int secondLastColonIndex = data.lastIndexOf(':', lastColonIndex - 1);
            int thirdLastColonIndex = data.lastIndexOf(':', secondLastColonIndex - 1);
            int fourthLastColonIndex = data.lastIndexOf(':', thirdLastColonIndex - 1);
            int indexOfNewLine = data.indexOf("\n");
            return data.substring(fourthLastColonIndex + 1, indexOfNewLine).trim();
        } catch (Exception e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.log(e.getMessage());
            Toast.makeText(BasicDetailsActivity.this, "Some Error Occurred, Please Enter the Name Manually", Toast.LENGTH_SHORT).show();
        }
        return "";
    }

    /**
     * Hyphenated input has its first and third parts swapped, so YYYY-MM-DD becomes DD-MM-YYYY,
     * the order onDateSet writes; slash input keeps its order with hyphens, DD/MM/YYYY to
     * DD-MM-YYYY. Hyphens are checked first. No separator returns null; fewer than three parts
     * throws, returning an empty string with a toast.
     */
    private String normalizeDob(String dob) {
        String[] dobArray = null;
        boolean hyphenated = false;
        try {
            if (dob.contains("-")) {
                dobArray = dob.split("-");
                hyphenated = true;
            } else if (dob.contains("/")) {
                dobArray = dob.split("/");
            }
            if (dobArray != null) {
                if (hyphenated) {
                    return dobArray[2] + "-" + dobArray[1] + "-" + dobArray[0];
                } else {
                    return dobArray[0] + "-" + dobArray[1] + "-" + dobArray[2];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(BasicDetailsActivity.this, "Something went wrong, Please Enter Date of Birth manually", Toast.LENGTH_SHORT).show();
            return "";
        }
        return null;
    }

    /**
     * Parses the 400 body with Gson into StatusResponse and toasts the nested message description;
     * a failed read, a parse error or a null message falls to the catch, which toasts the
     * exception message.
     */
    private void showErrorResponse(ResponseBody errorBody) {
        Gson gson = new GsonBuilder().create();
        StatusResponse responseBody;
        try {
            responseBody = gson.fromJson(errorBody.string(), StatusResponse.class);
            Toast.makeText(this, responseBody.getMessage().getDescription(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.log(e.getMessage());
            Toast.makeText(BasicDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showOtpMessage(JsonElement response) {
        // The status is read but the message is shown whatever it is
        response.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("200");
        Toast.makeText(this, response.getAsJsonObject().get("message").getAsString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Status 200 in the body marks the number verified and shows a tick at the field's end; any
     * other status removes the tick. The server's message is toasted either way.
     */
    private void handleOtpSendResponse(JsonElement response) {
        if (response.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("200")) {
            mobileVerified = true;
            etCustomerMobileNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bike_plan_tick, 0);
        } else {
            etCustomerMobileNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mobileVerified = false;
        }
        Toast.makeText(this, response.getAsJsonObject().get("message").getAsString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The body's status decides: with 200, the otp field compared case-insensitively with true
     * sets otpRequired; otherwise the body's message is toasted. Non-2xx replies and failures
     * leave otpRequired unchanged.
     */
    private void fetchDealerStatus() {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        pbLoadingBar.setVisibility(View.VISIBLE);
        apiService.assignOtp(PreferenceStore.getInstance(this).getDealerCode()).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                pbLoadingBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getAsJsonObject().get("status").getAsString().equalsIgnoreCase("200")) {
                        if (response.body() != null) {
                            otpRequired = response.body().getAsJsonObject().get("otp").getAsString().equalsIgnoreCase("true");
                        }
                    } else if (response.body() != null) {
                        Toast.makeText(BasicDetailsActivity.this, response.body().getAsJsonObject().get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                pbLoadingBar.setVisibility(View.GONE);
                t.printStackTrace();
                com.crashlytics.android.Crashlytics.log(t.getMessage());
                Toast.makeText(BasicDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1234 with a SUCCESS result and non-null data is handled; the Barcode
        // parcelable's displayValue is the raw text given to showScannedDataDialog. Other request
        // codes go to the superclass.
        if (requestCode == 1234) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    Dialog dialog = showScannedDataDialog(barcode.displayValue);
                    dialog.show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDateSet(com.tsongkha.spinnerdatepicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so one is added; day and month are zero-padded to two
        // digits, so month index 2 and day 7 give 07-03- followed by the year. convertDobFormat
        // later relies on this day-month-year order.
        monthOfYear = monthOfYear + 1;
        String monthString;
        if (monthOfYear < 10) {
            monthString = "0" + String.valueOf(monthOfYear);
        } else {
            monthString = String.valueOf(monthOfYear);
        }

        String dayString;
        if (dayOfMonth < 10) {
            dayString = "0" + String.valueOf(dayOfMonth);
        } else {
            dayString = String.valueOf(dayOfMonth);
        }

        etCustomerDob.setText(dayString + "-" + monthString + "-" + year);

    }
}
