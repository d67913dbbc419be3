/*
 * Connects a BasicDetailsActivity to its layout. The constructor finds each required view in
 * source and stores it in the activity's fields. It also attaches listeners that forward clicks
 * and spinner selections to the activity's handler methods. Views that carry a listener are also
 * kept in this object's own fields, because unbind must detach those listeners after it has nulled
 * the activity's references. After unbind, target is null and a second call throws
 * IllegalStateException.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class BasicDetailsActivity_ViewBinding implements Unbinder {
  private BasicDetailsActivity target;

  /**
   * These are the views holding listeners. The scan and proceed views have no activity field, so
   * these are the only references unbind can use to detach them.
   */
  private View dobView;
  private View spinnerIdTypeView;
  private View whatIsThisView;
  private View scanIdView;
  private View proceedView;

  public BasicDetailsActivity_ViewBinding(final BasicDetailsActivity target, final View source) {
    this.target = target;

    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", TextInputEditText.class);
    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener; the message names both, so a missing id points at each use.
    view = Utils.findRequiredView(source, R.id.et_customer_dob, "field 'etCustomerDob' and method 'onClickingCustomerDob'");
    target.etCustomerDob = Utils.castView(view, R.id.et_customer_dob, "field 'etCustomerDob'", TextInputEditText.class);
    dobView = view;
    // ButterKnife's debouncing listener ignores further clicks from any such listener until the
    // current click has been posted back to the main thread. A rapid double tap therefore calls
    // onClickingCustomerDob once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingCustomerDob();
      }
    });
    target.etCustomerFullName = Utils.findRequiredViewAsType(source, R.id.et_customer_full_name, "field 'etCustomerFullName'", TextInputEditText.class);
    target.etCustomerMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_customer_mobile_number, "field 'etCustomerMobileNumber'", TextInputEditText.class);
    target.layoutOtpVerify = Utils.findRequiredViewAsType(source, R.id.layout_otp_verify, "field 'layoutOtpVerify'", TextInputLayout.class);
    target.etCustomerVerifyOtp = Utils.findRequiredViewAsType(source, R.id.et_customer_otp, "field 'etCustomerVerifyOtp'", TextInputEditText.class);
    target.etCustomerPincode = Utils.findRequiredViewAsType(source, R.id.et_customer_pincode, "field 'etCustomerPincode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.spinner_id_type, "field 'spinnerIdType' and method 'onSpinnerIdTypeSelected'");
    target.spinnerIdType = Utils.castView(view, R.id.spinner_id_type, "field 'spinnerIdType'", AppCompatSpinner.class);
    spinnerIdTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> p_spinner, View p_view, int p_position, long p_id) {
        // Only the position reaches the activity; the spinner, row view and id are dropped.
        target.onSpinnerIdTypeSelected(p_position);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> p_spinner) {}
    });
    view = Utils.findRequiredView(source, R.id.tv_what_is_this_placeholder, "field 'tvWhatIsPlaceholder' and method 'onClickingWhatIsThis'");
    target.tvWhatIsPlaceholder = Utils.castView(view, R.id.tv_what_is_this_placeholder, "field 'tvWhatIsPlaceholder'", TextView.class);
    whatIsThisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingWhatIsThis();
      }
    });
    // The gender radio group and its two buttons are bound as fields only, with no listener
    // attached here.
    target.rgGenderSelection = Utils.findRequiredViewAsType(source, R.id.rg_customer_gender, "field 'rgGenderSelection'", RadioGroup.class);
    target.rbGenderMale = Utils.findRequiredViewAsType(source, R.id.rb_gender_male, "field 'rbGenderMale'", RadioButton.class);
    target.rbGenderFemale = Utils.findRequiredViewAsType(source, R.id.rb_gender_female, "field 'rbGenderFemale'", RadioButton.class);
    target.pbLoadingBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'pbLoadingBar'", ProgressBar.class);
    // This view is bound only for its click and has no activity field, so the message mentions the
    // method alone.
    view = Utils.findRequiredView(source, R.id.iv_scanning_id, "method 'onClickingIvScanningId'");
    scanIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingIvScanningId();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onClickingProccedButton'");
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingProccedButton();
      }
    });
  }

  @Override
  public final void unbind() {
    BasicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdCard = null;
    target.etCustomerDob = null;
    target.etCustomerFullName = null;
    target.etCustomerMobileNumber = null;
    target.layoutOtpVerify = null;
    target.etCustomerVerifyOtp = null;
    target.etCustomerPincode = null;
    target.spinnerIdType = null;
    target.tvWhatIsPlaceholder = null;
    target.rgGenderSelection = null;
    target.rbGenderMale = null;
    target.rbGenderFemale = null;
    target.pbLoadingBar = null;

    // Listeners are removed after the fields are nulled, using the views this object kept; each
    // view reference is then dropped as well.
    dobView.setOnClickListener(null);
    dobView = null;
    ((AdapterView<?>) spinnerIdTypeView).setOnItemSelectedListener(null);
    spinnerIdTypeView = null;
    whatIsThisView.setOnClickListener(null);
    whatIsThisView = null;
    scanIdView.setOnClickListener(null);
    scanIdView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}
