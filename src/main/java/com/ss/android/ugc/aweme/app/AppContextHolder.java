package com.ss.android.ugc.aweme.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/**
 * The app's own access to the application and the activity on top. It reads what the
 * Application put into the app-context SDK at start, so both hand out the same context.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        Context context = AppContextManager.getApplicationContext();
        return context != null ? context : com.bytedance.ies.ugc.appcontext.AppContextHolder.getContext();
    }

    public static Application getApplication() {
        Application application = com.bytedance.ies.ugc.appcontext.AppContextHolder.getApplication();
        if (application == null && getContext() instanceof Application) {
            application = (Application) getContext();
        }
        return application;
    }

    public static Activity getTopActivity() {
        return com.bytedance.ies.ugc.appcontext.AppContextHolder.getTopActivity();
    }
}
