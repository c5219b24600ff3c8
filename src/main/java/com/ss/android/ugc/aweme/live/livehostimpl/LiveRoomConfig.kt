package com.ss.android.ugc.aweme.live.livehostimpl

import com.bytedance.android.livesdkapi.websocket.LiveMessageListener

/**
 * How LiveWebSocketClient connects to a live room's message server: its address, the ping interval in
 * seconds, whether and how often to reconnect after an abnormal close, and who hears the messages.
 */
class LiveRoomConfig(
    val url: String,
    val pingInterval: Int,
    val autoReconnect: Boolean,
    val maxReconnectCount: Int,
    val callback: LiveMessageListener
)
