/*
 * Fills the nine views of a CustomerRCDPDViewHolder by id from the row's view, eight as TextView
 * and one as a plain View. unbind() sets the same nine fields back to null and may run only once.
 * There are no click handlers, so this class keeps no views of its own; it holds only the target.
 */
package dralelia.creditmate.rcdpdlisting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class CustomerRCDPDAdapter$CustomerRCDPDViewHolder_ViewBinding implements Unbinder {
  private CustomerRCDPDAdapter.CustomerRCDPDViewHolder target;

  public CustomerRCDPDAdapter$CustomerRCDPDViewHolder_ViewBinding(
      CustomerRCDPDAdapter.CustomerRCDPDViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks one of these ids, binding fails instead of
    // leaving the field null.
    target.tvListDate = Utils.findRequiredViewAsType(source, R.id.tv_list_date, "field 'tvListDate'", TextView.class);
    target.tvRcNo = Utils.findRequiredViewAsType(source, R.id.tv_list_rc_no, "field 'tvRcNo'", TextView.class);
    target.tvApplicantId = Utils.findRequiredViewAsType(source, R.id.tv_applicant_id, "field 'tvApplicantId'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_list_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvDaysPendingCount = Utils.findRequiredViewAsType(source, R.id.tv_days_pending_count, "field 'tvDaysPendingCount'", TextView.class);
    target.tvHypoStatus = Utils.findRequiredViewAsType(source, R.id.tv_hypo_status, "field 'tvHypoStatus'", TextView.class);
    target.tvUpdateRcNumber = Utils.findRequiredViewAsType(source, R.id.tv_update_rc_number, "field 'tvUpdateRcNumber'", TextView.class);
    target.tvUploadForm2b = Utils.findRequiredViewAsType(source, R.id.tv_upload_form2b, "field 'tvUploadForm2b'", TextView.class);
    // The separator is only shown or hidden, so it is bound without a cast to a specific widget
    // type.
    target.vSecondSeparator = Utils.findRequiredView(source, R.id.view_second, "field 'vSecondSeparator'");
  }

  @Override
  public final void unbind() {
    CustomerRCDPDAdapter.CustomerRCDPDViewHolder target = this.target;
    // The guard also makes unbind() on a holder whose bindings were already cleared throw, rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListDate = null;
    target.tvRcNo = null;
    target.tvApplicantId = null;
    target.tvCustomerName = null;
    target.tvDaysPendingCount = null;
    target.tvHypoStatus = null;
    target.tvUpdateRcNumber = null;
    target.tvUploadForm2b = null;
    target.vSecondSeparator = null;
  }
}
