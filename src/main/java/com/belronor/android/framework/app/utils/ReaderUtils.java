/*
 * Static helpers that set the text a screen reader speaks for a view, either from a formatted
 * string resource or together with a custom label for its click action.
 */
package com.belronor.android.framework.app.utils;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * What screen readers speak for views.
 */
public final class ReaderUtils {

    public static void setContentDescriptionWithArgs(@NonNull View view, @StringRes int resId, Object... args) {
        view.setContentDescription(view.getResources().getString(resId, args));
    }

    /**
     * The view is spoken as description, and its click action is named by the label.
     */
    public static void setClickAction(@NonNull View view, @StringRes int actionLabelResId, CharSequence description) {
        view.setContentDescription(description);
        final CharSequence label = view.getResources().getString(actionLabelResId);
        // Replaces any delegate already set on the view; the label is resolved once here, so a
        // locale change needs another call.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // A standard ACTION_CLICK with a label lets readers announce that label as the
                // name of the click action.
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, label));
            }
        });
    }
}
