/*
 * Binds the views and click, check and selection handlers of a DemographicsScreenThree instance,
 * then releases them on unbind. The constructor looks up each required view in the source
 * hierarchy and stores it in a field of the target. For views that also trigger a handler, it
 * reuses the same lookup to attach a listener that forwards to a target method. Every view that
 * gets a listener is also kept in a private field, so unbind can detach it later. unbind must be
 * called at most once, after the constructor has run.
 */
package dralelia.creditmate.loanforbike.view;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class DemographicsScreenThree_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so null here means the bindings are
   * already gone; unbind uses that to reject a second call.
   */
  private DemographicsScreenThree target;

  /**
   * Each of these holds a view that received a listener, so unbind can remove that listener
   * without looking the view up again.
   */
  private View viewUserDob;

  private View viewNext;

  private View viewNoPancard;

  private View viewValidId;

  private View viewAreaDetail;

  private View viewBackArrow;

  private View viewScannerId;

  public DemographicsScreenThree_ViewBinding(final DemographicsScreenThree target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException if the id is absent or the view is not an EditText; the
    // quoted text names the field in that message.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_user_mobile_number, "field 'etUserMobileNumber'", EditText.class);
    target.tvVerifyOtp = Utils.findRequiredViewAsType(source, R.id.tv_verify_otp, "field 'tvVerifyOtp'", TextView.class);
    target.etVerifyOtp = Utils.findRequiredViewAsType(source, R.id.et_verify_otp, "field 'etVerifyOtp'", EditText.class);
    target.etUserPanNumber = Utils.findRequiredViewAsType(source, R.id.et_user_pan_number, "field 'etUserPanNumber'", EditText.class);
    target.etUserPincode = Utils.findRequiredViewAsType(source, R.id.et_user_pincode, "field 'etUserPincode'", EditText.class);
    // One lookup serves both the etUserDob field and the click handler, so the found view is cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.et_user_dob, "field 'etUserDob' and method 'dobClicked'");
    target.etUserDob = Utils.castView(view, R.id.et_user_dob, "field 'etUserDob'", EditText.class);
    viewUserDob = view;
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so a
    // quick double tap calls dobClicked once.
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.dobClicked();
      }
    }));
    target.etUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'etUserEmail'", EditText.class);
    target.tvBikeModel = Utils.findRequiredViewAsType(source, R.id.tv_bike_model_step_seven, "field 'tvBikeModel'", TextView.class);
    target.tvBikeValueRange = Utils.findRequiredViewAsType(source, R.id.tv_bike_value_range_step_seven, "field 'tvBikeValueRange'", TextView.class);
    // The lookup description names both the field and the handler, because a missing view breaks
    // both bindings.
    view = Utils.findRequiredView(source, R.id.btn_step_seven_next, "field 'btnNext' and method 'checkCIBIL'");
    target.btnNext = Utils.castView(view, R.id.btn_step_seven_next, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.checkCIBIL();
      }
    }));
    target.ivBikeImage = Utils.findRequiredViewAsType(source, R.id.iv_bike_image, "field 'ivBikeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cb_no_pancard, "field 'cbNoPancard' and method 'onNoPancardChecked'");
    target.cbNoPancard = Utils.castView(view, R.id.cb_no_pancard, "field 'cbNoPancard'", CheckBox.class);
    viewNoPancard = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onNoPancardChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_valid_id, "field 'spinnerValidId' and method 'onValidIdProofSelected'");
    target.spinnerValidId = Utils.castView(view, R.id.spinner_valid_id, "field 'spinnerValidId'", AppCompatSpinner.class);
    viewValidId = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is forwarded, so the target must map it to its own list; for example,
        // position 0 is the spinner's first entry, whatever it holds.
        target.onValidIdProofSelected(position);
      }

      // Clearing the selection is ignored, so the target keeps whatever it stored for the last
      // position.
      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.etOtherIdProof = Utils.findRequiredViewAsType(source, R.id.et_other_id_proof, "field 'etOtherIdProof'", EditText.class);
    target.tvSelectIdProof = Utils.findRequiredViewAsType(source, R.id.tv_select_id_proof, "field 'tvSelectIdProof'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinner_area_detail, "field 'spinnerAreaDetails' and method 'onAreaItemSelected'");
    target.spinnerAreaDetails = Utils.castView(view, R.id.spinner_area_detail, "field 'spinnerAreaDetails'", AppCompatSpinner.class);
    viewAreaDetail = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        target.onAreaItemSelected(position);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.tvAreaNameOther = Utils.findRequiredViewAsType(source, R.id.tv_area_name_other, "field 'tvAreaNameOther'", TextView.class);
    target.etAreaNameOther = Utils.findRequiredViewAsType(source, R.id.et_area_name_other, "field 'etAreaNameOther'", EditText.class);
    target.tvAreaDetail = Utils.findRequiredViewAsType(source, R.id.tv_area_detail, "field 'tvAreaDetail'", TextView.class);
    // A handler-only binding: the view gets a click listener, but the target has no field for it.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'backPressed'");
    viewBackArrow = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.backPressed();
      }
    }));
    view = Utils.findRequiredView(source, R.id.btn_scanner_id, "method 'onClickingButtonScannerId'");
    viewScannerId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingButtonScannerId();
      }
    });
  }

  @Override
  public final void unbind() {
    DemographicsScreenThree target = this.target;
    // A second unbind finds target null and throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the guard even if a step below
    // throws.
    this.target = null;

    target.etUserName = null;
    target.etUserMobileNumber = null;
    target.tvVerifyOtp = null;
    target.etVerifyOtp = null;
    target.etUserPanNumber = null;
    target.etUserPincode = null;
    target.etUserDob = null;
    target.etUserEmail = null;
    target.tvBikeModel = null;
    target.tvBikeValueRange = null;
    target.btnNext = null;
    target.ivBikeImage = null;
    target.cbNoPancard = null;
    target.spinnerValidId = null;
    target.etOtherIdProof = null;
    target.tvSelectIdProof = null;
    target.spinnerAreaDetails = null;
    target.tvAreaNameOther = null;
    target.etAreaNameOther = null;
    target.tvAreaDetail = null;

    // Removing listeners stops events on these views from calling into a target whose view fields
    // are now null.
    viewUserDob.setOnClickListener(null);
    viewUserDob = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    ((CompoundButton) viewNoPancard).setOnCheckedChangeListener(null);
    viewNoPancard = null;
    ((AdapterView<?>) viewValidId).setOnItemSelectedListener(null);
    viewValidId = null;
    ((AdapterView<?>) viewAreaDetail).setOnItemSelectedListener(null);
    viewAreaDetail = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
    viewScannerId.setOnClickListener(null);
    viewScannerId = null;
  }
}
