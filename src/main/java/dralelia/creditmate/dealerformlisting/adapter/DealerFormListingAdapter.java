/*
 * Renders dealer forms as rows of customer name, dealership name and a check mark, in one of two
 * modes chosen at construction. Full mode lists every form, with a green tick when isCheck is
 * anything but "0" and a red cross when it is "0". Limited mode caps the count at six and draws
 * position 0 as a bold header that shows the raw field values instead of a mark. The list is kept
 * by reference and read again on each bind.
 */
package dralelia.creditmate.dealerformlisting.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.dealerformlisting.model.DealerForm;

public final class DealerFormListingAdapter extends RecyclerView.Adapter {

    private List<DealerForm> items;
    /**
     * Set only by the constructor and fixed for the adapter's lifetime.
     */
    private boolean limited = false;

    public DealerFormListingAdapter(List<DealerForm> items, boolean limited) {
        this.items = items;
        this.limited = limited;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        // In limited mode at most six rows are shown
        if (limited && items.size() >= 6)
            return 6;
        // For example, 10 forms give 6 rows in limited mode and 10 in full mode, while 4 forms
        // give 4 rows in either mode.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDealerForm((DealerFormViewHolder) holder, position);
    }

    private DealerFormViewHolder createViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dealer_form, parent, false);
        return new DealerFormViewHolder(root);
    }

    /**
     * Non-header rows reset the typeface because a recycled holder may have been drawn as the bold
     * header.
     */
    private void bindDealerForm(DealerFormViewHolder holder, final int position) {

        final DealerForm dealerForm = items.get(position);

        if (limited) {

            // The first row is drawn in bold as a header
            if (position == 0) {

                holder.tvDealerFormCustomerName.setTypeface(Typeface.DEFAULT_BOLD);
                holder.tvDealerFormDealerName.setTypeface(Typeface.DEFAULT_BOLD);
                holder.tvDealerFormCheck.setTypeface(Typeface.DEFAULT_BOLD);

                // "%1s" is a plain string conversion with a minimum width of one. A null field
                // prints as "null", and an empty string becomes a single space.
                holder.tvDealerFormCustomerName.setText(String.format(Locale.US, "%1s", dealerForm.getCustomerName()));
                holder.tvDealerFormDealerName.setText(String.format(Locale.US, "%1s", dealerForm.getDealershipName()));

                // The header shows the isCheck string itself rather than a tick or a cross.
                holder.tvDealerFormCheck.setText(String.format(Locale.US, "%1s", dealerForm.getIsCheck()));

            } else {

                holder.tvDealerFormCustomerName.setTypeface(Typeface.DEFAULT);
                holder.tvDealerFormDealerName.setTypeface(Typeface.DEFAULT);
                holder.tvDealerFormCheck.setTypeface(Typeface.DEFAULT);
                holder.tvDealerFormCustomerName.setText(dealerForm.getCustomerName());
                holder.tvDealerFormDealerName.setText(dealerForm.getDealershipName());

                // For example, isCheck "1" gives a green ✔ (U+2714) and "0" gives a red ✘
                // (U+2718).
                if (!dealerForm.getIsCheck().equalsIgnoreCase("0")) {
                    holder.tvDealerFormCheck.setTextColor(0xff11ca0d);
                    holder.tvDealerFormCheck.setText(Html.fromHtml("\u2714"));
                } else {
                    holder.tvDealerFormCheck.setTextColor(0xffd7696a);
                    holder.tvDealerFormCheck.setText(Html.fromHtml("\u2718"));
                }

            }
        } else {

            // setPadding takes pixels, so full-mode rows get 16 px above and below; limited rows
            // keep the layout's own padding.
            holder.llDealerFormLayout.setPadding(0, 16, 0, 16);
            holder.tvDealerFormCustomerName.setText(dealerForm.getCustomerName());
            holder.tvDealerFormDealerName.setText(dealerForm.getDealershipName());

            if (!dealerForm.getIsCheck().equalsIgnoreCase("0")) {
                holder.tvDealerFormCheck.setTextColor(0xff11ca0d);
                holder.tvDealerFormCheck.setText(Html.fromHtml("\u2714"));
            } else {
                holder.tvDealerFormCheck.setTextColor(0xffd7696a);
                holder.tvDealerFormCheck.setText(Html.fromHtml("\u2718"));
            }
        }
    }

    public class DealerFormViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_dealer_form_customer_name)
        TextView tvDealerFormCustomerName;

        @BindView(R.id.tv_dealer_form_dealer_name)
        TextView tvDealerFormDealerName;

        @BindView(R.id.tv_dealer_form_check)
        TextView tvDealerFormCheck;

        @BindView(R.id.ll_dealer_form_layout)
        LinearLayout llDealerFormLayout;

        public DealerFormViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
