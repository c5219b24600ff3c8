package com.ss.android.ugc.aweme.live.util;

import com.meituan.robust.ChangeQuickRedirect;

/** Holds the patch redirect of the host's live log relay (its body stands inlined in LiveHostAppImpl.sendHostLogEvent). */
public final class HostEventHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HostEventHelper() {
    }
}
