/*
 * Inflates one daily table row and fills its day name and temperatures from a DailyForecast; the
 * caller adds the returned layout container to its parent.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.utils.Ui;
import com.belronor.android.framework.utils.WSITimeZone;
import com.wach.android.weather.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A row of the daily table: the day's name, its high and its low.
 */
public class DailyRowItem {
    private final View mLayoutContainer;
    private final View mRowContainer;
    private final TextView mDayView;
    private final TextView mHighView;
    private final TextView mLowView;

    public DailyRowItem(@NonNull LayoutInflater inflater, ViewGroup parent, DailyTable dailyTable) {
        // attachToRoot is false, so the parent's layout params apply but the row is not added,
        // which leaves its placement to the caller.
        mLayoutContainer = inflater.inflate(R.layout.daily_row_item, parent, false);
        mRowContainer = Ui.viewById(mLayoutContainer, R.id.daily_row_container);
        mDayView = Ui.viewById(mLayoutContainer, R.id.daily_row_day);
        mHighView = Ui.viewById(mLayoutContainer, R.id.daily_row_high);
        mLowView = Ui.viewById(mLayoutContainer, R.id.daily_row_low);
    }

    /**
     * Shows the day, named in the location's time zone.
     */
    public void update(@NonNull DailyForecast dailyForecast, @NonNull WSITimeZone wsiTimeZone) {
        // Full weekday name in the device locale. The zone must be the one the headline adapter
        // uses, or near midnight a row and its headlines can fall on different days.
        final DateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        dayFormat.setTimeZone(wsiTimeZone.getTimeZone());
        mDayView.setText(dayFormat.format(dailyForecast.getDate()));
        // Whole-degree values with a degree sign and no unit letter.
        mHighView.setText(dailyForecast.getHighTemperature() + "°");
        mLowView.setText(dailyForecast.getLowTemperature() + "°");
    }

    public View getLayoutContainer() {
        return mLayoutContainer;
    }

    public View getRowContainer() {
        return mRowContainer;
    }
}
