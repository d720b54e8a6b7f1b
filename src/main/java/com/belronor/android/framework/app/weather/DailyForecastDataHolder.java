/*
 * Pairs an int row type with one forecast day; the headline adapter reads dailyForecast from every
 * holder, so it must not be null there.
 */
package com.belronor.android.framework.app.weather;

/**
 * A day of the forecast as a list item of the given type.
 */
public class DailyForecastDataHolder {
    public final int type;
    public final DailyForecast dailyForecast;

    public DailyForecastDataHolder(int type, DailyForecast dailyForecast) {
        this.type = type;
        this.dailyForecast = dailyForecast;
    }
}
