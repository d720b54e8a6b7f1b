/*
 * Null-tolerant helpers for Android views: typed lookup, setting text, visibility and margins, and
 * checks of whether a view is on screen. Most setters return silently on a null view so callers
 * can skip their own checks. getResourceName walks up the parent chain to build a readable path
 * for a view. isViewable gates inFullView, which then measures how much of the view's height is
 * actually visible.
 */
package com.belronor.android.framework.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

public final class Ui {

    public static <E extends View> E viewById(@NonNull View v, int resId) {
        // The cast is unchecked, so a wrong type shows up as a ClassCastException where the caller
        // assigns the result.
        return (E) v.findViewById(resId);
    }

    public static <E extends View> E viewById(@NonNull FragmentActivity a, int resId) {
        return (E) a.findViewById(resId);
    }

    public static <E extends TextView> void setTextIf(@Nullable E v, @Nullable String str) {
        // A null string is skipped rather than clearing the text.
        if (v == null || str == null) {
            return;
        }
        v.setText(str);
    }

    @NonNull
    public static CharSequence getTextIf(@Nullable TextView v, @NonNull String def) {
        // The default applies only to a null view; a view with empty text returns that empty text.
        return v == null ? def : v.getText();
    }

    @SafeVarargs
    public static <E extends View> void setVisiblityIf(int visibility, @Nullable E... vs) {
        if (vs == null) {
            return;
        }
        // Null entries in the array are skipped one by one.
        for (View v : vs) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    public static View setId(View view, int resId) {
        view.setId(resId);
        return view;
    }

    private static ViewGroup.LayoutParams setMargins(@Nullable ViewGroup.LayoutParams lp,
                                                     int left, int top, int right, int bottom) {
        // Each supported LayoutParams type is cast and given its margins; any other non-null type
        // throws.
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).setMargins(left, top, right, bottom);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).setMargins(left, top, right, bottom);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).setMargins(left, top, right, bottom);
        } else if (lp != null) {
            throw new UnsupportedOperationException("Unsupported container " + lp.getClass().getSimpleName());
        }
        return lp;
    }

    public static void setMarginsIf(@Nullable View v, int left, int top, int right, int bottom) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // The same params object is set back so the view applies the new margins.
        lp = setMargins(lp, left, top, right, bottom);
        v.setLayoutParams(lp);
    }

    public static void performHapticFeedback(View view, int feedbackConstant) {
        if (view != null && view.getContext() != null) {
            view.performHapticFeedback(feedbackConstant);
        }
    }

    public static String getResourceName(@Nullable View view) {
        if (view == null) {
            return "NullView";
        }
        final String pn;
        if (view.getParent() instanceof View) {
            // Recurses while the parent is a View, so the path stops at the root view, whose
            // parent is not one.
            pn = getResourceName((View)view.getParent());
        } else {
            pn = "";
        }
        // Yields segments like ".LinearLayout_NoId.TextView_:id/title", parent first.
        final StringBuilder rn = new StringBuilder().append(pn).
                append(".").append(view.getClass().getSimpleName()).append("_");

        // Views without a positive id are labelled "NoId" instead of being looked up.
        if (view.getId() <= 0) {
            return rn.append("NoId").toString();
        }
        // Stripping the package turns "pkg:id/title" into ":id/title"; an id that names no resource,
        // such as one from View.generateViewId(), is given as its number.
        try {
            return rn.append(view.getResources().getResourceName(view.getId()).
                    replace(view.getContext().getPackageName(), "")).
                    toString();
        } catch (Resources.NotFoundException e) {
            return rn.append(view.getId()).toString();
        }
    }

    public static boolean isViewable(@Nullable View v) {
        // All four checks must hold; a visible view not yet attached or laid out with zero height
        // fails.
        return v != null && v.getVisibility() == View.VISIBLE &&
                ViewCompat.isAttachedToWindow(v) && v.getHeight() > 0;
    }

    public static boolean inFullView(@Nullable View v) {
        // A view that fails isViewable gets height 0, which returns false before v is
        // dereferenced.
        final int viewHeight = isViewable(v) ? v.getHeight() : 0;
        if(viewHeight == 0) {
            return false;
        }
        Rect scrollBounds = new Rect();
        v.getLocalVisibleRect(scrollBounds);
        // Integer percent of height visible must exceed 90: with height 200, 181 visible pixels
        // give 90 and fail, while 182 give 91 and pass.
        return ((scrollBounds.bottom - scrollBounds.top) * 100 / viewHeight) > 90;
    }
}
