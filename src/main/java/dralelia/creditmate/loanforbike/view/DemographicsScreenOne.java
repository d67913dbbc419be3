/*
 * Collects the loan's bike, house, dealer and income details, asks the server for EMI options and
 * books the chosen plan. onCreateView reads profileId from PreferenceStore, shows the zone and
 * dealer rows that profile uses, and starts the bike, zone and dealer loads. Each selection
 * handler stores its choice, or null while the placeholder at position 0 is selected, and the
 * dealer and zone handlers start follow-up dealer loads. onEMICalculateClicked sends nothing until
 * findMissingDetail passes, and the EMI dialog moves on only once onEmiSelected has set
 * selectedEmi. Every server callback returns early when getContext() is null, so a reply that
 * arrives after the fragment detaches is dropped.
 */
package dralelia.creditmate.loanforbike.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.LFBBaseActivity;
import dralelia.creditmate.loanforbike.adapter.DealerAdapter;
import dralelia.creditmate.loanforbike.adapter.EMIDataAdapter;
import dralelia.creditmate.loanforbike.adapter.FilterOptionAdapter;
import dralelia.creditmate.loanforbike.model.Dealer;
import dralelia.creditmate.loanforbike.model.EmiDetail;
import dralelia.creditmate.model.Credentials;
import dralelia.creditmate.utils.NetworkUtils;
import dralelia.creditmate.utils.PreferenceStore;

/**
 * Bike, dealer and income step. "Calculate EMI" sends it with the customer's details from the
 * earlier steps; the server's EMI options are shown for a choice, and the chosen plan opens the
 * final step. A customer the server refuses gets the Sorry screen.
 */
public class DemographicsScreenOne extends Fragment implements EMIDataAdapter.EmiItemListener {

    ImageView ivBackArrow;
    AppCompatSpinner spinnerCities, spinnerMakeBrand, spinnerModel, spinnerYear, spinnerHouseStatus, spinnerDealerList, spinnerDisbursedDealersList, spinnerZoneListing;
    LinearLayout llZoneListing, llDealerList, llDisbursedDealerList;
    ScrollView svInFocus;
    TextView tvOtherDealerName, etOtherDealerName, tvRentedHouseStatus, etRentedHouseStatus;
    SwitchCompat switchCondition;
    EditText etBikeValueCalc, etUserExistingEMI, etUserIncome;

