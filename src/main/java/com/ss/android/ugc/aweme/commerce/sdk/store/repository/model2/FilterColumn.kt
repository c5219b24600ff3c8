/*
 * Serializable filter column model. Each property has a default, and only id and name can be set
 * to null.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2

import java.io.Serializable

/**
 * 过滤列实体
 */
class FilterColumn : Serializable {
    var id : String? = ""  			//  列的ID
    var name : String? = "" 			//  列在展示时要显示的名字
    var canReverse : Boolean = false//  该列是否可以逆转排序
    var sort : Int = 0	            //	该列的排序编号
    var selected: Boolean = false    //是否选中
}
