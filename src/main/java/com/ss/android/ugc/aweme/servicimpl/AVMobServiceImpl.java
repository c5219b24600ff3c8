package com.ss.android.ugc.aweme.servicimpl;

import com.ss.android.ugc.aweme.services.IAVMobService;

/** The host's event reporting lent to the creation tools (external.AVMonitorServiceImpl). */
public final class AVMobServiceImpl implements IAVMobService {
}
