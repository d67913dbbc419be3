/*
 * Renders dealer forms as rows showing the customer name, the dealership name and an approval
 * button, and forwards button taps to an OnApproveListener. A form whose isCheck is "0" gets an
 * enabled button with the layout's original background, and any other value gets a disabled dark
 * grey button. The list is kept by reference, and there is a single view type.
 */
package dralelia.creditmate.dealerformlisting.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import dralelia.creditmate.R;
import dralelia.creditmate.dealerformlisting.model.DealerForm;

public final class DealerFormCheckingAdapter extends RecyclerView.Adapter {

    private List<DealerForm> items;
    /**
     * Receives every approval button tap; the activity passes itself here.
     */
    OnApproveListener listener;

    public DealerFormCheckingAdapter(List<DealerForm> items, OnApproveListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored.
        return createViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDealerForm((DealerFormViewHolder) holder, position);
    }

    private DealerFormCheckingAdapter.DealerFormViewHolder createViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dealer_form_checking, parent, false);
        return new DealerFormCheckingAdapter.DealerFormViewHolder(root);
    }

    /**
     * Holders are recycled, so both branches set the enabled state, background and text. For
     * example, a row that showed an approved form and is rebound to a form with isCheck "0" gets
     * back an enabled button with its default background.
     */
    private void bindDealerForm(DealerFormCheckingAdapter.DealerFormViewHolder holder, final int position) {

        final DealerForm dealerForm = items.get(position);

        holder.tvDealerFormCustomerName.setText(dealerForm.getCustomerName());
        holder.tvDealerFormDealerName.setText(dealerForm.getDealershipName());
        if (dealerForm.getIsCheck().equalsIgnoreCase("0")) {
            holder.btnDealerFormApproval.setEnabled(true);
            // Restores the background saved at creation, replacing a solid colour set by an
            // earlier approved row.
            holder.btnDealerFormApproval.setBackground(holder.defaultBackground);
            holder.btnDealerFormApproval.setText("APRROVE");
        } else {
            holder.btnDealerFormApproval.setEnabled(false);
            holder.btnDealerFormApproval.setBackgroundColor(0xff404040);
            holder.btnDealerFormApproval.setText("APRROVED");
        }

        // A new listener is set on each bind and captures this row's form. Disabled buttons do not
        // fire clicks, so only rows with isCheck "0" reach the listener from here.
        holder.btnDealerFormApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onApprove(dealerForm);
            }
        });
    }

    public class DealerFormViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dealer_form_dealer_name)
        TextView tvDealerFormDealerName;

        @BindView(R.id.tv_dealer_form_customer_name)
        TextView tvDealerFormCustomerName;

        @BindView(R.id.btn_dealer_form_approval)
        Button btnDealerFormApproval;

        /**
         * Read right after binding, before any bind changes it, so it holds the layout's own
         * button background.
         */
        final Drawable defaultBackground;

        public DealerFormViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBackground = btnDealerFormApproval.getBackground();
        }
    }

    public interface OnApproveListener {
        void onApprove(DealerForm dealerForm);
    }
}
