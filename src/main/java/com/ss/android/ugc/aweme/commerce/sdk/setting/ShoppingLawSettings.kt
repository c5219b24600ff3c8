/*
 * Reports whether the law window is on, treating a missing shopping config as off.
 */
package com.ss.android.ugc.aweme.commerce.sdk.setting

import com.ss.android.ugc.aweme.setting.model.AwemeSettings

object ShoppingLawSettings {

    fun isLawWindowEnabled(): Boolean {
        return AwemeSettings.getInstance().shoppingConfig?.lawWindow ?: false
    }

}
