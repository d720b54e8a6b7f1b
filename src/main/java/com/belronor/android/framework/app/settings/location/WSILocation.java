/*
 * An immutable named location; its name may be null, which the headline title helpers treat as
 * empty.
 */
package com.belronor.android.framework.app.settings.location;

/**
 * A location of the user's; headlines belong to one.
 */
public class WSILocation {
    private final String mName;

    public WSILocation(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
