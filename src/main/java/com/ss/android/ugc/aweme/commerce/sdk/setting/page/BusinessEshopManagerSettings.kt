package com.ss.android.ugc.aweme.commerce.sdk.setting.page

import com.bytedance.ies.abmock.annotations.ABKey

/** The server setting "business_eshop_manager": the address of the e-shop toolbox page. */
@ABKey(a = "business_eshop_manager")
object BusinessEshopManagerSettings
