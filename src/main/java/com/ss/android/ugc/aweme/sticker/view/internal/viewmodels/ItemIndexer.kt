/*
 * Contract for storing a list of items and finding an item's position in it.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.viewmodels

interface ItemIndexer<DATA> {

    fun setItems(items: List<DATA>)
    fun indexOf(item: DATA): Int
}
