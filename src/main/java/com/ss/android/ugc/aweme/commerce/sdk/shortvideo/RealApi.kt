/*
 * Describes one Retrofit endpoint: a GET to the shop draft path, with the draft id and source type
 * as query parameters, answered as a bolts Task of CommerceBaseResponse.
 */
package com.ss.android.ugc.aweme.commerce.sdk.shortvideo

import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface RealApi {
  object RealApiPatch {
    @JvmStatic
    var patchRedirect: ChangeQuickRedirect? = null
  }

  @GET("/aweme/v2/shop/draft/")
  fun checkShopDraft(
      @Query("shop_draft_id") shopDraftId: Long,
      @Query("source_type") sourceType: Int
  ): Task<CommerceBaseResponse>

  companion object
}
