/*
 * Holds one mutable, JVM-static patch redirect slot for this package.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import com.meituan.robust.ChangeQuickRedirect

object TwoStepAuthRedirect {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
