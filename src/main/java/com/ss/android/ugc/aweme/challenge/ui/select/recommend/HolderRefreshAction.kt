/*
 * Runs when the hashtag update stream terminates and posts a refresh of one row's selected state
 * to the main thread. The row counts as selected only when its challenge is non-null and equals
 * the latest value of the shared subject. Posting keeps the view change on the main thread,
 * whichever thread the stream ends on.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.MainThreadExecutor
import io.reactivex.functions.Action

class HolderRefreshAction(private val holder: ChallengeRecommendViewHolder) : Action {
    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                com.ss.android.ugc.aweme.challenge.ui.select.recommend.HolderRefreshAction.Companion.patchRedirect,
                false,
                61234
            ).isSupported
        ) {
            return
        }
        // Refresh the selected state of the item once the request has ended
        MainThreadExecutor.post(Runnable {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    com.ss.android.ugc.aweme.challenge.ui.select.recommend.HolderRefreshAction.Companion.patchRedirect,
                    false,
                    61233
                ).isSupported
            ) {
                return@Runnable
            }
            // The holder's own patch slot guards the refresh; while a patch takes it over, the
            // holder is left unchanged.
            if (!PatchProxy.proxy(
                    arrayOf<Any>(),
                    holder,
                    ChallengeRecommendViewHolder.Companion.patchRedirect,
                    false,
                    61252
                ).isSupported
            ) {
                // A holder with a null challenge is never marked selected, even when the subject
                // also holds null.
                holder.setChallengeSelected(holder.challenge != null && holder.challenge == holder.currentChallengeSubject.value)
            }
        })
    }
}
