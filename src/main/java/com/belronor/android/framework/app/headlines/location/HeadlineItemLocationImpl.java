/*
 * Location headlines extend the base with an optional parent location and two helpers for
 * subclasses. One builds a miles string from a string resource; the other navigates to the map
 * screen with the given args. Subclasses still implement the three-argument doPerformInteraction
 * inherited from the base.
 */
package com.belronor.android.framework.app.headlines.location;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.headlines.AbstractHeadlineItemImpl;
import com.belronor.android.framework.app.headlines.HeadlineItem;
import com.belronor.android.framework.app.headlines.HeadlinePreparedLocationInfo;
import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.utils.DestinationEndPoint;
import com.wach.android.weather.R;

/**
 * A headline about a place near one of the user's locations; its interaction opens that place.
 */
public abstract class HeadlineItemLocationImpl extends AbstractHeadlineItemImpl {
    /**
     * May be null; the base class's title helpers turn a null location into an empty name.
     */
    protected final WSILocation mParentLocation;

    protected HeadlineItemLocationImpl(@NonNull final HeadlinePreparedLocationInfo headlinePreparedLocationInfo,
                                       final String id, final String title, final String shortTitle,
                                       final long startTime, final long expirationTime, final int index,
                                       @Nullable final WSILocation parentLocation) {
        super(headlinePreparedLocationInfo, id, title, shortTitle, startTime, expirationTime, index);
        mParentLocation = parentLocation;
    }

    public static String getDistanceMilesString(final double miles, @NonNull final WSIApp wsiApp) {
        // The resource's format must accept a double; an integer conversion such as %d would throw
        // IllegalFormatConversionException.
        return wsiApp.getString(R.string.distance_miles, miles);
    }

    /**
     * Opens the place that args give.
     */
    protected void doPerformInteraction(final Bundle args, @NonNull final HeadlineItem.HeadlinesContext context) {
        // Always targets the map destination with the inline headline action, whatever action
        // started the interaction.
        context.getComponentsProvider().getNavigator().navigateTo(DestinationEndPoint.MAP, args,
                Navigator.NavigationAction.INLINE_HOME_HEADLINE);
    }
}
