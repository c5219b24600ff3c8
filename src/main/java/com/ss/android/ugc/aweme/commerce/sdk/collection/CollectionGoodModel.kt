/*
 * Fetches one page of collected goods by building a CollectionGoodQueryParam from the cursor and
 * score and passing it to the repository, which returns it as an Observable of
 * CollectionGoodResponse.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import com.bytedance.jedi.model.i.b_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable

/**
 * @Description: Model 层
 */
class CollectionGoodModel : b_2() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * One repository per model instance, shared by every fetch this model makes.
     */
    private val repository = CollectionGoodRepository()

    fun fetchGoodList(cursor: Int, count: Int, score: Int): Observable<CollectionGoodResponse> {
        // the page size is always 20, whatever count is passed
        val patch = PatchProxy.proxy(arrayOf<Any?>(cursor, 20, score), this, changeQuickRedirect, false, 67482)
        // When PatchProxy reports the call as supported, its result is returned and the repository
        // is not queried.
        if (patch.isSupported) return patch.result as Observable<CollectionGoodResponse>
        return repository.request(CollectionGoodQueryParam(cursor, 20, score))
    }
}
