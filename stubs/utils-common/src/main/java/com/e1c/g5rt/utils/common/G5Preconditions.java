package com.e1c.g5rt.utils.common;

/**
 * Stand-in for the argument checks of the module com.e1c.g5rt.utils.common, which can't be had. Each
 * check throws IllegalArgumentException when it fails.
 */
public final class G5Preconditions {

    private G5Preconditions() {
    }

    public static void checkArgumentNotNull(Object value) {
        checkArgumentNotNull(value, "argument");
    }

    public static void checkArgumentNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    public static void checkIsNotNullOrEmpty(String value) {
        checkIsNotNullOrEmpty(value, "argument");
    }

    public static void checkIsNotNullOrEmpty(String value, String name) {
        if (G5Strings.isNullOrEmpty(value)) {
            throw new IllegalArgumentException(name + " must not be null or empty");
        }
    }
}
