/*
 * Fills the three view fields of DealerFormCheckingAdapter's row holder from its inflated item
 * view and clears them again on unbind. Each lookup requires the view to exist with the given
 * type. A second unbind throws because the target is cleared on the first.
 */
package dralelia.creditmate.dealerformlisting.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class DealerFormCheckingAdapter$DealerFormViewHolder_ViewBinding implements Unbinder {
    private DealerFormCheckingAdapter.DealerFormViewHolder target;

    public DealerFormCheckingAdapter$DealerFormViewHolder_ViewBinding(DealerFormCheckingAdapter.DealerFormViewHolder target, View source) {
        this.target = target;

        // These ids must exist in the item layout the holder was inflated from; the holder's own
        // ButterKnife.bind call triggers these lookups.
        target.tvDealerFormDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_form_dealer_name, "field 'tvDealerFormDealerName'", TextView.class);
        target.tvDealerFormCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_form_customer_name, "field 'tvDealerFormCustomerName'", TextView.class);
        target.btnDealerFormApproval = Utils.findRequiredViewAsType(source, R.id.btn_dealer_form_approval, "field 'btnDealerFormApproval'", Button.class);
    }

    @Override
    public void unbind() {
        DealerFormCheckingAdapter.DealerFormViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDealerFormDealerName = null;
        target.tvDealerFormCustomerName = null;
        target.btnDealerFormApproval = null;
    }
}
