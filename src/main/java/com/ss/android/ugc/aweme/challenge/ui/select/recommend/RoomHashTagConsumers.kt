package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import com.ss.android.ugc.aweme.challenge.service.ChallengeSelectListener
import io.reactivex.functions.Consumer

/** Whether the room took the picked hashtag. */
class RoomHashTagResultConsumer(private val listener: ChallengeSelectListener) : Consumer<Boolean> {
    override fun accept(taken: Boolean) {
        if (taken) listener.onSuccess() else listener.onFailed()
    }
}

/** A pick that failed on its way. */
class RoomHashTagErrorConsumer(private val listener: ChallengeSelectListener) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        listener.onFailed()
    }
}
