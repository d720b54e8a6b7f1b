/*
 * Wraps a precipitation push payload as a location headline. The constructor takes the id,
 * message, received time and weather icon name from the payload, so the localized location title
 * is paired with the push message as short title and description. Opening the item marks it viewed
 * and passes the payload coordinates on. Sorting breaks ties with the payload's own comparison.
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
import com.belronor.android.framework.app.notification.PrecipitationAbstractPushInfo;
import com.belronor.android.framework.app.notification.PushNotificationType;
import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.android.framework.app.ui.navigation.Navigator;

public class HeadlineItemLocationPrecipitation extends HeadlineItemLocationImpl {
    private final WSIApp mWsiApp;
    private final PrecipitationAbstractPushInfo mPrecipitationInfo;

    public HeadlineItemLocationPrecipitation(@NonNull final Context context,
                                             @NonNull final HeadlinePreparedLocationInfo headlinePreparedLocationInfo,
                                             @NonNull final PrecipitationAbstractPushInfo precipInfo,
                                             @NonNull final WSIApp wsiApp,
                                             final int index,
                                             @Nullable final WSILocation parentLocation) {
        // Unlike the lightning item, the id is already a string and timing starts at the received
        // time. Received at 5,000 ms with an expirationTimeMillis of 60,000, the item expires at
        // 65,000 ms.
        super(
                headlinePreparedLocationInfo,
                precipInfo.getUniqueId(),
                AbstractHeadlineItemImpl.getLocalizedTitleForLocation(context, headlinePreparedLocationInfo.localizedTitleKey, parentLocation),
                precipInfo.getMessage(context, parentLocation),
                precipInfo.getReceivedTime(),
                precipInfo.getReceivedTime() + headlinePreparedLocationInfo.expirationTimeMillis,
                index,
                parentLocation
        );
        // getMessage is called a second time here rather than reusing the short title.
        setDescription(precipInfo.getMessage(context, parentLocation));
        mWsiApp = wsiApp;
        mPrecipitationInfo = precipInfo;
        // Fills the inherited mIconName with the payload's weather icon name.
        mIconName = precipInfo.getWxIconName();
    }

    @Override
    protected void doPerformInteraction(final HeadlineItem.HeadlinesContext context,
                                        final Navigator.NavigationAction action,
                                        final boolean isStartedFromNotification) {
        // Without a context nothing happens and the item stays unviewed.
        if (context != null) {
            final Bundle args = new Bundle(2);
            if (mPrecipitationInfo != null) {
                // Uses the same coordinate keys as the lightning item.
                args.putDouble("headline_item_latidue", mPrecipitationInfo.getLatitude());
                args.putDouble("headline_item_longitude", mPrecipitationInfo.getLongitude());
            }

            // Same order as the lightning item: mark viewed first, then delegate with the
            // coordinate bundle.
            mWsiApp.getHeadlinesManager().markHeadlineViewed(this);
            doPerformInteraction(args, context);
        }
    }

    @Override
    public boolean isNotificationRequired(@NonNull WSIApp wsiApp) {
        // True only with a payload and at least one enabled precipitation alert type.
        return mPrecipitationInfo != null && isNotificationEnabled(wsiApp);
    }

    @Override
    public boolean isImportant(@NonNull WSIApp wsiApp) {
        return mPrecipitationInfo != null;
    }

    @Override
    public boolean isNotificationEnabled(@NonNull WSIApp wsiApp) {
        final boolean isPrecipAlert = wsiApp.getSettingsManager().getSettings(WSIAppNotificationSettings.class).
                getPushAlerstSettings().isPushAlertsTypeEnabled(PushNotificationType.PRECIPITATION_ALERT);
        final boolean isPrecipStartStop = wsiApp.getSettingsManager().getSettings(WSIAppNotificationSettings.class).
                getPushAlerstSettings().isPushAlertsTypeEnabled(PushNotificationType.PRECIPITATION_START_STOP);
        // Either precipitation alert type turns notifications on. With both off, the item is still
        // important but not notified.
        return isPrecipAlert || isPrecipStartStop;
    }

    @Override
    protected int doCompareTo(@NonNull final HeadlineItem headlineItem) {
        // The payload comparison breaks ties only between two precipitation items that both hold a
        // payload.
        int result = super.doCompareTo(headlineItem);

        // Compare by the Precipitation info at end
        if (result == 0 && headlineItem instanceof HeadlineItemLocationPrecipitation) {
            final PrecipitationAbstractPushInfo precipitationInfo = ((HeadlineItemLocationPrecipitation) headlineItem).mPrecipitationInfo;
            if (mPrecipitationInfo != null && precipitationInfo != null) {
                result = mPrecipitationInfo.compareTo(precipitationInfo);
            }
        }

        return result;
    }

    @Override
    public int getHeadlineDataType() {
        // Type code 2, distinct from the lightning item's 1.
        return 2;
    }
}
