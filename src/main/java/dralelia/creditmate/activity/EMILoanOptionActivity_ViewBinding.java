/*
 * Connects EMILoanOptionActivity to its layout in ButterKnife's generated style. The constructor
 * looks up each view by id, casts it into the matching activity field, and for clickable views
 * installs a listener that calls the named activity handler. Some views are bound only for a click
 * handler and have no activity field. Every view that gets a listener is also kept in a private
 * field here so unbind can detach it later. The layout must already exist under source when the
 * constructor runs. unbind may run only once: a second call throws IllegalStateException, and
 * after the first call every bound activity field is null.
 */
package dralelia.creditmate.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class EMILoanOptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null state is what marks the binding as already released.
   */
  private EMILoanOptionActivity target;

  /**
   * These are clickable views kept only so unbind can remove their listeners, including views that
   * are also stored in an activity field.
   */
  private View productLayoutView;

  private View rcDpdCardView;

  private View countForMonthView;

  private View moreRcDpdDealerListingView;

  private View rcdpdBucket4View;

  private View rcdpdBucket3View;

  private View rcdpdBucket2View;

  private View rcdpdBucket1View;

  private View disbursedDocsCountView;

  private View loginsCountView;

  private View pendingDocsCountView;

  private View rcDpdView;

  private View infoScreenView;

  private View notificationListingView;

  private View dealerFormMoreView;

  private View rmTasksMoreView;

  /**
   * A missing id or a view of the wrong class makes the ButterKnife lookup or cast fail with an
   * IllegalStateException. Its message carries the quoted description, naming the field and
   * handler involved.
   */
  public EMILoanOptionActivity_ViewBinding(final EMILoanOptionActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each view that needs a listener, whether or not it also gets
    // a field.
    View view;
    target.ivNotificationList = Utils.findRequiredViewAsType(source, R.id.iv_notifications_list, "field 'ivNotificationList'", ImageView.class);
    target.ivLogout = Utils.findRequiredViewAsType(source, R.id.iv_logout, "field 'ivLogout'", ImageView.class);
    // The view is found once as a plain View and then type-checked by castView. That way the same
    // instance gets the field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.rl_product_layout, "field 'rlProductLayout' and method 'onProductListClicked'");
    target.rlProductLayout = Utils.castView(view, R.id.rl_product_layout, "field 'rlProductLayout'", RelativeLayout.class);
    // Kept separately because unbind nulls the activity fields first and still needs this view to
    // remove its listener.
    productLayoutView = view;
    // ButterKnife's debouncing listener ignores clicks on any bound view until the main thread has
    // run again after the first one; doClick forwards the accepted click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is dropped.
        target.onProductListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_rc_dpd, "field 'cvRcDpd' and method 'onRcDpdCountClicked'");
    target.cvRcDpd = Utils.castView(view, R.id.cv_rc_dpd, "field 'cvRcDpd'", CardView.class);
    rcDpdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRcDpdCountClicked();
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one step and
    // installs no listener.
    target.tvLoginsCount = Utils.findRequiredViewAsType(source, R.id.tv_logins_count, "field 'tvLoginsCount'", TextView.class);
    target.tvDisbursedCount = Utils.findRequiredViewAsType(source, R.id.tv_disbursed_count, "field 'tvDisbursedCount'", TextView.class);
    target.tvPendingDocsCount = Utils.findRequiredViewAsType(source, R.id.tv_pending_docs_count, "field 'tvPendingDocsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_for_month, "field 'tvCountForMonth' and method 'onClickOfMonthTextView'");
    target.tvCountForMonth = Utils.castView(view, R.id.tv_count_for_month, "field 'tvCountForMonth'", TextView.class);
    countForMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOfMonthTextView();
      }
    });
    target.tvZoneName = Utils.findRequiredViewAsType(source, R.id.tv_zone_name, "field 'tvZoneName'", TextView.class);
    target.tvRcDpdCount = Utils.findRequiredViewAsType(source, R.id.tv_rc_dpd_count, "field 'tvRcDpdCount'", TextView.class);
    target.tvRcDpdPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_rc_dpd_placeholder, "field 'tvRcDpdPlaceholder'", TextView.class);
    // The RecyclerViews are only bound here; no adapter or layout manager is set in this class.
    target.rvNotificationListing = Utils.findRequiredViewAsType(source, R.id.rv_notification_listing, "field 'rvNotificationListing'", RecyclerView.class);
    target.rvTopDealersListing = Utils.findRequiredViewAsType(source, R.id.rv_top_dealers_listing, "field 'rvTopDealersListing'", RecyclerView.class);
    target.flScrollLayout = Utils.findRequiredViewAsType(source, R.id.fl_right_scroll_layout, "field 'flScrollLayout'", FrameLayout.class);
    target.llTopDealerListing = Utils.findRequiredViewAsType(source, R.id.ll_top_dealers_listing, "field 'llTopDealerListing'", LinearLayout.class);
    target.llDealersEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_dealers_empty_view, "field 'llDealersEmptyView'", LinearLayout.class);
    target.llRcdpdDealerListing = Utils.findRequiredViewAsType(source, R.id.ll_rcdpd_dealer_listing, "field 'llRcdpdDealerListing'", LinearLayout.class);
    target.rvRcdpdDealerCountListing = Utils.findRequiredViewAsType(source, R.id.rv_rcdpd_dealer_count, "field 'rvRcdpdDealerCountListing'", RecyclerView.class);
    target.llRcdpdBucketCounts = Utils.findRequiredViewAsType(source, R.id.ll_rcdpd_bucket_counts, "field 'llRcdpdBucketCounts'", LinearLayout.class);
    // The four bucket containers are bound from 4 down to 1, each with its own handler, and their
    // count texts follow from 1 up to 4.
    view = Utils.findRequiredView(source, R.id.ll_rcdpd_bucket_4, "field 'llRcdpdBucket4' and method 'onRcDpdBucket4Clicked'");
    target.llRcdpdBucket4 = Utils.castView(view, R.id.ll_rcdpd_bucket_4, "field 'llRcdpdBucket4'", LinearLayout.class);
    rcdpdBucket4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRcDpdBucket4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rcdpd_bucket_3, "field 'llRcdpdBucket3' and method 'onRcDpdBucket3Clicked'");
    target.llRcdpdBucket3 = Utils.castView(view, R.id.ll_rcdpd_bucket_3, "field 'llRcdpdBucket3'", LinearLayout.class);
    rcdpdBucket3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRcDpdBucket3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rcdpd_bucket_2, "field 'llRcdpdBucket2' and method 'onRcDpdBucket2Clicked'");
    target.llRcdpdBucket2 = Utils.castView(view, R.id.ll_rcdpd_bucket_2, "field 'llRcdpdBucket2'", LinearLayout.class);
    rcdpdBucket2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRcDpdBucket2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rcdpd_bucket_1, "field 'llRcdpdBucket1' and method 'onRcDpdBucket1Clicked'");
    target.llRcdpdBucket1 = Utils.castView(view, R.id.ll_rcdpd_bucket_1, "field 'llRcdpdBucket1'", LinearLayout.class);
    rcdpdBucket1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRcDpdBucket1Clicked();
      }
    });
    target.tvRcdpdBucket1Count = Utils.findRequiredViewAsType(source, R.id.tv_rcdpd_bucket_1_count, "field 'tvRcdpdBucket1Count'", TextView.class);
    target.tvRcdpdBucket2Count = Utils.findRequiredViewAsType(source, R.id.tv_rcdpd_bucket_2_count, "field 'tvRcdpdBucket2Count'", TextView.class);
    target.tvRcdpdBucket3Count = Utils.findRequiredViewAsType(source, R.id.tv_rcdpd_bucket_3_count, "field 'tvRcdpdBucket3Count'", TextView.class);
    target.tvRcdpdBucket4Count = Utils.findRequiredViewAsType(source, R.id.tv_rcdpd_bucket_4_count, "field 'tvRcdpdBucket4Count'", TextView.class);
    target.rvDealerFormListing = Utils.findRequiredViewAsType(source, R.id.rv_dealer_form_listing, "field 'rvDealerFormListing'", RecyclerView.class);
    target.llDealerFormEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_dealer_form_empty_view, "field 'llDealerFormEmptyView'", LinearLayout.class);
    target.llRmTasksListing = Utils.findRequiredViewAsType(source, R.id.ll_rm_tasks_listing, "field 'llRmTasksListing'", LinearLayout.class);
    target.llRmTasksListingEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_rm_tasks_listing_empty_view, "field 'llRmTasksListingEmptyView'", LinearLayout.class);
    // This view gets both a field and the onClickingTvRmTasksMore listener, so unbind clears it in
    // two places.
    view = Utils.findRequiredView(source, R.id.tv_rm_tasks_more, "field 'tvRmTasksMore' and method 'onClickingTvRmTasksMore'");
    target.tvRmTasksMore = Utils.castView(view, R.id.tv_rm_tasks_more, "field 'tvRmTasksMore'", TextView.class);
    rmTasksMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingTvRmTasksMore();
      }
    });
    target.rvRmTasks = Utils.findRequiredViewAsType(source, R.id.rv_rm_tasks, "field 'rvRmTasks'", RecyclerView.class);
    target.cvChartCard = Utils.findRequiredViewAsType(source, R.id.chart_card, "field 'cvChartCard'", CardView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    // From here on, views are bound for a handler only. No activity field receives them, and the
    // description names just the method, so a missing id reports the method.
    view = Utils.findRequiredView(source, R.id.ll_disbursed_docs_count, "method 'onDisbursedDocsCountClicked'");
    disbursedDocsCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisbursedDocsCountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logins_count, "method 'onLoginsCountClicked'");
    loginsCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginsCountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_docs_count, "method 'onPendingDocsCountClicked'");
    pendingDocsCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPendingDocsCountClicked();
      }
    });
    // rl_rc_dpd leads to onRcDpdClicked, which is separate from the cv_rc_dpd card above that
    // leads to onRcDpdCountClicked.
    view = Utils.findRequiredView(source, R.id.rl_rc_dpd, "method 'onRcDpdClicked'");
    rcDpdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRcDpdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_screen, "method 'onMoreInfoClicked'");
    infoScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreInfoClicked();
      }
    });
    // ll_notification_listing gets onNotificationListingClicked; the ivNotificationList image
    // bound earlier gets no listener in this class.
    view = Utils.findRequiredView(source, R.id.ll_notification_listing, "method 'onNotificationListingClicked'");
    notificationListingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationListingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_rc_dpd_dealer_listing, "method 'onRcDpdDealerListingMoreTextClicked'");
    moreRcDpdDealerListingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRcDpdDealerListingMoreTextClicked();
      }
    });
    // This is the last listener; each view given one in this constructor has a kept reference that
    // unbind resets.
    view = Utils.findRequiredView(source, R.id.tv_dealer_form_more, "method 'onDealerFormMoreClicked'");
    dealerFormMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDealerFormMoreClicked();
      }
    });
  }

  /**
   * Releases the binding so that neither the activity fields nor the installed listeners still
   * point at the views or the activity.
   */
  @Override
  public void unbind() {
    EMILoanOptionActivity target = this.target;
    // The guard runs before anything is cleared, so a repeat call throws instead of reaching the
    // already-null kept views. The local copy keeps the target usable for the field resets below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each activity field the constructor set, including the fields that also hold a
    // clickable view.
    target.ivNotificationList = null;
    target.ivLogout = null;
    target.rlProductLayout = null;
    target.cvRcDpd = null;
    target.tvLoginsCount = null;
    target.tvDisbursedCount = null;
    target.tvPendingDocsCount = null;
    target.tvCountForMonth = null;
    target.tvZoneName = null;
    target.tvRcDpdCount = null;
    target.tvRcDpdPlaceholder = null;
    target.rvNotificationListing = null;
    target.rvTopDealersListing = null;
    target.flScrollLayout = null;
    target.llTopDealerListing = null;
    target.llDealersEmptyView = null;
    target.llRcdpdDealerListing = null;
    target.rvRcdpdDealerCountListing = null;
    target.llRcdpdBucketCounts = null;
    target.llRcdpdBucket4 = null;
    target.llRcdpdBucket3 = null;
    target.llRcdpdBucket2 = null;
    target.llRcdpdBucket1 = null;
    target.tvRcdpdBucket1Count = null;
    target.tvRcdpdBucket2Count = null;
    target.tvRcdpdBucket3Count = null;
    target.tvRcdpdBucket4Count = null;
    target.rvDealerFormListing = null;
    target.llDealerFormEmptyView = null;
    target.llRmTasksListing = null;
    target.llRmTasksListingEmptyView = null;
    target.tvRmTasksMore = null;
    target.rvRmTasks = null;
    target.cvChartCard = null;
    target.llEmptyView = null;

    // Each listener is removed before its reference is dropped. Every DebouncingOnClickListener
    // captures the final target, so leaving one on a surviving view would keep the activity
    // reachable.
    productLayoutView.setOnClickListener(null);
    productLayoutView = null;
    rcDpdCardView.setOnClickListener(null);
    rcDpdCardView = null;
    countForMonthView.setOnClickListener(null);
    countForMonthView = null;
    rcdpdBucket4View.setOnClickListener(null);
    rcdpdBucket4View = null;
    rcdpdBucket3View.setOnClickListener(null);
    rcdpdBucket3View = null;
    rcdpdBucket2View.setOnClickListener(null);
    rcdpdBucket2View = null;
    rcdpdBucket1View.setOnClickListener(null);
    rcdpdBucket1View = null;
    rmTasksMoreView.setOnClickListener(null);
    rmTasksMoreView = null;
    // The handler-only views have no activity field, so this is the only place their listeners are
    // cleared.
    disbursedDocsCountView.setOnClickListener(null);
    disbursedDocsCountView = null;
    loginsCountView.setOnClickListener(null);
    loginsCountView = null;
    pendingDocsCountView.setOnClickListener(null);
    pendingDocsCountView = null;
    rcDpdView.setOnClickListener(null);
    rcDpdView = null;
    infoScreenView.setOnClickListener(null);
    infoScreenView = null;
    notificationListingView.setOnClickListener(null);
    notificationListingView = null;
    moreRcDpdDealerListingView.setOnClickListener(null);
    moreRcDpdDealerListingView = null;
    dealerFormMoreView.setOnClickListener(null);
    dealerFormMoreView = null;
  }
}
