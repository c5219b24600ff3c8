/*
 * Handles the download of the effects returned by manager.filterEffects. On success it narrows a
 * channel response to the downloaded effects before handing it to the listener wrapped by the
 * enclosing EffectManager$3. onStart reads the panelStore entry under the panel key into the outer
 * callback's panelKey and then removes it; onFinish saves panelKey back under a key built from the
 * same inputs. Failures pass the task straight to the outer listener.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.common.util.CategoryUtils;
import com.ss.android.ugc.effectmanager.effect.listener.ChannelListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EffectManager$3$1 implements ChannelListener
{
    public static ChangeQuickRedirect patchRedirect;
    final EffectChannelResponse channelResponse;
    final EffectManager$3 outer;

    EffectManager$3$1(EffectManager$3 effectManager3, EffectChannelResponse effectChannelResponse)
    {
        outer = effectManager3;
        channelResponse = effectChannelResponse;
    }

    @Override
    public final void onStart()
    {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 203562).isSupported) {
            return;
        } else {
            // The key is built from the configured panel and the response's panel. onFinish
            // rebuilds it from the same two inputs to save the value back.
            String key = CategoryUtils.generatePanelKey(outer.manager.configuration.effectConfiguration.panel, channelResponse.getPanel());
            EffectManager$3 callback = outer;
            callback.panelKey = callback.manager.panelStore.query(key);
            outer.manager.panelStore.remove(key);
            return;
        }
    }

    @Override
    public final void onFinish()
    {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 203563).isSupported)
        {
            return;
        } else
        {
            String key = CategoryUtils.generatePanelKey(outer.manager.configuration.effectConfiguration.panel, channelResponse.getPanel());
            outer.manager.panelStore.save(key, outer.panelKey);
            return;
        }
    }

    @Override
    public final void onFail(EffectTask2 effectTask)
    {
        if (PatchProxy.proxy(new Object[] {
    effectTask
}, this, patchRedirect, false, 203564).isSupported)
        {
            return;
        }
        if (outer.listener != null)
        {
            outer.listener.onFailed(effectTask);
        }
    }

    @Override
    public final void onSuccess(Object effects)
    {
        List categoryEffects = (List) effects;
        if (PatchProxy.proxy(new Object[] {
    categoryEffects
}, this, patchRedirect, false, 203561).isSupported)
        {
            return;
        }
        EffectManager manager = outer.manager;
        EffectChannelResponse response = channelResponse;
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
    response, categoryEffects
}, manager, EffectManager.patchRedirect, false, 203594);
        EffectChannelResponse filteredResponse;
        if (!result.isSupported)
        {
            // Mutates the channel response in place. The all-category effects become the received
            // list, then each category keeps only the effects that appear in it, in the category's
            // own order. Example: a category with [A, B, C] and a received list [C, A] ends up
            // with [A, C].
            response.setAllCategoryEffects(categoryEffects);
            // keep in every category only the effects contained in the received list
            Iterator iterator = response.getCategoryResponseList().iterator();
            while (iterator.hasNext())
            {
                EffectCategoryResponse categoryResponse = (EffectCategoryResponse) iterator.next();
                List keptEffects = new ArrayList<>();
                for (Effect effect : categoryResponse.getTotalEffects())
                {
                    // contains is a linear scan using Effect.equals, so the cost grows with
                    // category size times received list size for each category.
                    if (categoryEffects.contains(effect))
                    {
                        keptEffects.add(effect);
                    }
                }
                categoryResponse.setTotalEffects(keptEffects);
            }
            filteredResponse = response;
        } else
        {
            filteredResponse = (EffectChannelResponse) result.result;
        }
        // With a null outer listener the filtered response is built but not delivered.
        if (outer.listener != null)
        {
            outer.listener.onSuccess(filteredResponse);
        }
    }
}
