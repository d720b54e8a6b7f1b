/*
 * The kinds of push alert; each constant's name forms part of a preference key.
 */
package com.belronor.android.framework.app.notification;

public enum PushNotificationType {
    LIGHTNING,
    PRECIPITATION_ALERT,
    PRECIPITATION_START_STOP
}
