/*
 * Wraps a TimeZone, stored and returned as given; the daily card expects days by it.
 */
package com.belronor.android.framework.utils;

import java.util.TimeZone;

/**
 * A location's time zone.
 */
public class WSITimeZone {
    private final TimeZone mTimeZone;

    public WSITimeZone(TimeZone timeZone) {
        mTimeZone = timeZone;
    }

    public TimeZone getTimeZone() {
        return mTimeZone;
    }
}
