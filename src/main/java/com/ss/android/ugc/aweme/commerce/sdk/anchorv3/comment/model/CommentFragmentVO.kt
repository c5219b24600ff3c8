/*
 * Bundles the inputs for a comment fragment: a stat id, detail parameters and a promotion. Every
 * field has a default, 0L or null, so an instance can be built with no arguments.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.DetailParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion

data class CommentFragmentVO(
    val statId: Long? = 0L,
    val anchorV3Param: DetailParams? = null,
    val promotion: Promotion? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
