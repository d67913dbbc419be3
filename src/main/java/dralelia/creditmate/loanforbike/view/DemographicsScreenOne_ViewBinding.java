/*
 * Binds the views and event handlers of DemographicsScreenOne to its inflated layout, and undoes
 * both in unbind. The constructor finds each required id, casts it to the field's type and stores
 * it in the screen. It then routes clicks on the back arrow and the EMI button, and selections in
 * the eight spinners, to the screen's handler methods. Views that carry a listener are also kept
 * in this object's own fields, so unbind can detach those listeners after it clears the screen's
 * fields. A second unbind throws.
 */
package dralelia.creditmate.loanforbike.view;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class DemographicsScreenOne_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private DemographicsScreenOne target;
    /**
     * Each field below holds a view that got a listener. unbind needs them to remove those
     * listeners, because it nulls the matching screen fields first.
     */
    private View backArrowView;
    private View citiesSpinnerView;
    private View makeBrandSpinnerView;
    private View modelSpinnerView;
    private View yearSpinnerView;
    private View houseStatusSpinnerView;
    private View dealerListSpinnerView;
    private View disbursedDealersSpinnerView;
    private View zoneListingSpinnerView;
    private View emiCalculateButtonView;

    public DemographicsScreenOne_ViewBinding(DemographicsScreenOne demographicsScreenOne, View view) {
        this.target = demographicsScreenOne;
        // The description names both the field and the method, so a missing id reports every
        // binding that depends on it.
        View boundView = Utils.findRequiredView(view, R.id.back_arrow, "field 'ivBackArrow' and method 'backPressed'");
        // castView throws if the found view is not an ImageView.
        demographicsScreenOne.ivBackArrow = Utils.castView(boundView, R.id.back_arrow, "field 'ivBackArrow'", ImageView.class);
        this.backArrowView = boundView;
        // DebouncingOnClickListener ignores clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap calls backPressed once.
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                demographicsScreenOne.backPressed();
            }
        });
        // Every spinner block follows the same order: find the view, cast it into the screen
        // field, keep the view here, then attach a selection listener.
        boundView = Utils.findRequiredView(view, R.id.spinner_cities, "field 'spinnerCities' and method 'onItemSelected'");
        demographicsScreenOne.spinnerCities = Utils.castView(boundView, R.id.spinner_cities, "field 'spinnerCities'", AppCompatSpinner.class);
        this.citiesSpinnerView = boundView;
        ((AdapterView) boundView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Only the position is passed on, not the view or row id. A spinner reports its
                // initial selection once it is laid out, so this can fire with position 0 without
                // any user action.
                demographicsScreenOne.onItemSelected(i);
            }

            // When the selection becomes empty, no handler on the screen is called.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        boundView = Utils.findRequiredView(view, R.id.spinner_make_brand, "field 'spinnerMakeBrand' and method 'onMakeBrandSelected'");
        demographicsScreenOne.spinnerMakeBrand = Utils.castView(boundView, R.id.spinner_make_brand, "field 'spinnerMakeBrand'", AppCompatSpinner.class);
        this.makeBrandSpinnerView = boundView;
        ((AdapterView) boundView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                demographicsScreenOne.onMakeBrandSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        boundView = Utils.findRequiredView(view, R.id.spinner_model, "field 'spinnerModel' and method 'onModelSelected'");
        demographicsScreenOne.spinnerModel = Utils.castView(boundView, R.id.spinner_model, "field 'spinnerModel'", AppCompatSpinner.class);
        this.modelSpinnerView = boundView;
        ((AdapterView) boundView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                demographicsScreenOne.onModelSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        boundView = Utils.findRequiredView(view, R.id.spinner_year, "field 'spinnerYear' and method 'onYearSelected'");
        demographicsScreenOne.spinnerYear = Utils.castView(boundView, R.id.spinner_year, "field 'spinnerYear'", AppCompatSpinner.class);
        this.yearSpinnerView = boundView;
        ((AdapterView) boundView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                demographicsScreenOne.onYearSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        boundView = Utils.findRequiredView(view, R.id.spinner_house_status, "field 'spinnerHouseStatus' and method 'onHouseStatusSelected'");
        demographicsScreenOne.spinnerHouseStatus = Utils.castView(boundView, R.id.spinner_house_status, "field 'spinnerHouseStatus'", AppCompatSpinner.class);
        this.houseStatusSpinnerView = boundView;
        ((AdapterView) boundView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // House status is the one handler that also receives the AdapterView, so the
                // screen can read the selected item itself rather than indexing its own list.
                demographicsScreenOne.onHouseStatusSelected(adapterView, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        boundView = Utils.findRequiredView(view, R.id.spinner_dealer_list, "field 'spinnerDealerList' and method 'onDealerSelected'");
        demographicsScreenOne.spinnerDealerList = Utils.castView(boundView, R.id.spinner_dealer_list, "field 'spinnerDealerList'", AppCompatSpinner.class);
        this.dealerListSpinnerView = boundView;
        ((AdapterView) boundView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                demographicsScreenOne.onDealerSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        boundView = Utils.findRequiredView(view, R.id.spinner_disbursed_dealers_list, "field 'spinnerDisbursedDealersList' and method 'onDisbursedDealerSelected'");
        demographicsScreenOne.spinnerDisbursedDealersList = Utils.castView(boundView, R.id.spinner_disbursed_dealers_list, "field 'spinnerDisbursedDealersList'", AppCompatSpinner.class);
        this.disbursedDealersSpinnerView = boundView;
        ((AdapterView) boundView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                demographicsScreenOne.onDisbursedDealerSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        boundView = Utils.findRequiredView(view, R.id.spinner_zone_listing, "field 'spinnerZoneListing' and method 'onZoneSelected'");
        demographicsScreenOne.spinnerZoneListing = Utils.castView(boundView, R.id.spinner_zone_listing, "field 'spinnerZoneListing'", AppCompatSpinner.class);
        this.zoneListingSpinnerView = boundView;
        ((AdapterView) boundView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                demographicsScreenOne.onZoneSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Fields without listeners are looked up by type only and are not kept here. unbind only
        // has to null them on the screen.
        demographicsScreenOne.llZoneListing = Utils.findRequiredViewAsType(view, R.id.ll_zone_listing, "field 'llZoneListing'", LinearLayout.class);
        demographicsScreenOne.svInFocus = Utils.findRequiredViewAsType(view, R.id.sv_in_focus, "field 'svInFocus'", ScrollView.class);
        demographicsScreenOne.llDealerList = Utils.findRequiredViewAsType(view, R.id.ll_dealer_list, "field 'llDealerList'", LinearLayout.class);
        demographicsScreenOne.tvOtherDealerName = Utils.findRequiredViewAsType(view, R.id.tv_other_dealer_name, "field 'tvOtherDealerName'", TextView.class);
        // Bound as TextView, so the screen's field must be a TextView or a supertype. An EditText
        // in the layout still passes, since it extends TextView.
        demographicsScreenOne.etOtherDealerName = Utils.findRequiredViewAsType(view, R.id.et_other_dealer_name, "field 'etOtherDealerName'", TextView.class);
        demographicsScreenOne.tvRentedHouseStatus = Utils.findRequiredViewAsType(view, R.id.tv_rented_house_status, "field 'tvRentedHouseStatus'", TextView.class);
        demographicsScreenOne.etRentedHouseStatus = Utils.findRequiredViewAsType(view, R.id.et_rented_house_status, "field 'etRentedHouseStatus'", TextView.class);
        demographicsScreenOne.switchCondition = Utils.findRequiredViewAsType(view, R.id.switch_bike_condition, "field 'switchCondition'", SwitchCompat.class);
        demographicsScreenOne.etBikeValueCalc = Utils.findRequiredViewAsType(view, R.id.et_bike_value_calc, "field 'etBikeValueCalc'", EditText.class);
        demographicsScreenOne.etUserExistingEMI = Utils.findRequiredViewAsType(view, R.id.et_user_existing_emi, "field 'etUserExistingEMI'", EditText.class);
        demographicsScreenOne.etUserIncome = Utils.findRequiredViewAsType(view, R.id.et_user_income, "field 'etUserIncome'", EditText.class);
        demographicsScreenOne.llDisbursedDealerList = Utils.findRequiredViewAsType(view, R.id.ll_disbursed_dealer_list, "field 'llDisbursedDealerList'", LinearLayout.class);
        // The EMI button has no field on the screen; only its click is bound. This object's field
        // is the sole reference used to detach the listener later.
        boundView = Utils.findRequiredView(view, R.id.button_emi_calculate, "method 'onEMICalculateClicked'");
        this.emiCalculateButtonView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                demographicsScreenOne.onEMICalculateClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DemographicsScreenOne demographicsScreenOne = this.target;
        // Throwing here makes a double unbind fail loudly instead of silently passing.
        if (demographicsScreenOne == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        demographicsScreenOne.ivBackArrow = null;
        demographicsScreenOne.spinnerCities = null;
        demographicsScreenOne.spinnerMakeBrand = null;
        demographicsScreenOne.spinnerModel = null;
        demographicsScreenOne.spinnerYear = null;
        demographicsScreenOne.spinnerHouseStatus = null;
        demographicsScreenOne.spinnerDealerList = null;
        demographicsScreenOne.spinnerDisbursedDealersList = null;
        demographicsScreenOne.spinnerZoneListing = null;
        demographicsScreenOne.llZoneListing = null;
        demographicsScreenOne.svInFocus = null;
        demographicsScreenOne.llDealerList = null;
        demographicsScreenOne.tvOtherDealerName = null;
        demographicsScreenOne.etOtherDealerName = null;
        demographicsScreenOne.tvRentedHouseStatus = null;
        demographicsScreenOne.etRentedHouseStatus = null;
        demographicsScreenOne.switchCondition = null;
        demographicsScreenOne.etBikeValueCalc = null;
        demographicsScreenOne.etUserExistingEMI = null;
        demographicsScreenOne.etUserIncome = null;
        demographicsScreenOne.llDisbursedDealerList = null;
        // The anonymous listeners capture the screen. Removing them lets views that outlive this
        // binding drop their reference to the screen.
        this.backArrowView.setOnClickListener(null);
        this.backArrowView = null;
        ((AdapterView) this.citiesSpinnerView).setOnItemSelectedListener(null);
        this.citiesSpinnerView = null;
        ((AdapterView) this.makeBrandSpinnerView).setOnItemSelectedListener(null);
        this.makeBrandSpinnerView = null;
        ((AdapterView) this.modelSpinnerView).setOnItemSelectedListener(null);
        this.modelSpinnerView = null;
        ((AdapterView) this.yearSpinnerView).setOnItemSelectedListener(null);
        this.yearSpinnerView = null;
        ((AdapterView) this.houseStatusSpinnerView).setOnItemSelectedListener(null);
        this.houseStatusSpinnerView = null;
        ((AdapterView) this.dealerListSpinnerView).setOnItemSelectedListener(null);
        this.dealerListSpinnerView = null;
        ((AdapterView) this.disbursedDealersSpinnerView).setOnItemSelectedListener(null);
        this.disbursedDealersSpinnerView = null;
        ((AdapterView) this.zoneListingSpinnerView).setOnItemSelectedListener(null);
        this.zoneListingSpinnerView = null;
        // The EMI button is cleared like the others even though the screen has no field for it,
        // because this object still holds its listener.
        this.emiCalculateButtonView.setOnClickListener(null);
        this.emiCalculateButtonView = null;
    }
}
