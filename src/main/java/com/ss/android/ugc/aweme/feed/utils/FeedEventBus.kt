package com.ss.android.ugc.aweme.feed.utils

import com.ss.android.ugc.aweme.utils.EventBusUtils

/**
 * What a list page hands the video detail page it opens: the list model the detail page pages
 * through, and feed events.
 */
object FeedEventBus {
    /** The list model of the videos the detail page opened last shows; null when none was set. */
    @JvmStatic
    var listModel: Any? = null
        private set

    @JvmStatic
    fun setListModel(model: Any?) {
        listModel = model
    }

    @JvmStatic
    fun post(event: Any) = EventBusUtils.post(event)
}
