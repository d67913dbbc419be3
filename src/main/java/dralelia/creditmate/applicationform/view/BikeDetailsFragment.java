/*
 * Shows the bike and loan details of the most recently stored application form as read-only text,
 * and lets the user record an insurance date and who provides the insurance, then writes both back
 * to the store. onCreateView binds the views, creates the store, loads the last form and prefills
 * the inputs if they were saved before. It then attaches a radio listener that keeps insuranceBy
 * in step with the selection. The date field opens a picker whose callback writes yyyy-MM-dd text.
 * Save validates both inputs, updates the form record and pops the back stack on success, while
 * cancel asks for confirmation and then pops without writing anything.
 */
package dralelia.creditmate.applicationform.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.applicationform.model.ApplicationForm;
import dralelia.creditmate.applicationform.data.ApplicationFormStore;

public class BikeDetailsFragment extends Fragment implements DatePickerDialog.OnDateSetListener{

    @BindView(R.id.tv_existing_bike_details) TextView tvExistingBikeDetails;
    @BindView(R.id.et_insurance_date) EditText etInsuranceDate;
    @BindView(R.id.rg_insurance_by) RadioGroup rgInsuranceBy;
    @BindView(R.id.rb_insurance_creditmate) RadioButton rbInsuranceCreditmate;
    @BindView(R.id.rb_insurance_dealer) RadioButton rbInsuranceDealer;

    /**
     * Holds "creditmate", "dealer" or empty, where empty means nothing is chosen and fails
     * validation. It is set both by the radio listener and by the prefill in loadBikeDetails.
     */
    String insuranceBy = "";
    /**
     * The form being edited, which is the last element of bikeList; it stays null when the store
     * returns nothing, and saveForm then refuses to write.
     */
    ApplicationForm bikeDetails;
    List<ApplicationForm> bikeList;
    Unbinder binding;
    ApplicationFormStore repository;

