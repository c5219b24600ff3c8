/*
 * Records a tap on a keyword in a comment list as comment_key_word_click. The caller fills four
 * string properties, then report() appends each under its own key unless a Robust patch takes
 * over.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams

class CommentKeyWordClickEvent : BaseEvent("comment_key_word_click") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * All four default to empty text, so report() never passes null. They are strings, so the
     * caller formats any number itself.
     */
    var pageName = ""
    var wordName = ""
    var wordOrder = ""
    var commentNum = ""

    override fun report() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67633).isSupported) return
        appendParam("page_name", pageName, CommonParams.defaultOption())
        appendParam("word_name", wordName, CommonParams.defaultOption())
        appendParam("word_order", wordOrder, CommonParams.defaultOption())
        appendParam("comment_num", commentNum, CommonParams.defaultOption())
    }
}
