// Stand-in for the maker's app-context SDK (com.bytedance.ies.ugc.appcontext), which no registry serves.
// The activity events that carry a bundle, as AppContextHolder publishes them.
package com.bytedance.ies.ugc.appcontext;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleEvents {
    private ActivityLifecycleEvents() {
    }

    public static final class ActivityEvent {
        public final Activity activity;
        public final Bundle bundle;

        public ActivityEvent(Activity activity, Bundle bundle) {
            this.activity = activity;
            this.bundle = bundle;
        }
    }
}
