/*
 * Fills DealerFormListingAdapter's row holder with its customer name, dealership name and check
 * text views and its row LinearLayout, and nulls them on unbind. A lookup fails if a view is
 * missing or has the wrong type. unbind can run once; a second call finds the target already
 * cleared and throws.
 */
package dralelia.creditmate.dealerformlisting.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class DealerFormListingAdapter$DealerFormViewHolder_ViewBinding implements Unbinder {
    private DealerFormListingAdapter.DealerFormViewHolder target;

    public DealerFormListingAdapter$DealerFormViewHolder_ViewBinding(DealerFormListingAdapter.DealerFormViewHolder target, View source) {
        this.target = target;

        target.tvDealerFormDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_form_dealer_name, "field 'tvDealerFormDealerName'", TextView.class);
        target.tvDealerFormCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_form_customer_name, "field 'tvDealerFormCustomerName'", TextView.class);
        target.tvDealerFormCheck = Utils.findRequiredViewAsType(source, R.id.tv_dealer_form_check, "field 'tvDealerFormCheck'", TextView.class);
        // The adapter's full mode needs this layout, because it sets the row padding on it.
        target.llDealerFormLayout = Utils.findRequiredViewAsType(source, R.id.ll_dealer_form_layout, "field 'llDealerFormLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DealerFormListingAdapter.DealerFormViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDealerFormDealerName = null;
        target.tvDealerFormCustomerName = null;
        target.tvDealerFormCheck = null;
        target.llDealerFormLayout = null;
    }
}
