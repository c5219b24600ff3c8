package com.ss.android.ugc.aweme.performance;

import com.bytedance.ies.abmock.ABManager;
import com.bytedance.ies.abmock.annotations.ABKey;
import com.bytedance.ies.abmock.annotations.Group;

/** The experiment that switches the app's performance optimisations on. */
@ABKey("performance_optimization_enabled")
public final class PerformanceOptimization {
    @Group(isDefault = true)
    public static final boolean OFF = false;
    @Group
    public static final boolean ON = true;

    private PerformanceOptimization() {
    }

    public static boolean isEnabled() {
        return ABManager.getInstance().getBooleanValue(PerformanceOptimization.class, true, "performance_optimization_enabled", 31744, false);
    }
}
