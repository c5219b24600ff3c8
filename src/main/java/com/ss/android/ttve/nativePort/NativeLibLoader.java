package com.ss.android.ttve.nativePort;

/**
 * Loads the video engine's native libraries. This build has no video engine and no native
 * libraries: loading records that it was asked, and the native calls that need them fail with
 * UnsatisfiedLinkError.
 */
public final class NativeLibLoader {
    private static volatile boolean requested;

    private NativeLibLoader() {
    }

    public static void loadLibrary() {
        requested = true;
    }

    public static boolean isRequested() {
        return requested;
    }
}
