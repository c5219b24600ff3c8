package com.ss.android.ugc.effectmanager.common.utils;

public final class PathUtils {
    private PathUtils() {
    }

    /** The value, or a NullPointerException when it is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
