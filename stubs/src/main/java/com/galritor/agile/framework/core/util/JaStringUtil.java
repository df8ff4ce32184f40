// Stand-in for the unpublished Ja framework.
package com.galritor.agile.framework.core.util;

public class JaStringUtil {

    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    /**
     * Not null, and not blank once trimmed.
     */
    public static boolean isSafeNotEmpty(String str) {
        return str != null && !str.trim().isEmpty();
    }
}
