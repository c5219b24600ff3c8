/*
 * Relays count changes from the nickname supplementary view to the activity so that it re-checks
 * whether submit is allowed.
 */
package com.ss.android.ugc.aweme.profile.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SupplementaryCountListener(activity: ProfileEditEnterpriseVerifyInfoActivity) : NicknameSupplementaryView.OnCountChangedListener {
    private var activity: ProfileEditEnterpriseVerifyInfoActivity = activity

    override fun onCountChanged(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(i), this, changeQuickRedirect, false, 158315).isSupported) {
            return
        }
        // The new count is not used here; refreshSubmitState works out the state from the activity
        // itself.
        activity.refreshSubmitState()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
