/*
 * Immutable holder of one forecast day, with whole-number high and low temperatures shown as
 * given. The Date is stored and returned as the same object, so changing it from outside changes
 * this day.
 */
package com.belronor.android.framework.app.weather;

import java.util.Date;

/**
 * One day of the forecast: its date and its high and low temperatures.
 */
public class DailyForecast {
    private final Date mDate;
    private final int mHighTemperature;
    private final int mLowTemperature;

    public DailyForecast(Date date, int highTemperature, int lowTemperature) {
        mDate = date;
        mHighTemperature = highTemperature;
        mLowTemperature = lowTemperature;
    }

    public Date getDate() {
        return mDate;
    }

    public int getHighTemperature() {
        return mHighTemperature;
    }

    public int getLowTemperature() {
        return mLowTemperature;
    }
}
