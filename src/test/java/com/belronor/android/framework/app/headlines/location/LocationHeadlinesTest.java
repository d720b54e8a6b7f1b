/*
 * Checks the lightning and precipitation location headlines inside the application that
 * Robolectric starts from the manifest. It covers text built from format strings, expiry, taps,
 * the choice to notify, ordering, and how the app's HeadlinesManager passes the headlines to
 * listeners. Two builders give each kind fixed formats, a one-hour lifetime, a fixed position at
 * 42.25, -71.5 and the location Boston, so each test varies only id, distance, start time or
 * index. User settings are written into the default SharedPreferences, and each assertion follows
 * such a write.
 */
package com.belronor.android.framework.app.headlines.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.headlines.AbstractHeadlineItemImpl;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.headlines.HeadlinePreparedLocationInfo;
import com.belronor.android.framework.app.headlines.HeadlinesManager;
import com.belronor.android.framework.app.notification.PrecipitationPushInfo;
import com.belronor.android.framework.app.notification.PushNotificationType;
import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather.DailyTable;
import com.belronor.android.framework.app.weather.LightningInfo;
import com.belronor.android.framework.utils.DestinationEndPoint;
import com.belronor.wxlib.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationHeadlinesTest {
    /**
     * One hour in milliseconds; the builders pass it as each headline's lifetime, so expiry is
     * expected at start plus HOUR.
     */
    private static final long HOUR = 3_600_000L;

    private final WSIApp mApp = (WSIApp) RuntimeEnvironment.getApplication();
    /**
     * The unit and push-alert tests write here and expect the headlines to read this same store.
     */
    private final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mApp);

    /**
     * The title and short-title formats take the distance as %1$s and the location name as %2$s.
     * The arguments are the strike id, the distance in miles, the start time in milliseconds and
     * the ordering index.
     */
    private HeadlineItemLocationLightning lightning(long id, double miles, long validTime, int index) {
        return new HeadlineItemLocationLightning(mApp,
                new HeadlinePreparedLocationInfo("Strike %1$s from %2$s", "%1$s away", HOUR, "ic_lightning"),
                new LightningInfo(id, miles, new Date(validTime), 42.25, -71.5), mApp, index, new WSILocation("Boston"));
    }

    /**
     * The location info carries a title format, while the push carries its own text and icon; the
     * tests expect the push to supply the short title and icon, and the location info only the
     * title.
     */
    private HeadlineItemLocationPrecipitation precipitation(String id, long receivedTime) {
        return new HeadlineItemLocationPrecipitation(mApp,
                new HeadlinePreparedLocationInfo("Precipitation near %1$s", "unused", HOUR, "ic_default"),
                new PrecipitationPushInfo(id, "Rain soon in %1$s", receivedTime, "wx_rain", 42.25, -71.5),
                mApp, 0, new WSILocation("Boston"));
    }

    @Test
    public void lightningShowsDistanceInMilesAndInTheUsersUnit() {
        final HeadlineItemLocationLightning headline = lightning(42, 5, 1_000_000, 0);
        assertEquals("42", headline.getId());
        // The distance is shown with one decimal and the unit, which is miles while no unit is
        // stored.
        assertEquals("Strike 5.0 mi from Boston", headline.getTitle());
        assertEquals(headline.getTitle(), headline.getDescription());
        assertEquals("5.0 mi away", headline.getShortTitle());
        // 1,000,000 + 3,600,000 = 4,600,000: expiry is the start plus the lifetime.
        assertEquals(1_000_000 + HOUR, headline.getExpirationTime());

        // After switching to kilometres, a newly built headline converts: 5 mi × 1.609344 = 8.047
        // km, shown as 8.0 km.
        mPreferences.edit().putString(WSIMapMeasurementUnitsSettings.KEY_DISTANCE_UNITS,
                WSIMapMeasurementUnitsSettings.KILOMETERS).commit();
        assertEquals("8.0 km away", lightning(42, 5, 1_000_000, 0).getShortTitle());
    }

    @Test
    public void precipitationTakesTitleFromLocationAndTextFromPush() {
        final HeadlineItemLocationPrecipitation headline = precipitation("p1", 2_000_000);
        assertEquals("Precipitation near Boston", headline.getTitle());
        assertEquals("Rain soon in Boston", headline.getShortTitle());
        assertEquals(headline.getShortTitle(), headline.getDescription());
        // The push's icon is used, not the location info's ic_default.
        assertEquals("wx_rain", headline.getIconName());
        // Same rule as lightning: the received time plus the one-hour lifetime.
        assertEquals(2_000_000 + HOUR, headline.getExpirationTime());
    }

    /**
     * Runs the same two taps on both kinds through their common base type.
     */
    @Test
    public void tapMarksViewedThenOpensTheHeadlinesPlace() {
        final WSIAppFragmentActivity activity = Robolectric.buildActivity(WSIAppFragmentActivity.class).setup().get();
        final DailyTable context = new DailyTable(activity, DestinationEndPoint.DAILY.name());
        for (AbstractHeadlineItemImpl headline : Arrays.asList(lightning(1, 3, 0, 0), precipitation("p1", 0))) {
            // With a null context nothing is expected to happen: the headline is not marked viewed
            // and no activity starts.
            headline.performInteraction(null, Navigator.NavigationAction.INLINE_HOME_HEADLINE);
            assertFalse(mApp.getHeadlinesManager().isHeadlineViewed(headline));
            // getNextStartedActivity removes the intent it returns, so null here means no launch
            // was queued.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // With a DailyTable built for the DAILY destination as the context, the tap marks the
            // headline viewed and starts an activity.
            headline.performInteraction(context, Navigator.NavigationAction.INLINE_HOME_HEADLINE);
            assertTrue(mApp.getHeadlinesManager().isHeadlineViewed(headline));
            final Bundle args = shadowOf(activity).getNextStartedActivity().getBundleExtra(Navigator.EXTRA_ARGS);
            // The builders' latitude and longitude are expected in the args bundle under these
            // keys; a delta of 0 asks for exact doubles.
            assertEquals(42.25, args.getDouble("headline_item_latidue"), 0);
            assertEquals(-71.5, args.getDouble("headline_item_longitude"), 0);
        }
    }

    /**
     * Turns one push type on or off under KEY_PREFIX plus the enum constant's name.
     */
    private void enable(PushNotificationType type, boolean enabled) {
        mPreferences.edit().putBoolean(WSIAppNotificationSettings.PushAlertsSettings.KEY_PREFIX + type.name(), enabled).commit();
    }

    /**
     * Precipitation follows either of its two push types, lightning only its own. Lightning starts
     * out false because its key was never written.
     */
    @Test
    public void notificationsFollowTheUsersPushSettings() {
        final HeadlineItemLocationLightning lightning = lightning(1, 3, 0, 0);
        final HeadlineItemLocationPrecipitation precipitation = precipitation("p1", 0);
        enable(PushNotificationType.PRECIPITATION_START_STOP, true);
        assertTrue(precipitation.isNotificationRequired(mApp));
        assertFalse(lightning.isNotificationRequired(mApp));

        // Start/stop off with alert on still requires a precipitation notification, so either type
        // is enough.
        enable(PushNotificationType.PRECIPITATION_START_STOP, false);
        assertFalse(precipitation.isNotificationRequired(mApp));
        enable(PushNotificationType.PRECIPITATION_ALERT, true);
        enable(PushNotificationType.LIGHTNING, true);
        assertTrue(precipitation.isNotificationRequired(mApp));
        assertTrue(lightning.isNotificationRequired(mApp));
    }

    /**
     * Expected priority, traced pair by pair. With index and start equal, 1 mile sorts before 9
     * even with the higher id. Start 0 sorts before start 1 despite 9 miles against 0.5. Index 0
     * sorts before index 1 despite a later start and a shorter distance. Equal precipitation
     * headlines fall back to their ids, a before b.
     */
    @Test
    public void headlinesOrderByIndexAndStartThenByTheirData() {
        assertTrue(lightning(2, 1, 0, 0).compareTo(lightning(1, 9, 0, 0)) < 0);
        assertTrue(lightning(1, 9, 0, 0).compareTo(lightning(3, 0.5, 1, 0)) < 0);
        assertTrue(lightning(3, 0.5, 1, 0).compareTo(lightning(4, 0.1, 0, 1)) < 0);
        assertTrue(precipitation("a", 0).compareTo(precipitation("b", 0)) < 0);
    }

    @Test
    public void managerHandsCurrentHeadlinesInOrderToListeners() {
        final HeadlinesManager manager = mApp.getHeadlinesManager();
        // Real clock time, because the manager is expected to drop headlines whose expiry has
        // passed.
        final long now = System.currentTimeMillis();
        final HeadlineItem second = lightning(2, 1, now, 1);
        final HeadlineItem first = lightning(3, 1, now, 0);
        // The first headline started two hours ago and lived one hour, so it expired an hour ago
        // and only second remains.
        manager.setHeadlines(Arrays.asList(lightning(1, 1, now - 2 * HOUR, 0), second));

        final List<List<HeadlineItem>> heard = new ArrayList<>();
        final HeadlinesManager.HeadlinesUpdatesListener listener = heard::add;
        // Registering delivers the current list at once, which is why heard.get(0) exists before
        // any later setHeadlines.
        manager.registerHeadlinesUpdatesListener(listener);
        assertEquals(Arrays.asList(second), heard.get(0));
        manager.setHeadlines(Arrays.asList(second, first));
        // Handed in as second, first, the list comes back sorted by index, 0 then 1.
        assertEquals(Arrays.asList(first, second), heard.get(1));

        manager.unregisterHeadlinesUpdatesListener(listener);
        manager.setHeadlines(Arrays.asList(first));
        // After unregistering, the third setHeadlines adds nothing, so only the two earlier
        // deliveries remain.
        assertEquals(2, heard.size());
    }
}
