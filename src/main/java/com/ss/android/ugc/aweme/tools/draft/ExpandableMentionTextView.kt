/*
 * Mention text view that records the width offered by its parent on each measure pass and reports
 * it through getHookAtMaxWidth.
 */
package com.ss.android.ugc.aweme.tools.draft

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.mention.HookAtMaxWidthProvider
import com.ss.android.ugc.aweme.views.MentionTextView

class ExpandableMentionTextView : MentionTextView, HookAtMaxWidthProvider {

    constructor(ctx: Context): super(ctx)

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    /**
     * Zero until the first measure pass, so getHookAtMaxWidth reports 0 before layout.
     */
    private var measuredWidth: Int = 0

    override fun getHookAtMaxWidth() = measuredWidth

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 194332).isSupported) {
            return
        }
        // Stored before super runs and regardless of the spec's mode, so a 720px AT_MOST spec
        // yields 720 even if the text ends up narrower.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
