/*
 * Listens to HeadlinesManager, keeps the latest filtered and sorted headlines and asks the table
 * to refresh. updateDataSet then groups the headlines into one list per forecast row, matching
 * calendar days in the set time zone. The table's rows read those groups back by position for
 * their colour and headline views. Call setTimeZone before updateDataSet, because the zone is only
 * read during grouping.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.headlines.HeadlinesManager;
import com.belronor.android.framework.app.ui.skin.ScrollSkin;
import com.belronor.android.framework.app.weather.DailyForecastDataHolder;
import com.wach.android.weather.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Binds the headlines to the days of the daily table on which they start, in the location's time zone.
 */
public class DailyHeadlineItemAdapter implements HeadlinesManager.HeadlinesUpdatesListener {
    private final DailyTable mDailyTable;
    private final WSIApp mWsiApp;
    private List<HeadlineItem> mHeadlines = Collections.emptyList();
    /**
     * One entry per data set row, in row order; an entry may be empty.
     */
    private final List<List<HeadlineItem>> mBoundHeadlines = new ArrayList<>();
    /**
     * The device default until setTimeZone gives the location's zone.
     */
    private TimeZone mTimeZone = TimeZone.getDefault();

    public DailyHeadlineItemAdapter(@NonNull DailyTable dailyTable) {
        mDailyTable = dailyTable;
        mWsiApp = (WSIApp) dailyTable.getContext().getApplicationContext();
    }

    /**
     * The table shows headlines only with its weather, which binds them again through updateDataSet.
     */
    @Override
    public void onHeadlinesUpdated(@NonNull List<HeadlineItem> headlines) {
        mHeadlines = headlines;
        mDailyTable.refresh();
    }

    public void setTimeZone(TimeZone timeZone) {
        mTimeZone = timeZone;
    }

    public void updateDataSet(@NonNull List<DailyForecastDataHolder> dataSet) {
        // Locale.US keeps the day keys in ASCII digits whatever the device locale; only the
        // calendar day is compared, not the time.
        final DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        dayFormat.setTimeZone(mTimeZone);
        mBoundHeadlines.clear();
        for (DailyForecastDataHolder dataHolder : dataSet) {
            final String day = dayFormat.format(dataHolder.dailyForecast.getDate());
            final List<HeadlineItem> dayHeadlines = new ArrayList<>();
            // Within a day, headlines keep the manager's order; a headline whose start falls on no
            // shown day is bound to none. Example: a start at 02:00 UTC counts for the previous
            // day in a zone five hours behind UTC.
            for (HeadlineItem headlineItem : mHeadlines) {
                if (day.equals(dayFormat.format(new Date(headlineItem.getStartTime())))) {
                    dayHeadlines.add(headlineItem);
                }
            }
            mBoundHeadlines.add(dayHeadlines);
        }
    }

    public boolean isBoundHeadlines(int position) {
        return !getBoundHeadlines(position).isEmpty();
    }

    public List<HeadlineItem> getBoundHeadlines(int position) {
        // Positions past the bound rows, such as any position after an empty data set, give an
        // empty list instead of throwing.
        return position < mBoundHeadlines.size() ? mBoundHeadlines.get(position) : Collections.emptyList();
    }

    /**
     * A day that holds an important headline not yet viewed stands out.
     */
    public int getItemColor(int position) {
        final Context context = mDailyTable.getContext();
        for (HeadlineItem headlineItem : getBoundHeadlines(position)) {
            // The first important, unviewed headline decides. Viewing it through
            // markHeadlineViewed notifies the listeners, which asks the table to refresh.
            if (headlineItem.isImportant(mWsiApp) && !mWsiApp.getHeadlinesManager().isHeadlineViewed(headlineItem)) {
                return context.getColor(R.color.daily_row_headline);
            }
        }
        return context.getColor(R.color.daily_row_background);
    }

    /**
     * The day's headlines, by their short titles.
     */
    public View getView(int position, @NonNull ViewGroup parent, @NonNull ScrollSkin skin) {
        // Builds a new layout on each call; a day without headlines yields an empty LinearLayout.
        final LinearLayout view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        for (HeadlineItem headlineItem : getBoundHeadlines(position)) {
            final TextView textView = new TextView(parent.getContext());
            textView.setText(headlineItem.getShortTitle());
            textView.setTextColor(skin.headlineTextColor.value);
            view.addView(textView);
        }
        return view;
    }
}
