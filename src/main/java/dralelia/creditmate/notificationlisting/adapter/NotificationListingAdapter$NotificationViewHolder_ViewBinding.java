/*
 * Binds a NotificationViewHolder's four fields to views found by resource id in the item view, and
 * unbind clears them again. A missing id or a view of the wrong type fails in the constructor.
 * This binding attaches no listeners, so unbinding only nulls fields.
 */
package dralelia.creditmate.notificationlisting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class NotificationListingAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private NotificationListingAdapter.NotificationViewHolder target;

  public NotificationListingAdapter$NotificationViewHolder_ViewBinding(NotificationListingAdapter.NotificationViewHolder target,
      View source) {
    this.target = target;

    target.rlBikeListItem = Utils.findRequiredViewAsType(source, R.id.rl_bike_list_item, "field 'rlBikeListItem'", RelativeLayout.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", ImageView.class);
    target.tvBikeRegNo = Utils.findRequiredViewAsType(source, R.id.tv_bike_reg_no, "field 'tvBikeRegNo'", TextView.class);
    target.tvBikeNameYear = Utils.findRequiredViewAsType(source, R.id.tv_bike_name_year, "field 'tvBikeNameYear'", TextView.class);
  }

  @Override
  public final void unbind() {
    NotificationListingAdapter.NotificationViewHolder target = this.target;
    // A second unbind call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBikeListItem = null;
    target.ivNextButton = null;
    target.tvBikeRegNo = null;
    target.tvBikeNameYear = null;
  }
}
