/*
 * Turns a list of RmTask into rows of the item_dealer_form layout. Each row shows three texts: the
 * customer name, the task and the creation date. Compact mode limits the list to six rows and
 * draws the first row in bold. Otherwise every task is shown in normal weight. There is one view
 * type, so every created holder is a RmTasksListingViewHolder.
 */
package dralelia.creditmate.rmtaskslisting.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.rmtaskslisting.model.RmTask;

public final class RmTasksListingAdapter extends RecyclerView.Adapter {
    private ArrayList<RmTask> rmTasks;
    /**
     * Fixed when the adapter is built; the activity passes false.
     */
    private boolean isCompact;

    public RmTasksListingAdapter(ArrayList<RmTask> rmTasks, boolean isCompact) {
        this.rmTasks = rmTasks;
        this.isCompact = isCompact;
    }

    public class RmTasksListingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dealer_form_dealer_name)
        TextView tvDealerFormDealerName;
        @BindView(R.id.tv_dealer_form_customer_name)
        TextView tvDealerFormCustomerName;
        @BindView(R.id.tv_dealer_form_check)
        TextView tvDealerFormCheck;
        @BindView(R.id.ll_dealer_form_layout)
        LinearLayout llDealerFormLayout;

        public RmTasksListingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private RmTasksListingViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dealer_form, parent, false);
        return new RmTasksListingViewHolder(view);
    }

    /**
     * The dealer-name view shows the task text and the check view shows the creation date. Both
     * branches set the typeface because holders are recycled. A holder made bold at position 0 can
     * later be reused for another row and has to be reset.
     */
    private void bindViewHolder(RmTasksListingViewHolder holder, int position) {
        RmTask task = rmTasks.get(position);
        // In compact mode the first row is shown in bold
        if(isCompact && position == 0){
            holder.tvDealerFormCustomerName.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvDealerFormDealerName.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvDealerFormCheck.setTypeface(Typeface.DEFAULT_BOLD);

            // The "%1s" format pads to at least one character, so an empty value becomes a single
            // space and a null value becomes the text "null".
            holder.tvDealerFormCustomerName.setText(String.format(Locale.US, "%1s", task.getCustomerName()));
            holder.tvDealerFormDealerName.setText(String.format(Locale.US, "%1s", task.getTask()));
            holder.tvDealerFormCheck.setText(String.format(Locale.US, "%1s", task.getCreatedOn()));
        }else {
            holder.tvDealerFormCustomerName.setTypeface(Typeface.DEFAULT);
            holder.tvDealerFormDealerName.setTypeface(Typeface.DEFAULT);
            holder.tvDealerFormCheck.setTypeface(Typeface.DEFAULT);
            // Plain setText is used here, so an empty value stays empty.
            holder.tvDealerFormCustomerName.setText(task.getCustomerName());
            holder.tvDealerFormDealerName.setText(task.getTask());
            holder.tvDealerFormCheck.setText(task.getCreatedOn());
        }
    }

    @Override
    public final int getItemCount() {
        // Compact mode shows at most six rows
        if(isCompact && rmTasks.size()>=6){
            return 6;
        }else{
            return rmTasks.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        bindViewHolder((RmTasksListingViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
