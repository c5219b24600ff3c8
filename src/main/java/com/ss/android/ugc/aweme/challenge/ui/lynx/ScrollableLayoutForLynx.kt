/*
 * A ScrollableLayout whose constructors all chain to the three-argument one, passing null
 * attributes and style 0 where none are given. Its only behaviour hook is the measuring override
 * below.
 */
package com.ss.android.ugc.aweme.challenge.ui.lynx

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ss.android.ugc.aweme.common.widget.scrollablelayout.ScrollableLayout

class ScrollableLayoutForLynx : ScrollableLayout {

    constructor(context: Context) :
            this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Forwards every argument unchanged, so children are measured exactly as ScrollableLayout
     * measures them.
     */
    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        super.measureChildWithMargins(
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed
        )
    }

}
