/*
 * Builds one instance of each known settings class over the default SharedPreferences at
 * construction, then looks them up by their exact class; WSIApp creates it once in onCreate.
 */
package com.belronor.android.framework.app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belronor.android.framework.app.settings.notification.WSIAppNotificationSettings;
import com.belronor.wxlib.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's one instance of each settings class, all reading the app's default SharedPreferences.
 */
public class WSIAppSettingsManager {
    private final Map<Class<?>, Object> mSettings = new HashMap<>();

    public WSIAppSettingsManager(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        mSettings.put(WSIAppNotificationSettings.class, new WSIAppNotificationSettings(preferences));
        mSettings.put(WSIMapMeasurementUnitsSettings.class, new WSIMapMeasurementUnitsSettings(preferences));
    }

    public <T> T getSettings(Class<T> settingsClass) {
        // Lookup needs the exact registered class: an unregistered class or a subclass finds no
        // entry, and Class.cast passes the null through.
        return settingsClass.cast(mSettings.get(settingsClass));
    }
}
