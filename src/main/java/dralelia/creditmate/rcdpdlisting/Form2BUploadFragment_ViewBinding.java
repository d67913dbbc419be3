/*
 * Binds Form2BUploadFragment's back arrow, label, document list, upload button and empty view from
 * the source view. The constructor also hooks the back arrow to onBackArrowPressed and the button
 * to toggleBottomSheet through debounced clicks. unbind() nulls every field it set and detaches
 * both listeners, and may be called only once.
 */
package dralelia.creditmate.rcdpdlisting;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class Form2BUploadFragment_ViewBinding implements Unbinder {
  private Form2BUploadFragment target;

  /**
   * The two views with click handlers are kept here so unbind() can detach their listeners after
   * the target's fields are cleared.
   */
  private View backArrowView;

  private View fabUploadMenuView;

  public Form2BUploadFragment_ViewBinding(final Form2BUploadFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used twice: cast into the ImageView field, then given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.back_arrow, "field 'ivBackArrow' and method 'onBackArrowPressed'");
    target.ivBackArrow = Utils.castView(view, R.id.back_arrow, "field 'ivBackArrow'", ImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onBackArrowPressed();
      }
    });
    target.tvLfbLabel = Utils.findRequiredViewAsType(source, R.id.tv_lfb_label, "field 'tvLfbLabel'", TextView.class);
    target.rvAadharDocs = Utils.findRequiredViewAsType(source, R.id.rv_docs_upload, "field 'rvAadharDocs'", RecyclerView.class);
    // The button, like the back arrow, serves as both a field and a click source, so one lookup
    // feeds both.
    view = Utils.findRequiredView(source, R.id.fab_upload_menu, "field 'fabUploadMenu' and method 'toggleBottomSheet'");
    target.fabUploadMenu = Utils.castView(view, R.id.fab_upload_menu, "field 'fabUploadMenu'", FloatingActionButton.class);
    fabUploadMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.toggleBottomSheet();
      }
    });
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    Form2BUploadFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind() fails rather than touching fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackArrow = null;
    target.tvLfbLabel = null;
    target.rvAadharDocs = null;
    target.fabUploadMenu = null;
    target.llEmptyView = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    fabUploadMenuView.setOnClickListener(null);
    fabUploadMenuView = null;
  }
}
