/*
 * Completes detaching a FriendCircleView: runs its base detach, then notifies LancetViewHelper.
 */
package com.ss.android.ugc.aweme.lab.ui

import com.ss.android.ugc.aweme.lancet.LancetViewHelper

internal object FriendCircleViewDetacher {
    fun detachView(friendCircle: FriendCircleView) {
        friendCircle.detach()
        LancetViewHelper.onViewDetachedFromWindow(friendCircle)
    }
}
