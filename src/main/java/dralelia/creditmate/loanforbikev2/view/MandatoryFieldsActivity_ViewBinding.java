/*
 * Wires a MandatoryFieldsActivity to the views inside a source view: the constructor looks up each
 * view by resource id, stores it in the matching activity field, and routes the four spinners'
 * selections and the confirm button's clicks to handler methods on the activity. The spinners and
 * the button are also kept in private fields so that unbind can detach their listeners after the
 * activity's fields are cleared. Construction must finish before unbind runs, and unbind may run
 * only once.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class MandatoryFieldsActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a second unbind call sees null and
   * throws.
   */
  private MandatoryFieldsActivity target;

  /**
   * These references outlive the nulling of the activity's fields in unbind, which still needs
   * them to remove the listeners.
   */
  private View spinnerOccupationView;
  private View spinnerDealerView;
  private View spinnerZoneView;
  private View spinnerDisbursedDealerView;
  private View confirmButtonView;

  public MandatoryFieldsActivity_ViewBinding(final MandatoryFieldsActivity target, View source) {
    this.target = target;

    target.layoutNoOfMonthsRented = Utils.findRequiredViewAsType(source, R.id.layout_no_of_months_rented, "field 'layoutNoOfMonthsRented'", TextInputLayout.class);
    View view;
    // The description string only feeds the error message that ButterKnife raises when the id is
    // absent from the source view.
    view = Utils.findRequiredView(source, R.id.spinner_occupation, "field 'spinnerOccupation' and method 'onSelectingSpinnerOccupation'");
    // castView checks that the found view is an AppCompatSpinner and fails with the same
    // description if it is not.
    target.spinnerOccupation = Utils.castView(view, R.id.spinner_occupation, "field 'spinnerOccupation'", AppCompatSpinner.class);
    spinnerOccupationView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onSelectingSpinnerOccupation(position);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_rm_dealer, "field 'spinnerDealerList' and method 'onDealerSelected'");
    target.spinnerDealerList = Utils.castView(view, R.id.spinner_rm_dealer, "field 'spinnerDealerList'", AppCompatSpinner.class);
    spinnerDealerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onDealerSelected(position);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The zone spinner follows the same pattern as the occupation and dealer spinners, forwarding
    // its position to onZoneSelected.
    view = Utils.findRequiredView(source, R.id.spinner_rm_zone, "field 'spinnerZoneListing' and method 'onZoneSelected'");
    target.spinnerZoneListing = Utils.castView(view, R.id.spinner_rm_zone, "field 'spinnerZoneListing'", AppCompatSpinner.class);
    spinnerZoneView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onZoneSelected(position);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_disbursed_dealer, "field 'spinnerDisbursedDealer' and method 'onDisbursedDealerSelected'");
    target.spinnerDisbursedDealer = Utils.castView(view, R.id.spinner_disbursed_dealer, "field 'spinnerDisbursedDealer'", AppCompatSpinner.class);
    spinnerDisbursedDealerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onDisbursedDealerSelected(position);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // These views get no listeners, only a required lookup and a type check, so a missing id or
    // wrong widget type still fails here in the constructor.
    target.llSelectZoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_zone_layout, "field 'llSelectZoneLayout'", LinearLayout.class);
    target.llSelectDealerLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_dealer_layout, "field 'llSelectDealerLayout'", LinearLayout.class);
    target.llForOfficeUse = Utils.findRequiredViewAsType(source, R.id.ll_for_office_use, "field 'llForOfficeUse'", LinearLayout.class);
    target.pbLoadingBar = Utils.findRequiredViewAsType(source, R.id.pb_mandatory_field, "field 'pbLoadingBar'", ProgressBar.class);
    target.llSelectDisbursedDealerlayout = Utils.findRequiredViewAsType(source, R.id.ll_select_disbursed_dealer_layout, "field 'llSelectDisbursedDealerlayout'", LinearLayout.class);
    target.layoutOtherDealerName = Utils.findRequiredViewAsType(source, R.id.layout_other_dealer_name, "field 'layoutOtherDealerName'", TextInputLayout.class);
    target.etOtherDealerName = Utils.findRequiredViewAsType(source, R.id.et_other_dealer_name, "field 'etOtherDealerName'", TextInputEditText.class);
    target.etCustomerNoOfMonths = Utils.findRequiredViewAsType(source, R.id.et_customer_no_of_months, "field 'etCustomerNoOfMonths'", TextInputEditText.class);
    target.etCustomerEmailId = Utils.findRequiredViewAsType(source, R.id.et_customer_email_id, "field 'etCustomerEmailId'", TextInputEditText.class);
    target.rgMaritalStatus = Utils.findRequiredViewAsType(source, R.id.rg_marital_status, "field 'rgMaritalStatus'", RadioGroup.class);
    target.rgNoOfDependents = Utils.findRequiredViewAsType(source, R.id.rg_no_of_dependents, "field 'rgNoOfDependents'", RadioGroup.class);
    // The button has no field on the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_confirm_mandatory_fields, "method 'onClickingConfirmMandatoryFields'");
    confirmButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been posted back, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingConfirmMandatoryFields();
      }
    });
  }

  @Override
  public final void unbind() {
    // Reads into a local before clearing the field so the method can keep nulling the activity's
    // views after marking itself unbound.
    MandatoryFieldsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field keeps the activity from holding views after unbind.
    target.layoutNoOfMonthsRented = null;
    target.spinnerOccupation = null;
    target.spinnerDealerList = null;
    target.spinnerZoneListing = null;
    target.spinnerDisbursedDealer = null;
    target.llSelectZoneLayout = null;
    target.llSelectDealerLayout = null;
    target.llForOfficeUse = null;
    target.pbLoadingBar = null;
    target.llSelectDisbursedDealerlayout = null;
    target.layoutOtherDealerName = null;
    target.etOtherDealerName = null;
    target.etCustomerNoOfMonths = null;
    target.etCustomerEmailId = null;
    target.rgMaritalStatus = null;
    target.rgNoOfDependents = null;

    ((AdapterView<?>) spinnerOccupationView).setOnItemSelectedListener(null);
    spinnerOccupationView = null;
    ((AdapterView<?>) spinnerDealerView).setOnItemSelectedListener(null);
    spinnerDealerView = null;
    ((AdapterView<?>) spinnerZoneView).setOnItemSelectedListener(null);
    spinnerZoneView = null;
    ((AdapterView<?>) spinnerDisbursedDealerView).setOnItemSelectedListener(null);
    spinnerDisbursedDealerView = null;
    // The anonymous listeners capture the activity, so removing them stops the button and spinners
    // from keeping it reachable.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
