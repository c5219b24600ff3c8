package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

/**
 * The comment group a goods item's comment page opens on; statId alone names a stat (1: all
 * comments).
 */
class CommentPageParams(id: Long, count: Long, text: String, name: String, isFromStats: Boolean) :
    AnchorV3Helper.CommentPageParams(id, count, text, name, isFromStats) {

    constructor(statId: Long) : this(statId, 0L, "", "", true)

    companion object {
        /** params as the page's own kind, with the same group. */
        @JvmStatic
        fun of(params: AnchorV3Helper.CommentPageParams): CommentPageParams =
            params as? CommentPageParams
                ?: CommentPageParams(params.id, params.count, params.text, params.name, params.isFromStats)
    }
}
