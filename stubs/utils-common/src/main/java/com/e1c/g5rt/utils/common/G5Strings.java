package com.e1c.g5rt.utils.common;

/**
 * Stand-in for the string helpers of the module com.e1c.g5rt.utils.common, which can't be had.
 */
public final class G5Strings {

    private G5Strings() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String nullToEmptyString(String value) {
        return value == null ? "" : value;
    }
}
