/*
 * Shows the loan application's five sections with a tick for each completed one, and drives
 * loading, submitting and discarding the form. On creation it reads the applicant data passed in
 * its arguments. If the device is online, it then fetches the lead from the server, stores it
 * through ApplicationFormStore and makes the last stored form the current one. Tapping a section
 * hides this fragment and adds that section's fragment on the back stack; when this one is shown
 * again, onHiddenChanged reloads the stored forms and refreshes the ticks. Save sends the current
 * form to the server and closes the activity on success, while a confirmed cancel deletes all
 * stored forms and closes it.
 */
package dralelia.creditmate.applicationform.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.applicationform.data.ApplicationFormStore;
import dralelia.creditmate.applicationform.model.ApplicationForm;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.ApplicantInfo;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.PreferenceStore;

public class AppFormListingFragment extends Fragment {

    @BindView(R.id.tv_dealer_name) TextView tvDealerName;
    @BindView(R.id.tv_dealer_id) TextView tvDealerId;
    @BindView(R.id.tb_app_form_toolbar) Toolbar tbAppForm;
    @BindView(R.id.iv_references_confirmed) ImageView ivReferencesConfirmed;
    @BindView(R.id.iv_bike_confirmed) ImageView ivBikeConfirmed;
    @BindView(R.id.iv_employment_confirmed) ImageView ivEmploymentConfirmed;
    @BindView(R.id.iv_personal_confirmed) ImageView ivPersonalConfirmed;
    @BindView(R.id.iv_residential_confirmed) ImageView ivResidentialConfirmed;

    Unbinder unbinder;
    ApplicationFormStore formStore;
    /**
     * Holds the latest result of formStore.loadAll, which is null after a failed load.
     */
    List<ApplicationForm> forms;
    /**
     * The last element of forms: the form whose data is shown, ticked and submitted.
     */
    ApplicationForm currentForm;
    /**
     * Set only by handleArguments. fetchDealerData, addFragment and saveApplication all read it,
     * so the APPLICATION_DATA argument must be present before any of them runs.
     */
    ApplicantInfo dealerData;
    /**
     * Both network calls share this dialog: it is shown before each request and dismissed in both
     * callbacks. It is not cancelable, so the user waits for the reply.
     */
    ProgressDialog progressDialog;

    /**
     * Each section handler passes addFragment a new section fragment and its tag; the view that
     * triggers each handler is wired in the view binding.
     */
    @OnClick void onPersonalDetailsClicked() {
        addFragment(new PersonalDetailsFragment(), "PERSONAL_TAG");
    }

    @OnClick void onResidentialDetailsClicked() {
        addFragment(new ResidentialDetailsFragment(), "RESIDENTIAL_TAG");
    }

    @OnClick void onBikeDetailsClicked() {
        addFragment(new BikeDetailsFragment(), "BIKE_TAG ");
    }

    @OnClick void onEmploymentDetailsClicked() {
        addFragment(new EmploymentDetailsFragment(), "EMPLOYMENT_TAG");
    }

    @OnClick void onReferencesClicked() {
        addFragment(new ReferencesFragment(), "REFERENCES_TAG");
    }

