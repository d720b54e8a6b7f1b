/*
 * Wraps the shared preferences and reads the on/off flag of each push alert type on every call, so
 * changes to the preferences take effect at once without reloading.
 */
package com.belronor.android.framework.app.settings.notification;

import android.content.SharedPreferences;

import com.belronor.android.framework.app.notification.PushNotificationType;

/**
 * Notification settings. Each push alert type is off until the user enables it.
 */
public class WSIAppNotificationSettings {
    private final PushAlertsSettings mPushAlertsSettings;

    public WSIAppNotificationSettings(SharedPreferences preferences) {
        mPushAlertsSettings = new PushAlertsSettings(preferences);
    }

    public PushAlertsSettings getPushAlerstSettings() {
        return mPushAlertsSettings;
    }

    public static class PushAlertsSettings {
        public static final String KEY_PREFIX = "push_alerts_enabled_";

        private final SharedPreferences mPreferences;

        PushAlertsSettings(SharedPreferences preferences) {
            mPreferences = preferences;
        }

        public boolean isPushAlertsTypeEnabled(PushNotificationType type) {
            // The key joins KEY_PREFIX and the enum constant's name, e.g.
            // push_alerts_enabled_LIGHTNING, so renaming a constant loses its stored flag.
            return mPreferences.getBoolean(KEY_PREFIX + type.name(), false);
        }
    }
}
