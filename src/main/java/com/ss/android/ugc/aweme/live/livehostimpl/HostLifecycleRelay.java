package com.ss.android.ugc.aweme.live.livehostimpl;

import android.app.Application;

import com.bytedance.android.livehostapi.foundation.lifecycle.HostLifecycleCallbacks;
import com.bytedance.android.livehostapi.foundation.lifecycle.IHostLifecycle;
import com.bytedance.ies.ugc.appcontext.AppContextHolder;

/**
 * Feeds the live SDK's lifecycle callbacks from the app's activity events: creation and saved
 * state always, the other activity events when the callbacks are also ActivityLifecycleCallbacks,
 * and each change of the foreground state.
 */
public final class HostLifecycleRelay implements IHostLifecycle {
    @SuppressWarnings("unchecked")
    @Override
    public void registerHostLifecycleCallbacks(HostLifecycleCallbacks callbacks) {
        if (callbacks == null) {
            return;
        }
        AppContextHolder.activityCreatedSubject.subscribe(new ActivityCreatedConsumer(callbacks));
        AppContextHolder.activitySaveInstanceSubject.subscribe(new ActivitySaveStateConsumer(callbacks));
        if (callbacks instanceof Application.ActivityLifecycleCallbacks) {
            AppContextHolder.activityStartedSubject.subscribe(new ActivityStartedConsumer(callbacks));
            AppContextHolder.observeActivityResumed().subscribe(new ActivityResumedConsumer(callbacks));
            AppContextHolder.observeActivityPaused().subscribe(new ActivityPausedConsumer(callbacks));
            AppContextHolder.observeActivityStopped().subscribe(new ActivityStoppedConsumer(callbacks));
            AppContextHolder.observeActivityDestroyed().subscribe(new ActivityDestroyedConsumer(callbacks));
        }
        AppContextHolder.observeAppState().subscribe(new BooleanStateConsumer(callbacks));
    }
}
