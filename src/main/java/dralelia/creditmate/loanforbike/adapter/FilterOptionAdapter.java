/*
 * Spinner adapter over Credentials entries that uses the spinner_item layout. It shows each
 * entry's device token as the row text, both in the closed spinner and in the dropdown.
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
import dralelia.creditmate.model.Credentials;

public final class FilterOptionAdapter extends ArrayAdapter<Credentials> {

    private List<Credentials> items;
    private Context context;

    public FilterOptionAdapter(Context context, List<Credentials> items) {
        super(context, R.layout.spinner_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when there is no recycled one to reuse.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        Credentials option = items.get(position);

        TextView tv = (TextView) convertView.findViewById(R.id.tv_spinner_cities_item);

        // The device token is the only field shown; a null token leaves the row blank.
        tv.setText(option.getDeviceToken());

        return convertView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        Credentials option = items.get(position);

        TextView tv = (TextView) convertView.findViewById(R.id.tv_spinner_cities_item);

        tv.setText(option.getDeviceToken());

        return convertView;
    }

}
