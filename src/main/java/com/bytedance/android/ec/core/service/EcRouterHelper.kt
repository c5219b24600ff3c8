package com.bytedance.android.ec.core.service

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorSchemaHelper

/** Opens the shop's pages and outside links by their schema (see SmartRouter). */
object EcRouterHelper {
    const val SHOPPING_GUIDE = "aweme://commerce/shopping_guide"

    @JvmStatic
    fun openSchema(context: Context, schema: String) {
        SmartRouter.buildRoute(context, schema).open()
    }

    @JvmStatic
    fun openShoppingGuide(context: Context, enterFrom: String?) {
        openSchema(context, Uri.parse(SHOPPING_GUIDE).buildUpon()
            .appendQueryParameter("enter_from", enterFrom.orEmpty()).build().toString())
    }

    @JvmStatic
    fun getRouter(): EcRouterHelper = this

    @JvmStatic
    fun hostRouter(): EcRouterHelper = this

    /** Opens the back URL the page was started with (extra "back_url"); nothing without one. */
    fun openBackUrl(activity: Activity) {
        val backUrl = (activity.intent?.getSerializableExtra("store_param") as? com.bytedance.android.shopping.store.StoreParam)
            ?.backUrl ?: activity.intent?.getStringExtra("back_url")
        if (!backUrl.isNullOrEmpty()) {
            openSchema(activity, backUrl)
        }
    }

    /** Opens the goods page of a shop item (the goods part's anchor page). */
    fun openStoreProduct(
        context: Context,
        promotionId: String,
        enterFrom: String?,
        enterMethod: String?,
        awemeId: String?,
        authorId: String?,
        secAuthorId: String?,
        productId: String?,
        enterParams: String? = null
    ) {
        AnchorSchemaHelper.openProductDetail(
            context, promotionId, enterFrom, enterMethod, awemeId, authorId, secAuthorId, productId, enterParams
        )
    }
}
