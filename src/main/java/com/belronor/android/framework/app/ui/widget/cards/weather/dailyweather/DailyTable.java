/*
 * Renders the daily forecast card as a vertical list of day rows, each optionally preceded by a
 * headline view and tinted by the headline adapter. Weather updates trim the forecast map to the
 * card's item limit, hand the rows to the DailyHeadlineItemAdapter and rebuild the table. Row
 * views are created once and reused on later rebuilds. A row click either opens that day's last
 * bound headline, with the card as HeadlinesContext, or navigates to the daily screen at the row's
 * position.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.wach.android.weather.R;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.widget.cards.weather.CardWeather;
import com.belronor.android.framework.app.utils.ReaderUtils;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.app.weather.DailyForecastDataHolder;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.DestinationEndPoint;
import com.belronor.android.framework.utils.Ui;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;
import com.belronor.android.framework.utils.WSITimeZone;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class DailyTable extends CardWeather implements HeadlineItem.HeadlinesContext {

    /**
     * Days currently shown, in the map's key order; replaced on each update and emptied by clear.
     */
    private List<DailyForecastDataHolder> mDailyData;
    private WSITimeZone mWsiTimeZone;
    private boolean mIsTablet = false;

    private final DailyHeadlineItemAdapter mDailyHeadlineItemAdapter;
    /**
     * Cache of row views by index. It grows as needed and is never shrunk, so rows beyond the
     * current data stay cached but unattached.
     */
    private final List<DailyRowItem> mDailyItemList;
    private ViewGroup mDailyTable;

    public DailyTable(@NonNull Context context, String name) {
        super(context, name);

        mDailyData = new ArrayList<>();
        mDailyItemList = new ArrayList<>();

        mIsTablet = context.getResources().getBoolean(R.bool.isTablet);

        mDailyHeadlineItemAdapter = new DailyHeadlineItemAdapter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so the adapter gets headline updates only while the
        // card is started.
        mWsiApp.getHeadlinesManager().registerHeadlinesUpdatesListener(mDailyHeadlineItemAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        mWsiApp.getHeadlinesManager().unregisterHeadlinesUpdatesListener(mDailyHeadlineItemAdapter);
    }

    @Override
    protected View createView(final ViewGroup container, final LayoutInflater inflater) {
        return inflater.inflate(R.layout.card_wxdaily_table, container, false);
    }

    @Override
    protected void onViewCreated(final ViewGroup container, final View view) {
        super.onViewCreated(container, view);

        // Container that updateTable fills with dividers, headline views and rows; until it is
        // found, updateTable does nothing.
        mDailyTable = Ui.viewById(mView, R.id.card_daily_layout);
        Ui.viewById(mView, R.id.card_row_separator).setBackgroundColor(mScrollSkin.cardSeparatorColor.value);
        // Both the arrow and the title holder send clicks to the card's own listener.
        Ui.viewById(mView, R.id.imv_right_arrow).setOnClickListener(this);

        // The description is formatted with mMaxItems, the configured limit, not with the number
        // of rows actually shown.
        ReaderUtils.setContentDescriptionWithArgs(mTitleView, R.string.daily_table_title, mMaxItems);
    }

    @Override
    protected void setTitleHolderClickListener() {
        mTitleHolder.setOnClickListener(this);
    }


    @Override
    public WSIAppFragmentActivity getTargetActivity() {
        // Assumes the view was inflated with a WSIAppFragmentActivity context; any other context
        // makes this cast throw, and calling it before the view exists fails on mView.
        return (WSIAppFragmentActivity) mView.getContext();
    }

    @Override
    public WSIAppComponentsProvider getComponentsProvider() {
        return mComponentsProvider;
    }

    @Override
    protected void onWeatherUpdated(final WeatherInfo weatherInfo) {
        // Updates that arrive before the view exists or without weather are dropped, and the
        // previous table stays as it is.
        if (mView == null || weatherInfo == null) {
            return;
        }
        // The adapter gets the forecast's time zone ahead of the new data set.
        mDailyHeadlineItemAdapter.setTimeZone(weatherInfo.getWSITimeZone().getTimeZone());
        List<DailyForecastDataHolder> dailyForecastDataList = new ArrayList<>();
        final SortedMap<Integer, DailyForecast> dailyForecastDataMap = weatherInfo.getDailyForecasts();
        if (dailyForecastDataMap != null && !dailyForecastDataMap.isEmpty()) {
            // When mMaxItems is -1, the minimum is also -1, so the check below replaces it with
            // the map size.
            int pageSize = Math.min(mMaxItems, dailyForecastDataMap.entrySet().size());

            // -1 means no limit on the number of items
            if (pageSize == -1) {
                pageSize = dailyForecastDataMap.entrySet().size();
            }

            for (Map.Entry<Integer, DailyForecast> entry : dailyForecastDataMap.entrySet()) {
                // Filters by key, not by count: with keys 1 to 10 and mMaxItems 5, pageSize is 5
                // and days 1 through 5 are kept; a key of 0 would add a sixth row.
                if (entry.getKey() <= pageSize) {
                    dailyForecastDataList.add(new DailyForecastDataHolder(0, entry.getValue()));
                }
            }

            mWsiTimeZone = weatherInfo.getWSITimeZone();
            mDailyData = dailyForecastDataList;

            // The adapter must hold the new rows before updateTable asks it for colors and bound
            // headlines by index.
            mDailyHeadlineItemAdapter.updateDataSet(dailyForecastDataList);
            updateTable();
        } else {
            // An empty or missing map empties the table.
            clear();
        }
    }


    private void updateTable() {
        if (mDailyTable != null) {
            // Every rebuild starts from an empty container; cached row views are detached here and
            // added again below.
            mDailyTable.removeAllViews();

            LayoutInflater layoutInflater = LayoutInflater.from(getContext());

            // Dividers are one pixel high and span the full width.
            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // First build: creates a row for every day and sets its accessibility text. Later
            // rebuilds leave that text as it was set here.
            if (mDailyItemList.isEmpty()) {
                for (int i = 0; i < mDailyData.size(); i++) {
                    DailyForecast dailyInfo = mDailyData.get(i).dailyForecast;

                    DailyRowItem dailyItem = new DailyRowItem(layoutInflater, mDailyTable, this);
                    dailyItem.update(dailyInfo, mWsiTimeZone);
                    mDailyItemList.add(dailyItem);

                    // A divider goes before every row but the first, so n rows get n - 1 dividers.
                    if (i != 0) {
                        mDailyTable.addView(getDividerView(mScrollSkin.cardSeparatorColor.value, dividerLayoutParams));
                    }

                    int color = mDailyHeadlineItemAdapter.getItemColor(i);

                    // A bound headline view is inserted directly above its day's row.
                    if (mDailyHeadlineItemAdapter.isBoundHeadlines(i)) {
                        View dailyHeadlinesView = mDailyHeadlineItemAdapter.getView(i, mDailyTable, mScrollSkin);
                        mDailyTable.addView(dailyHeadlinesView, layoutParam);
                    }

                    mDailyTable.addView(dailyItem.getLayoutContainer(), layoutParam);

                    dailyItem.getRowContainer().setBackgroundColor(color);
                    if (mDailyHeadlineItemAdapter.isBoundHeadlines(i)) {
                        // Copying into a LinkedList gives the last bound headline, which the row
                        // click then opens inline.
                        HeadlineItem headlineItem = new LinkedList<>(mDailyHeadlineItemAdapter.getBoundHeadlines(i)).getLast();
                        dailyItem.getLayoutContainer().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                headlineItem.performInteraction(DailyTable.this, Navigator.NavigationAction.INLINE_HOME_HEADLINE);
                            }
                        });
                    } else {
                        // Copied to a final local so the listener opens the daily screen at this
                        // row's index.
                        final int position = i;
                        dailyItem.getLayoutContainer().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle(1);
                                bundle.putInt("forecast_navigation_position", position);
                                mComponentsProvider.getNavigator().navigateTo(DestinationEndPoint.DAILY, bundle, Navigator.NavigationAction.CLICK_VIA_CARD);
                            }
                        });
                    }

                    // Announces the row as i + 1 of the total; the third of seven rows uses 3 and
                    // 7.
                    String description = dailyItem.getLayoutContainer().getResources().
                            getString(R.string.i_of_n, i + 1, mDailyData.size());
                    ReaderUtils.setClickAction(dailyItem.getLayoutContainer(), R.string.extended_daily_forecast, description);
                }
            } else {
                // Later builds reuse cached rows by index and create only those past the end of
                // the cache. The steps are otherwise the same, except that the accessibility text
                // is not set.
                for (int i = 0; i < mDailyData.size(); i++) {
                    DailyForecast dailyInfo = mDailyData.get(i).dailyForecast;

                    DailyRowItem dailyRowItem;
                    if (i < mDailyItemList.size()) {
                        dailyRowItem = mDailyItemList.get(i);
                    } else {
                        dailyRowItem = new DailyRowItem(layoutInflater, mDailyTable, this);

                        mDailyItemList.add(dailyRowItem);
                    }

                    dailyRowItem.update(dailyInfo, mWsiTimeZone);

                    if (i != 0) {
                        mDailyTable.addView(getDividerView(mScrollSkin.cardSeparatorColor.value, dividerLayoutParams));
                    }

                    int color = mDailyHeadlineItemAdapter.getItemColor(i);

                    if (mDailyHeadlineItemAdapter.isBoundHeadlines(i)) {
                        View dailyHeadlinesView = mDailyHeadlineItemAdapter.getView(i, mDailyTable, mScrollSkin);
                        mDailyTable.addView(dailyHeadlinesView, layoutParam);
                    }

                    mDailyTable.addView(dailyRowItem.getLayoutContainer(), layoutParam);

                    dailyRowItem.getRowContainer().setBackgroundColor(color);
                    if (mDailyHeadlineItemAdapter.isBoundHeadlines(i)) {
                        HeadlineItem headlineItem = new LinkedList<>(mDailyHeadlineItemAdapter.getBoundHeadlines(i)).getLast();
                        dailyRowItem.getLayoutContainer().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                headlineItem.performInteraction(DailyTable.this, Navigator.NavigationAction.INLINE_HOME_HEADLINE);
                            }
                        });
                    } else {
                        final int position = i;
                        dailyRowItem.getLayoutContainer().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle(1);
                                bundle.putInt("forecast_navigation_position", position);
                                mComponentsProvider.getNavigator().navigateTo(DestinationEndPoint.DAILY, bundle, Navigator.NavigationAction.CLICK_VIA_CARD);
                            }
                        });
                    }
                }
            }
        }
    }

    private void clear() {
        // Only the data is dropped; the cached row views stay, and the rebuild removes every view
        // from the container.
        mDailyData.clear();
        updateTable();
    }

    private View getDividerView(int color, LinearLayout.LayoutParams layoutParam) {
        // Size comes from the passed params, which updateTable gives as the one-pixel divider
        // params.
        View view = new View(getContext());
        view.setBackgroundColor(color);
        view.setLayoutParams(layoutParam);
        return view;
    }
}
