/*
 * Relays the app's hashtag-picker events to the live SDK's HashTagSelectCallback. Show, dismiss
 * and failure pass straight through. A picked Challenge becomes a HashTag built from its cid and
 * name.
 */
package com.ss.android.ugc.aweme.live.livehostimpl

import com.bytedance.android.livehostapi.business.depend.hashtag.HashTagRequest
import com.bytedance.android.livehostapi.business.depend.hashtag.HashTagSelectCallback
import com.ss.android.ugc.aweme.challenge.model.IChallengeSelectCallback
import com.ss.android.ugc.aweme.discover.model.Challenge

/** Tells the live SDK what the app's hashtag picker tells; a null callback hears nothing. */
class HashTagSelectCallbackWrapper(
    @Suppress("unused") private val host: LiveHostAppImpl,
    private val callback: HashTagSelectCallback?
) : IChallengeSelectCallback {
    override fun onChallengeDialogShow() {
        callback?.onShow()
    }

    override fun onChallengeDialogDismiss() {
        callback?.onDismiss()
    }

    override fun onChallengeSelectSuccess(challenge: Challenge?, source: String, fromSearch: Boolean) {
        // A null challenge is passed on as a null hashtag with its source. fromSearch is not
        // passed on.
        callback?.onSelected(challenge?.let { HashTagRequest.HashTag(it.cid, it.challengeName) }, source)
    }

    override fun onChallengeSelectFailed() {
        callback?.onFailed()
    }
}