    DatePickerDialog datePickerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_appform_bike_details, container, false);
        // Binding must come before loadBikeDetails, because that method writes into the bound
        // views; the returned Unbinder is released in onDestroyView.
        binding = ButterKnife.bind(this, rootView);
        repository = new ApplicationFormStore();
        loadBikeDetails();

        // The listener is attached after loadBikeDetails, so the prefill's setChecked calls do not
        // reach it, which is why loadBikeDetails sets insuranceBy itself.
        rgInsuranceBy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_insurance_creditmate:
                        insuranceBy = "creditmate";
                        break;
                    case R.id.rb_insurance_dealer:
                        insuranceBy = "dealer";
                        break;
                    default:
                        // Covers a cleared selection, where RadioGroup reports -1.
                        insuranceBy = "";
                }
            }
        });
        return rootView;
    }

    private void loadBikeDetails() {
        bikeList = repository.loadAll();
        if(bikeList != null && !bikeList.isEmpty()) {
            // Only the newest stored form is edited; with three forms stored, index 2 is used.
            bikeDetails = bikeList.get(bikeList.size() - 1);
            String bikeType = "N/A";
            // The product type is stored as text, with "1" shown as New and "0" as Old; any other
            // number leaves "N/A".
            if (Integer.parseInt(bikeDetails.getProductType()) == 1) {
                bikeType = "New";
            } else if (Integer.parseInt(bikeDetails.getProductType()) == 0) {
                bikeType = "Old";
            }
            tvExistingBikeDetails.setText(String.format(Locale.US, "Bike Brand: %1s \nBike Model: %2s \nProduct: %3s \nInvoice Amount: %4s \nMargin Money: %5s " +
                            "\nLoan Amount Requested/Applied: %6s \nTenure(Months): %7s", bikeDetails.getBikeBrand(), bikeDetails.getBikeModel(),
                    bikeType, bikeDetails.getInvoiceAmount(), bikeDetails.getMarginMoney(), bikeDetails.getLoanAmount(), bikeDetails.getTenure()));
            // Prefills only once this screen has saved the form before; an insurance provider
            // matching neither value leaves both buttons unchecked and insuranceBy empty.
            if (bikeDetails.isBikeDetailsSaved()) {
                etInsuranceDate.setText(bikeDetails.getInsuranceDate());
                if (bikeDetails.getInsuranceBy().equalsIgnoreCase("creditmate")) {
                    insuranceBy = "creditmate";
                    rbInsuranceCreditmate.setChecked(true);
                } else if (bikeDetails.getInsuranceBy().equalsIgnoreCase("dealer")) {
                    insuranceBy = "dealer";
                    rbInsuranceDealer.setChecked(true);
                }
            }
        }
    }

    @OnClick(R.id.tv_cancel_form)
    void onClickingCancelForm() {
        buildCancelDialog().show();
    }

    @OnClick(R.id.et_insurance_date)
    void onClickingInsuranceDate() {
        if(getContext() != null) {
            // The latest selectable insurance date is ten years from today
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 10);
            // The picker opens on that same future day, which is also its maximum, so the user
            // scrolls back to an earlier date.
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);
            int mMonth = calendar.get(Calendar.MONTH);
            int mYear = calendar.get(Calendar.YEAR);
            long futureDate = calendar.getTimeInMillis();

            if (getContext() != null) {
                datePickerDialog = new DatePickerDialog(getContext(), this, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(futureDate);
            }
            // Each click builds a fresh dialog with limits recomputed from the current time.
            datePickerDialog.show();
        }
    }

    @OnClick(R.id.tv_save_form)
    void onClickingSaveForm() {
        if(validateForm()) {
            saveForm();
        }
    }

    private void saveForm() {
        // Reached when loadBikeDetails found no stored form.
        if(bikeDetails == null) {
            Toast.makeText(getContext(), "Some Error Occurred, Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        bikeDetails.setInsuranceDate(etInsuranceDate.getText().toString().trim());
        bikeDetails.setInsuranceBy(insuranceBy);
        // This flag makes loadBikeDetails prefill the inputs the next time the screen opens.
        bikeDetails.setBikeDetailsSaved(true);
        String status = repository.update(bikeDetails);
        if(getContext() != null) {
            // Only the status "Data Updated" (case ignored) closes the screen; any other status is
            // shown and the user stays on the form.
            if(status.equalsIgnoreCase("Data Updated")) {
                Toast.makeText(getContext(), status, Toast.LENGTH_SHORT).show();
                if(getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } else {
                Toast.makeText(getContext(), status, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean validateForm() {
        // Both checks always run, so an empty date and a missing choice each raise their own
        // message in one pass.
        int error = 0;

        if(etInsuranceDate.getText().toString().trim().length() == 0) {
            etInsuranceDate.setError("Select Valid Insurance Date");
            if(getContext() != null) {
                Toast.makeText(getContext(), "Select Valid Insurance Date", Toast.LENGTH_SHORT).show();
            }
            error = 1;
        }

        if(insuranceBy.length() == 0) {
            if(getContext() != null) {
                Toast.makeText(getContext(), "Choose Insurance By", Toast.LENGTH_SHORT).show();
            }
            error = 1;
        }
        return error == 0;
    }

    private android.support.v7.app.AlertDialog buildCancelDialog() {
        android.support.v7.app.AlertDialog.Builder builder;
        // On API 21 and above the dialog uses the platform Material alert theme.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new android.support.v7.app.AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        }
        builder.setTitle("Are you sure?")
                .setMessage("Any data added or changed will be deleted")
                .setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("CONFIRM", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert);
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and click listeners after the view is gone; calling it
        // twice would throw.
        binding.unbind();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months start at zero, so year 2030, month 0, day 5 becomes "2030-01-05" after
        // adding one and zero-padding.
        int monthNumber = month + 1;
        String monthString;
        String dayString;
        if(monthNumber < 10){
            monthString = "0" + String.valueOf(monthNumber);
        } else {
            monthString = String.valueOf(monthNumber);
        }
        if(day < 10){
            dayString = "0" + String.valueOf(day);
        } else {
            dayString = String.valueOf(day);
        }
        etInsuranceDate.setText(year+"-"+monthString+"-"+dayString);
    }
}
