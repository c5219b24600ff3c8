/*
 * Fetches promotion data over Retrofit. A single PromotionApi instance is built when the object is
 * first accessed. fetchPromotions forwards its seven optional strings to getPromotionsV2 and
 * returns that call's Bolts Task as it is, unless the PatchProxy check returns a supported result,
 * which is then returned instead.
 */
package com.ss.android.ugc.aweme.commerce.sdk.promotion.api

import bolts.Task
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.promotion.api.model.PromotionResponse

object PromotionApiClient {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
    /**
     * Built during object initialization, so every fetchPromotions call shares this one instance.
     */
    private val promotionApi: PromotionApi = (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory).create("https://api.example/").create(
        PromotionApi::class.java
    )

    fun fetchPromotions(
        session_id: String?,
        sec_user_id: String?,
        aweme_id: String?,
        theme_id: String?,
        source_page: String?,
        page: String?,
        cursor: String?
    ): Task<PromotionResponse> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(session_id, sec_user_id, aweme_id, theme_id, source_page, page, cursor),
            this,
            quickRedirect,
            false,
            69256
        )
        // The arguments are passed in a different order from the parameters: theme_id and
        // source_page first, then session_id, sec_user_id, aweme_id, page and cursor. If either
        // signature changes, keep this order matching getPromotionsV2.
        return if (result.isSupported) (result.result as Task<PromotionResponse>) else promotionApi.getPromotionsV2(
            theme_id, source_page, session_id, sec_user_id, aweme_id, page, cursor
        )
    }
}
