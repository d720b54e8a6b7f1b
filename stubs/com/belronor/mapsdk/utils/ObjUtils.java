// Stand-in for the maker's map SDK utility (not served): only the member this project calls.
package com.belronor.mapsdk.utils;

import java.util.Objects;

public final class ObjUtils {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
