/*
 * Binds DealerListForRCDPDActivity's dealer RecyclerView and back arrow from the source view, and
 * routes a debounced back-arrow click to onBackArrowClicked. unbind() clears what the constructor
 * set, and may run only once.
 */
package dralelia.creditmate.rcdpdlisting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class DealerListForRCDPDActivity_ViewBinding implements Unbinder {
  private DealerListForRCDPDActivity target;

  /**
   * Kept so that unbind() can remove the click listener it installed.
   */
  private View backArrowView;

  public DealerListForRCDPDActivity_ViewBinding(final DealerListForRCDPDActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvDealerRcdpdListing = Utils.findRequiredViewAsType(source, R.id.rv_dealer_rcdpd_listing, "field 'rvDealerRcdpdListing'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onBackArrowClicked'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onBackArrowClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    DealerListForRCDPDActivity target = this.target;
    // A second unbind() throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDealerRcdpdListing = null;

    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
