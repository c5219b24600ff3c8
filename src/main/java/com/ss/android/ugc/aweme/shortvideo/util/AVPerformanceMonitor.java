package com.ss.android.ugc.aweme.shortvideo.util;

import com.ss.android.ugc.aweme.services.performance.IAVPerformance;

/** The creation tools' performance monitor, one for the app (external.AVMonitorServiceImpl). */
public final class AVPerformanceMonitor implements IAVPerformance {
    private static final AVPerformanceMonitor INSTANCE = new AVPerformanceMonitor();

    private AVPerformanceMonitor() {
    }

    public static AVPerformanceMonitor getInstance() {
        return INSTANCE;
    }
}
