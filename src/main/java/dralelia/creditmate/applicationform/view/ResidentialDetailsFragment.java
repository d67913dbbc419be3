/*
 * Drives the residential-details step of an application form: it loads the last stored
 * ApplicationForm, shows its values, validates what the user enters and writes the result back
 * through ApplicationFormStore. onCreateView binds the views, then fillForm copies the form into
 * them and populateHouseTypeSpinner restores the house type. Tapping either address field opens
 * Places autocomplete (request code 1 for residential, 2 for permanent), and onActivityResult
 * splits the returned address into pincode, city and full address. The fields rented,
 * permanentAddressDiffers and selectedHouseType are kept in step by fillForm and the view
 * callbacks, and validateForm and saveData both depend on them. On save, validateForm must pass
 * before saveData updates the store and pops the back stack.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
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
import dralelia.creditmate.applicationform.data.ApplicationFormStore;
import dralelia.creditmate.applicationform.model.ApplicationForm;

public class ResidentialDetailsFragment extends Fragment {

    /**
     * Holds the binding returned by ButterKnife.bind; onDestroyView releases it, which sets every
     * bound view field back to null.
     */
    Unbinder binding;

    @BindView(R.id.et_residential_address)
    EditText etResidentialAddress;
    @BindView(R.id.et_full_address)
    EditText etFullAddress;
    @BindView(R.id.et_rd_pincode)
    EditText etRdPincode;
    @BindView(R.id.et_rd_city)
    EditText etRdCity;
    @BindView(R.id.et_rd_mobile_no)
    EditText etRdMobileNo;
    @BindView(R.id.et_rd_landline_no)
    EditText etRdLandlineNo;
    @BindView(R.id.spinner_type_house)
    AppCompatSpinner spinnerTypeHouse;
    @BindView(R.id.et_rd_landmark)
    EditText etRdLandmark;
    @BindView(R.id.et_monthly_rental)
    EditText etMonthlyRental;
    @BindView(R.id.et_no_of_years)
    EditText etNoOfYears;
    @BindView(R.id.et_permanent_address)
    EditText etPermanentAddress;
    @BindView(R.id.et_permanent_full_address)
    EditText etPermanentFullAddress;
    @BindView(R.id.et_permenant_rd_city)
    EditText etPermanentRdCity;
    @BindView(R.id.et_permenant_rd_pincode)
    EditText etPermanentRdPincode;
    @BindView(R.id.ll_permanent_address)
    LinearLayout llPermanentAddress;
    @BindView(R.id.cb_permanent_address)
    CheckBox cbPermanentAddress;
    @BindView(R.id.et_permanent_landmark)
    EditText etPermanentLandmark;
    @BindView(R.id.et_permanent_landline_no)
    EditText etPermanentLandlineNo;
    @BindView(R.id.et_permanent_mobile_no)
    EditText etPermanentMobileNo;
    @BindView(R.id.ll_if_rented_layout)
    LinearLayout llMonthlyRental;

    ApplicationFormStore store;
    /**
     * The last form returned by loadAll, or null when the store returns null or an empty list;
     * saveData refuses to run while it is null.
     */
    ApplicationForm currentForm;
    List<ApplicationForm> applicationForms;

    /**
     * Mirrors the permanent-address checkbox through onCheckedChange; it decides whether the
     * permanent fields are validated and saved, or blanked on save.
     */
    boolean permanentAddressDiffers = false;
    /**
     * Set by fillForm from the residence ownership; it controls whether the monthly rental row is
     * shown, required and saved.
     */
    boolean rented = false;
    /**
     * "SELECT TYPE" means no house type was chosen: onTypeOfHouseSelected falls back to it for
     * position 0, and validateForm rejects it.
     */
    String selectedHouseType = "SELECT TYPE";

    /**
     * Ten digits, the first being 7, 8 or 9, with nothing else: "9876543210" matches, while
     * "6876543210" and "98765 43210" do not.
     */
    String mobileRegex = "^[789]\\d{9}$";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_appform_residential_details, container, false);
        // Binding must come before fillForm. Then setChecked(true) on the checkbox already reaches
        // onCheckedChange, which sets permanentAddressDiffers and shows the permanent block.
        binding = ButterKnife.bind(this, v);
        // The store has to exist before fillForm, which calls loadAll on it.
        store = new ApplicationFormStore();

        // fillForm must run first because the spinner restore reads currentForm, which fillForm
        // assigns.
        fillForm();
        populateHouseTypeSpinner();

        return v;
    }

    private void populateHouseTypeSpinner() {
        // When the fragment has no context, the spinner is left without an adapter.
        if (getContext() != null) {
            String[] types = getResources().getStringArray(R.array.type_of_house_array);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, R.id.tv_spinner_cities_item, types);
            spinnerTypeHouse.setAdapter(arrayAdapter);
            // The saved type is restored only after the residential details were saved once. The
            // match ignores case; when nothing matches, the spinner stays at position 0 and
            // selectedHouseType keeps "SELECT TYPE".
            if (currentForm != null && currentForm.isResidentialDetailsSaved()) {
                for (int i = 0; i < arrayAdapter.getCount(); i++) {
                    if (arrayAdapter.getItem(i).equalsIgnoreCase(currentForm.getHouseType())) {
                        // Changing the selection reaches onTypeOfHouseSelected through the
                        // spinner's listener, and that is how selectedHouseType gets the saved
                        // value back.
                        spinnerTypeHouse.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    private void fillForm() {

        // When the list is null or empty, the form stays blank and currentForm stays null.
        applicationForms = store.loadAll();

        if (applicationForms != null && !applicationForms.isEmpty()) {
            // The last element of the list is the form edited here.
            currentForm = applicationForms.get(applicationForms.size() - 1);
            // These three fields are filled even when the residential details have not been saved
            // yet.
            etRdPincode.setText(currentForm.getResidentialPincode());
            etFullAddress.setText(currentForm.getResidentialAddress());
            etRdMobileNo.setText(currentForm.getMobileNo());
            // Any ownership other than "owned", compared ignoring case, counts as rented: "OWNED"
            // hides the rental row and "Rented" shows it.
            if (!currentForm.getResidenceOwnership().equalsIgnoreCase("owned")) {
                rented = true;
                llMonthlyRental.setVisibility(View.VISIBLE);
            } else {
                rented = false;
                llMonthlyRental.setVisibility(View.GONE);
            }

            // Once the residential details have been saved, the rest of the section is restored
            // from the form.
            if (currentForm.isResidentialDetailsSaved()) {

                etFullAddress.setText(currentForm.getResidentialAddress());
                etRdCity.setText(currentForm.getResidentialCity());
                etRdMobileNo.setText(currentForm.getMobileNo());
                etRdLandlineNo.setText(currentForm.getResidentialLandlineNo());
                etNoOfYears.setText(currentForm.getYearsAtResidence());
                if (rented) {
                    etMonthlyRental.setText(currentForm.getMonthlyRental());
                }
                etRdLandmark.setText(currentForm.getResidentialLandmark());
                etRdPincode.setText(currentForm.getResidentialPincode());
                // saveData writes "" when the addresses are the same, so a non-empty permanent
                // address means the box was ticked. Checking it here shows the permanent block
                // through onCheckedChange.
                if (currentForm.getPermanentAddress() != null && currentForm.getPermanentAddress().length() != 0) {
                    cbPermanentAddress.setChecked(true);
                    etPermanentFullAddress.setText(currentForm.getPermanentAddress());
                    etPermanentRdCity.setText(currentForm.getPermanentCity());
                    etPermanentMobileNo.setText(currentForm.getPermanentMobileNo());
                    etPermanentLandlineNo.setText(currentForm.getPermanentLandlineNo());
                    etPermanentLandmark.setText(currentForm.getPermanentLandmark());
                    etPermanentRdPincode.setText(currentForm.getPermanentPincode());
                }
            }
        }
    }

    /**
     * Copies the trimmed view values into currentForm and persists it. It is only called after
     * validateForm has returned true.
     */
    private void saveData() {
        if (currentForm == null) {
            Toast.makeText(getContext(), "Some Error Occurred, Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        currentForm.setResidentialAddress(etFullAddress.getText().toString().trim());
        currentForm.setResidentialCity(etRdCity.getText().toString().trim());
        currentForm.setMobileNo(etRdMobileNo.getText().toString().trim());
        currentForm.setResidentialLandlineNo(etRdLandlineNo.getText().toString().trim());
        currentForm.setYearsAtResidence(etNoOfYears.getText().toString().trim());
        // The house type is taken from selectedHouseType, not read from the spinner at this point.
        currentForm.setHouseType(selectedHouseType);
        // When the home is not rented, the stored monthly rental is left as it was.
        if (rented)
            currentForm.setMonthlyRental(etMonthlyRental.getText().toString().trim());
        currentForm.setResidentialLandmark(etRdLandmark.getText().toString().trim());
        currentForm.setResidentialPincode(etRdPincode.getText().toString().trim());
        if (permanentAddressDiffers) {
            currentForm.setPermanentAddress(etPermanentFullAddress.getText().toString().trim());
            currentForm.setPermanentCity(etPermanentRdCity.getText().toString().trim());
            currentForm.setPermanentMobileNo(etPermanentMobileNo.getText().toString().trim());
            currentForm.setPermanentLandlineNo(etPermanentLandlineNo.getText().toString().trim());
            currentForm.setPermanentLandmark(etPermanentLandmark.getText().toString().trim());
            currentForm.setPermanentPincode(etPermanentRdPincode.getText().toString().trim());
        } else {
            currentForm.setPermanentAddress("");
            currentForm.setPermanentCity("");
            currentForm.setPermanentMobileNo("");
            currentForm.setPermanentLandlineNo("");
            currentForm.setPermanentLandmark("");
            currentForm.setPermanentPincode("");
        }
        // This flag is what makes fillForm and populateHouseTypeSpinner restore this section the
        // next time.
        currentForm.setResidentialDetailsSaved(true);

        // update returns a message. Success is recognised only by the text "Data Updated" (case
        // ignored); any other text is shown, and the fragment stays open for another try.
        String msg = store.update(currentForm);

        if (getContext() != null) {
            if (msg.equalsIgnoreCase("Data Updated")) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            } else {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every check runs, instead of stopping at the first failure, so each bad field gets its own
     * error mark. Each failure also queues a toast, so several toasts can follow one another. It
     * returns true only when no check failed.
     */
    private boolean validateForm() {

        boolean invalidFormFound = false;

        if (etFullAddress.getText().toString().trim().length() == 0) {
            invalidFormFound = true;
            etFullAddress.setError("Enter Valid Address");
            if (getContext() != null)
                Toast.makeText(getContext(), "Enter Valid Address", Toast.LENGTH_SHORT).show();
        }

        if (etRdCity.getText().toString().trim().length() == 0) {
            invalidFormFound = true;
            etRdCity.setError("Enter Valid City");
            if (getContext() != null)
                Toast.makeText(getContext(), "Enter Valid City", Toast.LENGTH_SHORT).show();
        }

        // Only the trimmed length is tested: "56003" fails and any value of six or more characters
        // passes.
        if (etRdPincode.getText().toString().trim().length() < 6) {
            invalidFormFound = true;
            etRdPincode.setError("Enter Valid Pincode");
            if (getContext() != null)
                Toast.makeText(getContext(), "Enter Valid Pincode", Toast.LENGTH_SHORT).show();
        }

        if (etRdLandmark.getText().toString().trim().length() == 0) {
            invalidFormFound = true;
            etRdLandmark.setError("Enter Valid Landmark");
            if (getContext() != null)
                Toast.makeText(getContext(), "Enter Valid Landmark", Toast.LENGTH_SHORT).show();
        }

        if (etRdLandlineNo.getText().toString().trim().length() == 0) {
            invalidFormFound = true;
            etRdLandlineNo.setError("Enter Valid Landline No");
            if (getContext() != null)
                Toast.makeText(getContext(), "Enter Valid Landline No", Toast.LENGTH_SHORT).show();
        }

        // The trimmed text has to match mobileRegex as a whole.
        if (etRdMobileNo.getText().toString().trim().length() == 0 || !etRdMobileNo.getText().toString().trim().matches(mobileRegex)) {
            invalidFormFound = true;
            etRdMobileNo.setError("Enter Valid Mobile No");
            if (getContext() != null)
                Toast.makeText(getContext(), "Enter Valid Mobile No", Toast.LENGTH_SHORT).show();
        }

        // A monthly rental is required only while rented is true.
        if (rented && etMonthlyRental.getText().toString().trim().length() == 0) {
            invalidFormFound = true;
            etMonthlyRental.setError("Enter Valid Monthly Rental");
            if (getContext() != null)
                Toast.makeText(getContext(), "Enter Valid Monthly Rental", Toast.LENGTH_SHORT).show();
        }

        if (etNoOfYears.getText().toString().trim().length() == 0) {
            invalidFormFound = true;
            etNoOfYears.setError("Enter Valid No. of Years");
            if (getContext() != null)
                Toast.makeText(getContext(), "Enter Valid No. of Years", Toast.LENGTH_SHORT).show();
        }

        // A spinner cannot show setError, so a missing house type is reported only by a toast.
        if (selectedHouseType.equalsIgnoreCase("SELECT TYPE")) {
            invalidFormFound = true;
            if (getContext() != null)
                Toast.makeText(getContext(), "Enter Valid Type of House", Toast.LENGTH_SHORT).show();
        }

        // The permanent fields are checked only while the permanent-address box is ticked;
        // otherwise they are ignored and later blanked by saveData.
        if (permanentAddressDiffers) {
            if (etPermanentFullAddress.getText().toString().trim().length() == 0) {
                invalidFormFound = true;
                etPermanentFullAddress.setError("Enter Valid Permanent Address");
                if (getContext() != null)
                    Toast.makeText(getContext(), "Enter Valid Permanent Address", Toast.LENGTH_SHORT).show();
            }

            if (etPermanentRdCity.getText().toString().trim().length() == 0) {
                invalidFormFound = true;
                etPermanentRdCity.setError("Enter Valid Permanent City");
                if (getContext() != null)
                    Toast.makeText(getContext(), "Enter Valid Permanent City", Toast.LENGTH_SHORT).show();
            }

            if (etPermanentRdPincode.getText().toString().trim().length() < 6) {
                invalidFormFound = true;
                etPermanentRdPincode.setError("Enter Valid Permanent Address Pincode");
                if (getContext() != null)
                    Toast.makeText(getContext(), "Enter Valid Permanent Address Pincode", Toast.LENGTH_SHORT).show();
            }

            if (etPermanentLandmark.getText().toString().trim().length() == 0) {
                invalidFormFound = true;
                etPermanentLandmark.setError("Enter Valid Permanent Landmark");
                if (getContext() != null)
                    Toast.makeText(getContext(), "Enter Valid Permanent Landmark", Toast.LENGTH_SHORT).show();
            }

            if (etPermanentLandlineNo.getText().toString().trim().length() == 0) {
                invalidFormFound = true;
                etPermanentLandlineNo.setError("Enter Valid Permanent Landline No");
                if (getContext() != null)
                    Toast.makeText(getContext(), "Enter Valid Permanent Landline No", Toast.LENGTH_SHORT).show();
            }

            if (etPermanentMobileNo.getText().toString().trim().length() == 0 || !etPermanentMobileNo.getText().toString().trim().matches(mobileRegex)) {
                invalidFormFound = true;
                etPermanentMobileNo.setError("Enter Valid Permanent Mobile No");
                if (getContext() != null)
                    Toast.makeText(getContext(), "Enter Valid Permanent Mobile No", Toast.LENGTH_SHORT).show();
            }
        }

        if (!invalidFormFound)
            return true;
        else
            return false;
    }

    /**
     * Builds the confirmation shown on cancel. On Lollipop and later it uses the Material alert
     * dialog theme.
     */
    private AlertDialog buildConfirmDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(),
                    android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle("Are you sure?")
                .setMessage("Any data added or changed will be deleted")
                .setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("CONFIRM", new DialogInterface.OnClickListener() {
                    // CONFIRM leaves the screen without calling saveData, so the stored form keeps
                    // its previous values.
                    public void onClick(DialogInterface dialog, int which) {
                        if (getFragmentManager() != null)
                            getFragmentManager().popBackStack();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert);
        return builder.create();
    }

    /**
     * Request code 1 comes from the residential address field and 2 from the permanent one. Both
     * branches treat the result the same way but write to different fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {

                if (getContext() != null) {
                    Place place = PlaceAutocomplete.getPlace(getContext(), data);

                    // When the place has no address, the fields are left untouched.
                    if (place.getAddress() != null) {
                        // Only an exactly six-digit result is accepted. For "A, B, C 560001, D",
                        // extractPincode gives "560001", so the pincode is filled. A shorter or
                        // non-digit result clears the field and asks for manual entry.
                        if (extractPincode(place.getAddress().toString()).matches("\\d{6}")) {
                            etRdPincode.setText(extractPincode(place.getAddress().toString()));
                        } else {
                            Toast.makeText(getContext(), "Pincode not available, Please enter manually", Toast.LENGTH_SHORT).show();
                            etRdPincode.setText("");
                        }
                        etResidentialAddress.setText(place.getName());
                        etRdCity.setText(extractCity(place.getAddress().toString()));
                        // In "%1s %2s", the 1 and 2 are minimum widths, not argument positions, so
                        // the output is the name, a space, and then the address.
                        etFullAddress.setText(String.format(Locale.US, "%1s %2s", place.getName(), place.getAddress()));
                    }
                }

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // autocomplete returned an error

                if (getContext() != null) {
                    // The status read from the result intent supplies the message that is shown
                    // and logged.
                    Status status = PlaceAutocomplete.getStatus(getContext(), data);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), status.getStatusMessage(), Toast.LENGTH_SHORT).show();
                    }
                    Log.i("ResidentialDetailsFragm", status.getStatusMessage());
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {

                // Backing out of the autocomplete screen only shows a toast; no field changes.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Operation Cancelled", Toast.LENGTH_SHORT).show();

            }
        } else if (requestCode == 2) {
            // This mirrors request code 1 but fills the permanent-address fields.
            if (resultCode == Activity.RESULT_OK) {

                if (getContext() != null) {
                    Place place = PlaceAutocomplete.getPlace(getContext(), data);

                    if (place.getAddress() != null) {
                        if (extractPincode(place.getAddress().toString()).matches("\\d{6}")) {
                            etPermanentRdPincode.setText(extractPincode(place.getAddress().toString()));
                        } else {
                            Toast.makeText(getContext(), "Pincode not available, Please enter manually", Toast.LENGTH_SHORT).show();
                            etPermanentRdPincode.setText("");
                        }
                        etPermanentAddress.setText(place.getName());
                        etPermanentRdCity.setText(extractCity(place.getAddress().toString()));
                        etPermanentFullAddress.setText(String.format(Locale.US, "%1s %2s", place.getName(), place.getAddress()));
                    }
                }

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // autocomplete returned an error

                if (getContext() != null) {
                    Status status = PlaceAutocomplete.getStatus(getContext(), data);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), status.getStatusMessage(), Toast.LENGTH_SHORT).show();
                    }
                    Log.i("ResidentialDetailsFragm", status.getStatusMessage());
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {

                if (getContext() != null)
                    Toast.makeText(getContext(), "Operation Cancelled", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @OnClick(R.id.et_residential_address)
    void onResidentialAddressClicked() {

        // Suggestions are limited to India with the country code "IN". Request code 1 sends the
        // result to the residential fields in onActivityResult.
        try {
            AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                    .setCountry("IN")
                    .build();
            Intent intent = new PlaceAutocomplete.IntentBuilder()
                    .setFilter(typeFilter)
                    .build(getActivity());
            startActivityForResult(intent, 1);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            // When Play services are missing or need repair, no picker opens and the user is told
            // to type the details.
            Toast.makeText(getContext(), "Please Enter Details Manually", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.et_permanent_address)
    void onPermanentResidentialAddressClicked() {

        // Same as the residential picker, except that request code 2 sends the result to the
        // permanent fields.
        try {
            AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                    .setCountry("IN")
                    .build();
            Intent intent = new PlaceAutocomplete.IntentBuilder()
                    .setFilter(typeFilter)
                    .build(getActivity());
            startActivityForResult(intent, 2);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            Toast.makeText(getContext(), "Please Enter Details Manually", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the six characters just before the last comma and trims them: "A, B, C 560001, D"
     * gives "560001", but "A, B, 56001, D" gives "56001", which the caller's six-digit check
     * rejects. With no comma, or a comma within the first six characters, substring throws; the
     * exception is logged and "" is returned.
     */
    private String extractPincode(String address) {
        String pincode = "";
        try {
            pincode = address.substring(address.lastIndexOf(",") - 6, address.lastIndexOf(","));
            pincode = pincode.trim();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log(e.getMessage());
        }
        return pincode;
    }

    /**
     * Returns the text between the third-last and second-last commas: "A, B, C 560001, D" gives
     * "B". With exactly two commas, thirdLastComma is -1, so the text starts at index 0. With
     * fewer than two commas, substring throws; the user gets a toast and "" is returned.
     */
    private String extractCity(String address) {
        String city = "";
        try {
            int lastComma = address.lastIndexOf(',');
            int secondLastComma = address.lastIndexOf(',', lastComma - 1);
            int thirdLastComma = address.lastIndexOf(',', secondLastComma - 1);
            city = address.substring(thirdLastComma + 1, secondLastComma);
            city = city.trim();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log(e.getMessage());
            Toast.makeText(getContext(), "Some Error Occurred, Please Enter City Manually", Toast.LENGTH_SHORT).show();
        }
        return city;
    }


    /**
     * Keeps permanentAddressDiffers and the block's visibility in line with the checkbox. It also
     * runs when fillForm checks the box.
     */
    @OnCheckedChanged(R.id.cb_permanent_address)
    void onCheckedChange(boolean isChecked) {
        if (isChecked) {
            permanentAddressDiffers = true;
            llPermanentAddress.setVisibility(View.VISIBLE);
        } else {
            permanentAddressDiffers = false;
            llPermanentAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Position 0 is never taken as a choice; it maps back to the "SELECT TYPE" value that
     * validateForm rejects.
     */
    @OnItemSelected(value = R.id.spinner_type_house, callback = OnItemSelected.Callback.ITEM_SELECTED)
    void onTypeOfHouseSelected(AdapterView<?> parent, int position) {
        if (position > 0)
            selectedHouseType = (String) parent.getItemAtPosition(position);
        else
            selectedHouseType = "SELECT TYPE";
    }

    @OnClick(R.id.tv_cancel_form)
    void onClickingCancelForm() {
        buildConfirmDialog().show();
    }

    @OnClick(R.id.tv_save_form)
    void onClickingSaveForm() {
        // Nothing is written unless every check passes; the failures stay marked on their fields.
        if (validateForm()) {
            saveData();
        }
    }

    /**
     * Unbinding clears the view fields and detaches the listeners. The binding refuses a second
     * unbind, and a new one is created on each onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }
}
