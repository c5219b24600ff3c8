/*
 * Records that a comment keyword was shown, as comment_key_word_show. It carries the same four
 * fields as CommentKeyWordClickEvent plus wordStatus, and report() appends all five in declaration
 * order after the Robust patch check.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams

class CommentKeyWordShowEvent : BaseEvent("comment_key_word_show") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var pageName = ""
    var wordName = ""
    var wordOrder = ""
    var commentNum = ""
    /**
     * Defaults to empty text like the others and is sent under word_status with no check on its
     * value.
     */
    var wordStatus = ""

    override fun report() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67638).isSupported) return
        appendParam("page_name", pageName, CommonParams.defaultOption())
        appendParam("word_name", wordName, CommonParams.defaultOption())
        appendParam("word_order", wordOrder, CommonParams.defaultOption())
        appendParam("comment_num", commentNum, CommonParams.defaultOption())
        appendParam("word_status", wordStatus, CommonParams.defaultOption())
    }
}
