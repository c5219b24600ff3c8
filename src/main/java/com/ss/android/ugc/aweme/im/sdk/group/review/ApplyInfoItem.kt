package com.ss.android.ugc.aweme.im.sdk.group.review

import com.bytedance.im.core.proto.ConversationApplyInfo

/** A row of the review list: who asks to join which group, and why. */
class ApplyInfoItem {
    var info: ConversationApplyInfo? = null
        private set
    /** Extra state given with the application; none yet. */
    var extra: Any? = null
        private set

    fun bind(info: ConversationApplyInfo, extra: Any?) {
        this.info = info
        this.extra = extra
    }

    override fun toString(): String = "ApplyInfoItem(${info?.applyId}, ${info?.applicantName} -> ${info?.groupName})"
}
