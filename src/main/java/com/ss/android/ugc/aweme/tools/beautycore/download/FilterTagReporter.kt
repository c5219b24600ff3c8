package com.ss.android.ugc.aweme.tools.beautycore.download

import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/** Tells the host which beauty options carry a red dot (new since last seen). */
object FilterTagReporter {
    /** The host that draws the red dots. */
    interface ItemHost {
        fun onRedDotChanged(beauty: ComposerBeauty, show: Boolean)
    }
}
