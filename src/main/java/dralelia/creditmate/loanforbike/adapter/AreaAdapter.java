/*
 * Spinner adapter for AreaDetail entries. The closed view and the dropdown rows are built by the
 * same text rules, so a position reads the same in both.
 */
package dralelia.creditmate.loanforbike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.model.AreaDetail;

public final class AreaAdapter extends ArrayAdapter<AreaDetail> {

    private ArrayList<AreaDetail> areas;
    private Context context;

    public AreaAdapter(Context context, ArrayList<AreaDetail> areas) {
        super(context, R.layout.spinner_item, areas);
        this.context = context;
        this.areas = areas;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates spinner_item only when there is no recycled view, with attachToRoot false so
        // the parent attaches the row.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        AreaDetail area = areas.get(position);

        TextView tv = (TextView) convertView.findViewById(R.id.tv_spinner_cities_item);

        // A placeholder whose area is SELECT AREA (any case) shows alone. A city of others, in any
        // case, shows just the city. Everything else reads city, area.
        if (area.getArea().equalsIgnoreCase("SELECT AREA")){
            tv.setText(area.getArea());
        } else {

            if (area.getCity().equalsIgnoreCase("others")){
                tv.setText(area.getCity());
            } else {
                // The 1 and 2 are minimum widths, not argument positions, so the arguments go in
                // order: city Pune and area Kothrud give "Pune, Kothrud".
                tv.setText(String.format(Locale.US,"%1s, %2s", area.getCity(), area.getArea()));
            }
        }

        return convertView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        AreaDetail area = areas.get(position);

        TextView tv = (TextView) convertView.findViewById(R.id.tv_spinner_cities_item);

        if (area.getArea().equalsIgnoreCase("SELECT AREA")){
            tv.setText(area.getArea());
        } else {

            if (area.getCity().equalsIgnoreCase("others")){
                tv.setText(area.getCity());
            } else {
                tv.setText(String.format(Locale.US,"%1s, %2s", area.getCity(), area.getArea()));
            }
        }

        return convertView;
    }

}
