// Stand-in for the maker's map library string helper (not served): only the member this project calls.
package com.belronor.wxlib.utils;

import android.content.res.Resources;

import com.belronor.wxlib.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

public final class StringsHelper {
    private static final double KILOMETERS_PER_MILE = 1.609344;

    /** The distance converted to the unit the settings hold and labelled with it, such as "8.0 km". */
    public static String applyDistanceUnitsForMilesValue(Resources resources, double miles,
                                                         WSIMapMeasurementUnitsSettings settings) {
        final String units = settings.getDistanceUnits();
        final double value = WSIMapMeasurementUnitsSettings.KILOMETERS.equals(units) ? miles * KILOMETERS_PER_MILE : miles;
        return String.format(resources.getConfiguration().getLocales().get(0), "%.1f %s", value, units);
    }
}
