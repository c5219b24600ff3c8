/*
 * Wraps an IFetchEffectListListener. When filterByCategory is set, a successful list goes to
 * manager.downloadEffects with the wrapped listener as callback; otherwise it is delivered
 * directly. Failures are forwarded unchanged. The wrapped listener is called without a null check,
 * so it must not be null.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;

import java.util.List;

public final class EffectManager$6
    implements IFetchEffectListListener
{
    public static ChangeQuickRedirect patchRedirect;
    final boolean filterByCategory;
    final IFetchEffectListListener listener;
    final EffectManager manager;

    EffectManager$6(EffectManager effectManager, boolean flag, IFetchEffectListListener fetchListener)
    {
        manager = effectManager;
        filterByCategory = flag;
        listener = fetchListener;
    }

    @Override
    public final void onFail(EffectTask2 effectTask)
    {
        if (PatchProxy.proxy(new Object[] {
    effectTask
}, this, patchRedirect, false, 203576).isSupported)
        {
            return;
        } else
        {
            listener.onFail(effectTask);
            return;
        }
    }

    @Override
    public final void onSuccess(List result)
    {
        List effects = result;
        if (PatchProxy.proxy(new Object[] {
    effects
}, this, patchRedirect, false, 203575).isSupported)
        {
            return;
        }
        // In this branch the wrapped listener gets its result from downloadEffects, not from this
        // method.
        if (filterByCategory)
        {
            manager.downloadEffects(effects, listener);
            return;
        } else
        {
            listener.onSuccess(effects);
            return;
        }
    }
}
