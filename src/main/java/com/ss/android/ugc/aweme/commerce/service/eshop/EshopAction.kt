package com.ss.android.ugc.aweme.commerce.service.eshop

/** Opens the e-shop (from the goods pages). */
interface EshopAction {
    fun openEshop()
}
