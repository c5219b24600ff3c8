// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// What the live SDK hears of the host's activities and of the app going to and from the background.
package com.bytedance.android.livehostapi.foundation.depend;

import android.app.Activity;

import com.bytedance.ies.ugc.appcontext.ActivityLifecycleEvents;

public interface LiveLifeCycleListener {
    /** foreground: the app has an activity started; initial: the state as it is at registering. */
    void onAppStateChanged(boolean foreground, boolean initial);

    void onActivityCreated(ActivityLifecycleEvents.ActivityEvent event);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivitySaveInstanceState(ActivityLifecycleEvents.ActivityEvent event);
}
