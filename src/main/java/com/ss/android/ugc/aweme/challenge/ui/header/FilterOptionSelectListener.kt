/*
 * Reacts to choices in a ChallengeFilterBlock's filter list. onFilterSelected copies the chosen
 * item's text into the block's label and hides the given popup. onFilterClick writes the item's
 * value into the challenge detail view model's filterType and logs a "challenge_filter_click"
 * event with the tag id and action type. As in the other listeners, each step is guarded by a
 * PatchProxy check, and a supported result skips it.
 */
package com.ss.android.ugc.aweme.challenge.ui.header

import android.widget.PopupWindow
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.challenge.ui.header.adapter.ChallengeFilterListAdapter
import com.ss.android.ugc.aweme.challenge.viewmodel.ChallengeDetailViewModel
import com.ss.android.ugc.aweme.common.EventLogger

class FilterOptionSelectListener(
    private val block: ChallengeFilterBlock,
    private val window: PopupWindow,
) : ChallengeFilterListAdapter.FilterListener {

    override fun onFilterSelected(item: FilterItem) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(item),
                this,
                changeQuickRedirect,
                false,
                61007
            ).isSupported
        ) return

        // filterText is nullable; when it is null, the label update is skipped but the popup is
        // still hidden.
        block.filterText?.text = item.text
        // The isShowing check keeps hidePopup from running on a window that is already dismissed.
        if (window.isShowing) {
            block.hidePopup(window)
        }
    }

    override fun onFilterClick(item: FilterItem) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(item),
                this,
                changeQuickRedirect,
                false,
                61006
            ).isSupported
        ) return

        val viewModelResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            block,
            ChallengeFilterBlock.changeQuickRedirect,
            false,
            61025
        )
        // A patched getter's result is used instead of block.viewModel.value. Either way, the cast
        // throws if the value is null or is not a ChallengeDetailViewModel.
        val viewModel = (if (viewModelResult.isSupported) {
            viewModelResult.result
        } else {
            block.viewModel.value
        }) as ChallengeDetailViewModel
        val filterValue = item.value
        if (!PatchProxy.proxy(
                arrayOf<Any?>(filterValue),
                viewModel,
                ChallengeDetailViewModel.changeQuickRedirect,
                false,
                61529
            ).isSupported
        ) {
            // Other code reading filterType sees the item's value from here on. Because this
            // setter can be patched out separately, the event below may still be logged when no
            // filter was applied.
            viewModel.filterType.value = filterValue
        }

        if (!PatchProxy.proxy(
                arrayOf<Any?>(item),
                block,
                ChallengeFilterBlock.changeQuickRedirect,
                false,
                61020
            ).isSupported
        ) {
            val eventBuilder = EventBuilder.newBuilder().appendParam("enter_from", "challenge")
            // tag_id is null when detailParam is null, and action_type is taken unchanged from the
            // item.
            EventLogger.onEvent(
                "challenge_filter_click",
                eventBuilder.appendParam("tag_id", block.detailParam?.cid)
                    .appendParam("action_type", item.actionType).params
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
