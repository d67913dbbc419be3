/*
 * Connects ReferencesFragment to its inflated layout and its clicks. The constructor finds each
 * required view by id, stores it in the matching fragment field, and attaches debouncing listeners
 * that call the fragment's four click handlers. It keeps its own references to those four
 * clickable views so that unbind can detach their listeners, and unbind also clears every fragment
 * field the constructor set.
 */
package dralelia.creditmate.applicationform.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

/**
 * Serves as the Unbinder for the fragment's views; target is non-null from construction until the
 * first unbind.
 */
public class ReferencesFragment_ViewBinding implements Unbinder {
    private ReferencesFragment target;

    /**
     * These four views are held only so unbind can remove the listeners set on them.
     */
    private View viewRef1Address;
    private View viewRef2Address;
    private View viewCancelForm;
    private View viewSaveForm;

    //setting up binding
    public ReferencesFragment_ViewBinding(final ReferencesFragment target, View source) {
        // The fragment is kept so unbind can reach its fields; the listeners below capture it
        // separately through the final parameter.
        this.target = target;

        //setting up view binding
        target.etRef1Name = Utils.findRequiredViewAsType(source, R.id.et_ref_1_name, "field 'etRef1Name'", EditText.class);
        target.etRef1Relationship = Utils.findRequiredViewAsType(source, R.id.et_ref_1_relationship, "field 'etRef1Relationship'", EditText.class);
        // The address view is both a field and a click target, so it is found once, then cast for
        // the field and given a listener separately.
        View ref1Address = Utils.findRequiredView(source, R.id.et_ref_1_address, "field 'etRef1Address' and method 'onClickingReference1Address'");
        target.etRef1Address = Utils.castView(ref1Address, R.id.et_ref_1_address, "field 'etRef1Address'", EditText.class);
        viewRef1Address = ref1Address;
        // The debouncing listener drops rapid repeat taps, so a double tap does not start the
        // picker twice. doClick only forwards to the fragment handler.
        ref1Address.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickingReference1Address();
            }
        });

        target.etRef1FullAddress = Utils.findRequiredViewAsType(source, R.id.et_ref_1_full_address, "field 'etRef1FullAddress'", EditText.class);
        target.etRef1City = Utils.findRequiredViewAsType(source, R.id.et_ref_1_city, "field 'etRef1City'", EditText.class);
        target.etRef1Pincode = Utils.findRequiredViewAsType(source, R.id.et_ref_1_pincode, "field 'etRef1Pincode'", EditText.class);
        target.etRef1TelOffice = Utils.findRequiredViewAsType(source, R.id.et_ref_1_tel_office, "field 'etRef1TelOffice'", EditText.class);
        target.etRef1TelResidence = Utils.findRequiredViewAsType(source, R.id.et_ref_1_tel_residence, "field 'etRef1TelResidence'", EditText.class);

        target.etRef2Name = Utils.findRequiredViewAsType(source, R.id.et_ref_2_name, "field 'etRef2Name'", EditText.class);
        target.etRef2Relationship = Utils.findRequiredViewAsType(source, R.id.et_ref_2_relationship, "field 'etRef2Relationship'", EditText.class);
        View ref2Address = Utils.findRequiredView(source, R.id.et_ref_2_address, "field 'etRef2Address' and method 'onClickingReference2Address'");
        target.etRef2Address = Utils.castView(ref2Address, R.id.et_ref_2_address, "field 'etRef2Address'", EditText.class);
        viewRef2Address = ref2Address;
        ref2Address.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickingReference2Address();
            }
        });

        target.etRef2FullAddress = Utils.findRequiredViewAsType(source, R.id.et_ref_2_full_address, "field 'etRef2FullAddress'", EditText.class);
        target.etRef2City = Utils.findRequiredViewAsType(source, R.id.et_ref_2_city, "field 'etRef2City'", EditText.class);
        target.etRef2Pincode = Utils.findRequiredViewAsType(source, R.id.et_ref_2_pincode, "field 'etRef2Pincode'", EditText.class);
        target.etRef2TelOffice = Utils.findRequiredViewAsType(source, R.id.et_ref_2_tel_office, "field 'etRef2TelOffice'", EditText.class);
        target.etRef2TelResidence = Utils.findRequiredViewAsType(source, R.id.et_ref_2_tel_residence, "field 'etRef2TelResidence'", EditText.class);

        //binding cancel button
        View cancelForm = Utils.findRequiredView(source, R.id.tv_cancel_form, "method 'onClickingCancelForm'");
        viewCancelForm = cancelForm;
        // The cancel and save views are only click targets, so no fragment field receives them.
        cancelForm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickingCancelForm();
            }
        });

        //binding save button
        View saveForm = Utils.findRequiredView(source, R.id.tv_save_form, "method 'onClickingSaveForm'");
        viewSaveForm = saveForm;
        saveForm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickingSaveForm();
            }
        });

    }

    //unbinding the views
    @Override
    public void unbind() {
        // Copying target to a local and then nulling the field makes any second unbind hit the
        // check and throw.
        ReferencesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etRef1Name = null;
        target.etRef1Relationship = null;
        target.etRef1Address = null;
        target.etRef1FullAddress = null;
        target.etRef1City = null;
        target.etRef1Pincode = null;
        target.etRef1TelOffice = null;
        target.etRef1TelResidence = null;

        target.etRef2Name = null;
        target.etRef2Relationship = null;
        target.etRef2Address = null;
        target.etRef2FullAddress = null;
        target.etRef2City = null;
        target.etRef2Pincode = null;
        target.etRef2TelOffice = null;
        target.etRef2TelResidence = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener classes.
        viewRef1Address.setOnClickListener(null);
        viewRef1Address = null;
        viewRef2Address.setOnClickListener(null);
        viewRef2Address = null;
        viewCancelForm.setOnClickListener(null);
        viewCancelForm = null;
        viewSaveForm.setOnClickListener(null);
        viewSaveForm = null;
    }
}
