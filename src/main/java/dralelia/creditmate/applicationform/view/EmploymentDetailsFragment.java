/*
 * Edits the employment section of the most recently stored application form. onCreateView binds
 * the views and loads the form, then shows either the salaried or the self-employed section based
 * on the form's employment type. The salaried flag and the two spinner type strings are shared
 * state: populateForm and the spinner listeners set them, and validateForm and saveForm read them
 * to decide which section to check and write. Saving copies the trimmed field text into the form
 * and writes it back through ApplicationFormStore. The address button opens Places autocomplete,
 * and its result fills the address, city and pincode by splitting the returned address at commas.
 */
package dralelia.creditmate.applicationform.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import java.util.List;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.applicationform.model.ApplicationForm;
import dralelia.creditmate.applicationform.data.ApplicationFormStore;

public class EmploymentDetailsFragment extends Fragment {

    /**
     * Created in onCreateView and released in onDestroyView, so the bound views are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * A new store is made each time the view is created. populateForm loads from it and saveForm
     * writes to it.
     */
    ApplicationFormStore formStore;
    List<ApplicationForm> applicationForms;
    /**
     * Stays null when the store holds no forms. saveForm then shows an error toast and saves
     * nothing.
     */
    ApplicationForm currentForm;
    /**
     * Chooses which section validateForm checks and saveForm writes. It keeps its default false
     * when no form was loaded, so the self-employed checks run in that case.
     */
    boolean salaried = false;
    /**
     * "SELECT TYPE" is the sentinel for "no organization type chosen". validateForm rejects it,
     * compared case-insensitively, and the listener restores it whenever spinner position 0 is
     * chosen.
     */
    String salariedType = "SELECT TYPE";
    String selfEmployedType = "SELECT TYPE";
    @BindView(R.id.spinner_salaried_type)
    AppCompatSpinner spinnerSalariedType;
    @BindView(R.id.spinner_self_employed_type)
    AppCompatSpinner spinnerSelfEmployedType;
    @BindView(R.id.et_employers_name)
    EditText etEmployersName;
    @BindView(R.id.et_employers_full_address)
    EditText etEmployersFullAddress;
    @BindView(R.id.et_employers_city)
    EditText etEmployersCity;
    @BindView(R.id.et_employers_landmark)
    EditText etEmployersLandmark;
    @BindView(R.id.et_employers_pincode)
    EditText etEmployersPincode;
    @BindView(R.id.et_employers_landline_no)
    EditText etEmployersLandlineNo;
    @BindView(R.id.et_employers_mobile_no)
    EditText etEmployersMobileNo;
    @BindView(R.id.ll_salaried_layout)
    LinearLayout llSalariedLayout;
    /**
     * Shown only while the salaried spinner is on "others". Its text replaces the type when the
     * form is saved.
     */
    @BindView(R.id.et_salaried_other_type)
    EditText etSalariedOtherType;
    @BindView(R.id.et_salaried_designation)
    EditText etSalariedDesignation;
    @BindView(R.id.et_salaried_department)
    EditText etSalariedDepartment;
    @BindView(R.id.et_salaried_gross_monthly)
    EditText etSalariedGrossMonthly;
    @BindView(R.id.et_salaried_net_monthly_income)
    EditText etSalariedNetMonthlyIncome;
    @BindView(R.id.et_salaried_no_of_years)
    EditText etSalariedNoOfYears;
    /**
     * Saved with the salaried fields, but validateForm does not check it, so it may be stored
     * empty.
     */
    @BindView(R.id.et_company_name)
    EditText etSalariedCompanyName;
    @BindView(R.id.et_salaried_previous_details)
    EditText etSalariedPreviousDetails;
    @BindView(R.id.ll_self_employed_layout)
    LinearLayout llSelfEmployedLayout;
    @BindView(R.id.et_self_nature_business)
    EditText etSelfNatureBusiness;
    @BindView(R.id.et_self_annual_turnover)
    EditText etSelfAnnualTurnover;
    @BindView(R.id.et_self_no_of_employees)
    EditText etSelfNoOfEmployees;
    /**
     * Despite its name, this is bound to the self-employed landmark view. onActivityResult writes
     * the chosen place's name into it, and saveForm never reads it.
     */
    @BindView(R.id.et_employers_landmark_self)
    EditText etEmployeeAddress;
    @BindView(R.id.et_self_other_type)
    EditText etSelfOtherType;
    @BindView(R.id.et_self_annual_income)
    EditText etSelfAnnualIncome;
    @BindView(R.id.et_self_no_of_years)
    EditText etSelfNoOfYears;
    @BindView(R.id.et_self_previous_details)
    EditText etSelfPreviousDetails;
    /**
     * Saved as the previous years of a salaried applicant, but not required by validateForm.
     */
    @BindView(R.id.et_employers_previous_years)
    EditText etSalareidNoOfYearsPrevious;

