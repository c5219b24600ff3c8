package com.ss.android.ugc.aweme.commerce.service.setting

import android.app.Activity
import com.bytedance.ies.dmt.ui.common.views.CommonItemView

/** Binds the e-shop row of the settings page. */
interface SettingItemBinder {
    fun bindEshopItem(context: Activity, itemView: CommonItemView)
}
