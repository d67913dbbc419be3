/*
 * Collects details for two personal references in a credit application form and writes them into
 * the most recently stored application. onCreateView binds the views, creates the store and calls
 * populateForm, which picks the last stored form as currentReference and refills the fields if its
 * references were already completed. Tapping either address field opens a place-autocomplete
 * screen, and onActivityResult splits the chosen address into pincode, city and full address for
 * the matching reference. Save runs validateForm and then saveForm, which copies the fields into
 * currentReference, updates the store and closes the screen on success; cancel asks for
 * confirmation and then closes without saving.
 */
package dralelia.creditmate.applicationform.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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

/**
 * The view fields are filled by ButterKnife.bind in onCreateView and cleared by unbind in
 * onDestroyView, so they are null outside that window and no handler that reads them may run then.
 */
public class ReferencesFragment extends Fragment {

    //setting up view binding
    @BindView(R.id.et_ref_1_name)
    EditText etRef1Name;
    @BindView(R.id.et_ref_1_relationship)
    EditText etRef1Relationship;
    @BindView(R.id.et_ref_1_address)
    EditText etRef1Address;
    @BindView(R.id.et_ref_1_full_address)
    EditText etRef1FullAddress;
    @BindView(R.id.et_ref_1_city)
    EditText etRef1City;
    @BindView(R.id.et_ref_1_pincode)
    EditText etRef1Pincode;
    @BindView(R.id.et_ref_1_tel_office)
    EditText etRef1TelOffice;
    @BindView(R.id.et_ref_1_tel_residence)
    EditText etRef1TelResidence;

    @BindView(R.id.et_ref_2_name)
    EditText etRef2Name;
    @BindView(R.id.et_ref_2_relationship)
    EditText etRef2Relationship;
    @BindView(R.id.et_ref_2_address)
    EditText etRef2Address;
    @BindView(R.id.et_ref_2_full_address)
    EditText etRef2FullAddress;
    @BindView(R.id.et_ref_2_city)
    EditText etRef2City;
    @BindView(R.id.et_ref_2_pincode)
    EditText etRef2Pincode;
    @BindView(R.id.et_ref_2_tel_office)
    EditText etRef2TelOffice;
    @BindView(R.id.et_ref_2_tel_residence)
    EditText etRef2TelResidence;

    //declaring instance variables
    Unbinder unbinder;
    /**
     * Created in onCreateView before populateForm runs; it supplies loadAll for populateForm and
     * update for saveForm.
     */
    ApplicationFormStore formDataStore;
    /**
     * Every stored form as returned by loadAll; only its last element is ever edited here.
     */
    List<ApplicationForm> references;
    /**
     * Set by populateForm and written by saveForm. It stays null when no form is loaded.
     */
    ApplicationForm currentReference;

    // the pincode is taken as the six characters before the last comma
    private static String extractPincode(String address) {
        // Example: for "MG Road, Pune, Maharashtra 411001, India" the last comma sits before "
        // India", and the six characters ahead of it are "411001". Any six characters pass here,
        // so callers test the result against six digits before using it.
        try {
            return address.substring(address.lastIndexOf(",") - 6, address.lastIndexOf(",")).trim();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log(e.getMessage());
            return "";
        }
    }

