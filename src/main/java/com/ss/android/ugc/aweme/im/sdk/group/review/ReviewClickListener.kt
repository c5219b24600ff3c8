/*
 * Click listener that reports the click to ClickAgent and then calls the activity's handleClick.
 * The clicked view is passed only to ClickAgent.
 */
package com.ss.android.ugc.aweme.im.sdk.group.review

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReviewClickListener(private val activity: EnterGroupReviewActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 121088).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        activity.handleClick()
    }
}
