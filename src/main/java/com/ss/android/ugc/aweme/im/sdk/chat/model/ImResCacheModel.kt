package com.ss.android.ugc.aweme.im.sdk.chat.model

/** A cached chat resource (a shared video's card, a sticker...): its md5 and type, and its JSON. */
class ImResCacheModel {
    var md5: String? = null
    var type: Int = 0
    var contentJson: String? = null
        private set
    var videoJson: String? = null
        private set

    fun setContentJson(content: String?, video: String?) {
        contentJson = content
        videoJson = video
    }
}
