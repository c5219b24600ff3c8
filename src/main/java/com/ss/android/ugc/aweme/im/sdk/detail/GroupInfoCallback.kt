/*
 * Receives fetched group info for the manager settings screen, stores it on the activity and then
 * redraws the activity's views; it keeps no state of its own.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.im.sdk.detail.model.GroupInfo
import com.ss.android.ugc.callback.ResultCallback

class GroupInfoCallback internal constructor(private val activity: GroupManagerSettingActivity) : ResultCallback<GroupInfo>() {
    override fun onResult(groupInfo: GroupInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(groupInfo), this, patchRedirect, false, 120302).isSupported) return
        activity.groupInfo = groupInfo

        activity.refreshViews()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
