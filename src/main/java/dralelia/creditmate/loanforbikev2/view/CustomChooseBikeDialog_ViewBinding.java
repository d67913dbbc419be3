/*
 * Connects the dialog's two LinearLayouts to its fields and sends their clicks to
 * onClickingSecondHand and onClickingNewBike. It keeps each clicked view so unbind can remove that
 * view's listener. The constructor fails at once if either id is missing from source or is not a
 * LinearLayout.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class CustomChooseBikeDialog_ViewBinding implements Unbinder {
  private CustomChooseBikeDialog target;

  private View viewSecondHandBike;

  private View viewNewBike;

  public CustomChooseBikeDialog_ViewBinding(final CustomChooseBikeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_second_hand_bike, "field 'llSecondHandBike' and method 'onClickingSecondHand'");
    target.llSecondHandBike = Utils.castView(view, R.id.ll_second_hand_bike, "field 'llSecondHandBike'", LinearLayout.class);
    viewSecondHandBike = view;
    // The debouncing listener drops a click that arrives before the previous one's reset has run
    // on the main thread, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingSecondHand();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_bike, "field 'llNewBike' and method 'onClickingNewBike'");
    target.llNewBike = Utils.castView(view, R.id.ll_new_bike, "field 'llNewBike'", LinearLayout.class);
    viewNewBike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingNewBike();
      }
    });
  }

  @Override
  public void unbind() {
    CustomChooseBikeDialog target = this.target;
    // Nulling target first makes a second unbind throw instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSecondHandBike = null;
    target.llNewBike = null;

    viewSecondHandBike.setOnClickListener(null);
    viewSecondHandBike = null;
    viewNewBike.setOnClickListener(null);
    viewNewBike = null;
  }
}
