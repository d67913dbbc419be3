/*
 * Connects the application tracker screen's layout to its activity. The constructor looks up each
 * required view by id under source, stores it in the activity's matching field, and attaches click
 * or spinner-selection listeners that forward to the activity's handler methods. Each view that
 * gets a listener is also kept in a private field here, so that unbind can later detach it. unbind
 * clears the activity's view fields and these listeners, and it may run only once per instance.
 */
package dralelia.creditmate.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import dralelia.creditmate.R;

public class ApplicationTrackerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how a repeated unbind is detected.
   */
  private ApplicationTrackerActivity target;

  /**
   * This and the following view fields hold only the views that received listeners, so unbind can
   * remove those listeners without looking the views up again.
   */
  private View viewFilterAreaStatus;

  private View viewAreaList;

  private View viewStatusList;

  private View viewSearchFilter;

  private View viewNextButton;

  private View viewPreviousButton;

  private View viewClearFilter;

  public ApplicationTrackerActivity_ViewBinding(final ApplicationTrackerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description if the id is absent from
    // source, so a layout missing any of these views cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_filter_area_status, "field 'ivFilterAreaStatus' and method 'onClickingFilterAreaStatusIcon'");
    target.ivFilterAreaStatus = Utils.castView(view, R.id.iv_filter_area_status, "field 'ivFilterAreaStatus'", ImageView.class);
    viewFilterAreaStatus = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap normally reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingFilterAreaStatusIcon();
      }
    });
    target.llFilterLayout = Utils.findRequiredViewAsType(source, R.id.ll_filter_layout, "field 'llFilterLayout'", LinearLayout.class);
    // Only the selected position (p2) is forwarded to the activity; the row view and row id are
    // dropped, and a cleared selection does nothing.
    view = Utils.findRequiredView(source, R.id.spinner_area_list, "field 'spinnerAreaList' and method 'onAreaItemSelected'");
    target.spinnerAreaList = Utils.castView(view, R.id.spinner_area_list, "field 'spinnerAreaList'", AppCompatSpinner.class);
    viewAreaList = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onAreaItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_status_list, "field 'spinnerStatusList' and method 'onStatusItemSelected'");
    target.spinnerStatusList = Utils.castView(view, R.id.spinner_status_list, "field 'spinnerStatusList'", AppCompatSpinner.class);
    viewStatusList = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStatusItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_filter, "field 'btnSearchFilter' and method 'onClickingSearchFilter'");
    target.btnSearchFilter = Utils.castView(view, R.id.btn_search_filter, "field 'btnSearchFilter'", Button.class);
    viewSearchFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingSearchFilter();
      }
    });
    target.tvSelectAreaPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_select_area_placeholder, "field 'tvSelectAreaPlaceholder'", TextView.class);
    target.llPaginationLayout = Utils.findRequiredViewAsType(source, R.id.ll_pagination_layout, "field 'llPaginationLayout'", LinearLayout.class);
    // The next and previous page controls are ImageViews found by the nextBtn and prevBtn ids, and
    // each forwards to its own handler.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'ivNextButton' and method 'onClickingNextPageButton'");
    target.ivNextButton = Utils.castView(view, R.id.nextBtn, "field 'ivNextButton'", ImageView.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingNextPageButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.prevBtn, "field 'ivPreviousButton' and method 'onClickingPreviousButton'");
    target.ivPreviousButton = Utils.castView(view, R.id.prevBtn, "field 'ivPreviousButton'", ImageView.class);
    viewPreviousButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingPreviousButton();
      }
    });
    target.lavLoader = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lavLoader'", LottieAnimationView.class);
    // This button gets a click handler but no activity field, so unbind only detaches its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_clear_filter, "method 'onClearFilterClicked'");
    viewClearFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFilterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still reach the activity; a second call finds null and throws.
    ApplicationTrackerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even while the activity object
    // is still referenced.
    target.ivFilterAreaStatus = null;
    target.llFilterLayout = null;
    target.spinnerAreaList = null;
    target.spinnerStatusList = null;
    target.btnSearchFilter = null;
    target.tvSelectAreaPlaceholder = null;
    target.llPaginationLayout = null;
    target.ivNextButton = null;
    target.ivPreviousButton = null;
    target.lavLoader = null;

    // Removing the listeners breaks each view's reference back to the activity, which the
    // anonymous listeners hold by capturing target.
    viewFilterAreaStatus.setOnClickListener(null);
    viewFilterAreaStatus = null;
    ((AdapterView<?>) viewAreaList).setOnItemSelectedListener(null);
    viewAreaList = null;
    ((AdapterView<?>) viewStatusList).setOnItemSelectedListener(null);
    viewStatusList = null;
    viewSearchFilter.setOnClickListener(null);
    viewSearchFilter = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
    viewPreviousButton.setOnClickListener(null);
    viewPreviousButton = null;
    viewClearFilter.setOnClickListener(null);
    viewClearFilter = null;
  }
}
