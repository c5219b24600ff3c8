package com.ss.android.ugc.effectmanager.effect.dispatch.callback;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

public final class ChannelCallbacks {
    private ChannelCallbacks() {
    }

    /** Hears a panel list for the listener under the key: type 23 is success, 27 failure. */
    public interface ChannelCallback {
        void onChannelResult(String channelKey, EffectChannelResponse response, int type, EffectTask2 task);
    }
}
