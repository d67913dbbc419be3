/*
 * Binds the DocListViewHolder's button to the btn_doc_name view and releases it again on unbind.
 */
package dralelia.creditmate.loanforbike.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class DocListAdapter$DocListViewHolder_ViewBinding implements Unbinder {
  private DocListAdapter.DocListViewHolder target;

  public DocListAdapter$DocListViewHolder_ViewBinding(DocListAdapter.DocListViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks btn_doc_name or that view is not a Button, naming the field in the
    // message.
    target.btnDocName = Utils.findRequiredViewAsType(source, R.id.btn_doc_name, "field 'btnDocName'", Button.class);
  }

  @Override
  public final void unbind() {
    DocListAdapter.DocListViewHolder target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDocName = null;
  }
}
