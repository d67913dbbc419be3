/*
 * Lists TenureOption rows as selectable text items and tells an OnTenureSelectedListener which
 * option is chosen. The selection lives in each option's selected flag. selectedPosition records
 * the last selected index so a tap can clear it. Each tap calls notifyDataSetChanged, so every row
 * restyles from its flag.
 */
package dralelia.creditmate.loanforbikev2.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbikev2.model.TenureOption;

public final class TenureAdapter extends RecyclerView.Adapter {

    private ArrayList<TenureOption> tenures;
    private OnTenureSelectedListener listener;
    private int selectedPosition = -1;

    public TenureAdapter(ArrayList<TenureOption> tenures,
                         final OnTenureSelectedListener listener) {
        this.tenures = tenures;
        this.listener = listener;
    }

    class TenureSelectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tenure_item)
        TextView tvTenure;

        public TenureSelectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private TenureSelectionViewHolder createViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tenure_item, viewGroup, false);
        return new TenureSelectionViewHolder(itemView);
    }

    /**
     * Styles the row from the option's flag: a selected row gets the view's selected state and
     * white text, the others black text. Binding a selected row also stores its position and calls
     * the listener. So the listener hears about a preselected option as soon as its row is bound,
     * and again on every rebind of that row.
     */
    private void bindTenure(TenureSelectionViewHolder holder, final int position) {
        final TenureOption option = tenures.get(position);
        holder.tvTenure.setText(option.getLabel());
        if(option.isSelected()) {
            selectedPosition = holder.getAdapterPosition();
            holder.tvTenure.setSelected(true);
            holder.tvTenure.setTextColor(Color.WHITE);
            listener.onTenureSelected(option);
        } else {
            holder.tvTenure.setSelected(false);
            holder.tvTenure.setTextColor(Color.BLACK);
        }
        holder.tvTenure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap uses the same toggle as the brand list. With row 1 selected, tapping row
                // 3 clears 1 and selects 3, while tapping row 1 clears it and then toggles it back
                // on. The listener gets the option even when its new flag is false, and the rebind
                // that follows can call it again for the selected row.
                if(selectedPosition >= 0)
                    tenures.get(selectedPosition).setSelected(false);
                option.setSelected(!option.isSelected());
                holder.tvTenure.setSelected(option.isSelected());
                holder.tvTenure.setTextColor(option.isSelected()? Color.WHITE:Color.BLACK);
                selectedPosition = holder.getAdapterPosition();
                listener.onTenureSelected(option);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tenures.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        bindTenure((TenureSelectionViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        return createViewHolder(viewGroup);
    }

    public interface OnTenureSelectedListener {
        void onTenureSelected(TenureOption option);
    }
}
