/*
 * Routes fetch results, for single effects and for effect lists, to listeners held in the listener
 * registry under the effect id, going through the manager's dispatcher. List results go to an
 * IFetchEffectListListener and single-effect results to an EffectFetchListener. Each listener is
 * removed after it is called, so one registration receives one outcome. The list lookup and
 * removal are done inline against the registry's package-private map rather than through registry
 * methods.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.dispatch.callback.EffectDispatcher;
import com.ss.android.ugc.effectmanager.effect.dispatch.callback.EffectFetchCallbacks.EffectFetchCallback;
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

public final class EffectManager$2 implements EffectFetchCallback {
    public static ChangeQuickRedirect patchRedirect;
    final EffectManager manager;

    EffectManager$2(EffectManager effectManager) {
        manager = effectManager;
    }

    @Override
    public final void onEffectListResult(String effectId, List<Effect> response, EffectTask2 task) {
        if (PatchProxy.proxy(new Object[] { effectId, response, task }, this, patchRedirect, false,
            203560).isSupported) {
            return;
        }
        EffectDispatcher dispatcher = manager.dispatcher;
        if (PatchProxy.proxy(new Object[] { effectId, response, task }, dispatcher,
            EffectDispatcher.patchRedirect, false, 204259).isSupported) {
            return;
        }
        EffectListenerRegistry registry = dispatcher.context.listenerRegistry;
        // Inline form of the registry's list-listener lookup. A supported proxy result replaces
        // the map lookup, and a null map yields no listener.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { effectId }, registry,
            EffectListenerRegistry.patchRedirect, false, 203677);
        IFetchEffectListListener listener;
        if (result.isSupported) {
            listener = (IFetchEffectListListener) result.result;
        } else if (registry.effectListListeners == null) {
            listener = null;
        } else {
            listener = registry.effectListListeners.get(effectId);
        }
        if (listener != null) {
            // a missing task means the fetch succeeded
            if (task == null) {
                listener.onSuccess(response);
            } else {
                // On failure the listener receives the task instead of the effect list.
                listener.onFail(task);
            }
            EffectListenerRegistry removeRegistry = dispatcher.context.listenerRegistry;
            // Removal runs only when the proxy does not handle it and the map exists, matching the
            // null-tolerant removes in the registry.
            if (!PatchProxy.proxy(new Object[] { effectId }, removeRegistry,
                EffectListenerRegistry.patchRedirect, false, 203669).isSupported
                && removeRegistry.effectListListeners != null) {
                removeRegistry.effectListListeners.remove(effectId);
            }
        }
    }

    @Override
    public final void onEffectResult(String effectId, Effect response, int type, EffectTask2 task) {
        if (PatchProxy.proxy(new Object[] { effectId, response, type, task }, this, patchRedirect,
            false, 203559).isSupported) {
            return;
        }
        EffectDispatcher dispatcher = manager.dispatcher;
        if (PatchProxy.proxy(new Object[] { effectId, response, type, task }, dispatcher,
            EffectDispatcher.patchRedirect, false, 204260).isSupported) {
            return;
        }
        // Type 20 is treated as success and 26 as failure. Any other type leaves the listener
        // registered and uncalled.
        if (type == 20) {
            EffectFetchListener listener = dispatcher.context.listenerRegistry.getEffectFetchListener(effectId);
            if (listener != null) {
                listener.onSuccess(response);
                dispatcher.context.listenerRegistry.removeEffectFetchListener(effectId);
            }
        } else if (type == 26) {
            EffectFetchListener listener = dispatcher.context.listenerRegistry.getEffectFetchListener(effectId);
            if (listener != null) {
                // The failure callback receives both the effect response and the task.
                listener.onFailed(response, task);
                dispatcher.context.listenerRegistry.removeEffectFetchListener(effectId);
            }
        }
    }
}
