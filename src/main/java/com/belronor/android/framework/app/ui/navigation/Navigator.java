/*
 * Turns every navigation into an explicit intent that starts WSIAppFragmentActivity from the
 * activity it was built with. The intent carries the destination, the optional args bundle and the
 * action as extras under the public keys.
 */
package com.belronor.android.framework.app.ui.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.belronor.android.framework.utils.DestinationEndPoint;

/**
 * Opens the app's screens: the one activity, given the destination, its args and the action as extras.
 */
public class Navigator {
    public static final String EXTRA_DESTINATION = "navigation_destination";
    public static final String EXTRA_ARGS = "navigation_args";
    public static final String EXTRA_ACTION = "navigation_action";

    public enum NavigationAction {
        INLINE_HOME_HEADLINE,
        CLICK_VIA_CARD
    }

    private final Activity mActivity;

    public Navigator(Activity activity) {
        mActivity = activity;
    }

    public void navigateTo(DestinationEndPoint destination, @Nullable Bundle args, NavigationAction action) {
        // The destination and action are enums, so they are stored as Serializable extras; a null
        // args bundle is stored as a null extra.
        mActivity.startActivity(new Intent(mActivity, WSIAppFragmentActivity.class)
                .putExtra(EXTRA_DESTINATION, destination)
                .putExtra(EXTRA_ARGS, args)
                .putExtra(EXTRA_ACTION, action));
    }
}
