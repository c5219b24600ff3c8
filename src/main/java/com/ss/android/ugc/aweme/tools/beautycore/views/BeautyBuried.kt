package com.ss.android.ugc.aweme.tools.beautycore.views

/** Records the beauty panel's events (an option or a tab chosen, a reset) for the host's statistics. */
interface BeautyBuried {
    fun onEvent(event: String, params: Map<String, String>)
}
