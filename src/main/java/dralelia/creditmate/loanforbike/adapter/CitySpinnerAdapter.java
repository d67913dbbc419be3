/*
 * Adapts a list of City objects to a spinner, using the spinner_item layout and showing each
 * City's label.
 */
package dralelia.creditmate.loanforbike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.model.City;

/**
 * Spinner adapter that shows each City's label in both the closed view and the drop-down.
 */
public final class CitySpinnerAdapter extends ArrayAdapter<City> {

    public CitySpinnerAdapter(Context context, List<City> items) {
        super(context, R.layout.spinner_item, items);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Delegates so that the open drop-down rows look exactly like the closed spinner.
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the spinner has no recycled row to offer; a reused row just has its
        // text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_spinner_cities_item)).setText(getItem(position).getLabel());
        return convertView;
    }
}
