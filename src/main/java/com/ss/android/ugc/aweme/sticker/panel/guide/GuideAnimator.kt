package com.ss.android.ugc.aweme.sticker.panel.guide

import android.view.View
import android.view.ViewGroup

/** A guide's view and the container it shows in, as its hide animation removes it. */
interface GuideAnimator {
    val container: ViewGroup?
    val view: View?
}
