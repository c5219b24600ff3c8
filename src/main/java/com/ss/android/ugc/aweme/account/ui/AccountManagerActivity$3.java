/*
 * Holds only a static patch redirect slot and has no behavior of its own.
 */
package com.ss.android.ugc.aweme.account.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class AccountManagerActivity$3 {
    public static ChangeQuickRedirect changeRedirect;
}
