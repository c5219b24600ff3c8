package com.ss.android.ugc.aweme.commerce.sdk.display

import com.ss.android.ugc.aweme.commercialize.feed.CardTimerView

/** Dismisses the card when its time is up. */
class TimerDismissRunnable(private val cardTimerView: CardTimerView?) : Runnable {
    override fun run() {
        cardTimerView?.dismiss()
    }
}
