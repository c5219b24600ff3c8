/*
 * RxJava Action that closes the loading dialog of the fragment held by a BindButtonClickListener,
 * attached by that listener to the bind request's completion.
 */
package com.ss.android.ugc.aweme.account.white.onekey

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import com.ss.android.ugc.aweme.utils.DialogUtils
import io.reactivex.functions.Action

class DismissDialogAction(private val bean: OneLoginPhoneBean, private val bindButtonClickListener: BindButtonClickListener) : Action {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50780).isSupported) {
            return
        }
        // The dialog is read from the fragment when the action runs, not when it is built.
        DialogUtils.dismissDialog(bindButtonClickListener.fragment.loadingDialog)
    }
}
