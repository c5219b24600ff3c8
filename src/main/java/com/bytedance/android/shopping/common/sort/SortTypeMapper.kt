package com.bytedance.android.shopping.common.sort

import com.ss.android.ugc.aweme.commerce.sdk.c.SortTypeHelper

/** The sort type that events report for a shop's sort column id (see SortTypeHelper). */
object SortTypeMapper {
    @JvmStatic
    fun map(columnId: String?): String = SortTypeHelper.toSortParam(columnId)

    @JvmStatic
    fun toSortType(columnId: String?): String = map(columnId)

    @JvmStatic
    fun mapColumnId(columnId: String?): String = map(columnId)
}
