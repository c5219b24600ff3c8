package com.ss.android.ugc.aweme.live.livehostimpl

import com.bytedance.android.livehostapi.foundation.IHostWebSocket
import com.bytedance.android.livesdkapi.websocket.LiveMessageListener
import com.bytedance.android.livesdkapi.websocket.LiveMessageSource

/** Opens a live room's message channel for the live SDK: a web socket that pings every 30 s and reconnects up to 3 times. */
class HostWebSocketImpl : IHostWebSocket {
    override fun openMessageSource(url: String, listener: LiveMessageListener): LiveMessageSource =
        LiveWebSocketClient(LiveRoomConfig(url, PING_INTERVAL_SECONDS, true, MAX_RECONNECTS, listener))

    companion object {
        const val PING_INTERVAL_SECONDS = 30
        const val MAX_RECONNECTS = 3
    }
}
