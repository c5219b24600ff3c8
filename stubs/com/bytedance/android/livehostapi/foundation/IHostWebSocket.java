// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// The host opens the live room's message channel for the live SDK.
package com.bytedance.android.livehostapi.foundation;

import com.bytedance.android.livesdkapi.websocket.LiveMessageListener;
import com.bytedance.android.livesdkapi.websocket.LiveMessageSource;

public interface IHostWebSocket {
    LiveMessageSource openMessageSource(String url, LiveMessageListener listener);
}
