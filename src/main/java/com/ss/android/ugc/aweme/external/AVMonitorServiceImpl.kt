/*
 * Implements IAVMonitorService by handing out three services. Each is created lazily on its first
 * request and then reused for every later call on the same instance.
 */
package com.ss.android.ugc.aweme.external

import com.ss.android.ugc.aweme.servicimpl.AVMobServiceImpl
import com.ss.android.ugc.aweme.services.IAVMobService
import com.ss.android.ugc.aweme.services.external.IAVMonitorService
import com.ss.android.ugc.aweme.services.performance.IAVPerformance
import com.ss.android.ugc.aweme.services.performance.ICrashReportService
import com.ss.android.ugc.aweme.shortvideo.util.AVPerformanceMonitor

class AVMonitorServiceImpl :
        IAVMonitorService {

    /**
     * Unlike the other two, this one comes from AVPerformanceMonitor.getInstance() rather than
     * from a newly built object.
     */
    private val avPerformance by lazy { AVPerformanceMonitor.getInstance() }

    private val crashReportService by lazy { CrashReportServiceImpl() }

    private val mobService by lazy { AVMobServiceImpl() }

    override fun provideAVPerformance(): IAVPerformance = avPerformance

    override fun provideCrashReportService(): ICrashReportService = crashReportService

    override fun provideMobService(): IAVMobService = mobService
}
