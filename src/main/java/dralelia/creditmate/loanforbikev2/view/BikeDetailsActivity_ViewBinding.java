/*
 * Binds the activity's annotated fields to views from the layout and forwards spinner, checkbox
 * and button events to its handler methods. The constructor looks up each view, casts it and
 * attaches a listener where a handler exists, keeping those listener views so `unbind` can detach
 * them later. `unbind` nulls the activity's fields and listeners and throws if called a second
 * time.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

/**
 * Holds the target and each view that received a listener; the views are kept separately because
 * `unbind` must clear their listeners after the target's fields are already nulled.
 */
public class BikeDetailsActivity_ViewBinding implements Unbinder {
    private BikeDetailsActivity target;

    private View viewOtherBikeBrands;
    private View viewBikeModel;
    private View viewBikeYear;
    private View viewOtherBikeBrand;
    private View viewConfirmBike;

    public BikeDetailsActivity_ViewBinding(BikeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` fails with the given description if the layout lacks the id, so a
        // missing view fails at bind time instead of later as a null field.
        view = Utils.findRequiredView(source, R.id.spinner_other_bike_brands, "field 'spinnerOtherBikeBrands' and method 'onClickingOtherBikeBrandsSpinner'");
        target.spinnerOtherBikeBrands = Utils.castView(view, R.id.spinner_other_bike_brands, "field 'spinnerOtherBikeBrands'", AppCompatSpinner.class);
        viewOtherBikeBrands = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is passed on; each handler then indexes its own list with it,
                // which relies on the list and the spinner adapter staying in step.
                target.onClickingOtherBikeBrandsSpinner(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        view = Utils.findRequiredView(source, R.id.spinner_bike_model, "field 'spinnerBikeModel' and method 'onBikeModelSelected'");
        target.spinnerBikeModel = Utils.castView(view, R.id.spinner_bike_model, "field 'spinnerBikeModel'", AppCompatSpinner.class);
        viewBikeModel = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                target.onBikeModelSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        view = Utils.findRequiredView(source, R.id.spinner_bike_year, "field 'spinnerBikeYear' and method 'onBikeYearSelected'");
        target.spinnerBikeYear = Utils.castView(view, R.id.spinner_bike_year, "field 'spinnerBikeYear'", AppCompatSpinner.class);
        viewBikeYear = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                target.onBikeYearSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Views with no handler are found and cast in one step and are not kept in a listener
        // field.
        target.rvPopularBikeBrands = Utils.findRequiredViewAsType(source, R.id.rv_popular_bike_brands, "field 'rvPopularBikeBrands'", RecyclerView.class);
        target.pbProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.cb_other_bike_brand, "field 'cbOtherBikeBrand' and method 'onCheckingOtherBikeBrand'");
        target.cbOtherBikeBrand = Utils.castView(view, R.id.cb_other_bike_brand, "field 'cbOtherBikeBrand'", AppCompatCheckBox.class);
        viewOtherBikeBrand = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Fires for programmatic check changes too, not only taps, so anything that
                // changes the checkbox state runs the activity's reset logic.
                target.onCheckingOtherBikeBrand(checked);
            }
        });
        target.llOtherBrandsLayout = Utils.findRequiredViewAsType(source, R.id.ll_other_brands_layout, "field 'llOtherBrandsLayout'", LinearLayout.class);
        target.llBikeModelLayout = Utils.findRequiredViewAsType(source, R.id.ll_bike_model_layout, "field 'llBikeModelLayout'", LinearLayout.class);
        target.llBikeYearLayout = Utils.findRequiredViewAsType(source, R.id.ll_bike_year_layout, "field 'llBikeYearLayout'", LinearLayout.class);
        target.llInsuranceLayout = Utils.findRequiredViewAsType(source, R.id.ll_insurance_layout, "field 'llInsuranceLayout'", LinearLayout.class);
        target.rgBikeInsurance = Utils.findRequiredViewAsType(source, R.id.rg_bike_insurance, "field 'rgBikeInsurance'", RadioGroup.class);
        target.etPromoCode = Utils.findRequiredViewAsType(source, R.id.et_promo_code, "field 'etPromoCode'", EditText.class);
        target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tv_note_2, "field 'tvNote2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_bike, "method 'onClickingConfirmBike'");
        viewConfirmBike = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, which helps keep one
        // confirm tap from starting two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickingConfirmBike();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the null check also makes a
        // second `unbind` throw.
        BikeDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled before listeners are detached; no listener can fire in between because
        // both steps run in one call on the same thread.
        target.spinnerOtherBikeBrands = null;
        target.spinnerBikeModel = null;
        target.spinnerBikeYear = null;
        target.rvPopularBikeBrands = null;
        target.pbProgressBar = null;
        target.cbOtherBikeBrand = null;
        target.llOtherBrandsLayout = null;
        target.llBikeModelLayout = null;
        target.llBikeYearLayout = null;
        target.llInsuranceLayout = null;
        target.rgBikeInsurance = null;
        target.etPromoCode = null;
        target.tvNote2 = null;

        ((AdapterView<?>) viewOtherBikeBrands).setOnItemSelectedListener(null);
        viewOtherBikeBrands = null;
        ((AdapterView<?>) viewBikeModel).setOnItemSelectedListener(null);
        viewBikeModel = null;
        ((AdapterView<?>) viewBikeYear).setOnItemSelectedListener(null);
        viewBikeYear = null;
        ((CompoundButton) viewOtherBikeBrand).setOnCheckedChangeListener(null);
        viewOtherBikeBrand = null;
        viewConfirmBike.setOnClickListener(null);
        viewConfirmBike = null;
    }
}
