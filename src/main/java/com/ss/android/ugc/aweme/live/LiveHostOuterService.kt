/*
 * Carries out the app's side of the live SDK's host calls. This covers the top activity, a session
 * id, a WebView holder, event logging, the bind-phone title, a one-time broadcast-rules consent
 * and setting a room's hashtag. The hashtag update goes through a shared single-thread executor,
 * and its results come back through mainHandler on the main thread. The companion's factory hands
 * out one instance, registered in ServiceManager, so the session id stays the same for every
 * caller.
 */
package com.ss.android.ugc.aweme.live

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bytedance.android.livehostapi.foundation.depend.HostWebViewHolder
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.challenge.api.ChallengeApi
import com.ss.android.ugc.aweme.challenge.service.RoomHashTagParams
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import java.util.UUID
import java.util.concurrent.Executors

/** The app's side of the live SDK's host interfaces. */
class LiveHostOuterService : ILiveHostOuterService {
    /**
     * Posts updateRoomHashTag's results back to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override val topActivity: Activity?
        get() = AppContextHolder.getTopActivity()

    /**
     * Generated once when the instance is built, so it stays the same for the life of that one
     * registered instance.
     */
    override val sessionId: String? = UUID.randomUUID().toString()

    /** The app's feed player is not in this build: nothing of the host plays. */
    override val isHostPlaying: Boolean?
        get() = false

    /**
     * LiveDummyActivity is the only page listed.
     */
    override val allLiveActivity: List<Class<*>>?
        get() = listOf(LiveDummyActivity::class.java)

    override fun createHostWebViewHolder(activity: Activity?): HostWebViewHolder? {
        // Without an activity no WebView can be built, so the caller gets no holder.
        if (activity == null) {
            return null
        }
        // Each holder owns its own WebView, and release destroys it.
        val webView = WebView(activity)
        return object : HostWebViewHolder {
            override fun getWebView(): WebView = webView

            override fun loadUrl(url: String) = webView.loadUrl(url)

            override fun release() = webView.destroy()
        }
    }

    override fun freeFlowEventHelper(event: String) {
        // Every free-flow event is logged with "enter_from" set to "live".
        EventLogger.logEvent(event, EventMapBuilder.newBuilder().appendParam("enter_from", "live").params)
    }

    override fun getBindMobileTitleView(activity: Activity, titleRes: Int): View =
        TextView(activity).apply {
            setText(titleRes)
            gravity = Gravity.CENTER
            textSize = 17f
            // The padding is 20dp: at density 3 that is 60px on the left, top and right, and 30px
            // at the bottom.
            val padding = (20 * activity.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding / 2)
        }

    override fun showBroadcastRules(activity: Activity, listener: LiveCallbacks.DoneListener) {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Once the user has agreed, the flag in the "live_host" preferences skips the dialog and
        // the listener is told at once.
        if (prefs.getBoolean(KEY_RULES_AGREED, false)) {
            listener.notifyDone()
            return
        }
        // Choosing "not now" or dismissing the dialog never calls the listener, so the waiting
        // step is not done.
        AlertDialog.Builder(activity)
            .setTitle(R.string.live_broadcast_rules_title)
            .setMessage(R.string.live_broadcast_rules)
            .setNegativeButton(R.string.live_not_now, null)
            .setPositiveButton(R.string.live_broadcast_rules_agree) { _, _ ->
                prefs.edit().putBoolean(KEY_RULES_AGREED, true).apply()
                // The agreement is written before the listener is told, so a second call made from
                // within notifyDone already sees it.
                listener.notifyDone()
            }
            .show()
    }

    override fun updateRoomHashTag(
        hashTagId: String,
        roomId: Long,
        onSuccess: (String, Long) -> Unit,
        onFailure: (String, Long, Int, String) -> Unit
    ) {
        // A non-numeric id such as "abc" fails on the caller's thread with code -1, and no request
        // is sent.
        val id = hashTagId.toLongOrNull()
        if (id == null) {
            onFailure(hashTagId, roomId, -1, "bad hashtag id: $hashTagId")
            return
        }
        // On the single-thread executor, hashtag requests run one at a time in the order they were
        // sent.
        EXECUTOR.execute {
            val answer = try {
                ChallengeApi.updateRoomHashTag(RoomHashTagParams(roomId, 0, id, null))
            } catch (e: Exception) {
                // A thrown request is reported as code -1 with the exception's message, or its
                // string form when there is no message.
                mainHandler.post { onFailure(hashTagId, roomId, -1, e.message ?: e.toString()) }
                return@execute
            }
            mainHandler.post {
                // Status 0 means success. Any other status goes to onFailure with its code and
                // message, or "" when there is no message.
                if (answer.status_code == 0) {
                    onSuccess(hashTagId, roomId)
                } else {
                    onFailure(hashTagId, roomId, answer.status_code, answer.status_msg ?: "")
                }
            }
        }
    }

    companion object {
        private const val PREFS = "live_host"
        private const val KEY_RULES_AGREED = "broadcast_rules_agreed"
        private val EXECUTOR = Executors.newSingleThreadExecutor()

        /** The registered service (registered now when there is none). */
        @JvmStatic
        fun createILiveHostOuterServicebyMonsterPlugin(@Suppress("UNUSED_PARAMETER") monster: Boolean): ILiveHostOuterService {
            val manager = ServiceManager.get()
            // The class lock makes two first calls that overlap share one instance instead of
            // creating and binding two.
            synchronized(LiveHostOuterService::class.java) {
                return manager.getService(ILiveHostOuterService::class.java)
                    ?: LiveHostOuterService().also { manager.bind(ILiveHostOuterService::class.java, it) }
            }
        }
    }
}
