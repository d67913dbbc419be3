/*
 * Renders EmiDetail offers as rows of down payment, EMI and tenure. A row can be picked only when
 * its offer is available and has a non-empty offer id. Other rows turn grey, show NA and toast the
 * minimum down payment when tapped. Unselectable rows are reported to EmiItemListener as not
 * selected on every bind, and a pick is reported as selected when its radio button becomes
 * checked.
 */
package dralelia.creditmate.loanforbike.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.model.EmiDetail;

/**
 * EMI options with one radio button per row. The single selection across rows is kept by tracking
 * the picked option in selectedEmi and the button showing it in selectedButton.
 */
public final class EMIDataAdapter extends RecyclerView.Adapter {

    private ArrayList<EmiDetail> emiOptions = null;
    private EmiItemListener listener = null;
    private RadioGroup selectedGroup = null;
    private RadioButton selectedButton = null;
    private EmiDetail selectedEmi = null;

    public interface EmiItemListener {
        void onEmiSelected(EmiDetail item, boolean isSelected);
    }

    public EMIDataAdapter(ArrayList<EmiDetail> emiOptions, EmiItemListener listener) {
        this.emiOptions = emiOptions;
        this.listener = listener;
    }

    /**
     * Rebinds every row. selectedEmi is compared by reference, so it stays checked only if the
     * same object is in the new list.
     */
    public final void setEmiOptions (ArrayList<EmiDetail> emiOptions) {
        this.emiOptions = emiOptions;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Throws on a null list, since size is read directly.
        return this.emiOptions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindRow((EMIDataViewHolder) viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    private void bindRow (final EMIDataViewHolder holder, int position) {
        final EmiDetail emi = emiOptions.get(position);
        // A reused row drops its earlier option's listener, so resetting the button below reports nothing.
        holder.rbEMI.setOnCheckedChangeListener(null);

        // Math.round turns the double into a long, which %d accepts, so 4999.6 shows as Rs 5000/-.
        holder.tvDownpayment.setText(String.format(Locale.US, "Rs %d/-", Math.round(emi.getMinDownpayment())));
        holder.tvEMI.setText("" + Math.round(emi.getEmi()));
        // A tenure of 12 shows as 12 Mos.; %1$s prints the first argument in its string form.
        holder.tvMinDpMaxDp.setText(String.format(Locale.US, "%1$s Mos.", emi.getTenureMonths()));

        //Disable rb if not Available
        if (!emi.isAvailable()) {

            // Unchecked before disabling so a recycled row that was checked does not stay checked.
            // The listener was removed above, so this reports nothing.
            holder.rbEMI.setChecked(false);

            holder.rbEMI.setEnabled(false);

            // Reported on every bind of this row, including when scrolling brings it back.
            listener.onEmiSelected(emi, false);

            holder.viewLine.setBackgroundColor(holder.viewLine.getContext().getResources().getColor(R.color.gray));
            holder.tvEMI.setText("NA");
            holder.tvEMI.setTextColor(holder.viewLine.getContext().getResources().getColor(R.color.gray));

            holder.llEMIItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(holder.rbEMI.getContext(), "Please Enter a Downpayment Above Rs. "+Math.round(emi.getMinDownpayment())+"/-", Toast.LENGTH_SHORT).show();

                }
            });

        } else {

            // An available offer without an offer id is still unselectable and is handled by the
            // else branch.
            if (!TextUtils.isEmpty(emi.getOfferId())) {

                // A recycled button now showing the picked offer becomes selectedButton, so the
                // next pick unchecks the button actually on screen.
                if(emi == selectedEmi)
                    selectedButton = holder.rbEMI;

                holder.rbEMI.setEnabled(true);
                // No listener is attached yet, so restoring the pick on rebind does not report it
                // again.
                holder.rbEMI.setChecked(emi == selectedEmi);
                // tvDownpayment keeps the layout's colour, which a reused grey row takes back.
                holder.tvEMI.setTextColor(holder.tvDownpayment.getTextColors());
                holder.viewLine.setBackgroundColor(holder.viewLine.getContext().getResources().getColor(R.color.text_orange));

                holder.llEMIItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {

                        // A tap anywhere on the row clicks the radio button and runs the listener
                        // below. A checked RadioButton stays checked when clicked again, so a
                        // repeat tap reports nothing.
                        holder.rbEMI.performClick();

                    }
                });

                holder.rbEMI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        RadioButton checkedButton;

                        // Only a newly checked button is a pick; the button it unchecks reports nothing.
                        if (!isChecked) return;

                        checkedButton = (RadioButton) buttonView;

                        // Unchecking the earlier button fires its listener with false, which
                        // returns at once.
                        if (selectedButton != null && selectedButton != checkedButton) {
                            selectedButton.setChecked(false);
                        }

                        listener.onEmiSelected(emi, true);

                        // The checked button becomes the one unchecked on the next pick.
                        selectedButton = checkedButton;
                        selectedEmi = emi;
                    }
                });

            } else {

                // Forgets the button once it shows an offer without an id, so a later pick does
                // not reach for this row.
                if(selectedButton == holder.rbEMI)
                    selectedButton = null;

                holder.rbEMI.setChecked(false);

                holder.rbEMI.setEnabled(false);

                // As in the unavailable branch, this row is reported as not selected on every
                // bind.
                listener.onEmiSelected(emi, false);

                holder.viewLine.setBackgroundColor(holder.viewLine.getContext().getResources().getColor(R.color.gray));
                holder.tvEMI.setText("NA");
                holder.tvEMI.setTextColor(holder.viewLine.getContext().getResources().getColor(R.color.gray));

                holder.llEMIItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Toast.makeText(holder.rbEMI.getContext(), "Please Enter a Downpayment Above Rs. "+Math.round(emi.getMinDownpayment())+"/-", Toast.LENGTH_SHORT).show();

                    }
                });


            }

        }
    }

    private EMIDataViewHolder createViewHolder (ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // emi_dp_limit_item must hold all six ids bound in EMIDataViewHolder.
        View v = inflater.inflate(R.layout.emi_dp_limit_item, parent, false);


        return new EMIDataViewHolder(v);
    }

    //Inner View Holder Class
    public class EMIDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_downpayment)
        TextView tvDownpayment;

        @BindView(R.id.rb_emi)
        RadioButton rbEMI;

        @BindView(R.id.tv_emi)
        TextView tvEMI;

        @BindView(R.id.tv_minDp_maxDp)
        TextView tvMinDpMaxDp;

        @BindView(R.id.ll_emi_item_container)
        LinearLayout llEMIItemContainer;

        @BindView(R.id.view_line)
        View viewLine;

        /**
         * bind throws if any of those ids is missing from the row.
         */
        public EMIDataViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

}
