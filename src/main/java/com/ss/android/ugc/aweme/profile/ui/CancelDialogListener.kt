/*
 * Dialog button handler that calls submit() on the verify-info activity, so the button it is
 * attached to sends the form instead of only closing the dialog.
 */
package com.ss.android.ugc.aweme.profile.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelDialogListener(activity: ProfileEditEnterpriseVerifyInfoActivity) : DialogInterface.OnClickListener {
    private var activity: ProfileEditEnterpriseVerifyInfoActivity = activity

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, changeQuickRedirect, false, 158322).isSupported) {
            return
        }
        // The button index is ignored, so any button this listener is set on triggers the same
        // submit.
        activity.submit()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
