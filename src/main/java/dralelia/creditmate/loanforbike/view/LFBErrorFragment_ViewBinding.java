/*
 * Connects LFBErrorFragment's fields to views in the inflated layout and routes clicks on the
 * back-to-home button to onClickBackButton. The constructor fills the fields and attaches the
 * listener; unbind reverses that and can succeed only once per binding.
 */
package dralelia.creditmate.loanforbike.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class LFBErrorFragment_ViewBinding implements Unbinder {
  private LFBErrorFragment target;

  private View btnBackToHomeView;

  /**
   * Each lookup throws if the id is absent or the view has the wrong type; the button's view is
   * kept so its listener can be removed later.
   */
  public LFBErrorFragment_ViewBinding(final LFBErrorFragment target, View source) {
    this.target = target;

    View view;
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'ivBackArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back_to_home_error, "field 'btnBackToHome' and method 'onClickBackButton'");
    target.btnBackToHome = Utils.castView(view, R.id.btn_back_to_home_error, "field 'btnBackToHome'", Button.class);
    btnBackToHomeView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap calls
    // onClickBackButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBackButton();
      }
    });
    target.tvSorryError = Utils.findRequiredViewAsType(source, R.id.tv_sorry_error, "field 'tvSorryError'", TextView.class);
  }

  @Override
  public final void unbind() {
    LFBErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of touching released fields.
    this.target = null;

    target.ivBackArrow = null;
    target.btnBackToHome = null;
    target.tvSorryError = null;

    // Removing the listener breaks the button's reference back to the fragment captured by the
    // anonymous listener.
    btnBackToHomeView.setOnClickListener(null);
    btnBackToHomeView = null;
  }
}
