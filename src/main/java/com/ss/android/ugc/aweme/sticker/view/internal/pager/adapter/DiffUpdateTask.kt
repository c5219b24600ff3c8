/*
 * Computes a DiffUtil result between the adapter's current items and a new data list, then
 * replaces the adapter's items and dispatches the changes to it on the UI thread.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ss.android.ugc.aweme.sticker.panel.defaultpanel.StickerDiff
import com.ss.android.ugc.aweme.utils.ThreadHelper

class DiffUpdateTask(
    private val adapter: CategoryStickerAdapter,
    private val data: List<Any>
) : () -> Unit {
    override fun invoke() {
        // A snapshot copy keeps the old side of the diff fixed, because adapter.items is cleared
        // and refilled later on the UI thread.
        val oldItems = ArrayList<Any>(adapter.items)
        // The second argument turns move detection off, so reordered items are reported as
        // removals plus insertions.
        val diffCal = DiffUtil.calculateDiff(
            StickerDiff(
                adapter.provider.currentCategory(),
                oldItems,
                data,
                true
            ), false
        )
        // The adapter's items and the diff result are applied on the UI thread
        ThreadHelper.runOnUiThread {
            adapter.items.clear()
            if (data.isNotEmpty()) {
                adapter.items.addAll(data)
            }
            adapter.updateItems(adapter.items)
            diffCal.dispatchUpdatesTo(adapter)
        }
    }
}
