// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// The host's message channel for a live room, which the live SDK sends through and closes.
package com.bytedance.android.livesdkapi.websocket;

public interface LiveMessageSource {
    void sendMessage(String message);

    void disconnect();
}
