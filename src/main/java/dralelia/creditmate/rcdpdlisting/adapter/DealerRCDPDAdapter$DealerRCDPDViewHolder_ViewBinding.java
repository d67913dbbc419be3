/*
 * Fills a DealerRCDPDViewHolder's three TextViews, row LinearLayout and next-button ImageView by
 * id from the row view. unbind() nulls those five fields and may run only once. No listeners are
 * attached here, so only the target is kept.
 */
package dralelia.creditmate.rcdpdlisting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class DealerRCDPDAdapter$DealerRCDPDViewHolder_ViewBinding implements Unbinder {
  private DealerRCDPDAdapter.DealerRCDPDViewHolder target;

  public DealerRCDPDAdapter$DealerRCDPDViewHolder_ViewBinding(
      DealerRCDPDAdapter.DealerRCDPDViewHolder target, View source) {
    this.target = target;

    // Each lookup is required; a row layout missing any of these ids makes binding fail.
    target.tvDealerNameCount = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name_count, "field 'tvDealerNameCount'", TextView.class);
    target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_rcdpd_dealer_name, "field 'tvDealerName'", TextView.class);
    target.rlDealerItem = Utils.findRequiredViewAsType(source, R.id.rl_dealer_item, "field 'rlDealerItem'", LinearLayout.class);
    target.tvTotalDisbursedCount = Utils.findRequiredViewAsType(source, R.id.tv_total_disbursed_count, "field 'tvTotalDisbursedCount'", TextView.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", ImageView.class);
  }

  @Override
  public final void unbind() {
    DealerRCDPDAdapter.DealerRCDPDViewHolder target = this.target;
    // After the first call target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDealerNameCount = null;
    target.tvDealerName = null;
    target.rlDealerItem = null;
    target.tvTotalDisbursedCount = null;
    target.ivNextButton = null;
  }
}
