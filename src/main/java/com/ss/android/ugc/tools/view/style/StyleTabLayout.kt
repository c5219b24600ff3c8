package com.ss.android.ugc.tools.view.style

import android.content.Context
import android.util.AttributeSet
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout

/** The creation tools' tab strip, as their panel layouts declare it. */
open class StyleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr)
