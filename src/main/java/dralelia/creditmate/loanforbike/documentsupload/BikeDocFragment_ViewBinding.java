/*
 * Looks up the bike document-upload screen's views in an inflated layout root and stores them in
 * fields of a BikeDocFragment. It also forwards spinner selections, and clicks on the upload,
 * go-back and save buttons, to the fragment's handler methods. The constructor does all binding at
 * once and keeps each view that has a listener in its own field, so unbind can later detach it.
 * unbind may run once per instance: it clears every bound field and listener, and a second call
 * throws.
 */
package dralelia.creditmate.loanforbike.documentsupload;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class BikeDocFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private BikeDocFragment target;

  /**
   * Kept separately because unbind nulls the fragment's spinner field before it removes this
   * view's listener.
   */
  private View spinnerView;

  private View fabUploadView;

  private View goBackView;

  private View saveView;

  /**
   * Each required lookup throws, with its description string naming the field or method, if the id
   * is absent from source, so the layout must contain all nine ids used here.
   */
  public BikeDocFragment_ViewBinding(final BikeDocFragment target, View source) {
    this.target = target;

    View view;
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'ivBackArrow'", ImageView.class);
    target.tvNoOfPhotosLimit = Utils.findRequiredViewAsType(source, R.id.tv_no_of_photos, "field 'tvNoOfPhotosLimit'", TextView.class);
    target.tvLfbLabel = Utils.findRequiredViewAsType(source, R.id.tv_lfb_label, "field 'tvLfbLabel'", TextView.class);
    // The spinner is fetched as a plain View first so one reference can be cast for the field,
    // stored for unbind and given the selection listener.
    view = Utils.findRequiredView(source, R.id.spinner_other_docs, "field 'spinnerOtherDocs' and method 'onOtherDocsTypeSelected'");
    target.spinnerOtherDocs = Utils.castView(view, R.id.spinner_other_docs, "field 'spinnerOtherDocs'", AppCompatSpinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only parent and position reach the fragment; the row view and row id are dropped.
        target.onOtherDocsTypeSelected(parent, position);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.rvBankDocs = Utils.findRequiredViewAsType(source, R.id.rv_docs_upload, "field 'rvBankDocs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_upload_menu, "field 'fabUploadMenu' and method 'toggleBottomSheet'");
    target.fabUploadMenu = Utils.castView(view, R.id.fab_upload_menu, "field 'fabUploadMenu'", FloatingActionButton.class);
    fabUploadView = view;
    // The debouncing listener ignores a click that arrives before its re-enable, posted after the
    // previous debounced click, has run, so a quick double tap calls toggleBottomSheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.toggleBottomSheet();
      }
    });
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    // The go-back and save buttons have no fragment field; only their handlers are bound, so these
    // stored references are unbind's only way to reach them.
    view = Utils.findRequiredView(source, R.id.btn_doc_go_back, "method 'onGoBackClicked'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onGoBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_doc_save, "method 'saveDetailsClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.saveDetailsClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    BikeDocFragment target = this.target;
    // Copying target to a local before nulling the field lets the clears below proceed while any
    // later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackArrow = null;
    target.tvNoOfPhotosLimit = null;
    target.tvLfbLabel = null;
    target.spinnerOtherDocs = null;
    target.rvBankDocs = null;
    target.fabUploadMenu = null;
    target.llEmptyView = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
    fabUploadView.setOnClickListener(null);
    fabUploadView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
