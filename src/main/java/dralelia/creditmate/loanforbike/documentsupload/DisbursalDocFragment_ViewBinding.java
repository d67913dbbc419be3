/*
 * Binds the disbursal document-upload screen's views from an inflated layout root into a
 * DisbursalDocFragment. It also routes spinner selections, and clicks on the upload, go-back and
 * save buttons, to the fragment's handlers. The binding happens once, in the constructor. unbind
 * undoes it exactly once; the stored view fields let it detach listeners after the fragment's own
 * fields are cleared.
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

public class DisbursalDocFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings were already released.
   */
  private DisbursalDocFragment target;

  /**
   * Holds the spinner independently of the fragment field, which unbind clears first.
   */
  private View spinnerView;

  private View fabUploadView;

  private View goBackView;

  private View saveView;

  /**
   * Every lookup is required: a missing id in source throws with the quoted field or method
   * description, so binding is all or nothing for these nine views.
   */
  public DisbursalDocFragment_ViewBinding(final DisbursalDocFragment target, View source) {
    this.target = target;

    View view;
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'ivBackArrow'", ImageView.class);
    target.tvNoOfPhotosLimit = Utils.findRequiredViewAsType(source, R.id.tv_no_of_photos, "field 'tvNoOfPhotosLimit'", TextView.class);
    target.tvLfbLabel = Utils.findRequiredViewAsType(source, R.id.tv_lfb_label, "field 'tvLfbLabel'", TextView.class);
    // The description names both the field and the handler because this one view serves as both.
    view = Utils.findRequiredView(source, R.id.spinner_other_docs, "field 'spinnerOtherDocs' and method 'onOtherDocsTypeSelected'");
    target.spinnerOtherDocs = Utils.castView(view, R.id.spinner_other_docs, "field 'spinnerOtherDocs'", AppCompatSpinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // The fragment receives the adapter and position; the selected row view and id are not
        // passed on.
        target.onOtherDocsTypeSelected(parent, position);
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The same rv_docs_upload id is bound here into the field rvOtherDoc.
    target.rvOtherDoc = Utils.findRequiredViewAsType(source, R.id.rv_docs_upload, "field 'rvOtherDoc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_upload_menu, "field 'fabUploadMenu' and method 'toggleBottomSheet'");
    target.fabUploadMenu = Utils.castView(view, R.id.fab_upload_menu, "field 'fabUploadMenu'", FloatingActionButton.class);
    fabUploadView = view;
    // Clicks are debounced, so a second tap arriving before the first tap's re-enable post runs is
    // ignored rather than toggling the bottom sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.toggleBottomSheet();
      }
    });
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    // Bound only for its click; the fragment holds no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_doc_go_back, "method 'onGoBackClicked'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onGoBackClicked();
      }
    });
    // Save clicks go through the same debouncing, so a rapid double tap calls saveDetailsClicked
    // once.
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
    DisbursalDocFragment target = this.target;
    // Guards against a second unbind, since the fields and listeners below were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackArrow = null;
    target.tvNoOfPhotosLimit = null;
    target.tvLfbLabel = null;
    target.spinnerOtherDocs = null;
    target.rvOtherDoc = null;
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
