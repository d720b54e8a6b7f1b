/*
 * Defines what HeadlinesManager and the daily table need from a headline. It has an id for
 * tracking views, millisecond start and expiration times for binding to days and for expiry, and a
 * natural ordering for sorting. Its checks for importance and notifications take the WSIApp.
 */
package com.belronor.android.framework.app.headlines;

import androidx.annotation.NonNull;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;

/**
 * A headline shown to the user. Headlines order among themselves.
 */
public interface HeadlineItem extends Comparable<HeadlineItem> {

    /**
     * Where a headline's interaction runs.
     */
    interface HeadlinesContext {
        WSIAppFragmentActivity getTargetActivity();

        WSIAppComponentsProvider getComponentsProvider();
    }

    String getId();

    String getShortTitle();

    long getStartTime();

    /**
     * Epoch milliseconds; HeadlinesManager hides the item once the current time reaches this
     * value.
     */
    long getExpirationTime();

    int getIndex();

    void performInteraction(HeadlinesContext context, Navigator.NavigationAction action);

    boolean isNotificationRequired(@NonNull WSIApp wsiApp);

    boolean isImportant(@NonNull WSIApp wsiApp);

    boolean isNotificationEnabled(@NonNull WSIApp wsiApp);

    int getHeadlineDataType();
}
