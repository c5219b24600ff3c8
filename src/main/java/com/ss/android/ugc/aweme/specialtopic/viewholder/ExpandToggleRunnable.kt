/*
 * Click action for the card's expand/fold tile. It logs a "tap" event with fixed parameters, then
 * flips the holder between expanded and collapsed.
 */
package com.ss.android.ugc.aweme.specialtopic.viewholder

import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.main.experiment.pneumonia.PneumoniaPageHelper

class ExpandToggleRunnable constructor(val holder: SpecialTopicButtonCardViewHolder) :
        Runnable {
    override fun run() {
        val builder = EventBuilder.newBuilder()
        builder.appendParam("page_name", PneumoniaPageHelper.getPageName())
        builder.appendParam("tab_name", "更多")
        builder.appendParam("page_type", "main")
        builder.appendParam("target", "category")
        builder.appendParam("is_native", 1)
        EventLogger.onEvent("tap", builder.params)

        // The state is read at click time, so one class serves both expandModel and foldModel.
        if (holder.isExpanded) {
            holder.collapse()
        } else {
            holder.expand()
        }
    }
}
