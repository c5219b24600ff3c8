// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// Where the live SDK hands the host its lifecycle callbacks.
package com.bytedance.android.livehostapi.foundation.lifecycle;

public interface IHostLifecycle {
    void registerHostLifecycleCallbacks(HostLifecycleCallbacks callbacks);
}
