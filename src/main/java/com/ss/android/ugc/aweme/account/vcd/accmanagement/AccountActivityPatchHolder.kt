/*
 * Holds a nullable ChangeQuickRedirect in its companion object, null until assigned.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import com.meituan.robust.ChangeQuickRedirect

class AccountActivityPatchHolder {
    companion object {
        var patchRedirect : ChangeQuickRedirect? = null
    }
}