    /**
     * Ten digits with no prefix, the first being 7, 8 or 9. "9876543210" passes, while
     * "6123456789" and "+919876543210" fail.
     */
    String mobilePattern = "^[789]\\d{9}$";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, which is
     * why this one takes nothing.
     */
    public EmploymentDetailsFragment() {
    }

    /**
     * Views must be bound before populateForm runs, because populateForm writes straight into the
     * bound fields and layouts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appform_employment_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        formStore = new ApplicationFormStore();
        populateForm();
        return view;
    }

    /**
     * Section visibility and spinner setup happen for any loaded form. The saved text is restored
     * only once the employment details were filled in an earlier save.
     */
    private void populateForm() {
        applicationForms = formStore.loadAll();
        if (applicationForms != null && !applicationForms.isEmpty()) {
            // The last stored form is the one being edited. A null or empty result leaves
            // currentForm null and every field blank.
            currentForm = applicationForms.get(applicationForms.size() - 1);
            // The employer fields are shared by both employment types, so they are restored before
            // the branch.
            if (currentForm.isEmploymentDetailsFilled()) {
                etEmployersName.setText(currentForm.getEmployerName());
                etEmployersFullAddress.setText(currentForm.getEmployerAddress());
                etEmployersCity.setText(currentForm.getEmployerCity());
                etEmployersPincode.setText(currentForm.getEmployerPincode());
                etEmployersLandmark.setText(currentForm.getEmployerLandmark());
                etEmployersLandlineNo.setText(currentForm.getEmployerLandline());
                etEmployersMobileNo.setText(currentForm.getEmployerMobile());
            }
            // Only the value "salaried", in any letter case, selects the salaried section. Every
            // other value shows the self-employed section.
            if (currentForm.getEmploymentType().equalsIgnoreCase("salaried")) {
                salaried = true;
                llSalariedLayout.setVisibility(View.VISIBLE);
                llSelfEmployedLayout.setVisibility(View.GONE);
                if (currentForm.isEmploymentDetailsFilled()) {
                    etSalariedDesignation.setText(currentForm.getDesignation());
                    etSalariedDepartment.setText(currentForm.getDepartment());
                    etSalariedGrossMonthly.setText(currentForm.getGrossMonthlyIncome());
                    etSalariedNetMonthlyIncome.setText(currentForm.getNetMonthlyIncome());
                    etSalariedNoOfYears.setText(currentForm.getSalariedYears());
                    etSalareidNoOfYearsPrevious.setText(currentForm.getPreviousYears());
                    etSalariedCompanyName.setText(currentForm.getCompanyName());
                    etSalariedPreviousDetails.setText(currentForm.getPreviousEmploymentDetails());
                }
                // Runs after the salaried layout is shown. currentForm is known to be non-null
                // here, which the restore step depends on.
                setupSalariedSpinner();
            } else {
                salaried = false;
                llSelfEmployedLayout.setVisibility(View.VISIBLE);
                llSalariedLayout.setVisibility(View.GONE);
                if (currentForm.isEmploymentDetailsFilled()) {
                    etSelfNatureBusiness.setText(currentForm.getNatureOfBusiness());
                    etSelfAnnualIncome.setText(currentForm.getAnnualIncome());
                    etSelfAnnualTurnover.setText(currentForm.getAnnualTurnover());
                    etSelfNoOfYears.setText(currentForm.getBusinessYears());
                    etSelfNoOfEmployees.setText(currentForm.getNumberOfEmployees());
                    etSelfPreviousDetails.setText(currentForm.getPreviousBusinessDetails());
                }
                setupSelfEmployedSpinner();
            }
        }
    }

