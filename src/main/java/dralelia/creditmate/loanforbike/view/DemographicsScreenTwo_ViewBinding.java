/*
 * Links the views of a layout to fields and click handlers of DemographicsScreenTwo, then undoes
 * those links. The constructor finds each view by id in source, casts it and stores it on the
 * target. For a clickable view it also keeps its own reference and installs a listener that calls
 * a no-argument method on the target. unbind clears the target's fields and removes every listener
 * through those kept references; it works once per binding, and only after the constructor has
 * finished.
 */
package dralelia.creditmate.loanforbike.view;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

/**
 * Holds the target between construction and unbind, plus one view reference per click listener so
 * that each listener can be removed later.
 */
public class DemographicsScreenTwo_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind uses a null here to detect that it was
   * called a second time.
   */
  private DemographicsScreenTwo target;

  /**
   * The view fields exist only so unbind can remove listeners; they stay set even though unbind
   * nulls the matching target fields first.
   */
  private View viewMaleOption;

  private View viewFemaleOption;

  private View viewMarriedOption;

  private View viewSingleOption;

  private View viewDependentZero;

  private View viewDependentOne;

  private View viewDependentTwo;

  private View viewDependentThree;

  private View viewDependentFour;

  private View viewSelfEmployedOption;

  private View viewSalariedOption;

  private View viewProceed;

  private View viewBackArrow;

  /**
   * Every id looked up here must exist in source. A missing view makes findRequiredView throw
   * IllegalStateException, and a view of the wrong class makes castView throw. In either case
   * binding stops part-way, with earlier listeners already installed.
   */
  public DemographicsScreenTwo_ViewBinding(DemographicsScreenTwo target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message, which names both the field and
    // the handler that needed this id.
    view = Utils.findRequiredView(source, R.id.iv_male_option, "field 'ivMaleOption' and method 'maleOptionSelected'");
    target.ivMaleOption = Utils.castView(view, R.id.iv_male_option, "field 'ivMaleOption'", ImageView.class);
    viewMaleOption = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a rapid double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // Each anonymous listener captures the constructor parameter target, not the field.
        // Clearing this.target alone would not release it, so unbind must also remove the
        // listener.
        target.maleOptionSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_female_option, "field 'ivFemaleOption' and method 'femaleOptionSelected'");
    target.ivFemaleOption = Utils.castView(view, R.id.iv_female_option, "field 'ivFemaleOption'", ImageView.class);
    viewFemaleOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.femaleOptionSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_married_option, "field 'ivMarriedOption' and method 'marriedOptionSelected'");
    target.ivMarriedOption = Utils.castView(view, R.id.iv_married_option, "field 'ivMarriedOption'", ImageView.class);
    viewMarriedOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.marriedOptionSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_option, "field 'ivSingleOption' and method 'singleOptionSelected'");
    target.ivSingleOption = Utils.castView(view, R.id.iv_single_option, "field 'ivSingleOption'", ImageView.class);
    viewSingleOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.singleOptionSelected();
      }
    });
    // The dependent counts zero through four each have their own id, field, view reference and
    // handler. Adding a fifth count means adding all four of these, plus two lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_dependent_zero, "field 'ivDependentZero' and method 'dependentZeroOptionSelected'");
    target.ivDependentZero = Utils.castView(view, R.id.iv_dependent_zero, "field 'ivDependentZero'", ImageView.class);
    viewDependentZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.dependentZeroOptionSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dependent_one, "field 'ivDependentOne' and method 'dependentOneOptionSelected'");
    target.ivDependentOne = Utils.castView(view, R.id.iv_dependent_one, "field 'ivDependentOne'", ImageView.class);
    viewDependentOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.dependentOneOptionSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dependent_two, "field 'ivDependentTwo' and method 'dependentTwoOptionSelected'");
    target.ivDependentTwo = Utils.castView(view, R.id.iv_dependent_two, "field 'ivDependentTwo'", ImageView.class);
    viewDependentTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.dependentTwoOptionSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dependent_three, "field 'ivDependentThree' and method 'dependentThreeOptionSelected'");
    target.ivDependentThree = Utils.castView(view, R.id.iv_dependent_three, "field 'ivDependentThree'", ImageView.class);
    viewDependentThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.dependentThreeOptionSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dependent_four, "field 'ivDependentFour' and method 'dependentFourOptionSelected'");
    target.ivDependentFour = Utils.castView(view, R.id.iv_dependent_four, "field 'ivDependentFour'", ImageView.class);
    viewDependentFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.dependentFourOptionSelected();
      }
    });
    // Employment type uses two separate image options, each with its own handler, in the same way
    // as gender and marital status above.
    view = Utils.findRequiredView(source, R.id.iv_self_employed_option, "field 'ivSelfEmployedOption' and method 'selfEmployedOptionSelected'");
    target.ivSelfEmployedOption = Utils.castView(view, R.id.iv_self_employed_option, "field 'ivSelfEmployedOption'", ImageView.class);
    viewSelfEmployedOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.selfEmployedOptionSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_salaried_option, "field 'ivSalariedOption' and method 'salariedOptionSelected'");
    target.ivSalariedOption = Utils.castView(view, R.id.iv_salaried_option, "field 'ivSalariedOption'", ImageView.class);
    viewSalariedOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.salariedOptionSelected();
      }
    });
    // These three views get no click listener, so a single call does the lookup and the cast, and
    // no view reference is kept for unbind.
    target.ivBikeImageStepSix = Utils.findRequiredViewAsType(source, R.id.iv_bike_image_step_six, "field 'ivBikeImageStepSix'", ImageView.class);
    target.spinnerOccupation = Utils.findRequiredViewAsType(source, R.id.spinner_occupation, "field 'spinnerOccupation'", AppCompatSpinner.class);
    target.etCustomOccupation = Utils.findRequiredViewAsType(source, R.id.et_custom_occupation, "field 'etCustomOccupation'", EditText.class);
    // The id btn_step_six_proceed is stored in the field btnProceedCheck. A rename in the layout
    // or the screen must keep this pairing.
    view = Utils.findRequiredView(source, R.id.btn_step_six_proceed, "field 'btnProceedCheck' and method 'onProceedClicked'");
    target.btnProceedCheck = Utils.castView(view, R.id.btn_step_six_proceed, "field 'btnProceedCheck'", Button.class);
    viewProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onProceedClicked();
      }
    });
    target.tvBikeModel = Utils.findRequiredViewAsType(source, R.id.tv_bike_model_step_six, "field 'tvBikeModel'", TextView.class);
    // The back arrow is bound only to a method. The target has no field for it, so unbind clears
    // only its listener.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'backPressed'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.backPressed();
      }
    });
  }

  @Override
  public final void unbind() {
    DemographicsScreenTwo target = this.target;
    // A second unbind throws here. Without this check, the view references already set to null
    // would cause a NullPointerException further down instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work, so a failure later in unbind still leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulling the target's view fields stops the screen from keeping references to views of a
    // layout that has gone away.
    target.ivMaleOption = null;
    target.ivFemaleOption = null;
    target.ivMarriedOption = null;
    target.ivSingleOption = null;
    target.ivDependentZero = null;
    target.ivDependentOne = null;
    target.ivDependentTwo = null;
    target.ivDependentThree = null;
    target.ivDependentFour = null;
    target.ivSelfEmployedOption = null;
    target.ivSalariedOption = null;
    target.ivBikeImageStepSix = null;
    target.spinnerOccupation = null;
    target.etCustomOccupation = null;
    target.btnProceedCheck = null;
    target.tvBikeModel = null;

    // Each listener is removed before its reference is dropped. This releases the captured target
    // from the view, and it means a click that arrives after unbind calls nothing.
    viewMaleOption.setOnClickListener(null);
    viewMaleOption = null;
    viewFemaleOption.setOnClickListener(null);
    viewFemaleOption = null;
    viewMarriedOption.setOnClickListener(null);
    viewMarriedOption = null;
    viewSingleOption.setOnClickListener(null);
    viewSingleOption = null;
    viewDependentZero.setOnClickListener(null);
    viewDependentZero = null;
    viewDependentOne.setOnClickListener(null);
    viewDependentOne = null;
    viewDependentTwo.setOnClickListener(null);
    viewDependentTwo = null;
    viewDependentThree.setOnClickListener(null);
    viewDependentThree = null;
    viewDependentFour.setOnClickListener(null);
    viewDependentFour = null;
    viewSelfEmployedOption.setOnClickListener(null);
    viewSelfEmployedOption = null;
    viewSalariedOption.setOnClickListener(null);
    viewSalariedOption = null;
    viewProceed.setOnClickListener(null);
    viewProceed = null;
    // The back arrow is the last reference kept, so after this line the binding holds no views and
    // no target.
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}
