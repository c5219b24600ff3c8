/*
 * Wraps an EffectListener for a channel request. On success it stores the response in the
 * manager's channel cache when caching is enabled. It then either passes the response straight
 * through or, when filterByCategory is set, filters its effects and downloads them first through
 * EffectManager$3$1. Failures go to the wrapped listener unchanged. A null wrapped listener is
 * tolerated, in which case results are dropped.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.common.util.ListUtils2;
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.List;

public final class EffectManager$3
    implements EffectListener
{
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Written by EffectManager$3$1.onStart and read back in its onFinish, so it carries panel
     * state across one download.
     */
    public String panelKey;
    final boolean filterByCategory;
    final EffectListener listener;
    final EffectManager manager;

    EffectManager$3(EffectManager effectManager, boolean flag, EffectListener effectListener)
    {
        manager = effectManager;
        filterByCategory = flag;
        listener = effectListener;
    }

    @Override
    public final void onFailed(EffectTask2 effectTask)
    {
        if (PatchProxy.proxy(new Object[] {
    effectTask
}, this, patchRedirect, false, 203566).isSupported)
        {
            return;
        }
        if (listener != null)
        {
            listener.onFailed(effectTask);
        }
    }

    @Override
    public final void onSuccess(Object response)
    {
        EffectChannelResponse effectChannelResponse = (EffectChannelResponse) response;
        if (PatchProxy.proxy(new Object[] {
    effectChannelResponse
}, this, patchRedirect, false, 203565).isSupported)
        {
            return;
        }
        if (manager.channelCache != null && manager.cacheEnabled)
        {
            manager.channelCache.response = effectChannelResponse;
        }
        if (filterByCategory)
        {
            List effects = manager.filterEffects(effectChannelResponse.getAllCategoryEffects());
            // When filtering leaves nothing to download, the response is delivered at once without
            // its categories being narrowed.
            if (ListUtils2.isEmpty(effects))
            {
                if (listener != null)
                {
                    listener.onSuccess(effectChannelResponse);
                }
                return;
            } else
            {
                manager.downloadEffects(effects, new EffectManager$3$1(this, effectChannelResponse));
                return;
            }
        }
        if (listener != null)
        {
            listener.onSuccess(effectChannelResponse);
        }
    }
}
