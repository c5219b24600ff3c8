package com.ss.android.ugc.aweme.share.basic.texttoken;

import com.meituan.robust.ChangeQuickRedirect;

// Patch hook for the clipboard service lookup
public final class ClipboardServiceHelper {
    /**
     * Holds only the redirect field checked by copyToken's clipboard lookup.
     */
    public static ChangeQuickRedirect quickRedirect;
}
