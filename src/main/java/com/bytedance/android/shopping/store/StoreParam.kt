/*
 * Carries store page entry data between activities as an Intent extra, hence Serializable;
 * pageName is fixed to "store_page".
 */
package com.bytedance.android.shopping.store

import com.bytedance.android.ec.host.api.model.ECUser
import java.io.Serializable

class StoreParam : Serializable {
    var awemeId: String = ""
    val pageName: String = "store_page"
    var enterFrom: String? = null
    var enterMethod: String = "click_comment"
    var carrierType: String? = null
    var clickTime: Long? = null
    var backUrl: String? = null
    var referFrom: String = "INVALID_ENTER_FROM"
    var userInfo: ECUser = ECUser()
}
