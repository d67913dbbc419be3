/*
 * Shows a searchable list of bike options, either brands, models or years, fetched from the
 * server, and hands the user's choice back to the host activity through BikeSelectionListener.
 * onCreateView reads the bundle arguments first, then initViews builds the views and calls
 * fetchBikes, whose reply fills optionsList in handleResponse. Typing filters that list into
 * optionsFilteredList, and a tap picks from whichever list is on screen. Picking a year does not
 * close the dialog: it switches bikeType to "details", sets inGetBikePriceStep and fetches again,
 * and the second reply is sent back as a price string. Typed values can also be sent through the
 * "CHOOSE MY" view.
 */
package dralelia.creditmate.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.net.VolleyManager;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.AppUtils;
import dralelia.creditmate.utils.NetworkUtils;

/**
 * A fragment to display the dialog fragment with the list of new bike brands or
 * models or years
 */

public class BikeTypeFragmentDialog extends DialogFragment implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String LOG_TAG = BikeTypeFragmentDialog.class.getSimpleName();

    /**
     * yearType is compared with the lower-cased bikeType to decide whether year rules apply;
     * bikeType itself changes to "details" once a year has been picked.
     */
    private String bikeType, city, condition, yearType = "year", brand, model, year;

    private EditText valueInput;

    private ProgressBar progressBar;

    private TextView myValueView, emptyView;

    private ListView optionList;

    /**
     * optionsList holds every option from the server, while optionsFilteredList holds only those
     * that match the current search text.
     */
    private List<String> optionsList, optionsFilteredList;

    private Context context;

    /**
     * False while the dialog lists options, and true after a year is picked, when the next server
     * reply is read as price data rather than as list entries.
     */
    private boolean inGetBikePriceStep;

    private ArrayAdapter adapter;

    private BikeSelectionListener bikeSelectionListener;

    /**
     * Cleared on the first tap and never set back, so only one list item can ever be picked per
     * dialog.
     */
    private boolean selectionEnabled = true;

    /**
     * Implemented by the host activity, which gets the picked value together with the type it
     * belongs to.
     */
    public interface BikeSelectionListener {
        void onBikeSelected(String selectedBikeInfo, String type);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Rebuilds the filtered list on every edit by a case-insensitive substring match, so "ho"
     * matches "Honda". Clearing the text matches every entry, because every string contains "".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        optionsFilteredList = new ArrayList<>();

        for (int i = 0; i < optionsList.size(); i++) {

            if (optionsList.get(i).toLowerCase().contains(s.toString().toLowerCase())) {

                optionsFilteredList.add(optionsList.get(i));
            }
        }
        // A new adapter is set on each keystroke, so selectOption has to read the same
        // optionsFilteredList when it maps a tapped position.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, optionsFilteredList);
        optionList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // With no matches the list is hidden and the "CHOOSE MY" view is shown, so the typed text
        // can still be sent as a value.
        if (adapter.getCount() == 0) {
            myValueView.setVisibility(View.VISIBLE);
            optionList.setVisibility(View.INVISIBLE);
        } else {
            myValueView.setVisibility(View.GONE);
            optionList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //Get the attached activity reference in order to return back the required bike information
        bikeSelectionListener = (BikeSelectionListener) activity;
    }

    /**
     * Only taps on the "CHOOSE MY" view reach this method. The trimmed typed value goes to the
     * listener, and for years it must first pass the range checks below.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.txt_bike_type_my_value) {
            String myInput = valueInput.getText().toString().trim();
            if (!TextUtils.isEmpty(myInput)) {

                // start validation on manual values for year
                if (bikeType.toLowerCase().equals(yearType)) {

                    final int minimumYearsAllowed = 5;
                    // Anything other than exactly four digits becomes 0, which then fails the
                    // lowest-year check whenever options exist, or the recent-years check
                    // otherwise.
                    int inputYear = myInput.matches("\\d{4}") ? Integer.valueOf(myInput) : 0;

                    //Check for the validation for min year selection

                    if (optionsList.size() > 0 && inputYear <= Integer.valueOf(optionsList.get(0))) {

                        Toast.makeText(getContext(), "Enter year should not be " + "less than or equal to " + this.optionsList.get(0), Toast.LENGTH_LONG).show();
                        return;
                    }

                    //Check for the validation for max year selection

                    int maximumAllowedYear = Calendar.getInstance().get(Calendar.YEAR);

                    if (inputYear > maximumAllowedYear) {

                        Toast.makeText(getContext(), "Enter year should be less than current year", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Only the last five years are accepted: with current year Y, the allowed
                    // range is Y-5 to Y inclusive.
                    if (inputYear < (maximumAllowedYear - minimumYearsAllowed)) {

                        Toast.makeText(getContext(), "Enter year should be " + "greater than or equal to " + (maximumAllowedYear - minimumYearsAllowed), Toast.LENGTH_LONG).show();
                        return;
                    }

                }// end of validation
                if (!TextUtils.isEmpty(myInput)) {

                    //Send manual entered info to activity and dismiss the dialog fragment

                    bikeSelectionListener.onBikeSelected(valueInput.getText().toString().trim(), bikeType);

                    //Dismiss the keyboard

                    AppUtils.hideKeyboard(context, valueInput);
                    dismiss();
                }
            } else {
                Toast.makeText(context, "Enter Value", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    //Inflate the dialog fragment and fetch all the required inputs from bundle args

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_fragment_bike_type, container, false);
        // These arguments must be read before initViews, because the title, the "CHOOSE MY" text
        // and the request body all use them.
        if (getArguments() != null) {

            condition = getArguments().getString("BundleBikeCondition");
            city = getArguments().getString("BundleBikeCity");

            bikeType = getArguments().getString("BundleBikeType");
            brand = getArguments().getString("BundleBikeBrand");
            model = getArguments().getString("BundleBikeModel");
            year = getArguments().getString("BundleBikeYear");
        }
        initViews(rootView);
        return rootView;
    }

    // Handle the http response with the required bikes

    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

        // A reply is read by step. While listing, every element of "bikes" is added to
        // optionsList. In the price step, only the first element's min_price, max_price and image
        // are used.
        private void handleResponse(JSONObject response) {
            try {
                if (response.has("bikes")) {
                    JSONArray bikes = response.getJSONArray("bikes");

                    if (!inGetBikePriceStep) {
                        for (int i = 0; i < bikes.length(); i++) {

                            optionsList.add(bikes.get(i).toString());
                        }

                        // A non-empty list opens the keyboard for searching. An empty list shows
                        // the empty view and the manual-entry option instead.
                        if(optionsList.size()>0){
                            NetworkUtils.showSoftKeyboard(context,valueInput);
                            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, optionsList);
                            optionList.setAdapter(adapter);
                            myValueView.setVisibility(View.GONE);
                        }else{

                                emptyView.setVisibility(View.VISIBLE);
                                optionList.setEmptyView(emptyView);
                                optionList.setVisibility(View.INVISIBLE);

                                myValueView.setVisibility(View.VISIBLE);
                        }

                    } else {

                        // For example, min_price "50000", max_price "60000" and image "a.jpg"
                        // produce "50000 - 60000~a.jpg". The listener receives this with bikeType
                        // already set to "details".
                        String bikePriceRange = String.format(Locale.US, "%1$s - %2$s", bikes.getJSONObject(0).getString("min_price"), bikes.getJSONObject(0).getString("max_price"));
                        String bikeImageUrl = bikes.getJSONObject(0).getString("image");

                        String bikePriceInfo = bikePriceRange + "~" + bikeImageUrl;
                        bikeSelectionListener.onBikeSelected(bikePriceInfo,
                                bikeType);
                        dismiss();
                    }

                } else {
                    // A reply without a "bikes" key is treated like an empty list.
                    emptyView.setVisibility(View.VISIBLE);
                    optionList.setEmptyView(emptyView);

                    myValueView.setVisibility(View.VISIBLE);
                    optionList.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                Log.d(LOG_TAG, "onResponse: " + e);
                // Item selection is off in the price step, so a reply without prices closes the dialog.
                if (inGetBikePriceStep) {
                    Toast.makeText(context, "Bike price not found", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }

            // This runs after any reply, including a parse failure, so the spinner never stays up
            // once a response has arrived.
            progressBar.setVisibility(View.GONE);
            applyYearInputRules();
        }

        @Override
        public void onResponse(JSONObject response) {
            handleResponse(response);
        }
    };

    /**
     * On a network or server error, the empty view is shown and the spinner hidden. The list stays
     * as it was, which is empty on the first fetch.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.d(LOG_TAG, "onErrorResponse: " + error);

            emptyView.setVisibility(View.VISIBLE);
            optionList.setEmptyView(emptyView);

            progressBar.setVisibility(View.GONE);

            applyYearInputRules();
        }
    };

    /**
     * Maps a tapped position onto the list that is currently displayed. The full list is used when
     * no filter has run, or when the filter matched nothing.
     */
    private void selectOption(int position) {

        AppUtils.hideKeyboard(context, valueInput);

        List<String> currentList;

        if (optionsFilteredList != null && optionsFilteredList.size() > 0) {
            currentList = optionsFilteredList;
        } else {
            currentList = optionsList;
        }

        String selectedInfo = currentList.get(position);

        // selecting a year will fetch the corresponding bike price range and picture
        if (bikeType.toLowerCase().equals("year")) {

            bikeSelectionListener.onBikeSelected(selectedInfo, bikeType);

            inGetBikePriceStep = true;

            progressBar.setVisibility(View.VISIBLE);

            // The request type and the year must be set before fetchBikes, because it builds the
            // request body from these fields.
            bikeType = "details";
            year = selectedInfo;

            fetchBikes();
        } else {
            bikeSelectionListener.onBikeSelected(selectedInfo, bikeType);
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (selectionEnabled) {
            selectionEnabled = false;
            selectOption(position);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.resizeDialog(this);
    }

    /**
     * Keeps the context that later callbacks use for toasts, adapters and the keyboard, and starts
     * with an empty optionsList so filtering before the first reply finds nothing.
     */
    private void initViews(View rootView) {

        context = getContext();

        optionsList = new ArrayList<>();

        valueInput = (EditText) rootView.findViewById(R.id.edt_bike_type_value);
        valueInput.addTextChangedListener(this);

        myValueView = (TextView) rootView.findViewById(R.id.txt_bike_type_my_value);
        myValueView.setText(String.format(Locale.US, "CHOOSE MY %1$s", bikeType.toUpperCase()));
        myValueView.setOnClickListener(this);

        emptyView = (TextView) rootView.findViewById(R.id.txt_empty);

        optionList = (ListView) rootView.findViewById(R.id.lv_bike_type_list);
        optionList.setOnItemClickListener(this);

        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_bike_type_progress);
        // getDialog is already available here because onCreateView runs after the dialog is
        // created.
        getDialog().setTitle("Select " + bikeType);

        fetchBikes();
    }

    /**
     * Posts the current selection state to the same endpoint for both the list step and the price
     * step; only the "type" field tells them apart. Without connectivity, no request is sent and
     * the spinner stays visible.
     */
    private void fetchBikes() {
        if (NetworkUtils.isNetworkAvailable(context)) {

            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("condition", condition);
                jsonBody.put("city", city);
                jsonBody.put("type", bikeType);
                // A null brand or model throws here, inside the try, so the request is skipped and
                // only logged.
                jsonBody.put("brand", brand.toLowerCase());
                jsonBody.put("model", model.toLowerCase());
                jsonBody.put("year", year);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, RetrofitClient.getBaseUrl() + "api/getNewBikeBrand", jsonBody, responseListener, errorListener);

                // Adding request to volley request queue

                VolleyManager.getInstance(context).addToRequestQueue(jsonObjReq);

            } catch (Exception e) {
                Log.d(LOG_TAG, "InitView: " + e);
            }

        } else {
            Toast.makeText(context, "No internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs after each server reply or error, and only while the type is still "year". setFilters
     * replaces any earlier filters with the single four-character limit.
     */
    private void applyYearInputRules() {
        // Apply input filters for year manual value, restriction to 4 digits
        if (bikeType.toLowerCase().equals(yearType)) {

            valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            InputFilter fourDigitFilter = new InputFilter.LengthFilter(4);
            valueInput.setFilters(new InputFilter[]{fourDigitFilter});
        }
    }
}
