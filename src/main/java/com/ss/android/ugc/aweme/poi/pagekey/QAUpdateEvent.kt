package com.ss.android.ugc.aweme.poi.pagekey

/**
 * Tells the POI pages that a question or answer changed: types 1-4 mean fetch the question again,
 * 5/6 it was followed/unfollowed, 7/8 an answer was liked/un-liked.
 */
class QAUpdateEvent(@JvmField val qaInfo: QAInfo) {
    class QAInfo(
        @JvmField val poiId: String,
        @JvmField val questionId: String,
        @JvmField val answerId: String,
        @JvmField val type: Int
    )
}
