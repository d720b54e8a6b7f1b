/*
 * Screens navigation can open; tests match launch intents' destination extras against these.
 */
package com.belronor.android.framework.utils;

/**
 * The app's screens that navigation opens.
 */
public enum DestinationEndPoint {
    DAILY,
    MAP
}
