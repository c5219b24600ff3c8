package com.ss.ugc.effectplatform.model

/** A sticker (GIF) from an outside provider; path is where it is kept once downloaded. */
class ProviderEffect {
    var id: String? = null
    var title: String? = null
    var click_url: String? = null
    var path: String? = null
    var sticker: StickerBean? = null
    var thumbnail_sticker: StickerBean? = null

    class StickerBean {
        var url: String? = null
        var width: Int = 0
        var height: Int = 0
        var size: Long = 0
    }
}

/** A page of provider stickers. */
class ProviderEffectModel {
    var sticker_list: List<ProviderEffect>? = null
    var cursor: Int = 0
    var has_more: Boolean = false
    var search_tips: String? = null
}
