/*
 * Given a callback, it fetches the activity's author through PreviewApi using authorId and
 * secAuthorId. The Task result goes through UserFetchCallback on Task.UI_THREAD_EXECUTOR, so the
 * callback runs on the UI thread.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.PreviewApi

class UserInfoLoader internal constructor(
        private val activity: AnchorV3Activity
) : (((CommerceUser?) -> Unit) -> Unit) {

    override fun invoke(callback: ((CommerceUser?) -> Unit)) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, 65651).isSupported) {
            return
        }
        // This is a second proxy check against AnchorV3Activity's own redirect field. When that
        // check reports supported, no fetch starts and the callback is not called here.
        if (!PatchProxy.proxy(arrayOf<Any?>(callback), activity, AnchorV3Activity.changeQuickRedirect, false, 65657).isSupported) {
            PreviewApi.fetchUser(activity.mAnchorV3Param.authorId, activity.mAnchorV3Param.requestParam.secAuthorId).continueWith(
                    UserFetchCallback(callback),
                    Task.UI_THREAD_EXECUTOR
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
