package com.ss.android.ugc.aweme.services.performance;

/** The host's performance monitor as the creation tools get it from IAVMonitorService. */
public interface IAVPerformance {
}
