/*
 * Immutable description of one lightning strike: its id, its distance in miles, its valid time and
 * its coordinates as doubles.
 */
package com.belronor.android.framework.app.weather;

import androidx.annotation.NonNull;

import java.util.Date;

/**
 * A lightning strike near a location. Strikes order by distance, then by id.
 */
public class LightningInfo implements Comparable<LightningInfo> {
    private final long mUniqueId;
    private final double mDistanceMiles;
    /**
     * Stored as the given Date object, not a copy.
     */
    private final Date mValidDateUtc;
    private final double mLatitude;
    private final double mLongitude;

    public LightningInfo(long uniqueId, double distanceMiles, @NonNull Date validDateUtc,
                         double latitude, double longitude) {
        mUniqueId = uniqueId;
        mDistanceMiles = distanceMiles;
        mValidDateUtc = validDateUtc;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public long getUniqueId() {
        return mUniqueId;
    }

    public double getDistanceMiles() {
        return mDistanceMiles;
    }

    public Date getValidDateUtc() {
        return mValidDateUtc;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public int compareTo(@NonNull LightningInfo other) {
        // Double.compare orders NaN after every number and -0.0 before 0.0, and equal distances
        // fall back to the id. Example: two strikes at 2.5 miles with ids 7 and 12 compare
        // negative, so id 7 comes first.
        final int result = Double.compare(mDistanceMiles, other.mDistanceMiles);
        return result != 0 ? result : Long.compare(mUniqueId, other.mUniqueId);
    }
}
