// Stand-in for the video engine SDK's VESDK (com.ss.android.vesdk), which no registry serves; there
// is no video or effect engine in this build.
package com.ss.android.vesdk;

public final class VESDK {
    /** The version of the effect engine the effect server is asked for. */
    public static final String EFFECT_SDK_VERSION = "6.3.0";

    private VESDK() {
    }

    public static String getEffectSDKVer() {
        return EFFECT_SDK_VERSION;
    }
}
