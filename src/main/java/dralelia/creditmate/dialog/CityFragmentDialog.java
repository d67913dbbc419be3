/*
 * Builds a list dialog from the JSON array of city names kept in preferences and reports the
 * tapped name through the listener given to setListener, which must be set before a city is
 * tapped.
 */
package dralelia.creditmate.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONException;

import dralelia.creditmate.dialog.listener.CitySelectListener;
import dralelia.creditmate.utils.PreferenceStore;

/**
 * Lists the cities the server gave at sign-in (prefs "cities", a JSON array of names) and hands the picked one to
 * the listener.
 */
public class CityFragmentDialog extends DialogFragment {
    private CitySelectListener listener;

    public void setListener(CitySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] cities;
        try {
            JSONArray array = new JSONArray(new PreferenceStore(getContext()).getCities());
            cities = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                cities[i] = array.getString(i);
            }
        } catch (JSONException e) {
            cities = new String[0];
        }
        final String[] names = cities;
        // which is the tapped row's index into names; for example, row 0 gives the array's first
        // city.
        return new AlertDialog.Builder(getContext())
                .setTitle("Select City")
                .setItems(names, (dialog, which) -> listener.onCitySelected(names[which]))
                .create();
    }
}
