// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// Hears a live room's message channel.
package com.bytedance.android.livesdkapi.websocket;

public interface LiveMessageListener {
    void onConnected();

    /** manual: closed by the live SDK (disconnect), not by the server or the network. */
    void onDisconnected(boolean manual);

    void onFailed();

    void onMessage(String message);
}
