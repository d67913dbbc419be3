/*
 * Binds the six views of an EMIDataViewHolder to their ids in an EMI row and clears them again on
 * unbind.
 */
package dralelia.creditmate.loanforbike.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class EMIDataAdapter$EMIDataViewHolder_ViewBinding implements Unbinder {
  private EMIDataAdapter.EMIDataViewHolder target;

  public EMIDataAdapter$EMIDataViewHolder_ViewBinding(EMIDataAdapter.EMIDataViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or has the wrong type. viewLine is
    // bound as a plain View, so only its presence is checked.
    target.tvDownpayment = Utils.findRequiredViewAsType(source, R.id.tv_downpayment, "field 'tvDownpayment'", TextView.class);
    target.rbEMI = Utils.findRequiredViewAsType(source, R.id.rb_emi, "field 'rbEMI'", RadioButton.class);
    target.tvEMI = Utils.findRequiredViewAsType(source, R.id.tv_emi, "field 'tvEMI'", TextView.class);
    target.tvMinDpMaxDp = Utils.findRequiredViewAsType(source, R.id.tv_minDp_maxDp, "field 'tvMinDpMaxDp'", TextView.class);
    target.llEMIItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_emi_item_container, "field 'llEMIItemContainer'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public final void unbind() {
    EMIDataAdapter.EMIDataViewHolder target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views.
    target.tvDownpayment = null;
    target.rbEMI = null;
    target.tvEMI = null;
    target.tvMinDpMaxDp = null;
    target.llEMIItemContainer = null;
    target.viewLine = null;
  }
}
