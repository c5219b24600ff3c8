/*
 * Declares how to read and assign the folder string tied to a FilterItem.
 */
package com.ss.android.ugc.aweme.services

import com.ss.android.ugc.aweme.filter.FilterItem

interface IAVFilterService{
    fun getFilterFolder(filterItem: FilterItem):String
    fun setFilterFolder(filterItem: FilterItem,filterFolder:String)
}
