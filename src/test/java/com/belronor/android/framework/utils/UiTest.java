/*
 * Exercises Ui's null-tolerant view helpers on the launcher activity's views: lookup, text,
 * visibility, ids, haptics, margins, debug names and on-screen checks. setUp builds a fresh
 * activity through create, start and resume, so card_title is attached and laid out before each
 * test.
 */
package com.belronor.android.framework.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belronor.android.framework.app.ui.WSIAppFragmentActivity;
import com.wach.android.weather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiTest {
    private WSIAppFragmentActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(WSIAppFragmentActivity.class).setup().get();
    }

    @Test
    public void findsSetsAndShowsViews() {
        final TextView title = Ui.viewById(mActivity, R.id.card_title);
        // Looking up from the activity or from its decor view finds the same TextView.
        assertSame(title, Ui.viewById(mActivity.getWindow().getDecorView(), R.id.card_title));
        Ui.setTextIf(title, "Today");
        // A null text leaves the earlier text in place and a null view is ignored, so Today
        // survives both calls.
        Ui.setTextIf(title, null);
        Ui.setTextIf(null, "x");
        assertEquals("Today", Ui.getTextIf(title, "none").toString());
        // A null view yields the default.
        assertEquals("none", Ui.getTextIf(null, "none"));
        // The visibility goes to each non-null view listed; nulls are skipped.
        Ui.setVisiblityIf(View.GONE, title, null);
        assertEquals(View.GONE, title.getVisibility());

        // setId hands back the view with the id applied, so it can be used inline.
        final View view = Ui.setId(new View(mActivity), R.id.daily_row_day);
        assertEquals(R.id.daily_row_day, view.getId());
        Ui.performHapticFeedback(null, HapticFeedbackConstants.LONG_PRESS);
        // A null view is skipped; a real one records the feedback constant on its shadow.
        Ui.performHapticFeedback(view, HapticFeedbackConstants.LONG_PRESS);
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(view).lastHapticFeedbackPerformed());
    }

    @Test
    public void setMarginsIfTakesFrameRelativeAndLinearParamsOnly() {
        final ViewGroup.LayoutParams[] params = {
                new FrameLayout.LayoutParams(1, 1), new RelativeLayout.LayoutParams(1, 1), new LinearLayout.LayoutParams(1, 1)};
        for (ViewGroup.LayoutParams lp : params) {
            final View view = new View(mActivity);
            view.setLayoutParams(lp);
            // Arguments run left, top, right, bottom, so the top margin is 2 for each of the three
            // supported param types.
            Ui.setMarginsIf(view, 1, 2, 3, 4);
            assertEquals(2, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin);
        }
        final View view = new View(mActivity);
        view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        try {
            // Plain LayoutParams carry no margins and must throw with this message.
            Ui.setMarginsIf(view, 1, 2, 3, 4);
            fail();
        } catch (UnsupportedOperationException expected) {
            assertEquals("Unsupported container LayoutParams", expected.getMessage());
        }
    }

    @Test
    public void resourceNameIsTheDottedPathOfAncestors() {
        final FrameLayout parent = new FrameLayout(mActivity);
        final TextView child = new TextView(mActivity);
        child.setId(R.id.card_title);
        parent.addView(child);
        // Each ancestor adds a dot, its simple class name, an underscore and its id; without an id
        // that part is NoId, and a named id appears as :id/card_title.
        assertEquals(".FrameLayout_NoId.TextView_:id/card_title", Ui.getResourceName(child));
        parent.setId(View.generateViewId());
        // A generated id has no resource name, so its number appears instead.
        assertEquals(".FrameLayout_" + parent.getId() + ".TextView_:id/card_title", Ui.getResourceName(child));
        assertEquals("NullView", Ui.getResourceName(null));
    }

    @Test
    public void viewableOnlyWhenAttachedAndLaidOut() {
        final View title = mActivity.findViewById(R.id.card_title);
        assertTrue(Ui.isViewable(title));
        assertTrue(Ui.inFullView(title));
        // A view never attached to a window is not viewable, and null is not in full view.
        assertFalse(Ui.isViewable(new View(mActivity)));
        assertFalse(Ui.inFullView(null));
    }
}
