/*
 * Receives channel results and, through the manager's EffectDispatcher, forwards them to the
 * EffectListener registered under the channel key. Type 23 is handled as success and 27 as
 * failure; other types are ignored. The listener is removed right after it is called, so each
 * registration serves one result.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.dispatch.callback.ChannelCallbacks.ChannelCallback;
import com.ss.android.ugc.effectmanager.effect.dispatch.callback.EffectDispatcher;
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

public final class EffectManager$1 implements ChannelCallback {
    public static ChangeQuickRedirect patchRedirect;
    final EffectManager manager;

    EffectManager$1(EffectManager effectManager) {
        manager = effectManager;
    }

    @Override
    public final void onChannelResult(String channelKey, EffectChannelResponse response, int type,
        EffectTask2 task) {
        if (PatchProxy.proxy(new Object[] { channelKey, response, type, task }, this, patchRedirect,
            false, 203558).isSupported) {
            return;
        }
        // Two proxy checks run, one for this callback and one for the dispatcher. Either can
        // short-circuit the whole routing.
        EffectDispatcher dispatcher = manager.dispatcher;
        if (PatchProxy.proxy(new Object[] { channelKey, response, type, task }, dispatcher,
            EffectDispatcher.patchRedirect, false, 204261).isSupported) {
            return;
        }
        switch (type) {
            case 23: {
                // The response is stored on the dispatcher before the listener lookup, so it is
                // kept even when no listener is registered for the key.
                dispatcher.channelResponse = response;
                EffectListener listener = dispatcher.context.listenerRegistry.getEffectListener(channelKey);
                if (listener != null) {
                    listener.onSuccess(response);
                    dispatcher.context.listenerRegistry.removeEffectListener(channelKey);
                }
                break;
            }
            case 27: {
                EffectListener listener = dispatcher.context.listenerRegistry.getEffectListener(channelKey);
                if (listener != null) {
                    listener.onFailed(task);
                    dispatcher.context.listenerRegistry.removeEffectListener(channelKey);
                }
                break;
            }
            default:
                return;
        }
    }
}
