/*
 * Connects AppFormListingFragment's fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id, assigns the eight view fields, and attaches a
 * debouncing listener to seven clickable views that calls the matching handler. ButterKnife.bind
 * returns this object as the fragment's Unbinder. unbind undoes all of it and may run only once.
 */
package dralelia.creditmate.applicationform.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class AppFormListingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null target marks the bindings as already
   * cleared.
   */
  private AppFormListingFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View personalDetailsView;

  private View residentialDetailsView;

  private View bikeDetailsView;

  private View employmentDetailsView;

  private View referencesView;

  private View saveFormView;

  private View cancelFormView;

  public AppFormListingFragment_ViewBinding(final AppFormListingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tvDealerName'", TextView.class);
    target.tvDealerId = Utils.findRequiredViewAsType(source, R.id.tv_dealer_id, "field 'tvDealerId'", TextView.class);
    target.tbAppForm = Utils.findRequiredViewAsType(source, R.id.tb_app_form_toolbar, "field 'tbAppForm'", Toolbar.class);
    target.ivReferencesConfirmed = Utils.findRequiredViewAsType(source, R.id.iv_references_confirmed, "field 'ivReferencesConfirmed'", ImageView.class);
    target.ivBikeConfirmed = Utils.findRequiredViewAsType(source, R.id.iv_bike_confirmed, "field 'ivBikeConfirmed'", ImageView.class);
    target.ivEmploymentConfirmed = Utils.findRequiredViewAsType(source, R.id.iv_employment_confirmed, "field 'ivEmploymentConfirmed'", ImageView.class);
    target.ivPersonalConfirmed = Utils.findRequiredViewAsType(source, R.id.iv_personal_confirmed, "field 'ivPersonalConfirmed'", ImageView.class);
    target.ivResidentialConfirmed = Utils.findRequiredViewAsType(source, R.id.iv_residential_confirmed, "field 'ivResidentialConfirmed'", ImageView.class);
    // Each handler is wrapped in DebouncingOnClickListener, which drops a second click that
    // arrives before the first has been fully processed, so a double tap does not open a section
    // twice.
    view = Utils.findRequiredView(source, R.id.ll_personal_details, "method 'onPersonalDetailsClicked'");
    personalDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalDetailsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_residential_details, "method 'onResidentialDetailsClicked'");
    residentialDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResidentialDetailsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bike_details, "method 'onBikeDetailsClicked'");
    bikeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBikeDetailsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_employment_details, "method 'onEmploymentDetailsClicked'");
    employmentDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmploymentDetailsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_references, "method 'onReferencesClicked'");
    referencesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReferencesClicked();
      }
    });
    // The save button's handler runs the fragment's completeness check before anything is sent.
    view = Utils.findRequiredView(source, R.id.tv_save_form, "method 'onClickingSaveForm'");
    saveFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingSaveForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_form, "method 'onClickingCancelForm'");
    cancelFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingCancelForm();
      }
    });
  }

  @Override
  public void unbind() {
    AppFormListingFragment target = this.target;
    // Copying target into a local first lets the fields be cleared after this.target is nulled. A
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDealerName = null;
    target.tvDealerId = null;
    target.tbAppForm = null;
    target.ivReferencesConfirmed = null;
    target.ivBikeConfirmed = null;
    target.ivEmploymentConfirmed = null;
    target.ivPersonalConfirmed = null;
    target.ivResidentialConfirmed = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    personalDetailsView.setOnClickListener(null);
    personalDetailsView = null;
    residentialDetailsView.setOnClickListener(null);
    residentialDetailsView = null;
    bikeDetailsView.setOnClickListener(null);
    bikeDetailsView = null;
    employmentDetailsView.setOnClickListener(null);
    employmentDetailsView = null;
    referencesView.setOnClickListener(null);
    referencesView = null;
    saveFormView.setOnClickListener(null);
    saveFormView = null;
    cancelFormView.setOnClickListener(null);
    cancelFormView = null;
  }
}
