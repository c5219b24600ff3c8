package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import com.ss.android.ugc.aweme.base.api.BaseResponse
import io.reactivex.functions.Consumer

/** A like of a comment was answered: callback(true) when the server took it. */
class CommentActionSuccessConsumer(private val callback: (Boolean) -> Unit) : Consumer<Any?> {
    override fun accept(response: Any?) {
        callback((response as? BaseResponse)?.status_code == 0)
    }
}

/** A like of a comment failed: callback(false), so the holder shows the like as it was. */
class CommentActionErrorConsumer(private val callback: (Boolean) -> Unit) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback(false)
    }
}
