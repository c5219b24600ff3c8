/*
 * Holds the voters of a vote's two sides as separate mutable lists, each paired with the
 * LoadMoreParams for fetching its next page. Both lists default to null, and both params default
 * to offset 0 with no more pages, until the setters replace them.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.User

class VoteDetailUsers(var leftUsers: MutableList<User>? = null,
                      var loadMoreParamsLeft: LoadMoreParams = LoadMoreParams(0, false),
                      var rightUsers: MutableList<User>? = null,
                      var loadMoreParamsRight: LoadMoreParams = LoadMoreParams(0, false)) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    fun setLeftLoadMoreParams(params: LoadMoreParams) {
        // If the patch proxy reports that it handled the call, the setter returns without
        // assigning anything. The right-side setter below follows the same pattern.
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, patchRedirect, false, 179265).isSupported) {
            return
        }
        loadMoreParamsLeft = params
    }

    fun setRightLoadMoreParams(params: LoadMoreParams) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, patchRedirect, false, 179266).isSupported) {
            return
        }
        loadMoreParamsRight = params
    }
}
