/*
 * Starts the app the way a launcher would. It reads the manifest's launch intent, checks that the
 * intent names WSIAppFragmentActivity and that the application is WSIApp, then runs that activity
 * through create, start and resume and reads its card title.
 */
package com.belronor.android.framework.app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.wach.android.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher activity of the manifest, run in Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityStartsWithTheDailyCard() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WSIApp);
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so the next line would then fail with a NullPointerException.
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        final Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(WSIAppFragmentActivity.class, launcher);

        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The first card shown is expected to be the daily forecast.
        assertEquals("Daily Forecast", ((TextView) activity.findViewById(R.id.card_title)).getText().toString());
        System.out.println("Started " + launcher.getName() + " in " + app.getClass().getName());
    }
}
