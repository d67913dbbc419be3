/*
 * Fills the view fields of one application-list row holder from its inflated row view, and clears
 * them again on unbind. The constructor resolves each id under source and casts the view to the
 * field's declared type. No listeners are attached here, so unbind only has to null the fields. A
 * second unbind throws, because the first one sets target to null.
 */
package dralelia.creditmate.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class ApplicationTrackerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it stays non-null until unbind.
   */
  private ApplicationTrackerAdapter.ViewHolder target;

  public ApplicationTrackerAdapter$ViewHolder_ViewBinding(ApplicationTrackerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, when the id is missing or the view is not
    // of the requested class. app_listing_item must therefore contain every one of these ids with
    // a matching view type.
    target.clClickableLayout = Utils.findRequiredViewAsType(source, R.id.cl_clickable_layout, "field 'clClickableLayout'", ConstraintLayout.class);
    target.tvListCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_list_customer_name, "field 'tvListCustomerName'", TextView.class);
    target.tvListMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_list_mobile_number, "field 'tvListMobileNumber'", TextView.class);
    target.tvListStatus = Utils.findRequiredViewAsType(source, R.id.tv_list_status, "field 'tvListStatus'", TextView.class);
    target.tvListdate = Utils.findRequiredViewAsType(source, R.id.tv_list_date, "field 'tvListdate'", TextView.class);
    target.ivExtraInfoButton = Utils.findRequiredViewAsType(source, R.id.iv_extra_info, "field 'ivExtraInfoButton'", ImageView.class);
    target.tvShowMore = Utils.findRequiredViewAsType(source, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
    target.clExtraInfo = Utils.findRequiredViewAsType(source, R.id.cl_extra_info, "field 'clExtraInfo'", ConstraintLayout.class);
    target.layoutExtraInfo = Utils.findRequiredViewAsType(source, R.id.layout_extra_info, "field 'layoutExtraInfo'", LinearLayout.class);
    target.tvListRmName = Utils.findRequiredViewAsType(source, R.id.tv_list_rm_name, "field 'tvListRmName'", TextView.class);
    target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tvDealerName'", TextView.class);
    target.tvListDisbusedDate = Utils.findRequiredViewAsType(source, R.id.tv_list_disbursed_date, "field 'tvListDisbusedDate'", TextView.class);
    target.tvDisbursedDealerName = Utils.findRequiredViewAsType(source, R.id.tv_disbursed_dealer_name, "field 'tvDisbursedDealerName'", TextView.class);
    target.tvListUtrNumber = Utils.findRequiredViewAsType(source, R.id.tv_list_utr_number, "field 'tvListUtrNumber'", TextView.class);
    // The field is named tvLenderName but is looked up by tv_list_lender_name, so renaming the id
    // in the layout means changing it here as well.
    target.tvLenderName = Utils.findRequiredViewAsType(source, R.id.tv_list_lender_name, "field 'tvLenderName'", TextView.class);
    target.tvWorkingInfo = Utils.findRequiredViewAsType(source, R.id.tv_working_info, "field 'tvWorkingInfo'", TextView.class);
    target.tvListingNotification = Utils.findRequiredViewAsType(source, R.id.tv_app_tracker_listing_notification, "field 'tvListingNotification'", TextView.class);
    target.tvDocsList = Utils.findRequiredViewAsType(source, R.id.tv_docs_list, "field 'tvDocsList'", TextView.class);
    // Although its name starts with cl, this id is cast to LinearLayout, so the view in the layout
    // must be a LinearLayout or one of its subclasses.
    target.clButtonLayoutRm = Utils.findRequiredViewAsType(source, R.id.cl_button_layout_rm, "field 'clButtonLayoutRm'", LinearLayout.class);
    target.ivMoreDots = Utils.findRequiredViewAsType(source, R.id.iv_more_dots, "field 'ivMoreDots'", ImageView.class);
    target.tvListApplicantId = Utils.findRequiredViewAsType(source, R.id.tv_list_applicant_id, "field 'tvListApplicantId'", TextView.class);
    target.tvFiStatus = Utils.findRequiredViewAsType(source, R.id.tv_fi_status, "field 'tvFiStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the holder.
    ApplicationTrackerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the row's views be garbage collected while the holder object
    // itself may still be referenced.
    target.clClickableLayout = null;
    target.tvListCustomerName = null;
    target.tvListMobileNumber = null;
    target.tvListStatus = null;
    target.tvListdate = null;
    target.ivExtraInfoButton = null;
    target.tvShowMore = null;
    target.clExtraInfo = null;
    target.layoutExtraInfo = null;
    target.tvListRmName = null;
    target.tvDealerName = null;
    target.tvListDisbusedDate = null;
    target.tvDisbursedDealerName = null;
    target.tvListUtrNumber = null;
    target.tvLenderName = null;
    target.tvWorkingInfo = null;
    target.tvListingNotification = null;
    target.tvDocsList = null;
    target.clButtonLayoutRm = null;
    target.ivMoreDots = null;
    target.tvListApplicantId = null;
    target.tvFiStatus = null;
  }
}
