package com.ss.android.ugc.aweme.commercialize.feed

import androidx.fragment.app.FragmentManager

/** A card over a feed video that shows for a time (ms) and is dismissed when it is up. */
interface CardTimerView {

    fun show(manager: FragmentManager?, duration: Int)

    fun dismiss()
}
