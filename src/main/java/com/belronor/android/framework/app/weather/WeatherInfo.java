/*
 * Bundles the time zone and forecast map given to the constructor and returns the same references,
 * unchecked and uncopied. The daily card tests pass TreeMaps keyed 1..n, or a null map to clear
 * the table.
 */
package com.belronor.android.framework.app.weather;

import com.belronor.android.framework.utils.WSITimeZone;

import java.util.SortedMap;

/**
 * A location's weather: its time zone and its daily forecasts keyed by day number from 1.
 */
public class WeatherInfo {
    private final WSITimeZone mWsiTimeZone;
    private final SortedMap<Integer, DailyForecast> mDailyForecasts;

    public WeatherInfo(WSITimeZone wsiTimeZone, SortedMap<Integer, DailyForecast> dailyForecasts) {
        mWsiTimeZone = wsiTimeZone;
        mDailyForecasts = dailyForecasts;
    }

    public WSITimeZone getWSITimeZone() {
        return mWsiTimeZone;
    }

    public SortedMap<Integer, DailyForecast> getDailyForecasts() {
        return mDailyForecasts;
    }
}
