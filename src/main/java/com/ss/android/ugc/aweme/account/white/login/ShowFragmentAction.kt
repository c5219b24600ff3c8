/*
 * Acts as a callback that takes a fragment and shows it in the login activity, together with the
 * extra bundle captured when the callback was built. It shows the activity's dialog, sets the
 * activity's result code, and then hands the fragment and bundle to showFragment.
 */
package com.ss.android.ugc.aweme.account.white.login

import android.app.Dialog
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.util.AccountUiUtils
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.utils.DialogUtils

class ShowFragmentAction(private val activity: DYLoginActivity, private val extra: Bundle) :
        Function1<BaseAccountFlowFragment, Unit> {
    override fun invoke(fragment: BaseAccountFlowFragment) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 50361).isSupported) {
            return
        }
        DialogUtils.show(activity.getDialog() as Dialog)
        // -1 is Activity.RESULT_OK, so the activity reports success whenever a fragment is shown.
        AccountUiUtils.setResultCode(activity, -1)
        activity.showFragment(fragment, extra)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
