/*
 * Drives the daily forecast card inside the launcher activity: WeatherInfo goes in through
 * setWeatherInfo, and the card_daily_layout table is read back child by child. Rows and one-pixel
 * dividers alternate, so n days give 2n − 1 children. A headline view is inserted just above the
 * row of the day it starts on, in the location's time zone. The ActivityController is kept so
 * tests can stop and start the activity. Taps are checked through the intents the Robolectric
 * shadow records.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.headlines.HeadlinePreparedLocationInfo;
import com.belronor.android.framework.app.headlines.location.HeadlineItemLocationLightning;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather.DailyTable;
import com.belronor.android.framework.app.weather.DailyForecast;
import com.belronor.android.framework.app.weather.LightningInfo;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.DestinationEndPoint;
import com.belronor.android.framework.utils.WSITimeZone;
import com.wach.android.weather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class DailyTableTest {
    /** Monday 2026-12-14, noon in New York. */
    private static final long MONDAY_NOON = 1797267600000L;
    /**
     * One day in milliseconds; forecast i starts (i − 1) days after MONDAY_NOON.
     */
    private static final long DAY = 86_400_000L;

    private ActivityController<WSIAppFragmentActivity> mController;
    private WSIAppFragmentActivity mActivity;
    private ViewGroup mTable;

    @Before
    public void setUp() {
        // setup() creates, starts and resumes the activity, so the card is showing and listening
        // before each test.
        mController = Robolectric.buildActivity(WSIAppFragmentActivity.class).setup();
        mActivity = mController.get();
        mTable = mActivity.findViewById(R.id.card_daily_layout);
    }

    /**
     * Builds days 1..days in a TreeMap, since WeatherInfo takes a SortedMap; day 2, for example,
     * is Tuesday noon with high 52 and low 32. The zone is New York, so local days can differ from
     * UTC ones.
     */
    private static WeatherInfo weather(int days) {
        final TreeMap<Integer, DailyForecast> forecasts = new TreeMap<>();
        for (int i = 1; i <= days; i++) {
            forecasts.put(i, new DailyForecast(new Date(MONDAY_NOON + (i - 1) * DAY), 50 + i, 30 + i));
        }
        return new WeatherInfo(new WSITimeZone(TimeZone.getTimeZone("America/New_York")), forecasts);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rowColor(View row) {
        // The row background is expected to be a plain ColorDrawable; any other drawable makes
        // this cast throw.
        return ((ColorDrawable) row.findViewById(R.id.daily_row_container).getBackground()).getColor();
    }

    private void assertOpened(DestinationEndPoint destination, Navigator.NavigationAction action) {
        // getNextStartedActivity removes what it returns, so each call checks the next launch in
        // order.
        final Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(destination, intent.getSerializableExtra(Navigator.EXTRA_DESTINATION));
        assertEquals(action, intent.getSerializableExtra(Navigator.EXTRA_ACTION));
    }

    @Test
    public void weatherShowsRowsWithDividersAndSpokenTextAndReusesRows() {
        mActivity.setWeatherInfo(weather(3));

        // Three days give row, divider, row, divider, row, which puts the second day's row at
        // index 2.
        assertEquals(5, mTable.getChildCount());
        final View divider = mTable.getChildAt(1);
        assertEquals(1, divider.getLayoutParams().height);
        assertEquals(mActivity.getColor(R.color.card_separator), ((ColorDrawable) divider.getBackground()).getColor());
        final View row = mTable.getChildAt(2);
        assertEquals("Tuesday 52° 32°", text(row, R.id.daily_row_day) + " " + text(row, R.id.daily_row_high)
                + " " + text(row, R.id.daily_row_low));
        // Each row is spoken as its position out of the day count.
        assertEquals("2 of 3", row.getContentDescription().toString());
        assertTrue(row.createAccessibilityNodeInfo().getActionList().stream()
                .anyMatch(action -> "Open extended daily forecast".equals(String.valueOf(action.getLabel()))));
        assertEquals("Daily forecast table, -1 days",
                mActivity.findViewById(R.id.card_title).getContentDescription().toString());

        // Setting the same weather again is expected to update the existing row view in place
        // rather than replace it.
        mActivity.setWeatherInfo(weather(3));
        assertSame(row, mTable.getChildAt(2));
    }

    @Test
    public void maxItemsKeepsDaysKeyedUpToIt() {
        // A separate card, not the activity's own, with mMaxItems lowered before its view is made.
        final DailyTable card = new DailyTable(mActivity, DestinationEndPoint.DAILY.name());
        card.mMaxItems = 2;
        final View view = card.getView(mTable, mActivity.getLayoutInflater());
        card.setWeatherInfo(weather(4));
        // Four days cut to keys 1 and 2 give two rows and one divider.
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.card_daily_layout)).getChildCount());
    }

    @Test
    public void missingOrEmptyForecastClearsTable() {
        // The table is filled first so the clearing shows; an empty map and a null map must each
        // leave no children.
        mActivity.setWeatherInfo(weather(3));
        mActivity.setWeatherInfo(new WeatherInfo(new WSITimeZone(TimeZone.getDefault()), new TreeMap<>()));
        assertEquals(0, mTable.getChildCount());
        mActivity.setWeatherInfo(weather(3));
        mActivity.setWeatherInfo(new WeatherInfo(new WSITimeZone(TimeZone.getDefault()), null));
        assertEquals(0, mTable.getChildCount());
    }

    @Test
    public void tapsOnADayTitleOrArrowOpenDaily() {
        mActivity.setWeatherInfo(weather(3));
        mTable.getChildAt(2).performClick();
        // peek leaves the intent queued so assertOpened can still take it; a get here would
        // consume it, and assertOpened would read the next launch instead. Position 1 is the
        // tapped second day, counted from 0.
        final Intent intent = shadowOf(mActivity).peekNextStartedActivity();
        assertEquals(1, intent.getBundleExtra(Navigator.EXTRA_ARGS).getInt("forecast_navigation_position"));
        assertOpened(DestinationEndPoint.DAILY, Navigator.NavigationAction.CLICK_VIA_CARD);

        // The title holder and the right arrow open the same destination with the same action as a
        // row.
        mActivity.findViewById(R.id.card_title_holder).performClick();
        assertOpened(DestinationEndPoint.DAILY, Navigator.NavigationAction.CLICK_VIA_CARD);
        mActivity.findViewById(R.id.imv_right_arrow).performClick();
        assertOpened(DestinationEndPoint.DAILY, Navigator.NavigationAction.CLICK_VIA_CARD);
    }

    /**
     * Hands one lightning headline to the app's manager. A lifetime of Long.MAX_VALUE / 2 keeps
     * start plus lifetime below Long.MAX_VALUE, where MAX_VALUE itself would wrap to a negative
     * expiry. The formats use only %1$s, the distance, and the location is passed as null.
     */
    private void handInLightningAt(long startTime) {
        final WSIApp app = (WSIApp) mActivity.getApplication();
        app.getHeadlinesManager().setHeadlines(Collections.singletonList(new HeadlineItemLocationLightning(app,
                new HeadlinePreparedLocationInfo("Strike %1$s", "%1$s", Long.MAX_VALUE / 2, "icon"),
                new LightningInfo(7, 2.5, new Date(startTime), 42.5, -71.0), app, 0, null)));
    }

    @Test
    public void headlinesShowAboveTheirDayInLocationTimeZoneAndRunOnTap() {
        mActivity.setWeatherInfo(weather(3));
        // Tuesday 22:00 in New York, already Wednesday in UTC.
        handInLightningAt(MONDAY_NOON + DAY + 10 * 3_600_000L);

        // Six children: the headline view sits at index 2, above Tuesday's row, now at 3. Placed
        // by UTC it would have gone above Wednesday.
        assertEquals(6, mTable.getChildCount());
        // The short-title format %1$s gives the distance in the default miles.
        assertEquals("2.5 mi", ((TextView) ((ViewGroup) mTable.getChildAt(2)).getChildAt(0)).getText().toString());
        final View row = mTable.getChildAt(3);
        assertEquals("Tuesday", text(row, R.id.daily_row_day));
        // The headline's day row takes the headline color, while other days keep the normal
        // background.
        assertEquals(mActivity.getColor(R.color.daily_row_headline), rowColor(row));
        assertEquals(mActivity.getColor(R.color.daily_row_background), rowColor(mTable.getChildAt(0)));

        // Tapping that row runs the headline: the map opens and, once the headline is viewed, the
        // row returns to the normal background.
        row.performClick();
        assertOpened(DestinationEndPoint.MAP, Navigator.NavigationAction.INLINE_HOME_HEADLINE);
        assertEquals(mActivity.getColor(R.color.daily_row_background), rowColor(mTable.getChildAt(3)));
    }

    @Test
    public void cardHearsHeadlinesOnlyBetweenStartAndStop() {
        mActivity.setWeatherInfo(weather(3));
        // While stopped, the card is expected not to hear the manager, so the table stays at five
        // children.
        mController.stop();
        handInLightningAt(MONDAY_NOON);
        assertEquals(5, mTable.getChildCount());
        // Starting again is expected to pull the current headlines, adding the one above Monday's
        // row.
        mController.start();
        assertEquals(6, mTable.getChildCount());
    }
}
