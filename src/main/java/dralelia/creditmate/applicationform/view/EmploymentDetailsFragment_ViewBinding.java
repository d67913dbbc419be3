/*
 * Wires the views of an employment details layout into an EmploymentDetailsFragment and routes
 * their events to the fragment's handler methods. The constructor looks up each required view
 * under the given root and assigns it to the matching fragment field. For five of these views it
 * also attaches a click or item-selected listener that calls back into the fragment. Those five
 * views are kept in this object's own fields so that unbind can detach their listeners later.
 * unbind clears every fragment field and listener and may run only once, because a second call
 * throws.
 */
package dralelia.creditmate.applicationform.view;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class EmploymentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EmploymentDetailsFragment target;

  /**
   * This and the next four fields hold the views that received listeners, so unbind can remove the
   * listeners without looking the views up again.
   */
  private View employeeAddressView;

  private View salariedTypeView;

  private View selfEmployedTypeView;

  private View cancelFormView;

  private View saveFormView;

  /**
   * source is the root view to search, and target must already exist because its fields are
   * written directly. If an id is missing from source, or a view has the wrong type, the
   * ButterKnife lookup throws an IllegalStateException whose message includes the quoted
   * description string.
   */
  public EmploymentDetailsFragment_ViewBinding(final EmploymentDetailsFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.llSalariedLayout = Utils.findRequiredViewAsType(source, R.id.ll_salaried_layout, "field 'llSalariedLayout'", LinearLayout.class);
    target.llSelfEmployedLayout = Utils.findRequiredViewAsType(source, R.id.ll_self_employed_layout, "field 'llSelfEmployedLayout'", LinearLayout.class);
    target.etEmployersName = Utils.findRequiredViewAsType(source, R.id.et_employers_name, "field 'etEmployersName'", EditText.class);
    // The view is looked up as a plain View first, so the same reference can get the click
    // listener after being cast into the fragment's EditText field.
    view = Utils.findRequiredView(source, R.id.et_employee_address, "field 'etEmployeeAddress' and method 'onEmployeeAddressClicked'");
    target.etEmployeeAddress = Utils.castView(view, R.id.et_employee_address, "field 'etEmployeeAddress'", EditText.class);
    employeeAddressView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable has run on the
    // main thread, so a quick double tap normally produces one call to onEmployeeAddressClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeAddressClicked();
      }
    });
    // These are plain field bindings with no listener; each EditText is only assigned.
    target.etEmployersFullAddress = Utils.findRequiredViewAsType(source, R.id.et_employers_full_address, "field 'etEmployersFullAddress'", EditText.class);
    target.etEmployersCity = Utils.findRequiredViewAsType(source, R.id.et_employers_city, "field 'etEmployersCity'", EditText.class);
    target.etEmployersPincode = Utils.findRequiredViewAsType(source, R.id.et_employers_pincode, "field 'etEmployersPincode'", EditText.class);
    target.etEmployersLandmark = Utils.findRequiredViewAsType(source, R.id.et_employers_landmark, "field 'etEmployersLandmark'", EditText.class);
    target.etEmployersLandlineNo = Utils.findRequiredViewAsType(source, R.id.et_employers_landline_no, "field 'etEmployersLandlineNo'", EditText.class);
    target.etEmployersMobileNo = Utils.findRequiredViewAsType(source, R.id.et_employers_mobile_no, "field 'etEmployersMobileNo'", EditText.class);
    target.etSalariedOtherType = Utils.findRequiredViewAsType(source, R.id.et_salaried_other_type_selected, "field 'etSalariedOtherType'", EditText.class);
    target.etSalariedDesignation = Utils.findRequiredViewAsType(source, R.id.et_salaried_designation, "field 'etSalariedDesignation'", EditText.class);
    target.etSalariedDepartment = Utils.findRequiredViewAsType(source, R.id.et_salaried_department, "field 'etSalariedDepartment'", EditText.class);
    target.etSalariedGrossMonthly = Utils.findRequiredViewAsType(source, R.id.et_salaried_gross_monthly, "field 'etSalariedGrossMonthly'", EditText.class);
    target.etSalariedNetMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.et_salaried_net_monthly_income, "field 'etSalariedNetMonthlyIncome'", EditText.class);
    target.etSalariedNoOfYears = Utils.findRequiredViewAsType(source, R.id.et_salaried_no_of_years, "field 'etSalariedNoOfYears'", EditText.class);
    target.etSalariedPreviousDetails = Utils.findRequiredViewAsType(source, R.id.et_salaried_previous_details, "field 'etSalariedPreviousDetails'", EditText.class);
    // The field name is spelled etSalareidNoOfYearsPrevious here, so the fragment must declare a
    // field with exactly that name.
    target.etSalareidNoOfYearsPrevious = Utils.findRequiredViewAsType(source, R.id.et_salaried_no_of_years_previous, "field 'etSalareidNoOfYearsPrevious'", EditText.class);
    target.etSalariedCompanyName = Utils.findRequiredViewAsType(source, R.id.et_salaried_company_name, "field 'etSalariedCompanyName'", EditText.class);
    target.etSelfOtherType = Utils.findRequiredViewAsType(source, R.id.et_self_employed_other_type_selected, "field 'etSelfOtherType'", EditText.class);
    target.etSelfNatureBusiness = Utils.findRequiredViewAsType(source, R.id.et_nature_of_business, "field 'etSelfNatureBusiness'", EditText.class);
    target.etSelfAnnualTurnover = Utils.findRequiredViewAsType(source, R.id.et_annual_turnover, "field 'etSelfAnnualTurnover'", EditText.class);
    target.etSelfNoOfEmployees = Utils.findRequiredViewAsType(source, R.id.et_no_of_employees, "field 'etSelfNoOfEmployees'", EditText.class);
    target.etSelfAnnualIncome = Utils.findRequiredViewAsType(source, R.id.et_self_annual_income, "field 'etSelfAnnualIncome'", EditText.class);
    target.etSelfNoOfYears = Utils.findRequiredViewAsType(source, R.id.et_self_no_of_years, "field 'etSelfNoOfYears'", EditText.class);
    target.etSelfPreviousDetails = Utils.findRequiredViewAsType(source, R.id.et_self_previous_details, "field 'etSelfPreviousDetails'", EditText.class);
    // The salaried type spinner is both a field and a selection source. The cast to AdapterView
    // below works because AppCompatSpinner is an AdapterView.
    view = Utils.findRequiredView(source, R.id.spinner_salaried_type, "field 'spinnerSalariedType' and method 'onTypeOfSalariedSelected'");
    target.spinnerSalariedType = Utils.castView(view, R.id.spinner_salaried_type, "field 'spinnerSalariedType'", AppCompatSpinner.class);
    salariedTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> view, View innerView, int position, long id) {
        // Only the adapter view and the selected position reach the fragment; the row view and row
        // id are dropped.
        target.onTypeOfSalariedSelected(view, position);
      }

      // A cleared selection is ignored, so the fragment keeps whatever type it last received.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_self_employed_type, "field 'spinnerSelfEmployedType' and method 'onTypeOfSelfEmployedSelected'");
    target.spinnerSelfEmployedType = Utils.castView(view, R.id.spinner_self_employed_type, "field 'spinnerSelfEmployedType'", AppCompatSpinner.class);
    selfEmployedTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> view, View innerView, int position, long id) {
        target.onTypeOfSelfEmployedSelected(view, position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The cancel and save controls are bound only for clicks, and the fragment has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_cancel_form, "method 'onClickingCancelForm'");
    cancelFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingCancelForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_form, "method 'onClickingSaveForm'");
    saveFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingSaveForm();
      }
    });
  }

  /**
   * Reads target into a local and nulls this.target first, so a second call throws. It then nulls
   * each fragment field and detaches each stored listener.
   */
  @Override
  public final void unbind() {
    EmploymentDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSalariedLayout = null;
    target.llSelfEmployedLayout = null;
    target.etEmployersName = null;
    target.etEmployeeAddress = null;
    target.etEmployersFullAddress = null;
    target.etEmployersCity = null;
    target.etEmployersPincode = null;
    target.etEmployersLandmark = null;
    target.etEmployersLandlineNo = null;
    target.etEmployersMobileNo = null;
    target.etSalariedOtherType = null;
    target.etSalariedDesignation = null;
    target.etSalariedDepartment = null;
    target.etSalariedGrossMonthly = null;
    target.etSalariedNetMonthlyIncome = null;
    target.etSalariedNoOfYears = null;
    target.etSalariedPreviousDetails = null;
    target.etSalareidNoOfYearsPrevious = null;
    target.etSalariedCompanyName = null;
    target.etSelfOtherType = null;
    target.etSelfNatureBusiness = null;
    target.etSelfAnnualTurnover = null;
    target.etSelfNoOfEmployees = null;
    target.etSelfAnnualIncome = null;
    target.etSelfNoOfYears = null;
    target.etSelfPreviousDetails = null;
    target.spinnerSalariedType = null;
    target.spinnerSelfEmployedType = null;

    // Listeners are removed after the fragment fields are cleared. Setting them to null stops the
    // views from holding the anonymous listeners, which capture the fragment.
    employeeAddressView.setOnClickListener(null);
    employeeAddressView = null;
    ((AdapterView<?>) salariedTypeView).setOnItemSelectedListener(null);
    salariedTypeView = null;
    ((AdapterView<?>) selfEmployedTypeView).setOnItemSelectedListener(null);
    selfEmployedTypeView = null;
    cancelFormView.setOnClickListener(null);
    cancelFormView = null;
    saveFormView.setOnClickListener(null);
    saveFormView = null;
  }
}
