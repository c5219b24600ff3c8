/*
 * Plain holder for the shop-guide display flag, text and icon. @JvmField exposes each one as a
 * public Java field without a getter or setter.
 */
package com.bytedance.android.shopping.store.repository.model

import com.bytedance.android.ec.host.api.model.ECUrlModel
import com.bytedance.android.shopping.store.dto.BaseShopDto

class ShopGuideItem : BaseShopDto() {
    @JvmField
    var shopGuideDisplay: Boolean = false
    @JvmField
    var shopGuideText: String = ""
    @JvmField
    var shopGuideIcon: ECUrlModel? = null
}
