/*
 * Immutable bundle of the localization keys, expiry value and icon name that a location headline
 * is built from. AbstractHeadlineItemImpl's constructor reads iconName from it, so the info object
 * passed there must not be null.
 */
package com.belronor.android.framework.app.headlines;

/**
 * What a location headline is made from besides its data: the title keys, how long it lasts and its icon.
 */
public class HeadlinePreparedLocationInfo {
    public final String localizedTitleKey;
    public final String localizedShortTitleKey;
    public final long expirationTimeMillis;
    public final String iconName;

    public HeadlinePreparedLocationInfo(String localizedTitleKey, String localizedShortTitleKey,
                                        long expirationTimeMillis, String iconName) {
        this.localizedTitleKey = localizedTitleKey;
        this.localizedShortTitleKey = localizedShortTitleKey;
        this.expirationTimeMillis = expirationTimeMillis;
        this.iconName = iconName;
    }
}