    /**
     * Fills the salaried spinner from its string array. Without a context the spinner is left with
     * no adapter and nothing is restored.
     */
    private void setupSalariedSpinner() {
        if (getContext() != null) {
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item,
                    R.id.tv_spinner_cities_item, getResources().getStringArray(R.array.type_of_organization_salaried_array));
            spinnerSalariedType.setAdapter(typeAdapter);
            // Restores the saved organization type by matching its text case-insensitively. The
            // selection listener then sets salariedType, so a reopened form passes validation
            // without reselecting. A saved value not in the array is one typed under "Others",
            // the last entry, which is selected with that text restored.
            if (currentForm.isEmploymentDetailsFilled()) {
                for (int i = 0; i < typeAdapter.getCount(); i++) {
                    if (typeAdapter.getItem(i).equalsIgnoreCase(currentForm.getSalariedOrganizationType())) {
                        spinnerSalariedType.setSelection(i);
                        break;
                    }
                }
                // A fresh adapter starts at position 0, so position 0 here means the loop found no
                // match. A saved value equal to entry 0 is handled the same way. Example: a saved
                // value of "Consultancy", if it is not in the array, selects the last entry and
                // puts "Consultancy" in the free-text field.
                if (spinnerSalariedType.getSelectedItemPosition() == 0) {
                    spinnerSalariedType.setSelection(typeAdapter.getCount() - 1);
                    etSalariedOtherType.setText(currentForm.getSalariedOrganizationType());
                }
            }
        }

    }

    /**
     * Fills and restores the self-employed spinner the same way setupSalariedSpinner does, but
     * from the self-employed array and into the self-employed fields.
     */
    private void setupSelfEmployedSpinner() {
        if (getContext() != null) {
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item,
                    R.id.tv_spinner_cities_item, getResources().getStringArray(R.array.type_of_organization_self_array));
            spinnerSelfEmployedType.setAdapter(typeAdapter);
            // Same restore as the salaried spinner. An unmatched saved value is the text typed
            // under "Others", which is selected with that text restored.
            if (currentForm.isEmploymentDetailsFilled()) {
                for (int i = 0; i < typeAdapter.getCount(); i++) {
                    if (typeAdapter.getItem(i).equalsIgnoreCase(currentForm.getSelfEmployedOrganizationType())) {
                        spinnerSelfEmployedType.setSelection(i);
                        break;
                    }
                }
                if (spinnerSelfEmployedType.getSelectedItemPosition() == 0) {
                    spinnerSelfEmployedType.setSelection(typeAdapter.getCount() - 1);
                    etSelfOtherType.setText(currentForm.getSelfEmployedOrganizationType());
                }
            }
        }
    }

    /**
     * Position 0 is the placeholder entry, so choosing it returns salariedType to the sentinel,
     * and the next save is blocked. Any other entry is stored as it is shown.
     */
    @OnItemSelected(R.id.spinner_salaried_type)
    void onTypeOfSalariedSelected(AdapterView<?> adapterView, int position) {
        if (position > 0) {
            salariedType = (String) adapterView.getItemAtPosition(position);
            // Matches the same case-insensitive "others" test that saveForm uses to swap in the
            // typed text.
            if (salariedType.equalsIgnoreCase("others")) {
                etSalariedOtherType.setVisibility(View.VISIBLE);
            } else {
                etSalariedOtherType.setVisibility(View.GONE);
            }
        } else {
            salariedType = "SELECT TYPE";
        }
    }

    @OnItemSelected(R.id.spinner_self_employed_type)
    void onTypeOfSelfEmployedSelected(AdapterView<?> adapterView, int position) {
        // Works like the salaried listener, but updates selfEmployedType and the self-employed
        // free-text field.
        if (position > 0) {
            selfEmployedType = (String) adapterView.getItemAtPosition(position);
            if (selfEmployedType.equalsIgnoreCase("others")) {
                etSelfOtherType.setVisibility(View.VISIBLE);
            } else {
                etSelfOtherType.setVisibility(View.GONE);
            }
        } else {
            selfEmployedType = "SELECT TYPE";
        }
    }

    /**
     * Nothing is discarded until the dialog's confirm button is pressed.
     */
    @OnClick(R.id.tv_forms_cancel_button)
    void onClickingCancelForm() {
        buildCancelDialog().show();
    }

    @OnClick(R.id.tv_forms_save_button)
    void onClickingSaveForm() {
        // saveForm runs only when every check passes, so an invalid form never reaches the store.
        if (validateForm()) {
            saveForm();
        }
    }

    /**
     * On Lollipop and later the dialog uses the Material alert theme. Older versions use the
     * default theme of the context.
     */
    private AlertDialog buildCancelDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle("Are you sure?")
                .setMessage("Any data added or changed will be deleted")
                .setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("CONFIRM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getFragmentManager is null when the fragment is not attached, and in
                        // that case nothing is popped.
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert);
        return builder.create();
    }

    /**
     * Only the active section is written. Stored values of the other section stay as they were.
     * Text is trimmed first, so a field holding only spaces is stored empty.
     */
    private void saveForm() {
        if (currentForm == null) {
            Toast.makeText(getContext(), "Some Error Occurred, Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        currentForm.setEmployerName(etEmployersName.getText().toString().trim());
        currentForm.setEmployerAddress(etEmployersFullAddress.getText().toString().trim());
        currentForm.setEmployerCity(etEmployersCity.getText().toString().trim());
        currentForm.setEmployerPincode(etEmployersPincode.getText().toString().trim());
        currentForm.setEmployerLandmark(etEmployersLandmark.getText().toString().trim());
        currentForm.setEmployerLandline(etEmployersLandlineNo.getText().toString().trim());
        currentForm.setEmployerMobile(etEmployersMobileNo.getText().toString().trim());
        if (salaried) {
            // An "Others" choice stores the type typed beside it, when one was typed.
            currentForm.setSalariedOrganizationType(salariedType.equalsIgnoreCase("others") && etSalariedOtherType.getText().toString().trim().length() > 0 ? etSalariedOtherType.getText().toString().trim() : salariedType);
            currentForm.setDesignation(etSalariedDesignation.getText().toString().trim());
            currentForm.setDepartment(etSalariedDepartment.getText().toString().trim());
            currentForm.setGrossMonthlyIncome(etSalariedGrossMonthly.getText().toString().trim());
            currentForm.setNetMonthlyIncome(etSalariedNetMonthlyIncome.getText().toString().trim());
            currentForm.setSalariedYears(etSalariedNoOfYears.getText().toString().trim());
            currentForm.setPreviousYears(etSalareidNoOfYearsPrevious.getText().toString().trim());
            currentForm.setPreviousEmploymentDetails(etSalariedPreviousDetails.getText().toString().trim());
            currentForm.setCompanyName(etSalariedCompanyName.getText().toString().trim());
        } else {
            // For example, choosing "Others" and typing "Trading" stores "Trading". With the field
            // left blank, "Others" itself is stored.
            currentForm.setSelfEmployedOrganizationType(selfEmployedType.equalsIgnoreCase("others") && etSelfOtherType.getText().toString().trim().length() > 0 ? etSelfOtherType.getText().toString().trim() : selfEmployedType);
            currentForm.setNatureOfBusiness(etSelfNatureBusiness.getText().toString().trim());
            currentForm.setAnnualIncome(etSelfAnnualIncome.getText().toString().trim());
            currentForm.setAnnualTurnover(etSelfAnnualTurnover.getText().toString().trim());
            currentForm.setNumberOfEmployees(etSelfNoOfEmployees.getText().toString().trim());
            currentForm.setBusinessYears(etSelfNoOfYears.getText().toString().trim());
            currentForm.setPreviousBusinessDetails(etSelfPreviousDetails.getText().toString().trim());
        }
        // The flag is set before update, so the stored record carries it and the next populateForm
        // restores these fields.
        currentForm.setEmploymentDetailsFilled(true);
        // Only the exact response "Data Updated", in any letter case, counts as success. Any other
        // string is shown as a toast, and the user stays on the form.
        String response = formStore.update(currentForm);
        // With no context, neither the toast nor the back-stack pop happens, even when the update
        // succeeded.
        if (getContext() != null) {
            if (response.equalsIgnoreCase("Data Updated")) {
                Toast.makeText(getContext(), response, Toast.LENGTH_SHORT).show();
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } else {
                Toast.makeText(getContext(), response, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each check runs even after an earlier one fails, so every invalid field gets its error mark
     * and toast at once. The method returns true only when no check failed.
     */
    private boolean validateForm() {
        boolean error = false;
        if (etEmployersName.getText().toString().trim().length() == 0) {
            etEmployersName.setError("Enter Valid Employer's Name");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Employer's Name", Toast.LENGTH_SHORT).show();
            }
            error = true;
        }
        if (etEmployersFullAddress.getText().toString().trim().length() == 0) {
            etEmployersFullAddress.setError("Enter Valid Address");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Address", Toast.LENGTH_SHORT).show();
            }
            error = true;
        }
        if (etEmployersCity.getText().toString().trim().length() == 0) {
            etEmployersCity.setError("Enter Valid City");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid City", Toast.LENGTH_SHORT).show();
            }
            error = true;
        }
        // Only the trimmed length is checked. "56001" fails, while "560001" and longer entries
        // pass, even ones that are not digits.
        if (etEmployersPincode.getText().toString().trim().length() < 6) {
            etEmployersPincode.setError("Enter Valid Pincode");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Pincode", Toast.LENGTH_SHORT).show();
            }
            error = true;
        }
        if (etEmployersLandlineNo.getText().toString().trim().length() == 0) {
            etEmployersLandlineNo.setError("Enter Valid Landline No");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Landline No", Toast.LENGTH_SHORT).show();
            }
            error = true;
        }
        if (etEmployersMobileNo.getText().toString().trim().length() == 0 ||
                !etEmployersMobileNo.getText().toString().trim().matches(mobilePattern)) {
            etEmployersMobileNo.setError("Enter Valid Mobile No");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Mobile No", Toast.LENGTH_SHORT).show();
            }
            error = true;
        }
        if (etEmployersLandmark.getText().toString().trim().length() == 0) {
            etEmployersLandmark.setError("Enter Valid Landmark");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Landmark", Toast.LENGTH_SHORT).show();
            }
            error = true;
        }
        // Only the fields of the visible section are required. The spinner checks show a toast but
        // set no field error, because a spinner has no error text.
        if (salaried) {
            if (salariedType.equalsIgnoreCase("SELECT TYPE")) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Select Valid Type", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
            if (etSalariedDesignation.getText().toString().trim().length() == 0) {
                etSalariedDesignation.setError("Enter Valid Designation");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Enter Valid Designation", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
            if (etSalariedDepartment.getText().toString().trim().length() == 0) {
                etSalariedDepartment.setError("Enter Valid Department");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Enter Valid Department", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
            if (etSalariedGrossMonthly.getText().toString().trim().length() == 0) {
                etSalariedGrossMonthly.setError("Enter Valid Gross Monthly");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Enter Valid Gross Monthly", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
            if (etSalariedNetMonthlyIncome.getText().toString().trim().length() == 0) {
                etSalariedNetMonthlyIncome.setError("Enter Valid Net Monthly Income");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Enter Valid Net Monthly Income", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
            if (etSalariedNoOfYears.getText().toString().trim().length() == 0) {
                etSalariedNoOfYears.setError("Enter Valid No of Years");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Enter Valid No of Years", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
        } else {
            if (selfEmployedType.equalsIgnoreCase("SELECT TYPE")) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Select Valid Type", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
            if (etSelfNatureBusiness.getText().toString().trim().length() == 0) {
                etSelfNatureBusiness.setError("Enter Valid Nature of Business");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Enter Valid Nature of Business", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
            if (etSelfAnnualTurnover.getText().toString().trim().length() == 0) {
                etSelfAnnualTurnover.setError("Enter Valid Annual Turnover");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Enter Valid Annual Turnover", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
            if (etSelfNoOfEmployees.getText().toString().trim().length() == 0) {
                etSelfNoOfEmployees.setError("Enter Valid No of Employees");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Enter Valid No of Employees", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
            if (etSelfAnnualIncome.getText().toString().trim().length() == 0) {
                etSelfAnnualIncome.setError("Enter Valid Annual Income");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Enter Valid Annual Income", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
            if (etSelfNoOfYears.getText().toString().trim().length() == 0) {
                etSelfNoOfYears.setError("Enter Valid No of Years");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Enter Valid No of Years", Toast.LENGTH_SHORT).show();
                }
                error = true;
            }
        }
        return !error;
    }

    @OnClick(R.id.btn_employers_current_location)
    void onEmployeeAddressClicked() {
        try {
            AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder()
                    .setCountry("IN")
                    .build();
            Intent intent = new PlaceAutocomplete.IntentBuilder().setFilter(autocompleteFilter).build(getActivity());
            startActivityForResult(intent, 1);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            Toast.makeText(getContext(), "Please Enter Details Manually", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so only the result of the autocomplete started above is
        // handled.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (getContext() != null) {
                    Place place = PlaceAutocomplete.getPlace(getContext(), data);
                    // An address of null leaves every field unchanged and shows no message.
                    if (place.getAddress() != null) {
                        // Example address "12 MG Road, Indiranagar, Bengaluru, Karnataka 560038,
                        // India": the six characters before the last comma are "560038", which
                        // matches six digits and goes into the pincode field.
                        if (extractPincode(place.getAddress().toString()).matches("\\d{6}")) {
                            etEmployersPincode.setText(extractPincode(place.getAddress().toString()));
                        } else {
                            Toast.makeText(getContext(), "Pincode not available, Please enter manually", Toast.LENGTH_SHORT).show();
                            etEmployersPincode.setText("");
                        }
                        // The place name goes into the bound self-employed landmark view. The full
                        // address field gets the name, a space, then the address, since "%1s" and
                        // "%2s" only set a minimum width of one.
                        etEmployeeAddress.setText(place.getName());
                        etEmployersCity.setText(extractCity(place.getAddress().toString()));
                        etEmployersFullAddress.setText(String.format(Locale.US, "%1s %2s", place.getName(), place.getAddress()));
                    }
                }
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // the place lookup reported an error
                if (getContext() != null) {
                    // On an error result, the status message is shown as a toast and also logged.
                    Status status = PlaceAutocomplete.getStatus(getContext(), data);
                    if (getContext() != null)
                        Toast.makeText(getContext(), status.getStatusMessage(), Toast.LENGTH_SHORT).show();
                    Log.i("EmploymentDetailsFragme", status.getStatusMessage());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling the picker only shows a toast. The fields keep whatever they held.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Operation Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the text between the third-last and second-last commas. For the example above, that
     * is "Bengaluru". With exactly two commas, "A, B, C" returns "A". With one comma or none,
     * substring gets an end of -1 and throws, so the catch shows a toast and returns an empty
     * city.
     */
    private String extractCity(String s) {
        try {
            int lastComma = s.lastIndexOf(',');
            int secondLastComma = s.lastIndexOf(',', lastComma - 1);
            return s.substring(s.lastIndexOf(',', secondLastComma - 1) + 1, secondLastComma).trim();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log(e.getMessage());
            Toast.makeText(getContext(), "Some Error Occurred, Please Enter City Manually", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    /**
     * Returns the six characters just before the last comma, trimmed. A missing comma, or one
     * within the first six characters, makes the start negative, and the catch returns "".
     * Trimming can leave fewer than six characters, which the caller's six-digit check then
     * rejects.
     */
    private static String extractPincode(String s) {
        try {
            return s.substring(s.lastIndexOf(",") - 6, s.lastIndexOf(",")).trim();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log(e.getMessage());
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the bound views must not be touched again. Any callback that arrives
        // later would find them released.
        super.onDestroyView();
        unbinder.unbind();
    }
}
