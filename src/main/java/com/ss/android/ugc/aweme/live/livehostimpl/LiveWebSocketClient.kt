/*
 * Keeps one live-room WebSocket open over OkHttp and relays its text frames, open, close and
 * failure events to the config callback. The constructor builds the client with the configured
 * ping interval and connects at once. State changes go through a lock on the client; connect and
 * disconnect read state under that lock, while the listener updates it from socket threads. An
 * unexpected close triggers connect again until the attempt budget is spent, a successful open
 * refills it, and a manual disconnect suppresses reconnection.
 */
package com.ss.android.ugc.aweme.live.livehostimpl

import com.bytedance.android.livesdkapi.websocket.LiveMessageSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

/** 承载直播连接的 WebSocket 客户端 */
class LiveWebSocketClient(val config: LiveRoomConfig) : LiveMessageSource {

    private lateinit var webSocket: WebSocket
    private var okHttpClient: OkHttpClient
    @Volatile
    private var state: ConnectionState = ConnectionState.DISCONNECTED
    /**
     * Counts reconnects since the last successful open or manual disconnect; shouldReconnect reads
     * and bumps it.
     */
    var reconnectAttempts = AtomicInteger(0)
    /**
     * Set by disconnect and cleared by connect; when set, onClosed reports the close rather than
     * reconnecting.
     */
    var manuallyClosed = false
    private var listener: LiveSocketListener = LiveSocketListener()

    init {
        okHttpClient = OkHttpClient.Builder()
                .pingInterval(config.pingInterval.toLong(), TimeUnit.SECONDS)
                .build()
        connect()
    }

    override fun disconnect() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 131918).isSupported) {
            return
        }
        manuallyClosed = true
        reconnectAttempts.set(0)
        synchronized(this) {
            // A live socket gets a graceful close with status 1000, which shouldReconnect never
            // retries; one still opening is cancelled; FAILED or DISCONNECTED need no action.
            when (state) {
                ConnectionState.CONNECTED -> webSocket.close(NORMAL_CLOSURE_STATUS, "normal close")
                ConnectionState.CONNECTING -> webSocket.cancel()
                else -> {}
            }
            setState(ConnectionState.DISCONNECTED)
        }
    }

    @Synchronized
    fun setState(state: ConnectionState) {
        this.state = state
    }

    override fun sendMessage(message: String) {
        synchronized(this) {
            if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 131920).isSupported) {
                return
            }
            // Messages sent while not connected are dropped without error.
            if (state == ConnectionState.CONNECTED) {
                webSocket.send(message)
            }
        }
    }

    fun connect() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 131924).isSupported) {
            return
        }
        manuallyClosed = false
        synchronized(this) {
            // An attempt already in progress or open makes this a no-op, so repeated calls do not
            // open a second socket.
            if (state == ConnectionState.CONNECTING || state == ConnectionState.CONNECTED) {
                return
            }
            setState(ConnectionState.CONNECTING)
        }

        val request = Request.Builder()
                .url(config.url)
                .build()

        // The listener is shared across sockets, which is why onClosed compares the socket against
        // the current one.
        webSocket = okHttpClient.newWebSocket(request, listener)
    }

    inner class LiveSocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket?, response: Response?) {
            if (PatchProxy.proxy(arrayOf(webSocket, response), this, changeQuickRedirect, false, 131916).isSupported) {
                return
            }
            setState(ConnectionState.CONNECTED)
            reconnectAttempts.set(0)
            config.callback.onConnected()
        }

        override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
            if (PatchProxy.proxy(arrayOf(webSocket, code, reason), this, changeQuickRedirect, false, 131914).isSupported) {
                return
            }
            // A close from a socket that has since been replaced must not touch the current state
            if (webSocket !== this@LiveWebSocketClient.webSocket) {
                return
            }
            // The socket is gone, so a reconnect must not be blocked by a stale state
            setState(ConnectionState.DISCONNECTED)
            if (!manuallyClosed && shouldReconnect(code)) {
                connect()
            } else {
                config.callback.onDisconnected(manuallyClosed)
            }
        }

        override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
            if (PatchProxy.proxy(arrayOf(webSocket, t, response), this, changeQuickRedirect, false, 131915).isSupported) {
                return
            }
            // No reconnect happens here; the state stays FAILED until connect is called again.
            setState(ConnectionState.FAILED)
            config.callback.onFailed()
        }

        override fun onMessage(webSocket: WebSocket?, text: String?) {
            if (PatchProxy.proxy(arrayOf(webSocket, text), this, changeQuickRedirect, false, 131913).isSupported) {
                return
            }
            text?.let {
                config.callback.onMessage(text)
            }
        }

        /**
         * Binary frames and the closing handshake are ignored.
         */
        override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
        }

        override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
        }


        /**
         * 断开之后的重连逻辑
         */
        fun shouldReconnect(code: Int): Boolean {
            val proxy = PatchProxy.proxy(
                arrayOf(code),
                this@LiveWebSocketClient,
                changeQuickRedirect,
                false,
                131919
            )
            return if (proxy.isSupported) {
                proxy.result as Boolean
            } else {
                // Conditions short-circuit, so the counter only grows when auto-reconnect is on
                // and the code is not 1000. With maxReconnectCount 3, checks see 0, 1 and 2 and
                // allow reconnects; the fourth sees 3 and stops.
                config.autoReconnect && code != NORMAL_CLOSURE_STATUS
                        && reconnectAttempts.getAndIncrement() < config.maxReconnectCount
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val NORMAL_CLOSURE_STATUS = 1000
    }
}
