// Stand-in for the maker's app-context SDK (com.bytedance.ies.ugc.appcontext), which no registry serves.
// Holds the application context and the app id; the Application sets them once at start.
package com.bytedance.ies.ugc.appcontext;

import android.content.Context;

public final class AppContextManager {
    /** Read by Kotlin callers as AppContextManager.applicationContext. */
    public static Context applicationContext;
    private static int appId;

    /** Java and Kotlin callers reach the same values through AppContextManager.INSTANCE. */
    public static final Instance INSTANCE = new Instance();

    private AppContextManager() {
    }

    public static void init(Context context, int id) {
        applicationContext = context.getApplicationContext();
        appId = id;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static final class Instance {
        private Instance() {
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public int getAppId() {
            return appId;
        }
    }
}
