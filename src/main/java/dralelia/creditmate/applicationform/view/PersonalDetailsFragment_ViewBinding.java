/*
 * Wires the personal details layout into a PersonalDetailsFragment. The constructor looks up each
 * required view, assigns it to the fragment's field, and routes taps on the cancel and save
 * controls to the fragment's handlers. The two clickable views are kept here so unbind can detach
 * their listeners after clearing the fragment's fields. unbind works once and throws on a second
 * call.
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

public class PersonalDetailsFragment_ViewBinding implements Unbinder {
  private PersonalDetailsFragment target;

  private View cancelFormView;

  private View saveFormView;

  /**
   * If an id is missing or a view has the wrong type, the lookup throws an IllegalStateException
   * naming the quoted field or method.
   */
  public PersonalDetailsFragment_ViewBinding(final PersonalDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.tvExistingPersonalDetails = Utils.findRequiredViewAsType(source, R.id.tv_existing_personal_details, "field 'tvExistingPersonalDetails'", TextView.class);
    target.etFatherOrHusbandName = Utils.findRequiredViewAsType(source, R.id.et_father_or_husband_name, "field 'etFatherOrHusbandName'", EditText.class);
    target.rgEducation = Utils.findRequiredViewAsType(source, R.id.rg_education, "field 'rgEducation'", RadioGroup.class);
    target.rbMatric = Utils.findRequiredViewAsType(source, R.id.rb_matric, "field 'rbMatric'", RadioButton.class);
    target.rbGraduate = Utils.findRequiredViewAsType(source, R.id.rb_graduate, "field 'rbGraduate'", RadioButton.class);
    target.rbPostGraduate = Utils.findRequiredViewAsType(source, R.id.rb_post_graduate, "field 'rbPostGraduate'", RadioButton.class);
    target.rbUnderGraduate = Utils.findRequiredViewAsType(source, R.id.rb_under_graduate, "field 'rbUnderGraduate'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_form, "method 'onClickingCancelForm'");
    cancelFormView = view;
    // The debouncing listener suppresses further clicks until a posted re-enable runs, so a fast
    // double tap usually calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingCancelForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_form, "method 'onClickingSaveForm'");
    saveFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingSaveForm();
      }
    });
  }

  @Override
  public final void unbind() {
    // Nulling this.target before anything else is what makes a repeated unbind fail with
    // IllegalStateException.
    PersonalDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExistingPersonalDetails = null;
    target.etFatherOrHusbandName = null;
    target.rgEducation = null;
    target.rbMatric = null;
    target.rbGraduate = null;
    target.rbPostGraduate = null;
    target.rbUnderGraduate = null;

    // Dropping the listeners releases the views' references to them, and through them to the
    // fragment.
    cancelFormView.setOnClickListener(null);
    cancelFormView = null;
    saveFormView.setOnClickListener(null);
    saveFormView = null;
  }
}
