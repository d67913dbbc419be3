/*
 * Shows one card per CustomerRCDPD in a RecyclerView, built from the customer_rcdpd_listing_item
 * layout. bindItem fills each row: pending days with a singular or plural label and colour,
 * hypothecation status, and the two action texts. Their colour and icon switch on whether
 * documents and an RC number exist. Taps on those actions are sent to the CustomerActionListener
 * given to the constructor. The RC action only goes to the listener while no RC number is set.
 */
package dralelia.creditmate.rcdpdlisting.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.rcdpdlisting.model.CustomerRCDPD;

public final class CustomerRCDPDAdapter extends RecyclerView.Adapter {
  private CustomerActionListener listener;

  /**
   * The list is held by reference, not copied, so changes made to it elsewhere show up on the next
   * bind.
   */
  private ArrayList<CustomerRCDPD> items;

  public CustomerRCDPDAdapter(ArrayList<CustomerRCDPD> items,
      CustomerActionListener listener) {
    this.items = items;
    this.listener = listener;
  }

  /**
   * Replaces the whole list and redraws every row, as no finer change is reported.
   */
  public final void setItems(ArrayList<CustomerRCDPD> items) {
    this.items = items;
    this.notifyDataSetChanged();
  }

  private final CustomerRCDPDViewHolder createViewHolder(ViewGroup parent) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_rcdpd_listing_item, parent, false);
    return new CustomerRCDPDViewHolder(v);
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  private final void bindItem(CustomerRCDPDViewHolder holder,
      int position) {
    CustomerRCDPD customer = this.items.get(position);
    String docs = customer.getDocuments();
    String daysLabel = "";
    // Stays red for any value outside the 0–100 range, such as a negative count or 101.
    int pendingDayscolor = Color.RED;
    // "0" gives no unit, "1" gives "Day", and any other value gives "Days", so "5" shows as
    // "Pending Since: 5 Days".
    if (customer.getDaysPending().equalsIgnoreCase("0"))
      daysLabel = "";
    else if (customer.getDaysPending().equalsIgnoreCase("1"))
      daysLabel = "Day";
    else
      daysLabel = "Days";
    // Up to 100 pending days is shown in green, anything else in red
    if ((Integer.parseInt(customer.getDaysPending()) >= 0) && (Integer.parseInt(customer.getDaysPending()) <= 100))
      pendingDayscolor = 0xFF5EBA00;
    // %1s is a string with minimum width one, so the ID prints unchanged unless it is empty.
    holder.tvApplicantId.setText(String.format(Locale.US, "ID: %1s", customer.getApplicantId()));
    holder.tvListDate.setText(customer.getListDate());
    // INVISIBLE hides the RC text but keeps its space in the layout.
    holder.tvRcNo.setVisibility(View.INVISIBLE);
    holder.tvCustomerName.setText(customer.getCustomerName());
    holder.tvDaysPendingCount.setTextColor(pendingDayscolor);
    // Only the label is forced to black; the count and unit take the pending colour set above.
    holder.tvDaysPendingCount.setText(Html.fromHtml("<font color='#000000'>Pending Since: </font>" + customer.getDaysPending() + " " + daysLabel));
    // An empty or null hypo status is shown as "Hypo: Pending".
    holder.tvHypoStatus.setText(String.format(Locale.US, "Hypo: %1s", !TextUtils.isEmpty(customer.getHypoStatus())?customer.getHypoStatus():"Pending"));
    if (!TextUtils.isEmpty(docs)) {
      holder.tvUploadForm2b.setTextColor(0xFF5EBA00);
      holder.tvUploadForm2b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list_green_32dp, 0, 0, 0);
      holder.tvUploadForm2b.setText("View Docs");
    } else {
      holder.tvUploadForm2b.setTextColor(0xFF467FCF);
      holder.tvUploadForm2b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list_blue_32dp, 0, 0, 0);
      holder.tvUploadForm2b.setText("Upload Docs");
    }
    // The two branches cover empty and non-empty, so the text, colour and icon are always reset on
    // a recycled row.
    if (TextUtils.isEmpty(customer.getRcNumber())) {
      holder.tvUpdateRcNumber.setTextColor(0xFF467FCF);
      holder.tvUpdateRcNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list_tick_blue_32dp, 0, 0, 0);
      holder.tvUpdateRcNumber.setText("Update RC No.");
    } else if (!TextUtils.isEmpty(customer.getRcNumber())) {
      holder.tvUpdateRcNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list_tick_green_32dp, 0, 0, 0);
      holder.tvUpdateRcNumber.setTextColor(0xFF5EBA00);
      holder.tvUpdateRcNumber.setText("RC: " + customer.getRcNumber());
    }
    // The listener is set on every bind because holders are reused; it captures this row's
    // customer.
    holder.tvUpdateRcNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The listener is only told while no RC number exists; otherwise the user just sees a
        // toast.
        if (TextUtils.isEmpty(customer.getRcNumber())) {
          listener.onUpdateRcClicked(customer);
        }else
        Toast.makeText(holder.tvUpdateRcNumber.getContext(),"RC Number already updated",Toast.LENGTH_SHORT).show();
      }
    });
    holder.tvUploadForm2b.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Docs taps always reach the listener, whether they show "View Docs" or "Upload Docs".
        listener.onUploadDocsClicked(customer);
      }
    });
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates CustomerRCDPDViewHolder.
    bindItem((CustomerRCDPDViewHolder)holder, position);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createViewHolder(parent);
  }

  /**
   * Receives the row's customer for the two row actions.
   */
  public interface CustomerActionListener {
    void onUpdateRcClicked(CustomerRCDPD customer);

    void onUploadDocsClicked(CustomerRCDPD customer);
  }

  public class CustomerRCDPDViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_applicant_id)
    TextView tvApplicantId;
    @BindView(R.id.tv_list_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_days_pending_count)
    TextView tvDaysPendingCount;
    @BindView(R.id.tv_hypo_status)
    TextView tvHypoStatus;
    @BindView(R.id.tv_list_date)
    TextView tvListDate;
    @BindView(R.id.tv_list_rc_no)
    TextView tvRcNo;
    @BindView(R.id.tv_update_rc_number)
    TextView tvUpdateRcNumber;
    @BindView(R.id.tv_upload_form2b)
    TextView tvUploadForm2b;
    @BindView(R.id.view_second)
    View vSecondSeparator;

    public CustomerRCDPDViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields from the inflated row through the matching ViewBinding class.
      ButterKnife.bind(this, itemView);
    }
  }
}
