/*
 * Connects an LFBErrorResponseActivity to its layout: it fills the message TextView field and
 * sends clicks on the home and change-bike buttons to the activity's two handlers. Neither button
 * has a field in the activity, so both views are kept here. unbind uses them to remove the
 * listeners after clearing the field, and a second unbind call throws.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class LFBErrorResponseActivity_ViewBinding implements Unbinder {
  private LFBErrorResponseActivity target;

  private View viewBtnBackToHome;

  private View viewBtnChangeBike;

  public LFBErrorResponseActivity_ViewBinding(final LFBErrorResponseActivity target, View source) {
    this.target = target;

    View view;
    target.tvSorryError = Utils.findRequiredViewAsType(source, R.id.tv_sorry_error, "field 'tvSorryError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back_to_home_error, "method 'onClickingBackToHome'");
    viewBtnBackToHome = view;
    // Debounced, so a quick double tap does not start the home screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingBackToHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_bike, "method 'onClickingChangeBike'");
    viewBtnChangeBike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingChangeBike();
      }
    });
  }

  @Override
  public final void unbind() {
    LFBErrorResponseActivity target = this.target;
    // Same once-only guard as the other bindings: target is cleared before anything else, so the
    // button references below are touched exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSorryError = null;

    viewBtnBackToHome.setOnClickListener(null);
    viewBtnBackToHome = null;
    viewBtnChangeBike.setOnClickListener(null);
    viewBtnChangeBike = null;
  }
}
