/*
 * Connects LoanSummaryActivity to its inflated layout. The constructor looks up ten text views and
 * three clickable views by id, stores the text views in the activity's fields, and wires each
 * click to the matching handler. The clickable views are kept in fields so unbind can later detach
 * their listeners and drop the references; unbind may run only once per binding.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class LoanSummaryActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, so null here marks the binding as already released.
   */
  private LoanSummaryActivity target;

  private View viewCustomizeEmi;

  private View viewConfirmBike;

  private View viewShareIntent;

  /**
   * Each lookup fails at once, with the description string naming the field or method, if the id
   * is missing from source or the view has the wrong type. A layout mismatch therefore shows up at
   * bind time rather than as a later null.
   */
  public LoanSummaryActivity_ViewBinding(final LoanSummaryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTenureSummary = Utils.findRequiredViewAsType(source, R.id.tv_tenure_summary, "field 'tvTenureSummary'", TextView.class);
    target.tvEmiSummary = Utils.findRequiredViewAsType(source, R.id.tv_emi_summary, "field 'tvEmiSummary'", TextView.class);
    target.tvDownpaymentSummary = Utils.findRequiredViewAsType(source, R.id.tv_downpayment_summary, "field 'tvDownpaymentSummary'", TextView.class);
    target.tvLoanAmountSummary = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_summary, "field 'tvLoanAmountSummary'", TextView.class);
    target.tvCustomerProduct = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvCustomerProduct'", TextView.class);
    target.tvDisbursementAmount = Utils.findRequiredViewAsType(source, R.id.tv_disbursed_amount, "field 'tvDisbursementAmount'", TextView.class);
    target.tvCustomerRefNo = Utils.findRequiredViewAsType(source, R.id.tv_customer_ref_no, "field 'tvCustomerRefNo'", TextView.class);
    target.tvCustomerBike = Utils.findRequiredViewAsType(source, R.id.tv_customer_bike, "field 'tvCustomerBike'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customize_emi, "method 'onClickingCustomizeEMI'");
    viewCustomizeEmi = view;
    // The debouncing listener ignores a further click that arrives before the main thread has run
    // again, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingCustomizeEMI();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_bike, "method 'onClickingConfirmBikeButton'");
    viewConfirmBike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingConfirmBikeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_intent, "method 'onClickingShareButton'");
    viewShareIntent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingShareButton();
      }
    });
  }

  @Override
  public final void unbind() {
    LoanSummaryActivity target = this.target;
    // A second unbind is rejected here, because the view fields below are already null and
    // clearing them again would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTenureSummary = null;
    target.tvEmiSummary = null;
    target.tvDownpaymentSummary = null;
    target.tvLoanAmountSummary = null;
    target.tvCustomerProduct = null;
    target.tvDisbursementAmount = null;
    target.tvCustomerRefNo = null;
    target.tvCustomerBike = null;
    target.tvCustomerName = null;
    target.tvInvoiceAmount = null;

    // Each anonymous listener holds the captured activity, so removing the listeners breaks the
    // link from the views back to it.
    viewCustomizeEmi.setOnClickListener(null);
    viewCustomizeEmi = null;
    viewConfirmBike.setOnClickListener(null);
    viewConfirmBike = null;
    viewShareIntent.setOnClickListener(null);
    viewShareIntent = null;
  }
}
