/*
 * Connects the fragment to its inflated layout: the constructor looks up each view by id, casts it
 * into the matching fragment field, and attaches listeners that forward clicks, checkbox changes
 * and spinner selections to the fragment's handler methods. ButterKnife.bind in the fragment
 * creates it, and the Unbinder it returns is this object. The views that carry listeners are also
 * kept in private fields, so that unbind can detach the listeners after clearing the fragment's
 * fields. Because the listeners are in place as soon as the constructor returns, changes made
 * afterwards, such as fillForm ticking the checkbox, already reach the fragment.
 */
package dralelia.creditmate.applicationform.view;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class ResidentialDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ResidentialDetailsFragment target;

    /**
     * These views are kept only so that unbind can remove their listeners.
     */
    private View viewResidentialAddress;
    private View viewTypeHouse;
    private View viewPermanentAddress;
    private View viewPermanentAddressCheck;
    private View viewCancelForm;
    private View viewSaveForm;

    public ResidentialDetailsFragment_ViewBinding(final ResidentialDetailsFragment target, View source) {
        this.target = target;

        View view;
        // The description names the field and method in the error raised if the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.et_residential_address, "field 'etResidentialAddress' and method 'onResidentialAddressClicked'");
        target.etResidentialAddress = Utils.castView(view, R.id.et_residential_address, "field 'etResidentialAddress'", EditText.class);
        viewResidentialAddress = view;
        // ButterKnife's debouncing listener drops a click that follows another too closely, so a
        // quick double tap does not start the autocomplete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onResidentialAddressClicked();
            }
        });
        target.etFullAddress = Utils.findRequiredViewAsType(source, R.id.et_full_address, "field 'etFullAddress'", EditText.class);
        target.etRdPincode = Utils.findRequiredViewAsType(source, R.id.et_rd_pincode, "field 'etRdPincode'", EditText.class);
        target.etRdCity = Utils.findRequiredViewAsType(source, R.id.et_rd_city, "field 'etRdCity'", EditText.class);
        target.etRdMobileNo = Utils.findRequiredViewAsType(source, R.id.et_rd_mobile_no, "field 'etRdMobileNo'", EditText.class);
        target.etRdLandlineNo = Utils.findRequiredViewAsType(source, R.id.et_rd_landline_no, "field 'etRdLandlineNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.spinner_type_house, "field 'spinnerTypeHouse' and method 'onTypeOfHouseSelected'");
        target.spinnerTypeHouse = Utils.castView(view, R.id.spinner_type_house, "field 'spinnerTypeHouse'", AppCompatSpinner.class);
        viewTypeHouse = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the parent and the position are passed on; the item view and row id are
                // dropped.
                target.onTypeOfHouseSelected(parent, position);
            }

            // Nothing is forwarded here, so selectedHouseType keeps its last value.
            @Override
            public final void onNothingSelected(AdapterView<?> parent) {

            }
        });
        target.etRdLandmark = Utils.findRequiredViewAsType(source, R.id.et_rd_landmark, "field 'etRdLandmark'", EditText.class);
        target.etMonthlyRental = Utils.findRequiredViewAsType(source, R.id.et_monthly_rental, "field 'etMonthlyRental'", EditText.class);
        target.etNoOfYears = Utils.findRequiredViewAsType(source, R.id.et_no_of_years, "field 'etNoOfYears'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_permanent_address, "field 'etPermanentAddress' and method 'onPermanentResidentialAddressClicked'");
        target.etPermanentAddress = Utils.castView(view, R.id.et_permanent_address, "field 'etPermanentAddress'", EditText.class);
        viewPermanentAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onPermanentResidentialAddressClicked();
            }
        });
        target.etPermanentFullAddress = Utils.findRequiredViewAsType(source, R.id.et_permanent_full_address, "field 'etPermanentFullAddress'", EditText.class);
        target.etPermanentRdCity = Utils.findRequiredViewAsType(source, R.id.et_permenant_rd_city, "field 'etPermanentRdCity'", EditText.class);
        target.etPermanentRdPincode = Utils.findRequiredViewAsType(source, R.id.et_permenant_rd_pincode, "field 'etPermanentRdPincode'", EditText.class);
        target.llPermanentAddress = Utils.findRequiredViewAsType(source, R.id.ll_permanent_address, "field 'llPermanentAddress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cb_permanent_address, "field 'cbPermanentAddress' and method 'onCheckedChange'");
        target.cbPermanentAddress = Utils.castView(view, R.id.cb_permanent_address, "field 'cbPermanentAddress'", CheckBox.class);
        viewPermanentAddressCheck = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onCheckedChange(isChecked);
            }
        });
        target.etPermanentLandmark = Utils.findRequiredViewAsType(source, R.id.et_permanent_landmark, "field 'etPermanentLandmark'", EditText.class);
        target.etPermanentLandlineNo = Utils.findRequiredViewAsType(source, R.id.et_permanent_landline_no, "field 'etPermanentLandlineNo'", EditText.class);
        target.etPermanentMobileNo = Utils.findRequiredViewAsType(source, R.id.et_permanent_mobile_no, "field 'etPermanentMobileNo'", EditText.class);
        target.llMonthlyRental = Utils.findRequiredViewAsType(source, R.id.ll_if_rented_layout, "field 'llMonthlyRental'", LinearLayout.class);
        // The cancel and save views have no fragment field; they are looked up only to attach
        // click listeners.
        view = Utils.findRequiredView(source, R.id.tv_cancel_form, "method 'onClickingCancelForm'");
        viewCancelForm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickingCancelForm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_form, "method 'onClickingSaveForm'");
        viewSaveForm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickingSaveForm();
            }
        });
    }

    /**
     * Nulls the fragment's view fields first, then detaches every listener, so no callback can
     * reach the fragment after its view is destroyed.
     */
    @Override
    public final void unbind() {
        ResidentialDetailsFragment target = this.target;
        // A second call fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etResidentialAddress = null;
        target.etFullAddress = null;
        target.etRdPincode = null;
        target.etRdCity = null;
        target.etRdMobileNo = null;
        target.etRdLandlineNo = null;
        target.spinnerTypeHouse = null;
        target.etRdLandmark = null;
        target.etMonthlyRental = null;
        target.etNoOfYears = null;
        target.etPermanentAddress = null;
        target.etPermanentFullAddress = null;
        target.etPermanentRdCity = null;
        target.etPermanentRdPincode = null;
        target.llPermanentAddress = null;
        target.cbPermanentAddress = null;
        target.etPermanentLandmark = null;
        target.etPermanentLandlineNo = null;
        target.etPermanentMobileNo = null;
        target.llMonthlyRental = null;

        // Setting the listeners to null breaks the link from each view back to the fragment.
        viewResidentialAddress.setOnClickListener(null);
        viewResidentialAddress = null;
        ((AdapterView<?>) viewTypeHouse).setOnItemSelectedListener(null);
        viewTypeHouse = null;
        viewPermanentAddress.setOnClickListener(null);
        viewPermanentAddress = null;
        ((CompoundButton) viewPermanentAddressCheck).setOnCheckedChangeListener(null);
        viewPermanentAddressCheck = null;
        viewCancelForm.setOnClickListener(null);
        viewCancelForm = null;
        viewSaveForm.setOnClickListener(null);
        viewSaveForm = null;
    }
}
