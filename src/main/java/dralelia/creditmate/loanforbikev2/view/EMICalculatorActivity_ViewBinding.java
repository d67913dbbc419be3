/*
 * Connects an EMICalculatorActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's field. It also wires click listeners on three of
 * those views to activity methods, and unbind reverses all of it. The three clicked views are also
 * kept in this object's own fields, because unbind needs them to remove the listeners after the
 * activity's fields have been cleared. Bindings can be cleared only once, after the constructor
 * has run.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class EMICalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is what marks the bindings as already cleared.
   */
  private EMICalculatorActivity target;

  /**
   * Kept apart from the activity's field so its listener can still be detached after unbind has
   * nulled that field; the same holds for the two views below.
   */
  private View viewTvCustomerEmi;

  private View viewBtnConfirmLoan;

  private View viewTvBikeModel;

  public EMICalculatorActivity_ViewBinding(final EMICalculatorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted string
    // names the field in that error.
    target.rvTenureData = Utils.findRequiredViewAsType(source, R.id.rv_tenure_data, "field 'rvTenureData'", RecyclerView.class);
    target.pbProgressLoading = Utils.findRequiredViewAsType(source, R.id.pb_progress_loading, "field 'pbProgressLoading'", ProgressBar.class);
    target.etCustomerLoanAmount = Utils.findRequiredViewAsType(source, R.id.et_customer_loan_amount, "field 'etCustomerLoanAmount'", TextInputEditText.class);
    target.tvDownpaymentError = Utils.findRequiredViewAsType(source, R.id.tv_downpayment_error, "field 'tvDownpaymentError'", TextView.class);
    target.tvLoanAmountError = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_error, "field 'tvLoanAmountError'", TextView.class);
    target.tvMinMaxLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_min_max_loan_amount, "field 'tvMinMaxLoanAmount'", TextView.class);
    target.tvChangeTheBike = Utils.findRequiredViewAsType(source, R.id.tv_change_the_bike, "field 'tvChangeTheBike'", TextView.class);
    target.etCustomerDownpayment = Utils.findRequiredViewAsType(source, R.id.et_customer_downpayment, "field 'etCustomerDownpayment'", TextInputEditText.class);
    target.tvMinMaxDp = Utils.findRequiredViewAsType(source, R.id.tv_min_max_dp, "field 'tvMinMaxDp'", TextView.class);
    // For a view that has both a field and a click handler, the view is found once untyped, cast
    // for the field, and then the same reference is used to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_customer_emi, "field 'tvCustomerEmi' and method 'onClickingTvCustomerEMIFirstTime'");
    target.tvCustomerEmi = Utils.castView(view, R.id.tv_customer_emi, "field 'tvCustomerEmi'", TextView.class);
    viewTvCustomerEmi = view;
    // DebouncingOnClickListener lets through only one of several clicks that arrive in quick
    // succession, so a fast double tap calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingTvCustomerEMIFirstTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_loan, "field 'btnConfirmLoan' and method 'onClickingConfirmButton'");
    target.btnConfirmLoan = Utils.castView(view, R.id.btn_confirm_loan, "field 'btnConfirmLoan'", Button.class);
    viewBtnConfirmLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingConfirmButton();
      }
    });
    target.tvCustomerLoanTotal = Utils.findRequiredViewAsType(source, R.id.tv_customer_loan_total, "field 'tvCustomerLoanTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bike_model, "field 'tvBikeModel' and method 'onClickingChangeTheBike'");
    target.tvBikeModel = Utils.castView(view, R.id.tv_bike_model, "field 'tvBikeModel'", TextView.class);
    viewTvBikeModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingChangeTheBike();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public final void unbind() {
    // Copying to a local lets this.target be cleared before the fields are nulled, so a second
    // call finds null and throws instead of touching the views again.
    EMICalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTenureData = null;
    target.pbProgressLoading = null;
    target.etCustomerLoanAmount = null;
    target.tvDownpaymentError = null;
    target.tvLoanAmountError = null;
    target.tvMinMaxLoanAmount = null;
    target.tvChangeTheBike = null;
    target.etCustomerDownpayment = null;
    target.tvMinMaxDp = null;
    target.tvCustomerEmi = null;
    target.btnConfirmLoan = null;
    target.tvCustomerLoanTotal = null;
    target.tvBikeModel = null;
    target.appBarLayout = null;

    // Listeners are detached through the saved views, because the activity's matching fields were
    // just set to null.
    viewTvCustomerEmi.setOnClickListener(null);
    viewTvCustomerEmi = null;
    viewBtnConfirmLoan.setOnClickListener(null);
    viewBtnConfirmLoan = null;
    viewTvBikeModel.setOnClickListener(null);
    viewTvBikeModel = null;
  }
}
