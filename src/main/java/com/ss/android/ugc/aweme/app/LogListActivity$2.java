/*
 * Holds only the Robust patch redirect field and has no other members.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;

public final class LogListActivity$2 {
    public static ChangeQuickRedirect quickRedirect;
}
