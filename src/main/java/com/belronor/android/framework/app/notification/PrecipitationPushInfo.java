/*
 * A push whose message is stored as received and localized each time getMessage is called, not at
 * construction.
 */
package com.belronor.android.framework.app.notification;

import android.content.Context;

import com.belronor.android.framework.app.headlines.AbstractHeadlineItemImpl;
import com.belronor.android.framework.app.settings.location.WSILocation;

/**
 * A received precipitation push. Its message is a string resource name or text, filled with the location's name.
 */
public class PrecipitationPushInfo extends PrecipitationAbstractPushInfo {
    private final String mMessage;

    public PrecipitationPushInfo(String uniqueId, String message, long receivedTime, String wxIconName,
                                 double latitude, double longitude) {
        super(uniqueId, receivedTime, wxIconName, latitude, longitude);
        mMessage = message;
    }

    @Override
    public String getMessage(Context context, WSILocation location) {
        // The stored message serves as the key for getLocalizedTitleForLocation; a null location
        // fills %1$s with an empty string.
        return AbstractHeadlineItemImpl.getLocalizedTitleForLocation(context, mMessage, location);
    }
}
