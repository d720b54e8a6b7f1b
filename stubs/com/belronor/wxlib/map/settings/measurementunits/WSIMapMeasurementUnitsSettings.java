// Stand-in for the maker's map library settings (not served): the distance unit the user chose, kept in SharedPreferences.
package com.belronor.wxlib.map.settings.measurementunits;

import android.content.SharedPreferences;

public class WSIMapMeasurementUnitsSettings {
    public static final String KEY_DISTANCE_UNITS = "map_distance_units";
    public static final String MILES = "mi";
    public static final String KILOMETERS = "km";

    private final SharedPreferences mPreferences;

    public WSIMapMeasurementUnitsSettings(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /** The unit the user chose, {@link #MILES} unless set. */
    public String getDistanceUnits() {
        return mPreferences.getString(KEY_DISTANCE_UNITS, MILES);
    }
}
