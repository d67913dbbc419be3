/*
 * Connects a BikeDetailsFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the fragment's fields and attaches click listeners that call the
 * fragment's date, cancel and save handlers. It keeps the three clicked views so that unbind can
 * detach their listeners. unbind then nulls the fragment's view fields and may run only once.
 */
package dralelia.creditmate.applicationform.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class BikeDetailsFragment_ViewBinding implements Unbinder {
  private BikeDetailsFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View insuranceDateView;

  private View cancelFormView;

  private View saveFormView;

  public BikeDetailsFragment_ViewBinding(final BikeDetailsFragment target, View source) {
    this.target = target;

    target.tvExistingBikeDetails = Utils.findRequiredViewAsType(source, R.id.tv_existing_bike_details, "field 'tvExistingBikeDetails'", TextView.class);
    View view;
    // The date field is both a bound field and a click target, so it is looked up once, then cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.et_insurance_date, "field 'etInsuranceDate' and method 'onClickingInsuranceDate'");
    target.etInsuranceDate = Utils.castView(view, R.id.et_insurance_date, "field 'etInsuranceDate'", EditText.class);
    insuranceDateView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled on the main
    // thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingInsuranceDate();
      }
    });
    target.rgInsuranceBy = Utils.findRequiredViewAsType(source, R.id.rg_insurance_by, "field 'rgInsuranceBy'", RadioGroup.class);
    target.rbInsuranceCreditmate = Utils.findRequiredViewAsType(source, R.id.rb_insurance_creditmate, "field 'rbInsuranceCreditmate'", RadioButton.class);
    target.rbInsuranceDealer = Utils.findRequiredViewAsType(source, R.id.rb_insurance_dealer, "field 'rbInsuranceDealer'", RadioButton.class);
    // The cancel and save views fill no field; they are looked up only to receive click handlers.
    view = Utils.findRequiredView(source, R.id.tv_cancel_form, "method 'onClickingCancelForm'");
    cancelFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingCancelForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_form, "method 'onClickingSaveForm'");
    saveFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickingSaveForm();
      }
    });
  }

  @Override
  public final void unbind() {
    BikeDetailsFragment target = this.target;
    // Clearing target before the rest of the teardown makes a second call fail here instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExistingBikeDetails = null;
    target.etInsuranceDate = null;
    target.rgInsuranceBy = null;
    target.rbInsuranceCreditmate = null;
    target.rbInsuranceDealer = null;

    // Removing the listeners drops their references to the fragment.
    insuranceDateView.setOnClickListener(null);
    insuranceDateView = null;
    cancelFormView.setOnClickListener(null);
    cancelFormView = null;
    saveFormView.setOnClickListener(null);
    saveFormView = null;
  }
}
