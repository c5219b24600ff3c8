/*
 * Span that draws its text in the given color with no underline. When tapped, it opens url through
 * CommerceUtils and shows a toast saying the link was opened.
 */
package com.bytedance.android.livesdk.livecommerce.broadcast.ui

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bytedance.android.livesdk.livecommerce.utils.CommerceUtils
import com.ss.android.ugc.aweme.R

/**
 * 可点击的ClickableSpan
 */
class LinkSpan (val context: Context, val url: String, val color: Int, val startIndex: Int, val fullText: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        CommerceUtils.openUrl(context, url)
        CommerceUtils.showToast(context, context.resources.getString(R.string.ttlive_guide_link_opened))
    }

    /**
     * super applies the default link styling first, and then the color and underline are
     * overridden.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.setColor(color)
        ds.setUnderlineText(false)
    }
}
