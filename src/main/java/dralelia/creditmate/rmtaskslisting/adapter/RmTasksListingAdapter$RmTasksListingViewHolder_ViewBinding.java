/*
 * Binds the row views of one task view holder: three text fields and the enclosing linear layout.
 * Each is looked up by id in the row view and cast to the stated type, and a missing view or wrong
 * type throws. unbind sets all four fields to null and can run only once.
 */
package dralelia.creditmate.rmtaskslisting.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class RmTasksListingAdapter$RmTasksListingViewHolder_ViewBinding implements Unbinder {
  private RmTasksListingAdapter.RmTasksListingViewHolder target;

  /**
   * Called through ButterKnife.bind in the view holder constructor with the holder and its row
   * view. After this, every field is non-null.
   */
  public RmTasksListingAdapter$RmTasksListingViewHolder_ViewBinding(RmTasksListingAdapter.RmTasksListingViewHolder target, View source) {
    this.target = target;

    target.tvDealerFormDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_form_dealer_name, "field 'tvDealerFormDealerName'", TextView.class);
    target.tvDealerFormCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_form_customer_name, "field 'tvDealerFormCustomerName'", TextView.class);
    target.tvDealerFormCheck = Utils.findRequiredViewAsType(source, R.id.tv_dealer_form_check, "field 'tvDealerFormCheck'", TextView.class);
    target.llDealerFormLayout = Utils.findRequiredViewAsType(source, R.id.ll_dealer_form_layout, "field 'llDealerFormLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    RmTasksListingAdapter.RmTasksListingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call fail at the null check above.
    this.target = null;

    target.tvDealerFormDealerName = null;
    target.tvDealerFormCustomerName = null;
    target.tvDealerFormCheck = null;
    target.llDealerFormLayout = null;
  }
}
