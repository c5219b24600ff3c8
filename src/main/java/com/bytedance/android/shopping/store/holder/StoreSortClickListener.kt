/*
 * Passes a sort row's column item to the holder's onItemClick callback on click; nothing happens
 * when the callback is null.
 */
package com.bytedance.android.shopping.store.holder

import android.view.View

import com.bytedance.android.shopping.store.repository.model.ColumnItem

internal class StoreSortClickListener(
    private val holder: StoreSortHolder,
    private val item: ColumnItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.onItemClick?.invoke(item)
    }

}
