package com.ss.android.ugc.aweme.live

import android.app.Activity
import android.view.View
import com.bytedance.android.livehostapi.foundation.depend.HostWebViewHolder

/** What the app does for the live SDK's host interfaces (LiveHostAppImpl, HostBusinessImpl). */
interface ILiveHostOuterService {
    val topActivity: Activity?

    /** The id of this run of the app, the same on every call. */
    val sessionId: String?

    /** Whether the app's own player is playing a video now. */
    val isHostPlaying: Boolean?

    /** The app's pages that belong to the live features. */
    val allLiveActivity: List<Class<*>>?

    fun createHostWebViewHolder(activity: Activity?): HostWebViewHolder?

    /** Logs the free-data-flow event of that name ("click_free_flow", "popups"). */
    fun freeFlowEventHelper(event: String)

    /** The title of the live "bind your phone" dialog, the string of that id. */
    fun getBindMobileTitleView(activity: Activity, titleRes: Int): View

    /** Shows the broadcast rules until the user agrees (asked once), then tells the listener. */
    fun showBroadcastRules(activity: Activity, listener: LiveCallbacks.DoneListener)

    /** Sets the room's hashtag on the server, off the main thread; told on the main thread. */
    fun updateRoomHashTag(
        hashTagId: String,
        roomId: Long,
        onSuccess: (String, Long) -> Unit,
        onFailure: (String, Long, Int, String) -> Unit
    )
}
