/*
 * Pins the behaviour of StrUtils' helpers in a Robolectric context: null-aware comparison,
 * emptiness and defaults, integer detection, debug text of arbitrary values, span-keeping
 * formatting and lookup of string resources by name.
 */
package com.belronor.android.framework.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.wach.android.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StrUtilsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void comparesAndTellsEmptiness() {
        assertTrue(StrUtils.equalToIgnoreCase("Rain", "rAIN"));
        // Two nulls count as equal; one null against text does not.
        assertTrue(StrUtils.equalToIgnoreCase(null, null));
        assertFalse(StrUtils.equalToIgnoreCase(null, "a"));
        assertFalse(StrUtils.equalToIgnoreCase("a", null));
        // equals treats null and the empty string alike but, unlike equalToIgnoreCase, keeps case.
        assertTrue(StrUtils.equals(null, ""));
        assertFalse(StrUtils.equals("a", "A"));
        assertFalse(StrUtils.hasText(""));
        assertEquals("", StrUtils.valueOf(null));
        assertEquals("", StrUtils.defaultString(null));
        assertEquals("a, 1", StrUtils.join(", ", "a", 1));
        // The first letter is upper-cased and the rest lower-cased, but a one-letter string comes
        // back unchanged.
        assertEquals("Hello", StrUtils.toCapitalize("hELLO"));
        assertEquals("h", StrUtils.toCapitalize("h"));
    }

    @Test
    public void isIntegerTakesSignAndUnicodeDigits() {
        assertTrue(StrUtils.isInteger("-12"));
        // Eleven digits pass, so the check is not bound to the int range, and a leading plus is
        // accepted like a minus.
        assertTrue(StrUtils.isInteger("+99999999999"));
        // Digits outside ASCII count too.
        assertTrue(StrUtils.isInteger("\u0661\u0662"));
        // A sign alone, empty text, null and a decimal point all fail.
        assertFalse(StrUtils.isInteger("-"));
        assertFalse(StrUtils.isInteger(""));
        assertFalse(StrUtils.isInteger(null));
        assertFalse(StrUtils.isInteger("1.5"));
    }

    @Test
    public void debugTextOfValues() {
        assertEquals("(null)", StrUtils.getString(mContext, null));
        assertEquals("Weather", StrUtils.getString(mContext, R.string.app_name));
        // With a context, an int is read as a string resource id and 0 gives empty text; with a
        // null context, 7 prints as itself.
        assertEquals("", StrUtils.getString(mContext, 0));
        assertEquals("7", StrUtils.getString(null, 7));
        assertEquals("2.5", StrUtils.getString(mContext, 2.5));
        // Arrays show their type, their length in brackets and each element, with null shown as
        // (null).
        assertEquals("Object[][2] a (null)", StrUtils.getString(mContext, new Object[]{"a", null}));
        assertEquals("[1, 2]", StrUtils.getString(mContext, new int[]{1, 2}));
        // Lists show their type and size, then the non-null elements one per line; the null entry
        // is left out.
        assertEquals("List[3]a\nb", StrUtils.getString(mContext, Arrays.asList("a", null, "b")));
        assertEquals("Boolean true", StrUtils.getString(mContext, true));
        assertEquals("a 1", StrUtils.joinStrings(mContext, "a", 1));
    }

    @Test
    public void formatCSEscapesArgumentsAndKeepsSpans() {
        final SpannableString format = new SpannableString("Rain %s");
        format.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The argument's markup comes out as literal text, and the bold span stays on 0..4, the
        // word Rain; trim allows for whitespace around the result.
        final Spanned result = (Spanned) StrUtils.formatCS(format, "<b>now</b>");
        assertEquals("Rain <b>now</b>", result.toString().trim());
        final StyleSpan[] spans = result.getSpans(0, result.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, result.getSpanStart(spans[0]));
        assertEquals(4, result.getSpanEnd(spans[0]));
    }

    @Test
    public void localizedStringIsTheNamedResourceElseTheValue() {
        assertEquals("Weather", StrUtils.getLocalizedString(mContext, "app_name"));
        // An unknown name is returned unchanged.
        assertEquals("no_such_string", StrUtils.getLocalizedString(mContext, "no_such_string"));
    }
}
