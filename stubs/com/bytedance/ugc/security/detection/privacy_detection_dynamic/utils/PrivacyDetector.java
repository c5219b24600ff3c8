// Stand-in for the maker's privacy detection SDK (com.bytedance.ugc.security.detection), which no registry serves.
// Activities report their lifecycle here so the SDK can tie private-data reads to a screen; this app
// runs no such detection, so the reports are taken and dropped.
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils;

import android.app.Activity;
import android.os.Bundle;

public final class PrivacyDetector {
    private PrivacyDetector() {
    }

    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityResume(Activity activity) {
    }

    public static void onActivityPause(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public static void onActivityDestroy(Activity activity) {
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public static void onDestroy(Activity activity) {
    }
}
