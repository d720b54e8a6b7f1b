/*
 * Gives all headline types their shared immutable fields, title-formatting helpers and ordering.
 * Subclasses pass identity, titles and times to the constructor, take the icon from the prepared
 * location info and implement the interaction. performInteraction always routes to
 * doPerformInteraction with the notification flag false. compareTo is final, so every subclass
 * orders through doCompareTo, and HeadlinesManager relies on that order when it sorts.
 */
package com.belronor.android.framework.app.headlines;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belronor.android.framework.app.settings.location.WSILocation;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.utils.StrUtils;

/**
 * Base of the headlines: holds what they show and when they start and expire.
 */
public abstract class AbstractHeadlineItemImpl implements HeadlineItem {
    private final String mId;
    private final String mTitle;
    private final String mShortTitle;
    private final long mStartTime;
    private final long mExpirationTime;
    private final int mIndex;
    /**
     * Not set by the constructor; it stays null until a subclass calls setDescription.
     */
    private String mDescription;
    /**
     * Protected and non-final so that a subclass may replace the icon taken from
     * HeadlinePreparedLocationInfo.
     */
    protected String mIconName;

    protected AbstractHeadlineItemImpl(@NonNull final HeadlinePreparedLocationInfo headlinePreparedLocationInfo,
                                       final String id, final String title, final String shortTitle,
                                       final long startTime, final long expirationTime, final int index) {
        mId = id;
        mTitle = title;
        mShortTitle = shortTitle;
        mStartTime = startTime;
        mExpirationTime = expirationTime;
        mIndex = index;
        mIconName = headlinePreparedLocationInfo.iconName;
    }

    /**
     * The key localized through StrUtils, filled with the value (%1$s) and the location's name (%2$s).
     */
    public static String getLocalizedTitle(@NonNull final Context context, final String value, final String key,
                                           @Nullable final WSILocation parentLocation) {
        // String.format ignores extra arguments, so a key text that uses only %1$s still works; a
        // text that refers to a third argument throws MissingFormatArgumentException. Example: the
        // text "%1$s near %2$s" with value "3 mi" and a null location gives "3 mi near ".
        return String.format(StrUtils.getLocalizedString(context, key), value, getLocationName(parentLocation));
    }

    /**
     * The key localized through StrUtils, filled with the location's name (%1$s).
     */
    public static String getLocalizedTitleForLocation(@NonNull final Context context, final String key,
                                                      @Nullable final WSILocation parentLocation) {
        return String.format(StrUtils.getLocalizedString(context, key), getLocationName(parentLocation));
    }

    /**
     * A null location yields an empty name, so the titles still format.
     */
    private static String getLocationName(@Nullable final WSILocation location) {
        return location == null ? "" : StrUtils.defaultString(location.getName());
    }

    @Override
    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getShortTitle() {
        return mShortTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    protected void setDescription(final String description) {
        mDescription = description;
    }

    public String getIconName() {
        return mIconName;
    }

    @Override
    public long getStartTime() {
        return mStartTime;
    }

    @Override
    public long getExpirationTime() {
        return mExpirationTime;
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public void performInteraction(final HeadlinesContext context, final Navigator.NavigationAction action) {
        // Ordinary interactions count as not started from a notification.
        doPerformInteraction(context, action, false);
    }

    protected abstract void doPerformInteraction(HeadlinesContext context, Navigator.NavigationAction action,
                                                 boolean isStartedFromNotification);

    @Override
    public final int compareTo(@NonNull final HeadlineItem headlineItem) {
        return doCompareTo(headlineItem);
    }

    /**
     * By index, then by start time.
     */
    protected int doCompareTo(@NonNull final HeadlineItem headlineItem) {
        // Integer.compare and Long.compare avoid the overflow that a subtraction could hit.
        // Example: indices 2 and 2 with start times 5000 and 3000 give a positive result, so the
        // later start sorts after the earlier one; indices 1 and 2 give a negative result whatever
        // the times.
        final int result = Integer.compare(mIndex, headlineItem.getIndex());
        return result != 0 ? result : Long.compare(mStartTime, headlineItem.getStartTime());
    }
}
