// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// The live SDK's own lifecycle callbacks, fed by the host (its implementations are also
// Application.ActivityLifecycleCallbacks, which the host feeds the other activity events).
package com.bytedance.android.livehostapi.foundation.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public interface HostLifecycleCallbacks {
    void onActivityCreated(Activity activity, Bundle savedState);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    /** foreground: the app has an activity started; initial: the state as it is at registering. */
    void onStateChanged(boolean foreground, boolean initial);
}
