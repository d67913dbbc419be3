/*
 * Shows applicant records as expandable rows in a RecyclerView and narrows the list with a
 * text-and-amount filter. allApplications keeps the full set, while applications holds what is
 * displayed. ApplicationFilter builds a new list from allApplications, and publishResults swaps
 * that list into applications, refreshes the view and notifies the listener. bindItem fills each
 * row from ApplicantInfo getters, colours the status badge, collapses the extra-info block and
 * wires the row's controls. Clicks reach the ItemActionListener either as a row click or as an
 * action id string.
 */
package dralelia.creditmate.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.utils.ApplicantInfo;
import dralelia.creditmate.utils.ImageFetcher;

/**
 * {@link RecyclerView.Adapter} that can display a {@link ApplicantInfo}
 */
public final class ApplicationTrackerAdapter extends RecyclerView.Adapter
        implements Filterable {
    public ImageFetcher imageFetcher;
    /**
     * The full set that every filter pass searches; publishResults never reassigns it.
     */
    ArrayList<ApplicantInfo> allApplications;
    /**
     * The list the adapter currently displays. Row positions and the item count refer to this
     * list, not to allApplications.
     */
    ArrayList<ApplicantInfo> applications;

    /**
     * Created on the first getFilter call and reused afterwards.
     */
    ApplicationFilter filter;
    Activity activity;
    /**
     * Shared by all rows and overwritten by whichever row was toggled last. Each row's actual
     * state is read from its own layoutExtraInfo visibility.
     */
    boolean isExpanded = false;
    private final ItemActionListener listener;

    /**
     * Both fields point to the same list object passed in, so until a filter result is published,
     * the displayed list and the full set are identical.
     */
    public ApplicationTrackerAdapter(Activity activity, ArrayList<ApplicantInfo> items, ItemActionListener listener) {
        this.activity = activity;
        applications = items;
        allApplications = items;
        this.listener = listener;
        imageFetcher = new ImageFetcher(activity.getApplicationContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return applications.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ApplicationFilter();
        }
        return filter;
    }

    private ViewHolder inflateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_listing_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * @param parent view under which more-options-popup-menu will be displayed
     * @param data   {@link ApplicantInfo}
     */
    private void showPopupMenu(View parent, ApplicantInfo data) {
        // Builds the menu in code before showing it. Item 1 is always present, and its title
        // depends on whether getReference2Phone equals "1" ignoring case. Items 2 to 4 appear only
        // when their own getter equals "1". Each getter used here must return non-null, because
        // equalsIgnoreCase is called on it. Every added item uses its id as its group and 100 as
        // its order.
        PopupMenu popup = new PopupMenu(parent.getContext(), parent);
        MenuInflater inflater = popup.getMenuInflater();
        Menu menu = popup.getMenu();
        menu.add(1, 1, 100, data.getReference2Phone().equalsIgnoreCase("1") ? "Application Form" : "Application Form (Incomplete)");
        if (data.getReference1Name().equalsIgnoreCase("1"))
            menu.add(2, 2, 100, "Loan Agreement");
        if (data.getBankName().equalsIgnoreCase("1"))
            menu.add(3, 3, 100, "Form 20");
        if (data.getReference1Phone().equalsIgnoreCase("1"))
            menu.add(4, 4, 100, "Delivery Order");

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The listener receives the menu item id as a string; for example, choosing Loan
                // Agreement sends "2". Returning false leaves the click unconsumed.
                listener.onActionSelected(data, item.getItemId() + "");
                return false;
            }
        });
        // The resource menu is inflated into the same menu after the code-built items, so its
        // entries are added alongside them.
        inflater.inflate(R.menu.menu_app_tracker_listing, menu);
        popup.show();
    }

    /**
     * Listeners are rebuilt on every bind and read holder.application when clicked, so an action
     * always refers to the record most recently bound to this row.
     */
    private void bindItem(final ViewHolder holder, int position) {
        holder.application = applications.get(position);
        applications.get(position);
        holder.tvListCustomerName.setText(applications.get(position).applicantName);
        holder.tvListMobileNumber.setText(applications.get(position).mobileNumber);
        holder.tvListdate.setText(applications.get(position).applicationDate);
        holder.tvListApplicantId.setText(applications.get(position).getReference2Name());
        // TextUtils.isEmpty treats both null and "" as empty, so a missing value shows as, for
        // example, "RM Name: N/A". The %1s width pads only values shorter than one character.
        holder.tvListRmName.setText(String.format(Locale.US, "RM Name: %1s", TextUtils.isEmpty(applications.get(position).getMonthlySalary()) ? "N/A" : applications.get(position).getMonthlySalary()));
        holder.tvDisbursedDealerName.setText(String.format(Locale.US, "Disbursed Dealer: %1s", TextUtils.isEmpty(applications.get(position).getGender()) ? "N/A" : applications.get(position).getGender()));
        holder.tvDealerName.setText(String.format(Locale.US, "Dealer Name: %1s", TextUtils.isEmpty(applications.get(position).getLoanType()) ? "N/A" : applications.get(position).getLoanType()));
        holder.tvListDisbusedDate.setText(String.format(Locale.US, "Disbursed Date: %1s", TextUtils.isEmpty(applications.get(position).getDateOfBirth()) ? "N/A" : applications.get(position).getDateOfBirth()));
        holder.tvListUtrNumber.setText(String.format(Locale.US, "UTR No: %1s", TextUtils.isEmpty(applications.get(position).getMotherName()) ? "N/A" : applications.get(position).getMotherName()));
        // The lender line is shown only when getOccupation equals "Yes" ignoring case. INVISIBLE
        // keeps its space in the row, so the layout does not shift between rows.
        if (applications.get(position).getOccupation().equalsIgnoreCase("Yes")) {
            holder.tvLenderName.setText(String.format(Locale.US, "Lender Name: %1s", TextUtils.isEmpty(applications.get(position).getCustomerName()) ? "N/A" : applications.get(position).getCustomerName()));
            // recycled views may have been hidden by an earlier bind
            holder.tvLenderName.setVisibility(View.VISIBLE);
        } else {
            holder.tvLenderName.setVisibility(View.INVISIBLE);
        }
        holder.tvListStatus.setText(applications.get(position).status);
        holder.ivExtraInfoButton.setVisibility(View.VISIBLE);
        // The badge colour is chosen from getPanNumber: "5" picks yellow for Processing, green for
        // Disbursement or blue otherwise, based on getBikeYear; every other value gives red. The
        // status view's background must be a GradientDrawable, or the cast fails.
        if (holder.application.getPanNumber().equalsIgnoreCase("5")) {
            if (holder.application.getBikeYear().equalsIgnoreCase("Processing")) {
                ((GradientDrawable) holder.tvListStatus.getBackground()).setColor(0xFFF1C40F); // Processing
            } else if (holder.application.getBikeYear().equalsIgnoreCase("Disbursement")) {
                ((GradientDrawable) holder.tvListStatus.getBackground()).setColor(0xFF5EBA00); // Disbursement
            } else {
                ((GradientDrawable) holder.tvListStatus.getBackground()).setColor(0xFF467FCF);
            }
        } else if (holder.application.getPanNumber().equalsIgnoreCase("2")) {
            ((GradientDrawable) holder.tvListStatus.getBackground()).setColor(Color.RED);

        } else if (holder.application.getPanNumber().equalsIgnoreCase("3")) {
            ((GradientDrawable) holder.tvListStatus.getBackground()).setColor(Color.RED);
        } else {
            ((GradientDrawable) holder.tvListStatus.getBackground()).setColor(Color.RED);
        }
        // getEmployerName equal to "0" gives dark grey text with the black icon; any other value
        // gives orange text with the orange icon.
        if (holder.application.getEmployerName().equalsIgnoreCase("0")) {
            holder.tvWorkingInfo.setTextColor(0xFF444444);
            holder.tvWorkingInfo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_working_black_24dp, 0, 0);
        } else {
            holder.tvWorkingInfo.setTextColor(0xFFF06734);
            holder.tvWorkingInfo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_working_orange_24dp, 0, 0);
        }
        // Row taps go to onApplicationClick only when a listener was supplied.
        holder.clClickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ApplicationTrackerAdapter.this.listener != null) {
                    listener.onApplicationClick(holder.application);
                }
            }
        });
        holder.tvFiStatus.setText(holder.application.getIfscCode());

        // clExtraInfo, tvShowMore and ivExtraInfoButton each toggle this row's extra block.
        holder.setExtraInfoExpanded(false);
        // Because the row is collapsed just above on every bind, expansion is lost once the row
        // scrolls away and is bound again.
        holder.clExtraInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of what is on screen: a VISIBLE block gives false
                // (collapse), and a GONE block gives true (expand).
                isExpanded = holder.layoutExtraInfo.getVisibility() != View.VISIBLE;
                holder.setExtraInfoExpanded(isExpanded);
            }
        });

        holder.tvShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isExpanded = holder.layoutExtraInfo.getVisibility() != View.VISIBLE;
                holder.setExtraInfoExpanded(isExpanded);
            }
        });

        holder.ivExtraInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isExpanded = holder.layoutExtraInfo.getVisibility() != View.VISIBLE;
                holder.setExtraInfoExpanded(isExpanded);
            }
        });

        // The working-info, notification and docs controls send fixed action ids ("Working Info",
        // "Notification", "Docs Listing"), which differ from the numeric ids sent by the popup
        // menu.
        holder.tvWorkingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionSelected(holder.application, "Working Info");
            }
        });

        holder.tvListingNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionSelected(holder.application, "Notification");
            }
        });

        holder.ivMoreDots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // view is ivMoreDots, so the popup is anchored under the dots icon.
                showPopupMenu(view, holder.application);
            }
        });

        holder.tvDocsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionSelected(holder.application, "Docs Listing");
            }
        });
    }

    /**
     * Callbacks for item clicks, item actions and published filter results.
     */
    public interface ItemActionListener {
        void onApplicationClick(ApplicantInfo applicantInfo);

        /**
         * actionId is either a popup menu item id as a decimal string or one of the fixed labels
         * sent by the row controls.
         */
        void onActionSelected(ApplicantInfo data, String actionId);

        /**
         * Called after the filtered list has replaced applications and the adapter has been
         * notified.
         */
        void onFilterResultsPublished();
    }

    /**
     * Runs performFiltering on a worker thread and publishResults on the UI thread, as
     * android.widget.Filter does.
     */
    private final class ApplicationFilter extends Filter {

        ApplicationFilter() {
        }

        /**
         * The query must have the form "text:amount", with a non-empty amount, and "0" as amount
         * means no amount filter. split drops trailing empty strings, so "abc" or "abc:" leaves no
         * second part and indexing [1] throws. Any further colon-separated parts are ignored.
         */
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults result = new FilterResults();
            // We implement here the filter logic
            String queryParts[] = query.toString().split(":");
            CharSequence searchText = queryParts[0];
            String amount = queryParts[1];

            ArrayList<ApplicantInfo> searchedList = new ArrayList<>();

            for (int i = 0; i < allApplications.size(); i++) {
                // There are four cases. An empty text with amount "0" keeps every row. Text and
                // amount together keep rows where city, bike colour, tenure or fuel type contains
                // the text, ignoring case, and the loan amount's string form equals amount
                // exactly. Text alone applies only the contains test. Amount alone applies only
                // the equality test. For example, "del:0" keeps rows whose city, colour, tenure or
                // fuel type contains "DEL" after upper-casing.
                if ((searchText.equals("") && amount.equals("0")) ? true :
                        (!searchText.equals("") && !amount.equals("0")) ? ((allApplications.get(i).getCity().toUpperCase().contains(searchText.toString().toUpperCase()) ||
                                allApplications.get(i).getBikeColour().toUpperCase().contains(searchText.toString().toUpperCase()) ||
                                String.valueOf(allApplications.get(i).getTenureMonths()).toUpperCase().contains(searchText.toString().toUpperCase()) ||
                                allApplications.get(i).getFuelType().toUpperCase().contains(searchText.toString().toUpperCase())) &&
                                String.valueOf(allApplications.get(i).getLoanAmount()).toUpperCase().equals(amount)) : !searchText.equals("") ? ((allApplications.get(i).getCity().toUpperCase().contains(searchText.toString().toUpperCase()) ||
                        allApplications.get(i).getBikeColour().toUpperCase().contains(searchText.toString().toUpperCase()) ||
                        String.valueOf(allApplications.get(i).getTenureMonths()).toUpperCase().contains(searchText.toString().toUpperCase()) ||
                        allApplications.get(i).getFuelType().toUpperCase().contains(searchText.toString().toUpperCase()))) : !amount.equals("0") && (String.valueOf(allApplications.get(i).getLoanAmount()).toUpperCase().equals(amount)))
                        searchedList.add(allApplications.get(i));
            }
            // publishResults reads only values; count is filled for completeness of FilterResults.
            result.count = searchedList.size();
            result.values = searchedList;

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // applications becomes the new list built by performFiltering, while allApplications
            // stays unchanged. Later filters therefore always search the full set, not the
            // previous result.
            applications = (ArrayList<ApplicantInfo>) results.values;
            notifyDataSetChanged();
            if (listener != null)
                listener.onFilterResultsPublished();
        }
    }

    /**
     * View Holder class for an application item
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_clickable_layout)
        ConstraintLayout clClickableLayout;
        @BindView(R.id.tv_list_customer_name)
        TextView tvListCustomerName;
        @BindView(R.id.tv_list_mobile_number)
        TextView tvListMobileNumber;
        @BindView(R.id.tv_list_status)
        TextView tvListStatus;
        @BindView(R.id.tv_list_date)
        TextView tvListdate;
        @BindView(R.id.iv_extra_info)
        ImageView ivExtraInfoButton;
        @BindView(R.id.tv_show_more)
        TextView tvShowMore;
        @BindView(R.id.cl_extra_info)
        ConstraintLayout clExtraInfo;
        @BindView(R.id.layout_extra_info)
        LinearLayout layoutExtraInfo;
        @BindView(R.id.tv_list_rm_name)
        TextView tvListRmName;
        @BindView(R.id.tv_dealer_name)
        TextView tvDealerName;
        @BindView(R.id.tv_list_disbursed_date)
        TextView tvListDisbusedDate;
        @BindView(R.id.tv_disbursed_dealer_name)
        TextView tvDisbursedDealerName;
        @BindView(R.id.tv_list_utr_number)
        TextView tvListUtrNumber;
        @BindView(R.id.tv_list_lender_name)
        TextView tvLenderName;
        @BindView(R.id.tv_working_info)
        TextView tvWorkingInfo;
        @BindView(R.id.tv_app_tracker_listing_notification)
        TextView tvListingNotification;
        @BindView(R.id.tv_docs_list)
        TextView tvDocsList;
        @BindView(R.id.cl_button_layout_rm)
        LinearLayout clButtonLayoutRm;
        @BindView(R.id.iv_more_dots)
        ImageView ivMoreDots;
        @BindView(R.id.tv_list_applicant_id)
        TextView tvListApplicantId;
        @BindView(R.id.tv_fi_status)
        TextView tvFiStatus;

        /**
         * Set on each bind and read by the click listeners when a click happens.
         */
        public ApplicantInfo application;

        /**
         * @param view The View that you inflated in
         *             {@link ApplicationTrackerAdapter#onCreateViewHolder(ViewGroup, int)}
         */
        public ViewHolder(View view) {
            super(view);
            // Must run after super so the fields are filled before bindItem uses them.
            ButterKnife.bind(this, view);
        }

        /**
         * Expanding shows the block with "Show Less" and an up arrow. Collapsing sets it to GONE,
         * so it takes no space, with "Show More" and a down arrow. The toggles in bindItem read
         * this visibility to decide the next state.
         */
        public void setExtraInfoExpanded(boolean expanded) {
            if (expanded) {
                tvShowMore.setText("Show Less");
                ivExtraInfoButton.setBackground(ivExtraInfoButton.getContext().getResources().getDrawable(R.drawable.ic_up_arrow));
                layoutExtraInfo.setVisibility(View.VISIBLE);
            } else {
                tvShowMore.setText("Show More");
                ivExtraInfoButton.setBackground(ivExtraInfoButton.getContext().getResources().getDrawable(R.drawable.ic_down_arrow));
                layoutExtraInfo.setVisibility(View.GONE);
            }

        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvListCustomerName.getText() + "'";
        }
    }
}