    Unbinder unbinder;
    /**
     * Read once in onCreateView; it decides which rows are shown, which dealer lists are loaded
     * and which checks findMissingDetail applies.
     */
    int profileId;
    /**
     * Each holds the chosen spinner text, or null while the placeholder is selected;
     * findMissingDetail treats null as not chosen.
     */
    String city, brand, model, year, houseStatus, zone;
    Dealer selectedDealer, selectedDisbursedDealer;
    EmiDetail selectedEmi;
    /**
     * Each list is filled in place by setOptions with a placeholder at index 0, so a spinner
     * position indexes it directly.
     */
    ArrayList<String> cities = new ArrayList<>(), brands = new ArrayList<>(), models = new ArrayList<>(), years = new ArrayList<>();
    /**
     * Brand objects in server order, each with its own models array; brand spinner position p maps
     * to bikes entry p - 1 because of the placeholder.
     */
    JSONArray bikes = new JSONArray();
    /**
     * Filled in place by fetchDealers with a placeholder at index 0, so the dealer handlers index
     * these lists by spinner position.
     */
    ArrayList<Dealer> dealerList = new ArrayList<>(), disbursedDealerList = new ArrayList<>();
    ArrayList<Credentials> zoneList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lfb_step_one, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (getActivity() != null) NetworkUtils.prepareActivity(getActivity());
        PreferenceStore preferenceStore = new PreferenceStore(getContext());
        profileId = preferenceStore.getProfileId();
        // The same roles as the later flow's MandatoryFieldsActivity: profile 2 picks a zone and a
        // dealer, profile 3 a zone, and profile 1 the dealer that disburses.
        llZoneListing.setVisibility(profileId == 2 || profileId == 3 ? View.VISIBLE : View.GONE);
        llDealerList.setVisibility(profileId == 2 ? View.VISIBLE : View.GONE);
        llDisbursedDealerList.setVisibility(profileId == 1 ? View.VISIBLE : View.GONE);
        if (profileId == 2 || profileId == 3) setZoneSpinner();
        // Profile 2 loads dealers for its stored area at once; choosing a zone later reloads the
        // same list for that zone.
        if (profileId == 2 && !TextUtils.isEmpty(preferenceStore.getAreaId())) fetchDealers("lfb_zone_dealers", preferenceStore.getAreaId(), dealerList, spinnerDealerList, "SELECT DEALER");
        // Profile 1 loads the disbursing dealers for its own dealer code, since it has no dealer
        // spinner to choose one from.
        if (profileId == 1) fetchDealers("lfb_disbursed_dealers", preferenceStore.getDealerCode(), disbursedDealerList, spinnerDisbursedDealersList, "SELECT DISBURSE DEALER");
        fetchBikeOptions();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Clears and refills the given list rather than replacing it, because the selection handlers
     * read these same list objects. A null values array leaves only the placeholder; for example,
     * values ["2017","2018"] give [placeholder, "2017", "2018"].
     */
    private void setOptions(AppCompatSpinner spinner, ArrayList<String> options, String placeholder, JSONArray values) {
        options.clear();
        options.add(placeholder);
        for (int i = 0; values != null && i < values.length(); i++) options.add(values.optString(i));
        spinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_item, R.id.tv_spinner_cities_item, options));
    }

    private void fetchBikeOptions() {
        LFBJsonRequest.send(this, "lfb_bike_options", new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getContext() == null) return;
                JSONObject data = response.optJSONObject("data");
                // A reply without data shows the server's message and leaves the spinners as they
                // were.
                if (data == null) {
                    Toast.makeText(getContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                bikes = data.optJSONArray("bikes");
                JSONArray brandNames = new JSONArray();
                // Brand names are taken in bikes order, so brand position p and bikes index p - 1
                // always name the same brand.
                for (int i = 0; i < bikes.length(); i++) brandNames.put(bikes.optJSONObject(i).optString("brand"));
                setOptions(spinnerCities, cities, "SELECT CITY", data.optJSONArray("cities"));
                setOptions(spinnerMakeBrand, brands, "SELECT BRAND", brandNames);
                // Models depend on the brand, so this list holds only its placeholder until
                // onMakeBrandSelected fills it.
                setOptions(spinnerModel, models, "SELECT MODEL", null);
                setOptions(spinnerYear, years, "SELECT YEAR", data.optJSONArray("years"));
            }
        });
    }

    /** Reads ZONE_STATUS_LISTING, {"zone":[{id, name}]}, which LFBBaseActivity keeps. */
    private void setZoneSpinner() {
        try {
            JSONArray dataArray = new JSONObject(((LFBBaseActivity) getActivity()).getArguments().getString("ZONE_STATUS_LISTING")).getJSONArray("zone");
            // Placeholder with an empty id at position 0, so onZoneSelected can map position 0 to
            // no zone.
            zoneList.add(new Credentials("", "SELECT ZONE"));
            for (int i = 0; i < dataArray.length(); i++) {
                zoneList.add(new Credentials(dataArray.getJSONObject(i).getString("id"), dataArray.getJSONObject(i).getString("name")));
            }
            spinnerZoneListing.setAdapter(new FilterOptionAdapter(getContext(), zoneList));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the zone row is hidden; findMissingDetail checks the zone only while
            // that row is visible, so a missing zone list does not block the form.
            llZoneListing.setVisibility(View.GONE);
        }
    }

    /** Fills the list with {name, dealer_code} entries after a placeholder at position 0. */
    private void fetchDealers(String path, String code, final ArrayList<Dealer> list, final AppCompatSpinner spinner, final String placeholder) {
        LFBJsonRequest.send(this, path, LFBJsonRequest.body("dealer_code", code), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getContext() == null) return;
                // The list is emptied and refilled in place, so a reload for a new zone or dealer
                // replaces the old entries; the placeholder's empty value marks no choice.
                list.clear();
                Dealer first = new Dealer();
                first.setLabel(placeholder);
                first.setValue("");
                list.add(first);
                JSONArray data = response.optJSONArray("data");
                // With data [{"name":"A","dealer_code":"D1"}] the list becomes [placeholder, A],
                // and position 1 maps to code D1. When data is absent only the placeholder
                // remains, and the server's message is shown.
                for (int i = 0; data != null && i < data.length(); i++) {
                    Dealer dealer = new Dealer();
                    dealer.setLabel(data.optJSONObject(i).optString("name"));
                    dealer.setValue(data.optJSONObject(i).optString("dealer_code"));
                    list.add(dealer);
                }
                if (data == null) Toast.makeText(getContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                spinner.setAdapter(new DealerAdapter(getContext(), list));
            }
        });
    }

    void backPressed() {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    void onItemSelected(int position) {
        // Position 0 is the placeholder, so it maps to null, which findMissingDetail reports as no
        // city.
        city = position > 0 ? cities.get(position) : null;
    }

    void onMakeBrandSelected(int position) {
        brand = position > 0 ? brands.get(position) : null;
        // The model is cleared because the previous model may not belong to the new brand; the
        // model list is rebuilt from this brand's models, e.g. position 2 reads bikes entry 1.
        model = null;
        setOptions(spinnerModel, models, "SELECT MODEL", position > 0 ? bikes.optJSONObject(position - 1).optJSONArray("models") : null);
    }

    void onModelSelected(int position) {
        model = position > 0 ? models.get(position) : null;
    }

    void onYearSelected(int position) {
        year = position > 0 ? years.get(position) : null;
    }

    void onHouseStatusSelected(AdapterView<?> adapterView, int position) {
        // The text comes from the spinner's own item, not from a list kept here. Any case of
        // "Rented" shows the months field, which findMissingDetail then requires.
        houseStatus = position > 0 ? adapterView.getItemAtPosition(position).toString() : null;
        boolean rented = "Rented".equalsIgnoreCase(houseStatus);
        tvRentedHouseStatus.setVisibility(rented ? View.VISIBLE : View.GONE);
        etRentedHouseStatus.setVisibility(rented ? View.VISIBLE : View.GONE);
    }

    /** C2D asks for the dealer's name; C2C and C2D need no disbursing dealer. */
    void onDealerSelected(int position) {
        selectedDealer = position > 0 ? dealerList.get(position) : null;
        boolean c2d = selectedDealer != null && selectedDealer.getLabel().equalsIgnoreCase("C2D");
        boolean direct = c2d || (selectedDealer != null && selectedDealer.getLabel().equalsIgnoreCase("C2C"));
        tvOtherDealerName.setVisibility(c2d ? View.VISIBLE : View.GONE);
        etOtherDealerName.setVisibility(c2d ? View.VISIBLE : View.GONE);
        // The disbursing choice is cleared on every dealer change, so a choice made for the
        // previous dealer is never sent.
        selectedDisbursedDealer = null;
        // The disbursing row appears only for a real dealer that is neither C2C nor C2D, and its
        // list is loaded with that dealer's code. Picking C2C hides the row and loads nothing.
        llDisbursedDealerList.setVisibility(selectedDealer != null && !direct ? View.VISIBLE : View.GONE);
        if (selectedDealer != null && !direct)
            fetchDealers("lfb_disbursed_dealers", selectedDealer.getValue(), disbursedDealerList, spinnerDisbursedDealersList, "SELECT DISBURSE DEALER");
    }

    void onDisbursedDealerSelected(int position) {
        selectedDisbursedDealer = position > 0 ? disbursedDealerList.get(position) : null;
    }

    void onZoneSelected(int position) {
        // Both profiles 2 and 3 store the zone, but only profile 2 reloads its dealer list for it.
        zone = position > 0 ? zoneList.get(position).getDealerCode() : null;
        if (zone != null && profileId == 2)
            fetchDealers("lfb_zone_dealers", zone, dealerList, spinnerDealerList, "SELECT DEALER");
    }

    private String text(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Returns the message for the first gap in this order, or null when the form is complete.
     */
    private String findMissingDetail() {
        if (city == null) return "Please select a city";
        if (brand == null || model == null) return "Please select the bike's brand and model";
        // The year is required only while the switch is on, which is also when the request sends
        // the condition as "old".
        if (switchCondition.isChecked() && year == null) return "Please select the bike's year";
        if (houseStatus == null) return "Please select the house status";
        if ("Rented".equalsIgnoreCase(houseStatus) && text(etRentedHouseStatus).isEmpty()) return "Please enter the months in the rented house";
        if ((profileId == 2 || profileId == 3) && llZoneListing.getVisibility() == View.VISIBLE && zone == null) return "Select a Zone";
        if (profileId == 2 && selectedDealer == null) return "Select a Dealer";
        if (etOtherDealerName.getVisibility() == View.VISIBLE && text(etOtherDealerName).isEmpty()) return "Please Enter Dealer Name";
        if (llDisbursedDealerList.getVisibility() == View.VISIBLE && selectedDisbursedDealer == null) return "Please Select a Disburse Dealer";
        // A value that parses to zero, such as "0" or "000", counts as missing, just like empty
        // input.
        if (text(etBikeValueCalc).isEmpty() || Long.parseLong(text(etBikeValueCalc)) == 0) return "Please enter the bike's value";
        if (text(etUserIncome).isEmpty() || Long.parseLong(text(etUserIncome)) == 0) return "Please enter the monthly income";
        return null;
    }

    void onEMICalculateClicked() {
        String missing = findMissingDetail();
        if (missing != null) {
            Toast.makeText(getContext(), missing, Toast.LENGTH_SHORT).show();
            return;
        }
        // Starts from the earlier steps' Bundle, which supplies the customer fields copied below.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Pairs of Bundle key and request field: even indexes are read from args, and the
        // following odd index is the JSON name, e.g. USER_NAME is sent as name.
        String[] keys = {"USER_NAME", "name", "USER_MOBILE_NUMBER", "mobile", "USER_PINCODE", "pincode", "PINCODE_AREA", "area",
                "USER_DOB", "dob", "USER_EMAIL", "email", "USER_PAN_NUMBER", "pan_number", "OTHER_DOC_TYPE", "other_document_type",
                "OTHER_DOC", "other_document", "USER_GENDER", "gender", "USER_STATUS", "marital", "USER_OCCUPATION", "occupation",
                "USER_OTHER_OCCUPATION", "other_occupation", "USER_EMPLOYMENT", "employment"};
        // A new bike sends an empty year, and an empty existing EMI is sent as "0". Without a
        // chosen dealer, dealer_id falls back to the stored dealer code, and dealer_name is the
        // typed name whenever the C2D name field is visible.
        JSONObject body = LFBJsonRequest.body("city", city, "brand", brand, "model", model, "condition", switchCondition.isChecked() ? "old" : "new",
                "year", year == null ? "" : year, "house_status", houseStatus, "rented_months", text(etRentedHouseStatus),
                "bike_value", text(etBikeValueCalc), "existing_emi", TextUtils.isEmpty(text(etUserExistingEMI)) ? "0" : text(etUserExistingEMI),
                "income", text(etUserIncome), "zone", zone == null ? "" : zone,
                "dealer_id", selectedDealer == null ? new PreferenceStore(getContext()).getDealerCode() : selectedDealer.getValue(),
                "dealer_name", etOtherDealerName.getVisibility() == View.VISIBLE ? text(etOtherDealerName) : selectedDealer == null ? "" : selectedDealer.getLabel(),
                "disbursed_dealer", selectedDisbursedDealer == null ? "" : selectedDisbursedDealer.getValue());
        try {
            // A key absent from args is sent as an empty string instead of being left out.
            for (int i = 0; i < keys.length; i += 2) body.put(keys[i + 1], args.get(keys[i]) == null ? "" : args.get(keys[i]).toString());
            // Bundle.getInt returns 0 when USER_DEPENDENTS is absent.
            body.put("dependents", args.getInt("USER_DEPENDENTS"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LFBJsonRequest.send(this, "lfb_emi_options", body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getContext() == null) return;
                String status = response.optString("status");
                // "200" carries the EMI options, "201" means the customer is refused and the Sorry
                // screen opens with the current args, and any other status only shows the message.
                if (status.equals("200")) {
                    showEmiOptions(response.optJSONObject("data"));
                } else if (status.equals("201")) {
                    showNextStep(new LFBErrorFragment(), "LFBErrorFragment", getArguments());
                } else {
                    Toast.makeText(getContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showEmiOptions(final JSONObject data) {
        ArrayList<EmiDetail> options = new ArrayList<>();
        JSONArray array = data.optJSONArray("emi_options");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            options.add(new EmiDetail(o.optInt("tenure"), o.optString("title"), o.optInt("emi"), o.optInt("rank"), o.optDouble("min_dp"),
                    o.optDouble("loan_amount"), o.optString("label"), o.optBoolean("available"), o.optString("tenure_note"),
                    o.optString("emi_code"), o.optString("scheme_name"), o.optString("bank_id"), o.optString("plan_code"), o.optString("offer_id")));
        }
        // Cleared so a choice from an earlier dialog cannot be confirmed in this one.
        selectedEmi = null;
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new EMIDataAdapter(options, this));
        // CONFIRM gets a null listener here and a real one in onShow. A listener set on the button
        // after show replaces the dialog's own handler, so CONFIRM with no selection keeps the
        // dialog open instead of dismissing it.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("Select EMI Option").setView(recyclerView)
                .setPositiveButton("CONFIRM", null).setNegativeButton("CANCEL", null).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedEmi == null) {
                            Toast.makeText(getContext(), "Please select an EMI option", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            // The lead id comes from the same response that listed these options.
                            selectPlan(data.optString("lead_id"));
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    public void onEmiSelected(EmiDetail item, boolean isSelected) {
        // A deselect clears the choice only when it is the current item. Whether the adapter
        // reports A off before or after B on, moving from A to B always ends with B selected.
        if (isSelected) {
            selectedEmi = item;
        } else if (item == selectedEmi) {
            selectedEmi = null;
        }
    }

    private void selectPlan(final String leadId) {
        // selectedEmi is non-null here because CONFIRM calls this only after checking it.
        LFBJsonRequest.send(this, "lfb_select_plan", LFBJsonRequest.body("lead_id", leadId, "offer_id", selectedEmi.getOfferId()), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getContext() == null) return;
                if (response.optString("status").equals("200")) {
                    // The final step gets a new Bundle holding only the lead id, not the customer
                    // details from args.
                    Bundle args = new Bundle();
                    args.putString("LEAD_ID", leadId);
                    showNextStep(new LFBStepEightFragment(), "LFBStepEightFragment", args);
                } else {
                    Toast.makeText(getContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The end screens go in under their tags, which LFBBaseActivity keeps on back. */
    private void showNextStep(Fragment fragment, String tag, Bundle args) {
        // Hide plus add keeps this fragment and its entered values alive beneath the new screen;
        // unlike DemographicsScreenThree's showNextStep, nothing is added to the back stack.
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.hide(this);
        fragmentTransaction.add(R.id.container_lfb, fragment, tag);
        fragmentTransaction.commit();
    }
}
