package com.bytedance.android.shopping.utils.assistant

import com.bytedance.android.shopping.hint.HintDto
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.google.common.util.concurrent.ListenableFuture

/** Whether the signed-in user has a shopping assistant, and its entrance, for a scene. */
interface CheckShoppingAssistantApi {
    @GET("/aweme/v1/shop/assistant/check/")
    fun check(@Query("scene") scene: String): ListenableFuture<HintDto>
}
