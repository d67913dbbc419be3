/*
 * Connects an IncomeDetailsActivity to its layout by filling the five view fields. It routes
 * spinner selections to onHouseTypeSelected and confirm-button clicks to
 * onClickingConfirmIncomeButton. unbind clears the fields and detaches both listeners. The spinner
 * and button are also kept here so the listeners can be removed after the activity's fields are
 * gone, and a second unbind throws.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
  private IncomeDetailsActivity target;

  private View viewSpinnerHouseType;

  private View viewBtnConfirmIncome;

  public IncomeDetailsActivity_ViewBinding(final IncomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spinner_house_type, "field 'spinnerHouseType' and method 'onHouseTypeSelected'");
    target.spinnerHouseType = Utils.castView(view, R.id.spinner_house_type, "field 'spinnerHouseType'", AppCompatSpinner.class);
    viewSpinnerHouseType = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onHouseTypeSelected(position);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.rgIncomeType = Utils.findRequiredViewAsType(source, R.id.rg_income_type, "field 'rgIncomeType'", RadioGroup.class);
    target.etCustomerMonthlySalary = Utils.findRequiredViewAsType(source, R.id.et_customer_monthly_salary, "field 'etCustomerMonthlySalary'", TextInputEditText.class);
    target.cbNote1 = Utils.findRequiredViewAsType(source, R.id.cb_note_1, "field 'cbNote1'", AppCompatCheckBox.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_income_loading, "field 'pbLoading'", ProgressBar.class);
    // The confirm button has no field in the activity, so this saved reference is the only way
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_confirm_income, "method 'onClickingConfirmIncomeButton'");
    viewBtnConfirmIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingConfirmIncomeButton();
      }
    });
  }

  @Override
  public final void unbind() {
    IncomeDetailsActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here instead of reaching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerHouseType = null;
    target.rgIncomeType = null;
    target.etCustomerMonthlySalary = null;
    target.cbNote1 = null;
    target.pbLoading = null;

    ((AdapterView<?>) viewSpinnerHouseType).setOnItemSelectedListener(null);
    viewSpinnerHouseType = null;
    viewBtnConfirmIncome.setOnClickListener(null);
    viewBtnConfirmIncome = null;
  }
}
