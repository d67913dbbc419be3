package dralelia.creditmate.notificationlisting.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.StringTokenizer;

import dralelia.creditmate.R;
import dralelia.creditmate.notificationlisting.model.BikeItem;
import dralelia.creditmate.notificationlisting.view.NotificationListingActivity;

/**
 * Adapter class for bike listing
 */

public final class NotificationListingAdapter
    extends RecyclerView.Adapter {

  private ArrayList<BikeItem> bikes;
  /**
   * When true, at most 5 rows are shown, long registration text is wrapped, the arrow is removed,
   * and tapping a row opens the full listing.
   */
  private boolean limited;

  /**
   * Custom constructor with two parameters
   *
   * @param bikes list of BikeItem
   * @param limited boolean to indicate if the number of bikes should be limited to 5
   */
  public NotificationListingAdapter(ArrayList<BikeItem> bikes, boolean limited) {
    this.bikes = bikes;
    this.limited = limited;
  }

  /**
   * Returns a string wrapped to lines separated by a position
   *
   * @param line string to wrap
   * @param newLinePosition position of the new line separator
   * @return the wrapped text in the string line
   */
  private static String wrapText(String line, int newLinePosition) {
    // Splits on spaces and breaks the line when the next word would push the running length past
    // newLinePosition. Spaces are not counted. Every word gets a trailing space. Example with
    // limit 6: "AB12 CD34 EF56" becomes "AB12 \nCD34 \nEF56 ".
    StringTokenizer st = new StringTokenizer(line, " ");
    StringBuilder stringBuffer = new StringBuilder(line.length());
    int len = 0;
    while (st.hasMoreTokens()) {
      String word = st.nextToken();
      if ((len + word.length()) > newLinePosition) {
        stringBuffer.append("\n");
        len = 0;
      }
      stringBuffer.append(word + " ");
      len += word.length();
    }
    return stringBuffer.toString();
  }

  /**
   * Returns the view holder for a recycler view
   *
   * @param parent the parent view group
   * @return the view holder for a recycler view
   */
  private NotificationViewHolder createViewHolder(ViewGroup parent) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.bike_item, parent, false);
    return new NotificationViewHolder(itemView);
  }

  /**
   * Binds the values of list item to the view holder at the position.
   *
   * @param holder the view holder of the view group
   * @param position the position to bind the values to
   */
  private void bindItem(final NotificationViewHolder holder, int position) {
    final BikeItem bike = bikes.get(position);
    // Wrapping applies only in limited mode and only above 29 characters. The split point is half
    // the length, taken by integer division before Math.round: 30 gives 15, and 31 also gives 15.
    if (bike.getRegNo()
        .length() > 29 && limited) {
      holder.tvBikeRegNo.setText(wrapText(bike.getRegNo(),
          Math.round(bike.getRegNo()
              .length() / 2)));
    } else {
      holder.tvBikeRegNo.setText(bike.getRegNo());
    }
    holder.tvBikeNameYear.setText(bike.getNameYear());

    // GONE removes the arrow's space in limited mode. INVISIBLE keeps the space, so rows in the
    // full list still line up.
    if (limited) {
      holder.ivNextButton.setVisibility(View.GONE);
    } else {
      holder.ivNextButton.setVisibility(View.INVISIBLE);
    }
    // Rows in the full list get no click listener here. CLEAR_TOP brings back an existing listing
    // activity in the task instead of stacking another one.
    if (limited) {
      holder.rlBikeListItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(holder.rlBikeListItem.getContext(),
              NotificationListingActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          holder.rlBikeListItem.getContext()
              .startActivity(intent);
        }
      });
    }
  }

  @Override
  public final int getItemCount() {
    // Caps the count at 5 in limited mode, so positions past 4 are never bound.
    if (limited && bikes.size() > 5) {
      return 5;
    }
    return bikes.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((NotificationViewHolder) holder, position);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createViewHolder(parent);
  }

  /**
   * Holder class for a recycler view
   */
  public class NotificationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rl_bike_list_item)
    RelativeLayout rlBikeListItem;

    @BindView(R.id.iv_next_button)
    ImageView ivNextButton;

    @BindView(R.id.tv_bike_reg_no)
    TextView tvBikeRegNo;

    @BindView(R.id.tv_bike_name_year)
    TextView tvBikeNameYear;

    /**
     * Constructor for view holder
     *
     * @param view the view holder for a recycler view item
     */
    public NotificationViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
