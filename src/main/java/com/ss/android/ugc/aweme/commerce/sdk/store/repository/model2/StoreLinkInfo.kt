/*
 * Response model extending CommerceBaseResponse. Every field is a @JvmField, so Java reads and
 * writes it directly. The shop guide starts hidden, with empty text and no icon.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2

import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse

/**
 * 店铺引导信息实体类
 */
class StoreLinkInfo : CommerceBaseResponse() {
    @JvmField
    var clickable: Boolean = false  // 是否可以点击跳转
    @JvmField
    var iconUrl: UrlModel? = null// 引导时需要显示的图标
    @JvmField
    var schemeUrl: String = ""  // 点击后跳转的链接地址

    @JvmField
    var shopGuideDisplay: Boolean = false

    @JvmField
    var shopGuideText: String = ""

    @JvmField
    var shopGuideIcon: UrlModel? = null

}
