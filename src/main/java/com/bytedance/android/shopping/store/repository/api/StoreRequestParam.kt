/*
 * Mutable, serializable set of query values for both store requests. The defaults give a page size
 * of 20, cursor 0 and columnId "0".
 */
package com.bytedance.android.shopping.store.repository.api

import java.io.Serializable

class StoreRequestParam(

) :
    Serializable {
    //每页数量
    val count = 20

    //游标
    var cursor = 0L
    var columnId: String? = "0"
    var sort: Long? = null
    var categoryId: Long? = null
    var userId = ""
    var secUserId = ""
    var keyWord: String? = null
    var metaParam: String? = null
    var goodsType: Long = 0
    /**
     * Only userId and secUserId carry over. A copy of a param at cursor 40 starts again at cursor
     * 0, with its filters and self ids reset.
     */
    fun copyPart(): StoreRequestParam {
        val tempParam = StoreRequestParam()
        tempParam.userId = this.userId
        tempParam.secUserId = this.secUserId
        return tempParam
    }

    var secSelfUserId = ""
    var selfUserId = ""

    companion object
}
