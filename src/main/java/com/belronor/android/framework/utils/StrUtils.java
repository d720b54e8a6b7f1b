/*
 * Null-tolerant string helpers for comparing, testing, capitalizing and joining text, plus
 * getString, which turns any object into display text. getString dispatches on the runtime type:
 * strings and numbers print as they are, an Integer with a Context is read as a string resource
 * id, and arrays and lists are rendered element by element. joinStrings and joinArray call back
 * into getString for each element, so nested arrays recurse through the same dispatch. formatCS
 * round-trips styled text through HTML so that String.format can fill placeholders without
 * dropping spans.
 */
package com.belronor.android.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belronor.localization.LocaleUtils;
import com.belronor.mapsdk.utils.ObjUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StrUtils {
    /**
     * Null-safe, case-insensitive comparison of two Strings.
     * A <code>null</code> value sorts before any non-null value.
     *
     * @param str1 the first String, may be null
     * @param str2 the second String, may be null
     * @return 0 if the Strings are equal ignoring case or both <code>null</code>,
     * otherwise a negative or positive value
     */
    private static int compareToIgnoreCase(String str1, String str2) {
        int result;
        if (ObjUtils.equals(str1, str2)) {
            result = 0;
        } else if (str1 == null || str2 == null) {
            result = str1 == null ? -1 : 1;
        } else {
            result = str1.compareToIgnoreCase(str2);
        }
        return result;
    }

    public static boolean equalToIgnoreCase(String str1, String str2) {
        return compareToIgnoreCase(str1, str2) == 0;
    }

    public static boolean equals(String str1, String str2) {
        // Null and empty count as equal here, so equals(null, "") is true, unlike String.equals.
        return str1 == str2 || (str1 != null && str1.equals(str2)) ||
                (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2));
    }

    public static boolean hasText(@Nullable CharSequence str) {
        return str != null && str.length() > 0;
    }

    public static String valueOf(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static String toCapitalize(String str) {
        // Only the first char is upper-cased and the rest lower-cased with Locale.US, so "hELLO"
        // becomes "Hello"; a one-char string comes back unchanged, so "a" stays "a".
        return TextUtils.isEmpty(str) || str.length() == 1 ?
                str : Character.toUpperCase(str.charAt(0)) + str.substring(1).toLowerCase(Locale.US);
    }

    public static String getLocalizedString(@NonNull final Context context, final String value) {
        // The value is passed both as the key and as the fallback.
        return LocaleUtils.getName(context, value, value);
    }

    public static String join(String delimiter, Object... arr) {
        return TextUtils.join(delimiter, arr);
    }

    public static boolean isInteger(@Nullable String str) {
        if (str == null) {
            return false;
        }
        int length = str.length();
        if (length == 0) {
            return false;
        }
        int i = 0;
        int first = Character.codePointAt(str, 0);
        // A sign is accepted only at index 0, and a bare "+" or "-" is rejected.
        if (first == '-' || first == '+') {
            if (length == 1) {
                return false;
            }
            i = 1;
        }
        int c;
        // Walks by code point, and Character.isDigit accepts any Unicode digit, not just 0-9; no
        // range check is made, so a 20-digit string returns true though it overflows int.
        for (; i < length; i += Character.charCount(c)) {
            c = Character.codePointAt(str, i);
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    public static String getString(@Nullable Context context, @Nullable Object o) {
        if (o == null) {
            return "(null)";
        } else if (o instanceof String ||
                o instanceof StringBuilder ||
                o instanceof SpannedString ||
                o instanceof SpannableString) {
            return o.toString();
        } else if (o instanceof Integer && context != null) {
            try {
                // Id 0 yields an empty string, and an unknown id falls back to the number itself.
                return ((Integer) o) == 0 ? "" : context.getString((Integer) o);
            } catch (Resources.NotFoundException e) {
                return String.valueOf(o);
            }
        } else if (o instanceof Number) {
            return o.toString();
        } else if (o instanceof Object[]) {
            // Object arrays go through joinArray, which calls getString per element, so nested
            // arrays recurse.
            return joinArray(context, (Object[]) o);
        } else if (o.getClass().isArray()) {
            // Primitive arrays are told apart by simple name, since they are not Object[].
            switch (o.getClass().getSimpleName()) {
                case "int[]":
                    return Arrays.toString((int[]) o);
                case "long[]":
                    return Arrays.toString((long[]) o);
                case "float[]":
                    return Arrays.toString((float[]) o);
                case "double[]":
                    return Arrays.toString((double[]) o);
                default:
                    //objects array will be covered by previous if() operator
                    return joinStrings(context, o.getClass().getSimpleName(), o.toString());
            }
        } else if (o instanceof List) {
            List s = (List) o;
            // Uses the delimiter overload, which drops null and empty elements, so a list of 3
            // with one null prints as "List[3]" followed by 2 lines.
            return String.format("List[%d]", s.size()) + joinStrings("\n", s.toArray());
        } else {
            return joinStrings(context, o.getClass().getSimpleName(), o.toString());
        }
    }

    /**
     * Each element goes through getString with the same Context and is separated by one space;
     * nulls appear as "(null)".
     */
    public static String joinStrings(@Nullable Context context, @NonNull Object... objs) {
        StringBuilder sb = new StringBuilder();
        for (Object v : objs) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(getString(context, v));
        }
        return sb.toString();
    }

    public static String joinArray(@Nullable Context context, @NonNull Object[] objs) {
        StringBuilder sb = new StringBuilder();
        // The header such as "Object[3]" is always written first, so every element, the first
        // included, is preceded by a space.
        sb.append(String.format("%s[%d]", objs.getClass().getSimpleName(), objs.length));
        for (Object v : objs) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(getString(context, v));
        }
        return sb.toString();
    }

    public static String joinStrings(String delimiter, @NonNull Object... objs) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : objs) {
            // A null Context means Integers always print as numbers here, never as resources.
            final String value = getString(null, obj);
            // A literal "(null)" string is dropped too, so joinStrings(",", "a", null, "", 5)
            // gives "a,5".
            if (!hasText(value) || "(null)".equals(value)) { //skip invalid values
                continue;
            }
            if (sb.length() > 0) {
                sb.append(delimiter);
            }
            sb.append(value);
        }
        return sb.toString();
    }

    public static CharSequence formatCS(CharSequence fmt, Object... args) {
        //escape string arguments so they are not parsed as HTML
        for (int i = 0; i < args.length; i++) {
            final Object v = args[i];
            if (v instanceof String) {
                // Encoded strings replace the entries in the args array itself, so a caller
                // passing an array sees it changed; non-String CharSequence args are not encoded.
                args[i] = TextUtils.htmlEncode((String) v);
            }
        }
        // The format pattern is turned into HTML so its spans survive as tags, filled, then parsed
        // back into styled text.
        return fromHtml(String.format(toHtml(fmt), args));
    }

    public static String toHtml(CharSequence span) {
        return Html.toHtml(new SpannedString(span), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
    }

    public static String defaultString(String str) {
        // Maps null to "" and returns any other string unchanged.
        return str == null ? "" : str;
    }
}
