// Stand-in for the UI kit's page-lifecycle listener (com.bytedance.ies.uikit.base), which no registry serves.
// Registered on an AbsActivity, it hears the page's resume, pause, stop and destroy.
package com.bytedance.ies.uikit.base;

public interface LifeCycleMonitor {
    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