    /**
     * Copies the trimmed text of all fourteen reference fields into currentReference, marks the
     * references section complete and writes the form back through the store. The short address
     * fields are not copied; only the full-address text is kept for each reference.
     */
    private void saveForm() {
        // currentReference is null when populateForm found no stored form, so there is nothing to
        // update.
        if (currentReference == null) {
            Toast.makeText(getContext(), "Some Error Occurred, Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        currentReference.setRef1Name(etRef1Name.getText().toString().trim());
        currentReference.setRef1City(etRef1City.getText().toString().trim());
        currentReference.setRef1FullAddress(etRef1FullAddress.getText().toString().trim());
        currentReference.setRef1Pincode(etRef1Pincode.getText().toString().trim());
        currentReference.setRef1TelOffice(etRef1TelOffice.getText().toString().trim());
        currentReference.setRef1TelResidence(etRef1TelResidence.getText().toString().trim());
        currentReference.setRef1Relationship(etRef1Relationship.getText().toString().trim());

        currentReference.setRef2Name(etRef2Name.getText().toString().trim());
        currentReference.setRef2City(etRef2City.getText().toString().trim());
        currentReference.setRef2FullAddress(etRef2FullAddress.getText().toString().trim());
        currentReference.setRef2Pincode(etRef2Pincode.getText().toString().trim());
        currentReference.setRef2TelOffice(etRef2TelOffice.getText().toString().trim());
        currentReference.setRef2TelResidence(etRef2TelResidence.getText().toString().trim());
        currentReference.setRef2Relationship(etRef2Relationship.getText().toString().trim());

        // Set before update so the stored form records the section as done, which is what makes
        // populateForm refill these fields next time.
        currentReference.setReferencesCompleted(true);

        // update reports its outcome as a message string rather than a flag, and that message is
        // shown to the user in both branches.
        String updateStatus = formDataStore.update(currentReference);
        if (getContext() != null) {
            // Only the text "Data Updated", ignoring case, counts as success and closes the screen
            // by popping the back stack; any other message leaves the form open for another try.
            // Without a context the update has still happened, but neither the toast nor the pop
            // runs.
            if (updateStatus.equalsIgnoreCase("Data Updated")) {
                Toast.makeText(getContext(), updateStatus, Toast.LENGTH_SHORT).show();
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } else {
                Toast.makeText(getContext(), updateStatus, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds, but does not show, the confirmation used when the user cancels the form.
     */
    private AlertDialog buildCancelDialog() {
        //setting up alert dialog on cancelling the form
        AlertDialog.Builder builder;
        //setting up builder according to platform
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        //setting up dialog contents
        builder.setTitle("Are you sure?")
                .setMessage("Any data added or changed will be deleted")
                .setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
                    // The positive button is labelled CANCEL and only dismisses the dialog,
                    // keeping the user on the form.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setNegativeButton("CONFIRM", new DialogInterface.OnClickListener() {
                    // The negative button labelled CONFIRM leaves the screen without calling
                    // saveForm, so edits since the last save are dropped.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert);
        return builder.create();
    }

    // the city is taken as the part between the second-to-last and third-to-last commas
    private String extractCity(String address) {
        // Example: for "Shop 4, MG Road, Pune, Maharashtra 411001, India" the last comma precedes
        // " India", secondCommaInSearchString is the comma before " Maharashtra 411001", and the
        // comma before that precedes " Pune", so the trimmed result is "Pune".
        try {
            int secondCommaInSearchString = address.lastIndexOf(',', address.lastIndexOf(',') - 1);
            // With exactly two commas the inner lastIndexOf returns -1, the start becomes 0 and
            // the whole leading part is returned, as in "Pune, Maharashtra 411001, India" giving
            // "Pune"; with one comma or none the end index is -1 and substring throws.
            return address.substring(address.lastIndexOf(',', secondCommaInSearchString - 1) + 1, secondCommaInSearchString).trim();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log(e.getMessage());
            Toast.makeText(getContext(), "Some Error Occurred, Please Enter City Manually", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    /**
     * Checks every field except the two short address fields and returns true only when all pass.
     * Each failed field gets an inline error and a toast, and checking goes on after a failure so
     * all bad fields are marked in one pass.
     */
    private boolean validateForm() {
        boolean isFailed = false; //No errors at the start

        if (etRef1Name.getText().toString().trim().length() == 0) {
            etRef1Name.setError("Enter Valid Name");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Name", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef1City.getText().toString().trim().length() == 0) {
            etRef1City.setError("Enter Valid City");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid City", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        // Pincodes are checked by length only: "41100" fails, while any typed text of six or more
        // characters passes, digits or not.
        if (etRef1Pincode.getText().toString().trim().length() < 6) {
            etRef1Pincode.setError("Enter Valid Pincode");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Pincode", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef1FullAddress.getText().toString().trim().length() == 0) {
            etRef1FullAddress.setError("Enter Valid Complete Address");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Complete Address", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef1Relationship.getText().toString().trim().length() == 0) {
            etRef1Relationship.setError("Enter Valid Relationship Details");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Relationship Details", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef1TelOffice.getText().toString().trim().length() == 0) {
            etRef1TelOffice.setError("Enter Valid Tel No (O)");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Tel No (O)", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef1TelResidence.getText().toString().trim().length() == 0) {
            etRef1TelResidence.setError("Enter Valid Tel No (R)");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Tel No (R)", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        // The second reference's checks run in a different order from the first's; the order only
        // changes the sequence of error toasts.
        if (etRef2TelOffice.getText().toString().trim().length() == 0) {
            etRef2TelOffice.setError("Enter Valid Tel No (O)");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Tel No (O)", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef2TelResidence.getText().toString().trim().length() == 0) {
            etRef2TelResidence.setError("Enter Valid Tel No (R)");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Tel No (R)", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef2Relationship.getText().toString().trim().length() == 0) {
            etRef2Relationship.setError("Enter Valid Relationship Details");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Relationship Details", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef2Name.getText().toString().trim().length() == 0) {
            etRef2Name.setError("Enter Valid Name");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Name", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef2City.getText().toString().trim().length() == 0) {
            etRef2City.setError("Enter Valid City");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid City", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef2Pincode.getText().toString().trim().length() < 6) {
            etRef2Pincode.setError("Enter Valid Pincode");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Pincode", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        if (etRef2FullAddress.getText().toString().trim().length() == 0) {
            etRef2FullAddress.setError("Enter Valid Complete Address");
            if (getContext() != null) {
                Toast.makeText(getContext(), "Enter Valid Complete Address", Toast.LENGTH_SHORT).show();
            }
            isFailed = true;
        }
        return !isFailed;
    }

    /**
     * Loads all stored forms and edits only the last one in the list. currentReference is set
     * whenever the list is non-empty, even when the fields stay blank because the references
     * section was never completed, so saving still works on a fresh form.
     */
    private void populateForm() {
        references = formDataStore.loadAll();
        if (references != null && !references.isEmpty()) {
            currentReference = references.get(references.size() - 1);
            if (currentReference.isReferencesCompleted()) {
                etRef1Name.setText(currentReference.getRef1Name());
                etRef1Relationship.setText(currentReference.getRef1Relationship());
                etRef1FullAddress.setText(currentReference.getRef1FullAddress());
                etRef1City.setText(currentReference.getRef1City());
                etRef1Pincode.setText(currentReference.getRef1Pincode());
                etRef1TelResidence.setText(currentReference.getRef1TelResidence());
                etRef1TelOffice.setText(currentReference.getRef1TelOffice());

                etRef2Name.setText(currentReference.getRef2Name());
                etRef2Relationship.setText(currentReference.getRef2Relationship());
                etRef2FullAddress.setText(currentReference.getRef2FullAddress());
                etRef2City.setText(currentReference.getRef2City());
                etRef2Pincode.setText(currentReference.getRef2Pincode());
                etRef2TelResidence.setText(currentReference.getRef2TelResidence());
                etRef2TelOffice.setText(currentReference.getRef2TelOffice());

            }
        }
    }

    /**
     * Handles results of the two autocomplete screens started by the address click handlers:
     * request code 1 fills reference 1 and code 2 fills reference 2, with the same steps for each.
     * Any other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (getContext() != null) {
                    // getPlace reads the chosen place out of the result intent; when its address
                    // is null no field is changed.
                    Place place = PlaceAutocomplete.getPlace(getContext(), data);
                    Log.d("ReferencesFragment", "onActivityResult: Address " + place.getAddress());
                    if (place.getAddress() != null) {
                        // extractPincode runs twice on the same address, once to test for exactly
                        // six digits and once to fill the field. A non-numeric or missing pincode
                        // clears the field rather than leaving an earlier value.
                        if (extractPincode(place.getAddress().toString()).matches("\\d{6}")) {
                            etRef1Pincode.setText(extractPincode(place.getAddress().toString()));
                        } else {
                            Toast.makeText(getContext(), "Pincode not available, Please enter manually", Toast.LENGTH_SHORT).show();
                            etRef1Pincode.setText("");
                        }
                        // The tapped address field shows only place.getName(). The full-address field
                        // below gets both parts.
                        etRef1Address.setText(place.getName());
                        // extractCity may show its own toast and return an empty string, which
                        // then blanks the city field.
                        etRef1City.setText(extractCity(place.getAddress().toString()));
                        // Example: name "Shop 4" and address "MG Road, Pune, Maharashtra 411001,
                        // India" give "Shop 4, MG Road, Pune, Maharashtra 411001, India". The
                        // digits in %1s and %2s are minimum widths, not argument positions, so the
                        // arguments are used in order.
                        etRef1FullAddress.setText(
                                String.format(Locale.US, "%1s, %2s",
                                        place.getName(),
                                        place.getAddress())
                        );
                    }
                }
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // An error result carries a Status in the intent; its message is both shown and
                // logged.
                if (getContext() != null) {
                    Status status = PlaceAutocomplete.getStatus(getContext(), data);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), status.getStatusMessage(), Toast.LENGTH_SHORT).show();
                    }
                    Log.i("ReferencesFragment", status.getStatusMessage());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Backing out of the picker leaves every reference field as it was.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Operation Cancelled", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 2) {
            // Same steps as for request code 1, applied to the reference 2 fields.
            if (resultCode == Activity.RESULT_OK) {
                if (getContext() != null) {
                    Place place = PlaceAutocomplete.getPlace(getContext(), data);
                    if (place.getAddress() != null) {
                        if (extractPincode(place.getAddress().toString()).matches("\\d{6}")) {
                            etRef2Pincode.setText(extractPincode(place.getAddress().toString()));
                        } else {
                            Toast.makeText(getContext(), "Pincode not available, Please enter manually", Toast.LENGTH_SHORT).show();
                            etRef2Pincode.setText("");
                        }
                        etRef2Address.setText(place.getName());
                        etRef2City.setText(extractCity(place.getAddress().toString()));
                        etRef2FullAddress.setText(
                                String.format(Locale.US, "%1s, %2s",
                                        place.getName(),
                                        place.getAddress())
                        );
                    }
                }
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                if (getContext() != null) {
                    Status status = PlaceAutocomplete.getStatus(getContext(), data);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), status.getStatusMessage(), Toast.LENGTH_SHORT).show();
                    }
                    Log.i("ReferencesFragment", status.getStatusMessage());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Operation Cancelled", Toast.LENGTH_SHORT).show();
                }

            }
        }

    }

    //setting up click binding for address 1 edittext
    @OnClick(R.id.et_ref_1_address)
    void onClickingReference1Address() {
        try {
            // Autocomplete results are limited to the country code IN, and request code 1 tells
            // onActivityResult to fill reference 1.
            AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder().setCountry("IN").build();
            Intent intent = new PlaceAutocomplete.IntentBuilder().setFilter(autocompleteFilter).build(getActivity());
            startActivityForResult(intent, 1);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            // Thrown when Play services are missing or need repair; the user is told to type the
            // details instead.
            Toast.makeText(getContext(), "Please Enter Details Manually", Toast.LENGTH_SHORT).show();
        }
    }

    //setting up click binding for address 2 edittext
    @OnClick(R.id.et_ref_2_address)
    void onClickingReference2Address() {
        try {
            // Same as for reference 1, but request code 2 routes the result to the reference 2
            // fields.
            AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder().setCountry("IN").build();
            Intent intent = new PlaceAutocomplete.IntentBuilder().setFilter(autocompleteFilter).build(getActivity());
            startActivityForResult(intent, 2);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            Toast.makeText(getContext(), "Please Enter Details Manually", Toast.LENGTH_SHORT).show();
        }
    }

    //setting up click binding for cancelling form
    @OnClick(R.id.tv_cancel_form)
    void onClickingCancelForm() {
        //showing the dialog
        buildCancelDialog().show();
    }

    //setting up click binding for saving form
    @OnClick(R.id.tv_save_form)
    void onClickingSaveForm() {
        // saveForm runs only when every checked field passes; failing fields already carry their
        // error marks from validateForm.
        if (validateForm()) {
            saveForm();
        }
    }

    //overriding onCreateView to instantiate classes
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflating the root view
        View rootView = inflater.inflate(R.layout.fragment_appform_reference_details, container, false);
        //setting up view binding
        unbinder = ButterKnife.bind(this, rootView);
        //instantiating data store
        formDataStore = new ApplicationFormStore();
        //loading the saved references into the form
        populateForm();
        //returning the root view
        return rootView;
    }

    /**
     * Clears the bound view fields once the view is destroyed; they stay null until onCreateView
     * binds a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws, so this must run once per bind.
        unbinder.unbind();
    }
}
