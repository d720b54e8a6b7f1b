/*
 * Gives access to a Navigator through its single method.
 */
package com.belronor.android.framework.utils;

import com.belronor.android.framework.app.ui.navigation.Navigator;

public interface WSIAppComponentsProvider {
    Navigator getNavigator();
}
