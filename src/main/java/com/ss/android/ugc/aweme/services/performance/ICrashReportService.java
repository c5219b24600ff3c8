package com.ss.android.ugc.aweme.services.performance;

/** The host's crash reporting as the creation tools get it from IAVMonitorService. */
public interface ICrashReportService {
}
