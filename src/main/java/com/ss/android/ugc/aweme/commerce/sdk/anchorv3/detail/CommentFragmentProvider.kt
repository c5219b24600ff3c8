/*
 * Maps a GoodDetailV3State to the CommentFragmentVO it holds. When the state has none, it
 * substitutes a fresh default CommentFragmentVO, so callers of this function never receive null.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentFragmentVO

object CommentFragmentProvider : (GoodDetailV3State) -> CommentFragmentVO {

    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(state: GoodDetailV3State): CommentFragmentVO {
        val patchResult = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 66141)
        if (patchResult.isSupported) {
            return patchResult.result as CommentFragmentVO
        }
        return state.commentFragmentVO ?: CommentFragmentVO()
    }
}
