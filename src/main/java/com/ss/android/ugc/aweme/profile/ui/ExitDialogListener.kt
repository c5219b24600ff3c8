/*
 * Dialog button handler that leaves the verify-info page by passing the activity to the activity's
 * static exitPage method.
 */
package com.ss.android.ugc.aweme.profile.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExitDialogListener(activity: ProfileEditEnterpriseVerifyInfoActivity) : DialogInterface.OnClickListener {
    private var activity: ProfileEditEnterpriseVerifyInfoActivity = activity

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, changeQuickRedirect, false, 158323).isSupported) {
            return
        }
        // The button index is not checked, so every button given this listener exits the page.
        ProfileEditEnterpriseVerifyInfoActivity.exitPage(activity)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
