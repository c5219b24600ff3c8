/*
 * Shows one bind-empty notice and reports it handled. The notice is the supplied text as a toast
 * when that text has content, and the account_bind_empty string otherwise. An installed Robust
 * patch takes over first.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment

class BindEmptyCheckStep(fragment: BaseAccountFlowFragment, private val text: String?) :
    BaseAccountFlow(fragment) {

    override fun showDeactivateDialog(): Boolean {
        if (PatchProxy.isSupport(emptyArray(), this, patchRedirect, false, 50536)) {
            return PatchProxy.accessDispatch(
                emptyArray<Any>(),
                this,
                patchRedirect,
                false,
                50536
            ) as Boolean
        }
        // Null and empty text both fall through to the string resource, and both branches return
        // true.
        if (!text.isNullOrEmpty()) {
            showToast(text)
            return true
        }

        showMessage(R.string.account_bind_empty)
        return true
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


}
