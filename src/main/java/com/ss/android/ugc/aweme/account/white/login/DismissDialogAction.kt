/*
 * Acts as a no-argument callback that hides the login activity's dialog. Unless a patch takes the
 * call, it casts activity.getDialog() to Dialog and passes it to DialogUtils.dismiss.
 */
package com.ss.android.ugc.aweme.account.white.login

import android.app.Dialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.utils.DialogUtils

class DismissDialogAction(private val activity: DYLoginActivity) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50360).isSupported) {
            return
        }
        DialogUtils.dismiss(activity.getDialog() as Dialog)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
