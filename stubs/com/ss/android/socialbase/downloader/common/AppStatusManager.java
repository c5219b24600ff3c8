// Stand-in for the maker's downloader SDK (com.ss.android.socialbase.downloader), which no registry serves.
// Tells listeners when the app comes to the foreground or goes to the background, counting started
// Activities of the application.
package com.ss.android.socialbase.downloader.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watching starts on the first getInstance call made after AppContextManager holds an Application.
 * Until then, each call tries again. Activities started before the hook is registered are never
 * counted, so the first foreground report can come late.
 */
public final class AppStatusManager {
    public interface AppStatusChangeListener {
        void onAppForeground();

        void onAppBackground();
    }

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private final List<AppStatusChangeListener> listeners = new CopyOnWriteArrayList<>();
    private Application watched;
    private int started;

    private AppStatusManager() {
    }

    /** Starts watching the application once its context is set. */
    public static AppStatusManager getInstance() {
        INSTANCE.watch();
        return INSTANCE;
    }

    private synchronized void watch() {
        if (watched != null) {
            return;
        }
        Context context = AppContextManager.getApplicationContext();
        if (!(context instanceof Application)) {
            return;
        }
        watched = (Application) context;
        watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    for (AppStatusChangeListener listener : listeners) {
                        listener.onAppForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (started > 0 && --started == 0) {
                    for (AppStatusChangeListener listener : listeners) {
                        listener.onAppBackground();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void registerAppSwitchListener(AppStatusChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterAppSwitchListener(AppStatusChangeListener listener) {
        listeners.remove(listener);
    }
}
