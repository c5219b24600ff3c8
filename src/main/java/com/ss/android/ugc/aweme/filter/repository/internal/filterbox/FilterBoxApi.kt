/*
 * Retrofit calls for the filter box. Both endpoints answer with the same response: a status code
 * and a list of categories, each with its effects and the ids the user checked.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.filterbox

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import io.reactivex.Observable

/** The effect server's filter box: every filter by category, and which the user keeps. */
interface FilterBoxApi {
    @GET("/effect/api/filterbox/list")
    fun listFilterBox(
        @Query("panel") panel: String,
        @Query("device_id") deviceId: String?,
        @Query("aid") appId: String?,
        @Query("user_id") userId: String?,
        @Query("region") region: String?
    ): Observable<FilterBoxResponse>

    /**
     * checkedIds and uncheckedIds are single strings; the repository joins the filters' resource
     * ids with commas.
     */
    @GET("/effect/api/filterbox/update")
    fun updateFilterBox(
        @Query("panel") panel: String,
        @Query("device_id") deviceId: String?,
        @Query("checked_ids") checkedIds: String,
        @Query("unchecked_ids") uncheckedIds: String
    ): Observable<FilterBoxResponse>
}

class FilterBoxResponse {
    /**
     * Zero means success; the repository throws on any other code.
     */
    var status_code: Int = 0
    var data: List<Category>? = null

    class Category {
        var category: EffectCategoryModel? = null
        var effects: List<Effect>? = null
        var checked: List<String>? = null
    }
}
