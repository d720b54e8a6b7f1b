/*
 * Turns one lightning observation into a location headline that can be listed, sorted, notified
 * about and opened. The constructor derives the id, both titles and the validity window from the
 * LightningInfo and passes them to the location superclass. Opening the item marks it viewed and
 * passes the strike coordinates to the superclass interaction. Sorting falls back to the
 * LightningInfo comparison when the inherited comparison ties.
 */
package com.belronor.android.framework.app.headlines.location;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.headlines.AbstractHeadlineItemImpl;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.headlines.HeadlinePreparedLocationInfo;
import com.belronor.android.framework.app.notification.PushNotificationType;
import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.weather.LightningInfo;
import com.belronor.wxlib.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.wxlib.utils.StringsHelper;

public class HeadlineItemLocationLightning extends HeadlineItemLocationImpl {
    private final WSIApp mWsiApp;
    /**
     * Supplies the coordinates for navigation and the tie-break order in doCompareTo.
     */
    private final LightningInfo mLightningInfo;

    public HeadlineItemLocationLightning(@NonNull final Context context,
                                         @NonNull final HeadlinePreparedLocationInfo headlinePreparedLocationInfo,
                                         @NonNull final LightningInfo lightningInfo,
                                         @NonNull final WSIApp wsiApp,
                                         final int index,
                                         @Nullable final WSILocation parentLocation) {
        // The full title fills the localized title template with the distance string, while the
        // short title formats the same miles value in the user's measurement units. The valid date
        // is both the start time and the base of the expiry: a valid time of 1,000 ms with an
        // expirationTimeMillis of 3,600,000 gives an expiry of 3,601,000 ms.
        super(
                headlinePreparedLocationInfo,
                String.valueOf(lightningInfo.getUniqueId()),
                AbstractHeadlineItemImpl.getLocalizedTitle(context,
                                  HeadlineItemLocationImpl.getDistanceMilesString(lightningInfo.getDistanceMiles(), wsiApp),
                                  headlinePreparedLocationInfo.localizedTitleKey, parentLocation),
                AbstractHeadlineItemImpl.getLocalizedTitle(context, StringsHelper.applyDistanceUnitsForMilesValue(
                        wsiApp.getResources(), lightningInfo.getDistanceMiles(), wsiApp.getSettingsManager()
                                .getSettings(WSIMapMeasurementUnitsSettings.class)),
                                  headlinePreparedLocationInfo.localizedShortTitleKey, parentLocation),
                lightningInfo.getValidDateUtc().getTime(),
                lightningInfo.getValidDateUtc().getTime() + headlinePreparedLocationInfo.expirationTimeMillis,
                index,
                parentLocation
        );
        // Runs after the super constructor, so getTitle already returns the title passed above and
        // the description repeats it.
        setDescription(getTitle());
        mWsiApp = wsiApp;
        mLightningInfo = lightningInfo;
    }

    @Override
    protected void doPerformInteraction(final HeadlineItem.HeadlinesContext context,
                                        final Navigator.NavigationAction action,
                                        final boolean isStartedFromNotification) {
        // A null context skips everything, including marking the headline as viewed.
        if (context != null) {
            final Bundle args = new Bundle(2);
            if (mLightningInfo != null) {
                args.putDouble("headline_item_latidue", mLightningInfo.getLatitude());
                args.putDouble("headline_item_longitude", mLightningInfo.getLongitude());
            }

            // The headline is marked viewed before delegating to the overload that takes the
            // bundle; the action and the notification flag are not passed on.
            mWsiApp.getHeadlinesManager().markHeadlineViewed(this);
            doPerformInteraction(args, context);
        }
    }

    @Override
    public boolean isNotificationRequired(@NonNull WSIApp wsiApp) {
        // Requires both a lightning payload and an enabled LIGHTNING push alert setting.
        return mLightningInfo != null && isNotificationEnabled(wsiApp);
    }

    @Override
    public boolean isImportant(@NonNull WSIApp wsiApp) {
        // Importance depends only on having a payload, not on notification settings.
        return mLightningInfo != null;
    }

    @Override
    public boolean isNotificationEnabled(@NonNull WSIApp wsiApp) {
        return wsiApp.getSettingsManager().getSettings(WSIAppNotificationSettings.class).
                getPushAlerstSettings().isPushAlertsTypeEnabled(PushNotificationType.LIGHTNING);
    }

    @Override
    protected int doCompareTo(@NonNull final HeadlineItem headlineItem) {
        // The inherited comparison decides first. The LightningInfo order only breaks ties between
        // two lightning items that both hold info; otherwise a result of 0 stands.
        int result = super.doCompareTo(headlineItem);

        // Compare by the Lightning info at end
        if (result == 0 && headlineItem instanceof HeadlineItemLocationLightning) {
            final LightningInfo lightningInfo = ((HeadlineItemLocationLightning) headlineItem).mLightningInfo;
            if (mLightningInfo != null && lightningInfo != null) {
                result = mLightningInfo.compareTo(lightningInfo);
            }
        }

        return result;
    }

    @Override
    public int getHeadlineDataType() {
        // Type code 1, where the precipitation item returns 2.
        return 1;
    }
}
