package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import android.view.View

/**
 * Stateless, so this one shared instance serves every view it is set on.
 */
object CommentFragmentLayoutClickListener : View.OnClickListener {
    // Consumes the click without further action
    override fun onClick(v: View) {}
}
