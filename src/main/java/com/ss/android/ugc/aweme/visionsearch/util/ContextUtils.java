/*
 * Gives the module the application context from the app's context manager without storing it. The
 * class cannot be instantiated.
 */
package com.ss.android.ugc.aweme.visionsearch.util;

import android.content.Context;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/** The vision search module's application context. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getAppContext() {
        return AppContextManager.getApplicationContext();
    }
}
