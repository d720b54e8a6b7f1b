// Stand-in for the maker's localization library (not served): a name is looked up among the app's string resources.
package com.belronor.localization;

import android.content.Context;

public final class LocaleUtils {
    /** Returns the string resource named key, else def. */
    public static String getName(Context context, String key, String def) {
        final int id = key == null ? 0 : context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? def : context.getString(id);
    }
}
