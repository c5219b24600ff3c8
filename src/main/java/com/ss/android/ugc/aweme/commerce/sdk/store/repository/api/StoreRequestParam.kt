/*
 * Holds the mutable query state for the store's promotion, user-property and author-property
 * requests, and is Serializable. Defaults are empty ids, cursor 0, column "0" and goods type 0,
 * with sort, category, keyword and meta left null. The four id setters ask PatchProxy first and
 * skip the assignment when a patch is supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.ab.StoreOptimizationAB
import java.io.Serializable

/**
 * 查询商品列表请求参数
 */
class StoreRequestParam : Serializable {
    var userId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 70143).isSupported) {
                return
            }
            field = value
        }

    var secUserId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 70145).isSupported) {
                return
            }
            field = value
        }
    /**
     * Fixed when the object is built: page size is 10 when the StoreOptimizationAB lookup returns
     * 1, and 20 for any other result.
     */
    val count = if (com.bytedance.ies.abmock.b_2.a().a(StoreOptimizationAB::class.java, true, "store_page_optimization_ab", 31744, 0) == 1) 10 else 20
    var cursor: Long = 0;
    var columnId: String? = "0"
    var sort: Long? = null
    var categoryId: Long? = null
    var keyWord: String? = null
    var metaParam: String? = null
    var goodsType: Long = 0
    var selfUserId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 70146).isSupported) {
                return
            }
            field = value
        }
    var secSelfUserId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 70144).isSupported) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
