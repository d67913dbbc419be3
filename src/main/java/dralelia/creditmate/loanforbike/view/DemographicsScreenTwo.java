/*
 * Collects the second demographics step (gender, marital status, dependent count, employment type
 * and occupation) inside a fragment, then hands everything on to the next fragment. onCreateView
 * binds the views, reads the incoming bundle and parses the OCCUPATION_LIST JSON into separate
 * salaried and self-employed option lists, which it places into one spinner. Tapping an image
 * option marks it selected, unselects its siblings and stores a string or count; the employment
 * choice decides which list the spinner shows and which list onItemSelected reads.
 * onProceedClicked checks the collected values and goToNextStep packs them, along with
 * pass-through values from the bundle, into arguments for DemographicsScreenOne. As a Volley
 * listener, onResponse also fills comma-split occupation string lists that
 * refreshOccupationAdapter uses.
 */
package dralelia.creditmate.loanforbike.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.activity.CoreApplication;
import dralelia.creditmate.loanforbike.model.City;
import dralelia.creditmate.loanforbike.adapter.CitySpinnerAdapter;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.utils.NetworkUtils;

public class DemographicsScreenTwo extends Fragment implements AdapterView.OnItemSelectedListener, Response.Listener<Object>, Response.ErrorListener {
    @BindView(R.id.iv_male_option)
    ImageView ivMaleOption;
    @BindView(R.id.iv_dependent_four)
    ImageView ivDependentFour;
    @BindView(R.id.iv_dependent_two)
    ImageView ivDependentTwo;
    @BindView(R.id.iv_married_option)
    ImageView ivMarriedOption;
    @BindView(R.id.iv_female_option)
    ImageView ivFemaleOption;
    @BindView(R.id.btn_step_six_proceed)
    Button btnProceedCheck;
    @BindView(R.id.iv_dependent_one)
    ImageView ivDependentOne;
    @BindView(R.id.tv_bike_model_step_six)
    TextView tvBikeModel;
    @BindView(R.id.iv_salaried_option)
    ImageView ivSalariedOption;
    @BindView(R.id.iv_bike_image_step_six)
    ImageView ivBikeImageStepSix;
    @BindView(R.id.iv_dependent_zero)
    ImageView ivDependentZero;
    @BindView(R.id.iv_single_option)
    ImageView ivSingleOption;
    @BindView(R.id.iv_dependent_three)
    ImageView ivDependentThree;
    @BindView(R.id.iv_self_employed_option)
    ImageView ivSelfEmployedOption;
    @BindView(R.id.et_custom_occupation)
    EditText etCustomOccupation;
    @BindView(R.id.spinner_occupation)
    AppCompatSpinner spinnerOccupation;

    /**
     * Set in onCreateView and used in onDestroyView to release the view references bound for this
     * fragment.
     */
    Unbinder unbinder;
    String pincodeArea;
    /**
     * email holds the USER_EMAIL argument and is written back under the same key in
     * goToNextStep.
     */
    String userName, mobileNumber, gender, maritalStatus, occupation, employmentType, validIdProof, pincode, dateOfBirth, email, occupationList, salariedList, selfEmployedList, panNumber, customOccupation;
    /**
     * Only filled when no PAN number arrived, and forwarded by goToNextStep only in that same
     * case.
     */
    String otherDocType, otherDoc;
    /**
     * An int field starts at 0, so if no dependent option is tapped, 0 is the value that gets
     * forwarded.
     */
    int dependentCount;
    private ProgressDialog progressDialog;
    /**
     * Static, so every instance shares the queue taken from CoreApplication in onCreateView.
     */
    public static RequestQueue requestQueue;
    PreferenceStore preferenceStore;

    /**
     * Spinner rows from the OCCUPATION_LIST JSON; index 0 is always the placeholder, and
     * onItemSelected reads these lists by spinner position.
     */
    ArrayList<City> selfEmployedOptions = new ArrayList<>(), salariedOptions = new ArrayList<>();
    /**
     * Plain string rows that onResponse fills and refreshOccupationAdapter shows; they are
     * separate from the parsed option lists above.
     */
    ArrayList<String> selfEmployedOccupations = new ArrayList<>(), salariedOccupations = new ArrayList<>();
    /**
     * True only while an option labelled "others" is selected; onProceedClicked then requires text
     * in etCustomOccupation.
     */
    boolean customOccupationSelected = false;