    @OnClick
    void onClickingSaveForm() {
        // Submission needs all five sections complete. currentForm is set only by loadLastForm or
        // onHiddenChanged; while none is loaded the form counts as incomplete.
        if (currentForm != null && currentForm.isEmploymentComplete() && currentForm.isResidentialComplete()
                && currentForm.isBikeComplete() && currentForm.isPersonalComplete()
                && currentForm.isReferencesComplete())
            saveApplication();
        else
            Toast.makeText(getContext(), "Please Complete the Form Before Submitting", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only a confirmation dialog opens here; nothing is deleted unless the user picks CONFIRM.
     */
    @OnClick void onClickingCancelForm() {
        buildCancelDialog().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_form_listing, container, false);

        // Binding must come before any view field is touched, here or in later callbacks;
        // onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);

        //initialise the toolbar
        tbAppForm.setTitle("Application Form");

        //initialise store
        formStore = new ApplicationFormStore();

        //setup progress dialog
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // Arguments are handled before the fetch because fetchDealerData reads dealerData's tenure
        // months.
        if (getArguments() != null && getArguments().containsKey("APPLICATION_DATA")) {
            handleArguments(getArguments());
        }

        // When offline, nothing is fetched and no form is loaded, so currentForm stays null until
        // onHiddenChanged finds stored forms.
        if (NetworkUtils.isNetworkAvailable(getContext()))
            fetchDealerData();
        else
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners, so the view fields are null from here
        // on.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs when a section fragment is popped and this one is shown again. It reloads from
            // the database so the ticks reflect sections saved in the meantime. A null or empty
            // result leaves the previous form and views as they were.
            forms = formStore.loadAll();
            if (forms != null && !forms.isEmpty()) {
                currentForm = forms.get(forms.size() - 1);
                tvDealerName.setText(String.format(Locale.US, "Name: %1s \nGender: %2s \nDate of Birth: %3s \nEmail: %4s",
                        currentForm.getCustomerName(), currentForm.getGender(), currentForm.getDateOfBirth(), currentForm.getCustomerEmail()));
                if (currentForm.isReferencesComplete())
                    ivReferencesConfirmed.setVisibility(View.VISIBLE);
                if (currentForm.isEmploymentComplete())
                    ivEmploymentConfirmed.setVisibility(View.VISIBLE);
                if (currentForm.isResidentialComplete())
                    ivResidentialConfirmed.setVisibility(View.VISIBLE);
                if (currentForm.isBikeComplete())
                    ivBikeConfirmed.setVisibility(View.VISIBLE);
                if (currentForm.isPersonalComplete())
                    ivPersonalConfirmed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the lead for this dealer code and tenure months. The tenure is sent as text, so 12
     * becomes "12". A non-2xx reply only dismisses the dialog without a message, while a network
     * failure shows the exception's message.
     */
    private void fetchDealerData() {
        progressDialog.show();
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        service.getLeadData(PreferenceStore.getInstance(getContext()).getDealerCode(), dealerData.getTenureMonths() + "")
                .enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response.isSuccessful()) {
                    populateForm(response.body());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the serialized ApplicantInfo and shows its loan type in the header line. loadLastForm
     * later overwrites that line with the customer's details.
     */
    private void handleArguments(Bundle args) {
        Log.d("AppFormListingFragment", "handleArguments: ");
        dealerData = (ApplicantInfo) args.getSerializable("APPLICATION_DATA");
        showDealerName(dealerData.getLoanType());
    }

    /**
     * Passes the applicant's getVehicleBrand value under CUSTOMER_LEAD_ID. This fragment is hidden
     * rather than replaced, so its views and state survive; popping the back stack shows it again
     * and fires onHiddenChanged(false).
     */
    private void addFragment(Fragment fragment, String tag) {

        Bundle bundle = new Bundle();
        bundle.putString("CUSTOMER_LEAD_ID", dealerData.getVehicleBrand());

        fragment.setArguments(bundle);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.add(R.id.container_vl, fragment, tag);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Expects a JSON object with a status field. Only "200", in any case, counts as success; any
     * other status shows the server's message field. A missing or null key throws inside the try
     * and ends in the generic toast, so nothing is stored unless every listed field is present.
     */
    private void populateForm(JsonElement object) {
        try {
            JsonObject values = object.getAsJsonObject();
            String statusCode = values.get("status").getAsString();
            if (statusCode.equalsIgnoreCase("200")) {
                JsonObject data = values.get("data").getAsJsonObject();
                ApplicationForm applicationForm = new ApplicationForm();
                applicationForm.setReferenceNumber(data.get("reference_number").getAsString());
                applicationForm.setId(data.get("id").getAsString());
                applicationForm.setCustomerName(data.get("customer_name").getAsString());
                applicationForm.setCustomerMobile(data.get("customer_mobile").getAsString());
                applicationForm.setCustomerEmail(data.get("customer_email").getAsString());
                applicationForm.setPanNumber(data.get("customer_pan_no").getAsString());
                applicationForm.setMonthlyIncome(data.get("customer_monthly_income").getAsString());
                applicationForm.setDepositAmount(data.get("customer_deposit_amount").getAsString());
                applicationForm.setOccupation(data.get("occupation").getAsString());
                applicationForm.setDateOfBirth(data.get("date_of_birth").getAsString());
                applicationForm.setGender(data.get("gender").getAsString());
                applicationForm.setMaritalStatus(data.get("marital_status").getAsString());
                applicationForm.setAddress(data.get("address").getAsString());
                applicationForm.setPincode(data.get("pincode").getAsString());
                applicationForm.setDependents(data.get("dependents").getAsString());
                applicationForm.setAadharNumber(data.get("aadhar_number").getAsString());
                applicationForm.setResidenceOwnershipType(data.get("res_ownership_type").getAsString());
                applicationForm.setBikeCity(data.get("bike_city").getAsString());
                applicationForm.setBikeBrand(data.get("bike_brand").getAsString());
                applicationForm.setBikeName(data.get("bike_name").getAsString());
                applicationForm.setBikeModel(data.get("bike_model").getAsString());
                applicationForm.setLoanTenure(data.get("loan_tenure").getAsString());
                applicationForm.setLoanAmount(data.get("loan_amount").getAsString());
                applicationForm.setBikeType(data.get("bike_type").getAsString());
                applicationForm.setBikeValue(data.get("bike_value").getAsString());
                // customer_deposit_amount feeds both setDepositAmount and
                // setCustomerDepositAmount.
                applicationForm.setCustomerDepositAmount(data.get("customer_deposit_amount").getAsString());
                // The store call blocks until the insert finishes, and its status text, e.g. "Data
                // Stored", is shown to the user. loadLastForm then reads the list back and takes
                // its last element as the current form.
                String message = formStore.save(applicationForm);
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                loadLastForm();
            } else {
                String message = values.get("message").getAsString();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * %1s sets a minimum width of one character, not an argument index, so the value is printed as
     * is: "abc" gives "Dealer Name: abc".
     */
    private void showDealerName(String name) {
        tvDealerName.setText(String.format(Locale.US, "Dealer Name: %1s", name));
    }

    /**
     * Runs only after onClickingSaveForm has found all five sections complete, so currentForm is
     * non-null here. Arguments are matched by position only, so their order must follow
     * ApiService.submitApplication exactly. The literal "resident" and the six empty strings are
     * sent as fixed values, and getCustomerIncome fills two positions.
     */
    private void saveApplication() {
        progressDialog.show();
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        service.submitApplication(
                PreferenceStore.getInstance(getContext()).getDealerCode(),
                dealerData.getTenureMonths() + "",
                currentForm.getCustomerName(), currentForm.getMotherName(),
                "resident", currentForm.getResidenceOwnershipType(),
                currentForm.getPermanentAddress(), currentForm.getPermanentPincode(),
                currentForm.getPermanentState(), currentForm.getEducation(),
                currentForm.getEmploymentType(), currentForm.getCustomerMobile(),
                currentForm.getPanNumber(), currentForm.getCustomerIncome(),
                currentForm.getBankName(), currentForm.getAccountNumber(),
                currentForm.getBikeType(), currentForm.getDownPayment(),
                currentForm.getBikeValue(), currentForm.getBikeRegNumber(),
                currentForm.getLoanTenure(),
                currentForm.getIfscCode(), currentForm.getAddressCity(),
                currentForm.getOccupation(), currentForm.getEmployerName(),
                currentForm.getDesignation(), currentForm.getOfficeAddress(),
                currentForm.getOfficePincode(),
                currentForm.getOfficeCity(), currentForm.getOfficePhone(),
                currentForm.getOfficeState(), currentForm.getExperienceYears(),
                currentForm.getIncomeProofType(), currentForm.getSalaryDate(),
                currentForm.getBusinessType(), currentForm.getCustomerIncome(),
                currentForm.getReference1Name(),
                currentForm.getReference1Phone(),
                currentForm.getAadharNumber(),
                currentForm.getReference2Name(),
                currentForm.getReference2Phone(),
                currentForm.getReference2Address(),
                currentForm.getReference2Pincode(),
                currentForm.getReference2City(),
                currentForm.getReference2Relation(),
                "", "", "", "",
                "", "", currentForm.getNomineeName(),
                currentForm.getNomineeRelation(),
                currentForm.getNomineeDob(),
                currentForm.getCoApplicantName(),
                currentForm.getCoApplicantPhone(),
                currentForm.getCoApplicantPan(),
                currentForm.getGuarantorName(),
                currentForm.getGuarantorPhone(),
                currentForm.getRemarks(),
                currentForm.getDepositAmount(),
                currentForm.getBikeModel(),
                currentForm.getInsuranceType(),
                currentForm.getInsuranceAmount(),
                currentForm.getRegistrationDate(),
                currentForm.getAddress(),
                currentForm.getPincode(),
                currentForm.getDependents())
                .enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response.isSuccessful()) {
                    handleSaveResponse(response.body());
                } else {
                    Toast.makeText(getContext(), "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                t.printStackTrace();
                // Failures are also logged to Crashlytics with the exception's message before
                // being shown to the user.
                Crashlytics.log(t.getMessage());
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The HTTP call can succeed while the body's status reports an error, so success is decided
     * here by status "200". Either way the server's message is shown, and only success finishes
     * the activity. getActivity is checked because it returns null once the fragment is detached.
     */
    private void handleSaveResponse(JsonElement response) {
        String statusCode = response.getAsJsonObject().get("status").getAsString();
        if (statusCode.equalsIgnoreCase("200")) {
            String message = response.getAsJsonObject().get("message").getAsString();
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            if (getActivity() != null)
                getActivity().finish();
        } else {
            String message = response.getAsJsonObject().get("message").getAsString();
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * deleteAll removes every stored form, not only the current one. The activity closes only when
     * the store returns exactly "Data Deleted"; on the store's error text the screen stays open.
     * The toast is shown in both cases.
     */
    private void clearForm() {
        String message = formStore.deleteAll();
        if (message.equalsIgnoreCase("Data Deleted"))
            if (getActivity() != null)
                getActivity().finish();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * On Lollipop and later the platform Material alert theme is applied; older versions use the
     * default dialog theme.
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
                        // do nothing
                    }
                })
                .setNegativeButton("CONFIRM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearForm();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert);
        return builder.create();
    }

    /**
     * Makes the last element of the stored list the current form and shows the customer's name,
     * gender, date of birth and email in the header. Unlike onHiddenChanged, it leaves the section
     * ticks as they are.
     */
    private void loadLastForm() {
        forms = formStore.loadAll();
        if (forms != null) {
            currentForm = forms.get(forms.size() - 1);
            tvDealerName.setText(String.format(Locale.US, "Name: %1s \nGender: %2s \nDate of Birth: %3s \nEmail: %4s",
                    currentForm.getCustomerName(), currentForm.getGender(), currentForm.getDateOfBirth(), currentForm.getCustomerEmail()));
        }
    }
}
