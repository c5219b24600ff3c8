package com.ss.android.ugc.aweme.services;

/** The host's event (mob) reporting as the creation tools get it from IAVMonitorService. */
public interface IAVMobService {
}
