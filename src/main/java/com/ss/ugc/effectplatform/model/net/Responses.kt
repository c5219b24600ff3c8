/*
 * Response types for effect lists, searches, provider stickers, hot effects and favorites. The
 * value responseData answers decides what checkValue tests. EffectListResponse and
 * ProviderEffectListResponse answer data, so a null data fails even with status_code 0. The other
 * three answer themselves, so for them checkValue passes on status_code 0 alone.
 */
package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.BaseResponse
import com.ss.ugc.effectplatform.model.BaseResponse2
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.ProviderEffectModel

/** Effects by id (data) and the collected ones. */
class EffectListResponse : BaseResponse() {
    var data: List<Effect>? = null
    var collection: List<Effect>? = null
    var url_prefix: List<String>? = null
    override val responseData: Any? get() = data
}

class SearchEffectResponse : BaseResponse2<Any>() {
    var effects: List<Effect>? = null
    var collection: List<Effect>? = null
    var bind_effects: List<Effect>? = null
    var cursor: Int = 0
    var has_more: Boolean = false
    /**
     * A getter-style alias of has_more, like urlPrefix and recId in FetchHotEffectResponse.
     */
    val isHasMore: Boolean get() = has_more
    override val responseData: Any get() = this
}

class ProviderEffectListResponse : BaseResponse2<Any>() {
    var data: ProviderEffectModel? = null
    override val responseData: Any? get() = data
}

class FetchHotEffectResponse : BaseResponse2<Any>() {
    var effects: List<Effect>? = null
    var collection: List<Effect>? = null
    var url_prefix: List<String>? = null
    var rec_id: String? = null
    val urlPrefix: List<String>? get() = url_prefix
    val recId: String? get() = rec_id
    override val responseData: Any get() = this
}

class FetchFavoriteListResponse : BaseResponse2<Any>() {
    var data: List<Data>? = null
    override val responseData: Any get() = this

    /**
     * One entry of the favorites list, holding its effects under a type.
     */
    class Data {
        var type: String? = null
        var effects: List<Effect>? = null
        var collection: List<Effect>? = null
        var url_prefix: List<String>? = null
    }
}
