/*
 * Callback through which the city dialog passes on the chosen city name.
 */
package dralelia.creditmate.dialog.listener;

/** Receives the city picked in CityFragmentDialog. */
public interface CitySelectListener {
    void onCitySelected(String city);
}
