/*
 * Toggles the challenge filter popup when its button is clicked. If the block's popupWindow is
 * already showing, the click hides it. Otherwise the click posts a PopupSpikeAligner to the
 * clicked view and logs a "challenge_filter_show" event. Before each unit of work, the code asks
 * PatchProxy whether a patch handles that call, and it skips the built-in code when isSupported is
 * true.
 */
package com.ss.android.ugc.aweme.challenge.ui.header

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger

class FilterButtonClickListener(
    private val block: ChallengeFilterBlock,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // When a patch handles this click, it has replaced the whole method, so nothing below
        // runs.
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                61004
            ).isSupported
        ) return

        ClickAgent.onClick(view)
        if (block.popupWindow.isShowing) {
            block.hidePopup(block.popupWindow)
        } else {
            // Show the popup once the anchor is laid out, then report the exposure
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(view),
                    block,
                    ChallengeFilterBlock.changeQuickRedirect,
                    false,
                    61018
                ).isSupported && !block.popupWindow.isShowing
            ) {
                view.post(PopupSpikeAligner(block, view))
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(),
                        block,
                        ChallengeFilterBlock.changeQuickRedirect,
                        false,
                        61017
                    ).isSupported
                ) {
                    val eventBuilder = EventBuilder.newBuilder().appendParam("enter_from", "challenge")
                    // tag_id comes from detailParam?.cid, so it is null when the block has no
                    // detailParam.
                    EventLogger.onEvent(
                        "challenge_filter_show",
                        eventBuilder.appendParam("tag_id", block.detailParam?.cid).params
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
