/*
 * Stand-in for play-services-places' PlaceAutocomplete (Google's place picker, not served by any registry here).
 * IntentBuilder builds the Intent that opens the picker (action PICK_PLACE, for package com.google.android.gms, with
 * the filter's country); like the real one it throws GooglePlayServicesNotAvailableException where no picker is
 * installed, so the app falls back to typed addresses. The picker answers RESULT_OK with the chosen place's name and
 * address in the result Intent (extras EXTRA_NAME, EXTRA_ADDRESS), or RESULT_ERROR with a Status (EXTRA_STATUS).
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;

public final class PlaceAutocomplete {
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_COUNTRY = "country";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_STATUS = "status";

    private PlaceAutocomplete() {
    }

    public static Place getPlace(Context context, Intent intent) {
        return new Place(intent.getCharSequenceExtra(EXTRA_NAME), intent.getCharSequenceExtra(EXTRA_ADDRESS));
    }

    public static Status getStatus(Context context, Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    /**
     * Takes no display mode, unlike the library's IntentBuilder(int mode).
     */
    public static final class IntentBuilder {
        private final Intent intent = new Intent(ACTION_PICK_PLACE).setPackage("com.google.android.gms");

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            intent.putExtra(EXTRA_COUNTRY, filter == null ? null : filter.getCountry());
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Only a missing picker throws. The repairable exception the library raises for
            // outdated Play services never comes from here.
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
            }
            return new Intent(intent);
        }
    }
}
