package com.ss.android.ugc.aweme.commerce.service.callback

/** What to open once the user may enter the e-shop. */
interface EshopAction {
    fun openEshopToolbox()
}
