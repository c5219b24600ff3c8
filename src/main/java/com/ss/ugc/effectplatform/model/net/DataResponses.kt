package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.BaseResponse2
import com.ss.ugc.effectplatform.model.CategoryPageModel
import com.ss.ugc.effectplatform.model.EffectChannelResponse
import com.ss.ugc.effectplatform.model.PanelInfoModel

/** A panel's effects as the server wraps them. */
class EffectChannelDataResponse : BaseResponse2<Any>() {
    var data: EffectChannelResponse? = null
    override val responseData: Any? get() = data
}

class CategoryPageResponse : BaseResponse2<Any>() {
    var data: CategoryPageModel? = null
    override val responseData: Any? get() = data
}

class PanelInfoResponse : BaseResponse2<Any>() {
    var data: PanelInfoModel? = null
    override val responseData: Any? get() = data
}

/** Ids the server answers (the favorites left after a change). */
class IdListResponse : BaseResponse2<Any>() {
    var data: List<String>? = null
    override val responseData: Any? get() = data
}
