// Stand-in for the maker's app-context SDK (com.bytedance.ies.ugc.appcontext), which no registry serves.
// Tracks the application and the activity on top, fed by the Application's lifecycle callbacks.
package com.bytedance.ies.ugc.appcontext;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class AppContextHolder {
    private static Application application;
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private AppContextHolder() {
    }

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { current = new WeakReference<>(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { current = new WeakReference<>(activity); }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    current = new WeakReference<>(null);
                }
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    public static Activity currentActivity() {
        return current.get();
    }

    public static Activity getTopActivity() {
        return current.get();
    }
}
