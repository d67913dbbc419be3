package dralelia.creditmate.applicationform.view;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import dralelia.creditmate.R;

/**
 * Wires the views of EmploymentDetailsFragment into its fields and routes clicks and spinner
 * selections to its handler methods; unbind reverses all of it, once.
 */
public class EmploymentDetailsFragment_ViewBinding implements Unbinder {
  private EmploymentDetailsFragment target;

  /**
   * Views that carry listeners are kept here so unbind can detach them.
   */
  private View employeeAddressView;

  private View salariedTypeView;

  private View selfEmployedTypeView;

  private View cancelFormView;

  private View saveFormView;

  /**
   * target is final because the anonymous listeners below capture it and call back into the
   * fragment.
   */
  public EmploymentDetailsFragment_ViewBinding(final EmploymentDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.llSalariedLayout = b_2.a(source, R.id.ll_salaried_layout, "field 'llSalariedLayout'", LinearLayout.class);
    target.llSelfEmployedLayout = b_2.a(source, R.id.ll_self_employed_layout, "field 'llSelfEmployedLayout'", LinearLayout.class);
    target.etEmployersName = b_2.a(source, R.id.et_employers_name, "field 'etEmployersName'", EditText.class);
    // One lookup serves both the field and the click handler, so the field and the listener always
    // refer to the same view.
    view = b_2.a(source, R.id.et_employee_address, "field 'etEmployeeAddress' and method 'onEmployeeAddressClicked'");
    target.etEmployeeAddress = b_2.b(view, R.id.et_employee_address, "field 'etEmployeeAddress'", EditText.class);
    employeeAddressView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onEmployeeAddressClicked();
      }
    });
    target.etEmployersFullAddress = b_2.a(source, R.id.et_employers_full_address, "field 'etEmployersFullAddress'", EditText.class);
    target.etEmployersCity = b_2.a(source, R.id.et_employers_city, "field 'etEmployersCity'", EditText.class);
    target.etEmployersPincode = b_2.a(source, R.id.et_employers_pincode, "field 'etEmployersPincode'", EditText.class);
    target.etEmployersLandmark = b_2.a(source, R.id.et_employers_landmark, "field 'etEmployersLandmark'", EditText.class);
    target.etEmployersLandlineNo = b_2.a(source, R.id.et_employers_landline_no, "field 'etEmployersLandlineNo'", EditText.class);
    target.etEmployersMobileNo = b_2.a(source, R.id.et_employers_mobile_no, "field 'etEmployersMobileNo'", EditText.class);
    target.etSalariedOtherType = b_2.a(source, R.id.et_salaried_other_type_selected, "field 'etSalariedOtherType'", EditText.class);
    target.etSalariedDesignation = b_2.a(source, R.id.et_salaried_designation, "field 'etSalariedDesignation'", EditText.class);
    target.etSalariedDepartment = b_2.a(source, R.id.et_salaried_department, "field 'etSalariedDepartment'", EditText.class);
    target.etSalariedGrossMonthly = b_2.a(source, R.id.et_salaried_gross_monthly, "field 'etSalariedGrossMonthly'", EditText.class);
    target.etSalariedNetMonthlyIncome = b_2.a(source, R.id.et_salaried_net_monthly_income, "field 'etSalariedNetMonthlyIncome'", EditText.class);
    target.etSalariedNoOfYears = b_2.a(source, R.id.et_salaried_no_of_years, "field 'etSalariedNoOfYears'", EditText.class);
    target.etSalariedPreviousDetails = b_2.a(source, R.id.et_salaried_previous_details, "field 'etSalariedPreviousDetails'", EditText.class);
    target.etSalareidNoOfYearsPrevious = b_2.a(source, R.id.et_salaried_no_of_years_previous, "field 'etSalareidNoOfYearsPrevious'", EditText.class);
    target.etSalariedCompanyName = b_2.a(source, R.id.et_salaried_company_name, "field 'etSalariedCompanyName'", EditText.class);
    target.etSelfOtherType = b_2.a(source, R.id.et_self_employed_other_type_selected, "field 'etSelfOtherType'", EditText.class);
    target.etSelfNatureBusiness = b_2.a(source, R.id.et_nature_of_business, "field 'etSelfNatureBusiness'", EditText.class);
    target.etSelfAnnualTurnover = b_2.a(source, R.id.et_annual_turnover, "field 'etSelfAnnualTurnover'", EditText.class);
    target.etSelfNoOfEmployees = b_2.a(source, R.id.et_no_of_employees, "field 'etSelfNoOfEmployees'", EditText.class);
    target.etSelfAnnualIncome = b_2.a(source, R.id.et_self_annual_income, "field 'etSelfAnnualIncome'", EditText.class);
    target.etSelfNoOfYears = b_2.a(source, R.id.et_self_no_of_years, "field 'etSelfNoOfYears'", EditText.class);
    target.etSelfPreviousDetails = b_2.a(source, R.id.et_self_previous_details, "field 'etSelfPreviousDetails'", EditText.class);
    view = b_2.a(source, R.id.spinner_salaried_type, "field 'spinnerSalariedType' and method 'onTypeOfSalariedSelected'");
    target.spinnerSalariedType = b_2.b(view, R.id.spinner_salaried_type, "field 'spinnerSalariedType'", AppCompatSpinner.class);
    salariedTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Only the spinner and the position are forwarded; the row view and id are dropped.
      @Override
      public void onItemSelected(AdapterView<?> view, View innerView, int position, long id) {
        target.onTypeOfSalariedSelected(view, position);
      }

      // The fragment is not notified when the selection is cleared.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = b_2.a(source, R.id.spinner_self_employed_type, "field 'spinnerSelfEmployedType' and method 'onTypeOfSelfEmployedSelected'");
    target.spinnerSelfEmployedType = b_2.b(view, R.id.spinner_self_employed_type, "field 'spinnerSelfEmployedType'", AppCompatSpinner.class);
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
    // Cancel and save are bound by listener only; the fragment holds no field for them, so the
    // views kept here are their only references.
    view = b_2.a(source, R.id.tv_cancel_form, "method 'onClickingCancelForm'");
    cancelFormView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickingCancelForm();
      }
    });
    view = b_2.a(source, R.id.tv_save_form, "method 'onClickingSaveForm'");
    saveFormView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickingSaveForm();
      }
    });
  }

  /**
   * target is cleared before anything else, so a second call always throws IllegalStateException,
   * even if a later step here had thrown.
   */
  @Override
  public final void unbind() {
    EmploymentDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field of the fragment is null, so fragment code must not touch these
    // views after unbind.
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

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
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
