/*
 * Serializable result of a store promotions query, filled in by StorePromotionsMapper. The list
 * fields and searchHint are non-null and start empty, so readers can iterate or display them
 * without null checks. Their custom setters only assign the backing field.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2

import com.ss.android.ugc.aweme.commerce.service.models.Promotion

import java.io.Serializable

/**
 * 店铺推广商品数据实体
 */
class StorePromotions : Serializable {
    var statusCode: Int = 0  //接口状态
    var statusMsg: String? = ""
        set(value) {
            field = value
        }
    var promotions: List<Promotion> = emptyList()
        set(value) {
            field = value
        }
    var columns: List<FilterColumn> = emptyList()
        set(value) {
            field = value
        }            //需要显示的列
    var rows: List<ShopRow> = emptyList()
        set(value) {
            field = value
        }             //需要显示的行
    var count: Int = 0                            //总数
    var hasMore: Boolean = false                  //是否还有更多
    var searchHint: String = ""
        set(value) {
            field = value
        }                  //搜索提示的文字
}
