package com.ss.android.ugc.aweme.base.utils;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/** The app's resources, read through the application context. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return AppContextManager.getApplicationContext().getString(resId);
    }
}
