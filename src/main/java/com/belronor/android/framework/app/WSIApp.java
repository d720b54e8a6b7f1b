/*
 * Creates the process-wide settings and headlines managers when the application starts and hands
 * them out through getters. Cards and adapters reach them by casting getApplicationContext() to
 * WSIApp, so both getters return null if they are called before onCreate.
 */
package com.belronor.android.framework.app;

import android.app.Application;

import com.belronor.android.framework.app.headlines.HeadlinesManager;
import com.belronor.android.framework.app.settings.WSIAppSettingsManager;

/**
 * The application: holds the app's settings and headlines managers.
 */
public class WSIApp extends Application {
    private WSIAppSettingsManager mSettingsManager;
    private HeadlinesManager mHeadlinesManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mSettingsManager = new WSIAppSettingsManager(this);
        mHeadlinesManager = new HeadlinesManager();
    }

    public WSIAppSettingsManager getSettingsManager() {
        return mSettingsManager;
    }

    public HeadlinesManager getHeadlinesManager() {
        return mHeadlinesManager;
    }
}
