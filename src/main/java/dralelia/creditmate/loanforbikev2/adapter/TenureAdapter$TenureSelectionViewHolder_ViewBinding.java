/*
 * Connects a TenureSelectionViewHolder to its item layout by looking up the tenure text view in
 * source, and unbind clears that field. A second unbind throws IllegalStateException because
 * target is already null.
 */
package dralelia.creditmate.loanforbikev2.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class TenureAdapter$TenureSelectionViewHolder_ViewBinding implements Unbinder {
  private TenureAdapter.TenureSelectionViewHolder target;

  public TenureAdapter$TenureSelectionViewHolder_ViewBinding(TenureAdapter.TenureSelectionViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_tenure_item is missing from source or is not a TextView.
    target.tvTenure = Utils.findRequiredViewAsType(source, R.id.tv_tenure_item, "field 'tvTenure'", TextView.class);
  }

  @Override
  public final void unbind() {
    TenureAdapter.TenureSelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTenure = null;
  }
}
