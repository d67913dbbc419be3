/*
 * Connects a DocUploadFragment's view fields and handlers to the views inside source, and
 * disconnects them again in unbind. The constructor looks up each required view by id, stores it
 * on the target and attaches a listener that calls back into the target. The spinner forwards its
 * selection, and the floating button and the two bottom buttons forward their clicks. Views that
 * carry listeners are also kept here, so unbind can detach those listeners before dropping every
 * reference. unbind may run only once per binding.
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
/**
 * Binds the shared document-upload layout for the upload screens that have no binding of their own (ButterKnife
 * finds it through their superclass), as BikeDocFragment_ViewBinding does for the bike screen.
 */
public class DocUploadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DocUploadFragment target;
  /**
   * Each view that gets a listener is kept in one of these fields so unbind can remove that
   * listener later.
   */
  private View spinnerView;

  private View fabUploadView;

  private View goBackView;

  private View saveView;
  public DocUploadFragment_ViewBinding(final DocUploadFragment target, View source) {
    this.target = target;

    View view;
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'ivBackArrow'", ImageView.class);
    target.tvNoOfPhotosLimit = Utils.findRequiredViewAsType(source, R.id.tv_no_of_photos, "field 'tvNoOfPhotosLimit'", TextView.class);
    target.tvLfbLabel = Utils.findRequiredViewAsType(source, R.id.tv_lfb_label, "field 'tvLfbLabel'", TextView.class);
    // The description string appears only in the exception thrown when source lacks this id, so
    // the view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.spinner_other_docs, "field 'spinnerOtherDocs' and method 'onOtherDocsTypeSelected'");
    target.spinnerOtherDocs = Utils.castView(view, R.id.spinner_other_docs, "field 'spinnerOtherDocs'", AppCompatSpinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the adapter view and the position reach the target; the item view and the row id
        // are dropped.
        target.onOtherDocsTypeSelected(parent, position);
      }
      // Clearing the selection calls nothing on the target, so it keeps whatever the last
      // onOtherDocsTypeSelected call left.
      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.rvDocs = Utils.findRequiredViewAsType(source, R.id.rv_docs_upload, "field 'rvDocs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_upload_menu, "field 'fabUploadMenu' and method 'toggleBottomSheet'");
    target.fabUploadMenu = Utils.castView(view, R.id.fab_upload_menu, "field 'fabUploadMenu'", FloatingActionButton.class);
    fabUploadView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls toggleBottomSheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.toggleBottomSheet();
      }
    });
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    // The go-back and save buttons have no field on the target; only their click handlers are
    // bound.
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

  /**
   * Releases everything the constructor set, and may be called only once per binding.
   */
  @Override
  public final void unbind() {
    DocUploadFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields lets the fragment drop its view references while the fragment itself
    // lives on without a view.
    target.ivBackArrow = null;
    target.tvNoOfPhotosLimit = null;
    target.tvLfbLabel = null;
    target.spinnerOtherDocs = null;
    target.rvDocs = null;
    target.fabUploadMenu = null;
    target.llEmptyView = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
    // As with the spinner, each listener is removed before its view reference is dropped, because
    // the anonymous listeners hold the target fragment.
    fabUploadView.setOnClickListener(null);
    fabUploadView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
