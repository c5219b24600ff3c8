package com.ss.android.ugc.aweme.external;

import com.ss.android.ugc.aweme.services.performance.ICrashReportService;

/** The host's crash reporting lent to the creation tools (AVMonitorServiceImpl). */
public final class CrashReportServiceImpl implements ICrashReportService {
}