    public DemographicsScreenTwo() {
        // Required empty public constructor
    }

    @OnClick(R.id.back_arrow)
    void backPressed() {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    private void createProgressDialog() {
        // Built once per view creation; both network callbacks call isShowing on it, so it must
        // exist before any response arrives.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    /**
     * Runs from onCreateView after binding, because the occupation parsing it starts sets adapters
     * on spinnerOccupation.
     */
    private void loadArguments(Bundle bundle) {
        userName = bundle.getString("USER_NAME");
        mobileNumber = bundle.getString("USER_MOBILE_NUMBER");
        pincode = bundle.getString("USER_PINCODE");
        dateOfBirth = bundle.getString("USER_DOB");
        email = bundle.getString("USER_EMAIL");
        occupationList = bundle.getString("OCCUPATION_LIST");
        selfEmployedList = bundle.getString("SELF_EMPLOYED_LIST");
        salariedList = bundle.getString("SALARIED_LIST");

        panNumber = bundle.getString("USER_PAN_NUMBER");
        pincodeArea = bundle.getString("PINCODE_AREA");

        // A missing or empty PAN (TextUtils.isEmpty treats null as empty) makes the other-document
        // pair the identity data to carry forward.
        if (TextUtils.isEmpty(panNumber)) {
            otherDocType = bundle.getString("OTHER_DOC_TYPE");
            otherDoc = bundle.getString("OTHER_DOC");
        }
        loadOccupationLists(occupationList);
        refreshOccupationAdapter();
    }

    private void loadOccupationLists(String occupations) {
        try {
            // Expects an object whose status is the string "200" and whose data may hold "salary"
            // and "self" arrays. Any other status is ignored without a message.
            JSONObject jsonObject = new JSONObject(occupations);
            if (jsonObject.getString("status").equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("salary")) {
                    JSONArray salaryArray = data.getJSONArray("salary");
                    // Salaried is parsed before self-employed, so when both arrays exist the
                    // spinner ends up showing the self-employed adapter that is set last.
                    loadSalariedOptions(salaryArray);
                }
                if (data.has("self")) {
                    JSONArray selfArray = data.getJSONArray("self");
                    loadSelfEmployedOptions(selfArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends every entry, then puts the placeholder at index 0 with an empty key. Spinner
     * positions therefore match list indices, which onItemSelected relies on when it calls get(position).
     */
    private void loadSalariedOptions(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject option = array.getJSONObject(i);
                // Each entry supplies "key" and "value" strings. Because the lists are fields,
                // every call appends to what is already there.
                salariedOptions.add(new City(option.getString("key"), option.getString("value")));
            }
            // The placeholder is inserted at index 0 after the loop. For example, entries A and B
            // become [placeholder, A, B], and spinner position 2 maps to B.
            salariedOptions.add(0, new City("", "SELECT OCCUPATION"));
            if (salariedOptions.size() > 0) {
                showSalariedSpinner();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showSalariedSpinner() {
        // Skipped when the fragment is not attached, leaving the spinner's current adapter as it
        // is.
        if (getContext() != null) {
            spinnerOccupation.setAdapter(new CitySpinnerAdapter(getContext(), salariedOptions));
        }

    }

    private void loadSelfEmployedOptions(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject option = array.getJSONObject(i);
                // Same parsing as for salaried options, with the same placeholder insertion at
                // index 0 below.
                selfEmployedOptions.add(new City(option.getString("key"), option.getString("value")));
            }
            selfEmployedOptions.add(0, new City("", "SELECT OCCUPATION"));
            if (selfEmployedOptions.size() > 0) {
                showSelfEmployedSpinner();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showSelfEmployedSpinner() {
        if (getContext() != null) {
            spinnerOccupation.setAdapter(new CitySpinnerAdapter(getContext(), selfEmployedOptions));
        }
    }

    /**
     * Sends the current field values, not the ones at tap time. The argument is forwarded only
     * when it is non-empty, so passing "" omits USER_OTHER_OCCUPATION entirely.
     */
    private void goToNextStep(String customOccupation) {
        DemographicsScreenOne fragOne = new DemographicsScreenOne();
        Bundle args = new Bundle();
        args.putString("USER_GENDER", gender);
        args.putString("USER_STATUS", maritalStatus);
        args.putString("USER_OCCUPATION", occupation);
        args.putInt("USER_DEPENDENTS", dependentCount);
        args.putString("USER_EMPLOYMENT", employmentType);
        args.putString("VALID_ID_PROOF", validIdProof);
        args.putString("USER_NAME", userName);
        args.putString("USER_MOBILE_NUMBER", mobileNumber);
        args.putString("USER_PINCODE", pincode);
        args.putString("USER_DOB", dateOfBirth);
        args.putString("USER_EMAIL", email);
        args.putString("SELF_EMPLOYED_LIST", selfEmployedList);
        args.putString("SALARIED_LIST", salariedList);
        args.putString("PINCODE_AREA", pincodeArea);

        // When PAN is present, only it is sent. Otherwise the key still goes out, as an empty
        // string, together with the other-document type and value.
        if (!TextUtils.isEmpty(panNumber)) {
            args.putString("USER_PAN_NUMBER", panNumber);
        } else {
            args.putString("USER_PAN_NUMBER", "");
            args.putString("OTHER_DOC_TYPE", otherDocType);
            args.putString("OTHER_DOC", otherDoc);
        }
        if (!TextUtils.isEmpty(customOccupation))
            args.putString("USER_OTHER_OCCUPATION", customOccupation);

        fragOne.setArguments(args);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // This fragment is hidden instead of replaced, so its views and selections stay intact.
        // The back-stack entry lets a back press remove the next fragment and show this one again.
        fragmentTransaction.hide(this);
        fragmentTransaction.add(R.id.container_lfb, fragOne);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void refreshOccupationAdapter() {
        // Only rebinds when an employment option is already selected and the fragment is attached.
        // If neither option is selected, the spinner keeps its adapter.
        if (ivSalariedOption.isSelected() && getContext() != null) {
            if (!customOccupationSelected) {
                etCustomOccupation.setVisibility(View.GONE);
            }
            ArrayAdapter<String> occupationAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, R.id.tv_spinner_cities_item, salariedOccupations);
            spinnerOccupation.setAdapter(occupationAdapter);
        }
        if (ivSelfEmployedOption.isSelected() && getContext() != null) {
            if (!customOccupationSelected) {
                etCustomOccupation.setVisibility(View.GONE);
            }
            ArrayAdapter<String> occupationAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, R.id.tv_spinner_cities_item, selfEmployedOccupations);
            spinnerOccupation.setAdapter(occupationAdapter);
        }
    }

    @OnClick(R.id.iv_single_option)
    void singleOptionSelected() {
        // The tapped option is marked first, then the other is cleared, so exactly one marital
        // image is selected after any tap.
        ivSingleOption.setSelected(true);
        maritalStatus = "Single";
        if (ivMarriedOption.isSelected()) ivMarriedOption.setSelected(false);
    }

    @OnClick(R.id.iv_married_option)
    void marriedOptionSelected() {
        ivMarriedOption.setSelected(true);
        maritalStatus = "Married";
        if (ivSingleOption.isSelected()) ivSingleOption.setSelected(false);
    }

    @OnClick(R.id.iv_dependent_zero)
    void dependentZeroOptionSelected() {
        // Each dependent handler follows the same pattern: mark its own image, store its count (0
        // to 4), then clear the four other images.
        ivDependentZero.setSelected(true);
        dependentCount = 0;
        if (ivDependentOne.isSelected()) ivDependentOne.setSelected(false);
        if (ivDependentTwo.isSelected()) ivDependentTwo.setSelected(false);
        if (ivDependentThree.isSelected()) ivDependentThree.setSelected(false);
        if (ivDependentFour.isSelected()) ivDependentFour.setSelected(false);
    }

    @OnClick(R.id.iv_dependent_one)
    void dependentOneOptionSelected() {
        ivDependentOne.setSelected(true);
        dependentCount = 1;
        if (ivDependentZero.isSelected()) ivDependentZero.setSelected(false);
        if (ivDependentTwo.isSelected()) ivDependentTwo.setSelected(false);
        if (ivDependentThree.isSelected()) ivDependentThree.setSelected(false);
        if (ivDependentFour.isSelected()) ivDependentFour.setSelected(false);
    }

    @OnClick(R.id.iv_dependent_two)
    void dependentTwoOptionSelected() {
        ivDependentTwo.setSelected(true);
        dependentCount = 2;
        if (ivDependentOne.isSelected()) ivDependentOne.setSelected(false);
        if (ivDependentZero.isSelected()) ivDependentZero.setSelected(false);
        if (ivDependentThree.isSelected()) ivDependentThree.setSelected(false);
        if (ivDependentFour.isSelected()) ivDependentFour.setSelected(false);
    }

    @OnClick(R.id.iv_dependent_three)
    void dependentThreeOptionSelected() {
        ivDependentThree.setSelected(true);
        dependentCount = 3;
        if (ivDependentOne.isSelected()) ivDependentOne.setSelected(false);
        if (ivDependentTwo.isSelected()) ivDependentTwo.setSelected(false);
        if (ivDependentZero.isSelected()) ivDependentZero.setSelected(false);
        if (ivDependentFour.isSelected()) ivDependentFour.setSelected(false);
    }

    @OnClick(R.id.iv_dependent_four)
    void dependentFourOptionSelected() {
        ivDependentFour.setSelected(true);
        dependentCount = 4;
        if (ivDependentOne.isSelected()) ivDependentOne.setSelected(false);
        if (ivDependentTwo.isSelected()) ivDependentTwo.setSelected(false);
        if (ivDependentThree.isSelected()) ivDependentThree.setSelected(false);
        if (ivDependentZero.isSelected()) ivDependentZero.setSelected(false);
    }

    @OnClick(R.id.iv_male_option)
    void maleOptionSelected() {
        // Gender is stored here, but onProceedClicked does not include it in its check.
        ivMaleOption.setSelected(true);
        gender = "Male";
        if (ivFemaleOption.isSelected()) ivFemaleOption.setSelected(false);
    }

    @OnClick(R.id.iv_female_option)
    void femaleOptionSelected() {
        ivFemaleOption.setSelected(true);
        gender = "Female";
        if (ivMaleOption.isSelected()) ivMaleOption.setSelected(false);
    }

    @OnClick(R.id.iv_salaried_option)
    void salariedOptionSelected() {

        ivSalariedOption.setSelected(true);
        employmentType = "Salaried";
        // Clears the other employment image so onItemSelected, which checks salaried first, reads
        // the list that matches this choice.
        if (ivSelfEmployedOption.isSelected()) ivSelfEmployedOption.setSelected(false);
        // Hides the custom field but leaves customOccupationSelected unchanged until the spinner
        // reports a new selection.
        if (customOccupationSelected) {
            etCustomOccupation.setVisibility(View.GONE);
        }

        // Replaces the spinner adapter with the salaried option list, so the positions that
        // onItemSelected receives from now on index salariedOptions.
        showSalariedSpinner();
    }

    @OnClick(R.id.iv_self_employed_option)
    void selfEmployedOptionSelected() {
        ivSelfEmployedOption.setSelected(true);
        employmentType = "Self employed";
        if (ivSalariedOption.isSelected()) ivSalariedOption.setSelected(false);
        if (customOccupationSelected) {
            etCustomOccupation.setVisibility(View.GONE);
        }

        // Replaces the spinner adapter with the self-employed option list, so later positions
        // index selfEmployedOptions.
        showSelfEmployedSpinner();
    }

    @OnClick(R.id.btn_step_six_proceed)
    void onProceedClicked() {
        // occupation is null until a real, non-placeholder row is picked, because onItemSelected
        // resets it to null for position 0.
        if (occupation == null || employmentType == null || maritalStatus == null || dependentCount < 0) {
            Toast.makeText(getContext(), "Some details are missing, please select appropriate options to move forward", Toast.LENGTH_SHORT).show();
        } else {
            if (customOccupationSelected) {
                // Whitespace-only input counts as empty. For example, "  Tutor " passes and is
                // forwarded as "Tutor", while "   " shows the prompt instead.
                if (etCustomOccupation.getText().toString().trim().length() > 0) {
                    customOccupation = etCustomOccupation.getText().toString().trim();
                    goToNextStep(customOccupation);

                } else {
                    Toast.makeText(getContext(), "Please enter your occupation", Toast.LENGTH_SHORT).show();
                }
            } else {
                goToNextStep("");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lfb_step_six, container, false);
        // Binding has to come first: createProgressDialog can run before it, but loadArguments
        // touches spinnerOccupation and would hit an unbound field.
        unbinder = ButterKnife.bind(this, rootView);
        preferenceStore = new PreferenceStore(getContext());
        createProgressDialog();
        requestQueue = CoreApplication.requestQueue;
        // Without arguments, nothing is parsed and the spinner keeps whatever adapter the layout
        // gives it.
        if (getArguments() != null) loadArguments(getArguments());
        if (getActivity() != null) NetworkUtils.prepareActivity(getActivity());
        spinnerOccupation.setOnItemSelectedListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. Handlers that run after this point would find those fields
        // null.
        unbinder.unbind();
    }

    @Override
    public final void onResponse(Object response) {
        // Dismissed before parsing, so the dialog closes on every path, including the error toast
        // and the exception branch.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        Log.d("DemographicsScreenTwo", "onResponse: " + response.toString());
        try {
            JSONObject responseObj = new JSONObject(response.toString());
            if (responseObj.getString("status").equals("200")) {
                Log.d("DemographicsScreenTwo", "onResponse: " + responseObj.toString());
                if (responseObj.has("data")) {
                    JSONObject data = responseObj.getJSONObject("data");
                    // Keys that are absent leave the matching field as loaded from the bundle. If
                    // that value is null too, split below throws and the catch shows the exception
                    // text.
                    if (data.has("self"))
                        selfEmployedList = data.getString("self");
                    if (data.has("salary"))
                        salariedList = data.getString("salary");
                    if (data.has("document"))
                        validIdProof = data.getString("document");
                    // Each successful response appends another placeholder and another full copy,
                    // because these lists are never cleared.
                    selfEmployedOccupations.add("SELECT OCCUPATION");
                    salariedOccupations.add("SELECT OCCUPATION");
                    // Splits on commas with no trimming. For example, "Doctor, Lawyer" becomes
                    // "Doctor" and " Lawyer", placed after the placeholder at index 0.
                    selfEmployedOccupations.addAll(Arrays.asList(selfEmployedList.split(",")));
                    salariedOccupations.addAll(Arrays.asList(salariedList.split(",")));
                }
            } else {
                // error message
                if (responseObj.has("message")) {
                    if (getContext() != null)
                        Toast.makeText(getContext(), responseObj.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    if (getContext() != null)
                        Toast.makeText(getContext(), "Some Error Occurred, Please try again later", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getContext() != null)
                Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Dismissed first, so the dialog never stays open after a failed request.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        error.printStackTrace();
        if (getContext() != null)
            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the placeholder that loadSalariedOptions and loadSelfEmployedOptions
        // insert, so only positions above 0 mean a real choice.
        if (position > 0) {
            // Chooses the list by which employment image is selected, so the position must come
            // from the adapter that same choice installed. If neither image is selected, a real
            // pick changes nothing.
            if (ivSalariedOption.isSelected()) {
                String optionName = salariedOptions.get(position).getLabel();
                occupation = salariedOptions.get(position).getKey();
                // The label decides whether the free-text field appears, while the key becomes the
                // occupation value. Matching is case-insensitive, so "Others" and "OTHERS" both
                // count.
                if (optionName.equalsIgnoreCase("others")) {
                    etCustomOccupation.setVisibility(View.VISIBLE);
                    customOccupationSelected = true;
                    etCustomOccupation.requestFocus();

                    if (getContext() != null) {
                        // Shows the keyboard only while attached; the focus request above makes
                        // the custom field the input target.
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etCustomOccupation, InputMethodManager.SHOW_IMPLICIT);
                    }
                } else {
                    // Picking any other option hides the field and clears the flag, so
                    // onProceedClicked goes on with an empty custom occupation.
                    etCustomOccupation.setVisibility(View.GONE);
                    customOccupationSelected = false;
                }
            } else if (ivSelfEmployedOption.isSelected()) {
                String optionName = selfEmployedOptions.get(position).getLabel();
                occupation = selfEmployedOptions.get(position).getKey();
                if (optionName.equalsIgnoreCase("others")) {
                    etCustomOccupation.setVisibility(View.VISIBLE);
                    customOccupationSelected = true;
                    etCustomOccupation.requestFocus();

                    if (getContext() != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etCustomOccupation, InputMethodManager.SHOW_IMPLICIT);
                    }
                } else {
                    etCustomOccupation.setVisibility(View.GONE);
                    customOccupationSelected = false;
                }
            }
        } else {
            // Going back to the placeholder clears the occupation, so validation fails until a
            // real option is picked.
            occupation = null;
            customOccupationSelected = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
