// Stand-in for the UI kit's base activity (com.bytedance.ies.uikit.base), which no registry serves.
// An AppCompat activity that knows whether it is still active, tells registered LifeCycleMonitors
// about its lifecycle, and gives subclasses a setStatusBarColor() hook run on create.
package com.bytedance.ies.uikit.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class AbsActivity extends AppCompatActivity {
    private final List<LifeCycleMonitor> monitors = new ArrayList<>();
    private boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
        setStatusBarColor();
    }

    /** Hook for the status bar's look; the base keeps the theme's colours. */
    protected void setStatusBarColor() {
    }

    /** True from onCreate (and again from onStart) until onStop. */
    public boolean isActive() {
        return active;
    }

    public void registerLifeCycleMonitor(LifeCycleMonitor monitor) {
        if (monitor != null && !monitors.contains(monitor)) {
            monitors.add(monitor);
        }
    }

    public void unregisterLifeCycleMonitor(LifeCycleMonitor monitor) {
        monitors.remove(monitor);
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifeCycleMonitor monitor : new ArrayList<>(monitors)) {
            monitor.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifeCycleMonitor monitor : new ArrayList<>(monitors)) {
            monitor.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
        for (LifeCycleMonitor monitor : new ArrayList<>(monitors)) {
            monitor.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        for (LifeCycleMonitor monitor : new ArrayList<>(monitors)) {
            monitor.onDestroy();
        }
        monitors.clear();
    }
}
