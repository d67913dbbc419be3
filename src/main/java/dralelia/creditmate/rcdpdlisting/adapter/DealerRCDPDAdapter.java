/*
 * Lists RcdpdReport entries in a RecyclerView in one of two modes fixed at construction. In
 * limited mode the count is capped, and row 0 is drawn bold with no click handler, serving as a
 * header. In full mode every row is bold, padded, shows its next arrow and carries label prefixes.
 * Clickable rows pass their entry to the DealerSelectListener.
 */
package dralelia.creditmate.rcdpdlisting.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import dralelia.creditmate.R;
import dralelia.creditmate.rcdpdlisting.model.RcdpdReport;

public final class DealerRCDPDAdapter extends RecyclerView.Adapter {
  /**
   * Chooses between the capped, header-style list and the full labelled list; it never changes
   * after construction.
   */
  private boolean limited;

  private ArrayList<RcdpdReport> dealers;

  private DealerSelectListener listener;

  public DealerRCDPDAdapter(ArrayList<RcdpdReport> dealers,
      DealerSelectListener listener, boolean limited) {
    this.dealers = dealers;
    this.listener = listener;
    this.limited = limited;
  }

  private final DealerRCDPDViewHolder createViewHolder(ViewGroup parent) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealer_rcdpd_listing_item, parent, false);
    return new DealerRCDPDViewHolder(v);
  }

  @Override
  public final int getItemCount() {
    // The limited list shows at most six rows
    if (this.limited && this.dealers.size() >= 6) {
      // For example, ten dealers give six rows, while four dealers give four.
      return 6;
    }
    return this.dealers.size();
  }

  private final void bindItem(DealerRCDPDViewHolder holder,
      int position) {
    RcdpdReport dealer = this.dealers.get(position);
    if (this.limited) {
      // In the limited list the first row is a bold, non-clickable header
      if (position == 0) {
        holder.tvTotalDisbursedCount.setTypeface(Typeface.DEFAULT_BOLD);
        holder.tvDealerNameCount.setTypeface(Typeface.DEFAULT_BOLD);
        holder.tvDealerName.setTypeface(Typeface.DEFAULT_BOLD);
        holder.tvDealerName.setText(dealer.getCustomerName());
        holder.tvDealerNameCount.setText(dealer.getCreatedOn());
        holder.tvTotalDisbursedCount.setText(dealer.getDealerCode());
        // Clears any listener left from a recycled holder, so the header row cannot be tapped.
        holder.rlDealerItem.setOnClickListener(null);
      }else {
        // Typefaces are reset because this holder may have been bound as the bold header before.
        holder.tvTotalDisbursedCount.setTypeface(Typeface.DEFAULT);
        holder.tvDealerNameCount.setTypeface(Typeface.DEFAULT);
        holder.tvDealerName.setTypeface(Typeface.DEFAULT);
        holder.tvDealerName.setText(dealer.getCustomerName());
        holder.tvDealerNameCount.setText(dealer.getCreatedOn());
        holder.tvTotalDisbursedCount.setText(dealer.getDealerCode());
        holder.rlDealerItem.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            listener.onDealerSelected(dealer);
          }
        });
      }
    } else {
      // In full mode, "Pending:" shows getCreatedOn and "Total:" shows getDealerCode, as the code
      // maps them.
      holder.tvTotalDisbursedCount.setTypeface(Typeface.DEFAULT_BOLD);
      holder.tvDealerNameCount.setTypeface(Typeface.DEFAULT_BOLD);
      holder.tvDealerName.setTypeface(Typeface.DEFAULT_BOLD);
      // Padding values are in pixels: 32 at the top and bottom, none at the sides.
      holder.rlDealerItem.setPadding(0, 32, 0, 32);
      holder.ivNextButton.setVisibility(View.VISIBLE);
      holder.tvDealerName.setText("Name: " + dealer.getCustomerName());
      holder.tvDealerNameCount.setText("Pending: " + dealer.getCreatedOn());
      holder.tvTotalDisbursedCount.setText("Total: " + dealer.getDealerCode());
      // The listener is set on each bind and captures this row's dealer, so recycled rows report
      // the right entry.
      holder.rlDealerItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          listener.onDealerSelected(dealer);
        }
      });
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates DealerRCDPDViewHolder.
    bindItem((DealerRCDPDViewHolder)holder, position);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createViewHolder(parent);
  }

  /**
   * Receives the entry of a tapped row; the limited-mode header row never calls it.
   */
  public  interface DealerSelectListener {
    void onDealerSelected(RcdpdReport dealer);
  }

  public class DealerRCDPDViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_next_button)
    ImageView ivNextButton;
    @BindView(R.id.rl_dealer_item)
    LinearLayout rlDealerItem;
    @BindView(R.id.tv_rcdpd_dealer_name)
    TextView tvDealerName;
    @BindView(R.id.tv_dealer_name_count)
    TextView tvDealerNameCount;
    @BindView(R.id.tv_total_disbursed_count)
    TextView tvTotalDisbursedCount;

    public DealerRCDPDViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields from the inflated row through the matching ViewBinding class.
      ButterKnife.bind(this, itemView);
    }
  }
}
