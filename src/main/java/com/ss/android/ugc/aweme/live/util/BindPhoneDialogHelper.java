package com.ss.android.ugc.aweme.live.util;

import com.meituan.robust.ChangeQuickRedirect;

/** Holds the patch redirect of the live "bind your phone" dialog (its body stands inlined in LiveHostAppImpl). */
public final class BindPhoneDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BindPhoneDialogHelper() {
    }
}
