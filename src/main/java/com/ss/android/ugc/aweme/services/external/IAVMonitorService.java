package com.ss.android.ugc.aweme.services.external;

import com.ss.android.ugc.aweme.services.IAVMobService;
import com.ss.android.ugc.aweme.services.performance.IAVPerformance;
import com.ss.android.ugc.aweme.services.performance.ICrashReportService;

/** What the host lends the creation tools to watch them: performance, crash reports and events. */
public interface IAVMonitorService {
    IAVPerformance provideAVPerformance();

    ICrashReportService provideCrashReportService();

    IAVMobService provideMobService();
}
