// Stand-in for the maker's app-context SDK (com.bytedance.ies.ugc.appcontext), which no registry serves.
// Tracks the application and the activity on top, fed by the Application's lifecycle callbacks, and
// publishes the activity events and the foreground state.
package com.bytedance.ies.ugc.appcontext;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Records the application and the activity last created or resumed, held weakly so the getters can
 * return null once it is collected, and counts started activities so the foreground flag turns
 * true on the first start and false when the count drops back to zero. Each lifecycle callback
 * also forwards its activity to its own subject, and these publish only to those already
 * subscribed, on the thread that runs the callbacks. The getters give null until init has run.
 */
public final class AppContextHolder {
    private static Application application;
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static int started;

    /** Each activity created (with its saved state) and saving its state, as they happen. */
    public static final PublishSubject<ActivityLifecycleEvents.ActivityEvent> activityCreatedSubject = PublishSubject.create();
    public static final PublishSubject<ActivityLifecycleEvents.ActivityEvent> activitySaveInstanceSubject = PublishSubject.create();
    public static final PublishSubject<Activity> activityStartedSubject = PublishSubject.create();
    private static final PublishSubject<Activity> resumed = PublishSubject.create();
    private static final PublishSubject<Activity> paused = PublishSubject.create();
    private static final PublishSubject<Activity> stopped = PublishSubject.create();
    private static final PublishSubject<Activity> destroyed = PublishSubject.create();
    /** Whether the app is in the foreground (some activity started), told again on each change. */
    private static final BehaviorSubject<Boolean> appState = BehaviorSubject.createDefault(false);

    private AppContextHolder() {
    }

    public static void init(Application app) {
        application = app;
        // A new application has no activity started yet.
        started = 0;
        if (appState.getValue()) {
            appState.onNext(false);
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                current = new WeakReference<>(activity);
                activityCreatedSubject.onNext(new ActivityLifecycleEvents.ActivityEvent(activity, state));
            }
            @Override public void onActivityStarted(Activity activity) {
                started++;
                activityStartedSubject.onNext(activity);
                if (started == 1) {
                    appState.onNext(true);
                }
            }
            @Override public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
                resumed.onNext(activity);
            }
            @Override public void onActivityPaused(Activity activity) { paused.onNext(activity); }
            @Override public void onActivityStopped(Activity activity) {
                // Clamped at zero so a stop without a matching start cannot drive the count
                // negative and miss the next first start.
                started = Math.max(0, started - 1);
                stopped.onNext(activity);
                if (started == 0) {
                    appState.onNext(false);
                }
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                activitySaveInstanceSubject.onNext(new ActivityLifecycleEvents.ActivityEvent(activity, state));
            }
            @Override public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    current = new WeakReference<>(null);
                }
                destroyed.onNext(activity);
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

    public static Observable<Activity> observeActivityResumed() {
        return resumed;
    }

    public static Observable<Activity> observeActivityPaused() {
        return paused;
    }

    public static Observable<Activity> observeActivityStopped() {
        return stopped;
    }

    public static Observable<Activity> observeActivityDestroyed() {
        return destroyed;
    }

    /** true while the app is in the foreground. */
    public static boolean getAppState() {
        return appState.getValue();
    }

    /** The foreground state's changes (not the present one). */
    public static Observable<Boolean> observeAppState() {
        return appState.skip(1);
    }
}
