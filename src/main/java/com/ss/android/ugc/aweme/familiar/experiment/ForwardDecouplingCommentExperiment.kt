package com.ss.android.ugc.aweme.familiar.experiment

import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** Whether a repost may be published without also publishing its text as a comment (group 1). */
@ABKey(a = "forward_decoupling_comment")
object ForwardDecouplingCommentExperiment {
    @Group(a = true)
    const val DISABLED = 0

    @Group
    const val ENABLED = 1

    @JvmStatic
    fun isEnable(): Boolean =
        ABManager.getInstance().getIntValue(ForwardDecouplingCommentExperiment::class.java, true, "forward_decoupling_comment", 31744, DISABLED) == ENABLED
}
