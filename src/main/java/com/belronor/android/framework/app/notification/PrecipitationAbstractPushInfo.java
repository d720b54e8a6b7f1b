/*
 * Holds the immutable data of a received precipitation push and leaves the message text to
 * subclasses, which build it for a given location.
 */
package com.belronor.android.framework.app.notification;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belronor.android.framework.app.settings.location.WSILocation;

/**
 * A received precipitation push. Pushes order by received time, then by id.
 */
public abstract class PrecipitationAbstractPushInfo implements Comparable<PrecipitationAbstractPushInfo> {
    private final String mUniqueId;
    private final long mReceivedTime;
    private final String mWxIconName;
    private final double mLatitude;
    private final double mLongitude;

    protected PrecipitationAbstractPushInfo(String uniqueId, long receivedTime, String wxIconName,
                                            double latitude, double longitude) {
        mUniqueId = uniqueId;
        mReceivedTime = receivedTime;
        mWxIconName = wxIconName;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * Subclasses receive the location whose name fills the message.
     */
    public abstract String getMessage(Context context, WSILocation location);

    public String getUniqueId() {
        return mUniqueId;
    }

    public long getReceivedTime() {
        return mReceivedTime;
    }

    public String getWxIconName() {
        return mWxIconName;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public int compareTo(@NonNull PrecipitationAbstractPushInfo other) {
        // Long.compare avoids subtraction overflow. When received times are equal, the ids decide
        // by String.compareTo: a null id throws NullPointerException, and ids compare character by
        // character, so "p10" sorts before "p9". Two pushes with the same time and id compare as
        // equal.
        final int result = Long.compare(mReceivedTime, other.mReceivedTime);
        return result != 0 ? result : mUniqueId.compareTo(other.mUniqueId);
    }
}
