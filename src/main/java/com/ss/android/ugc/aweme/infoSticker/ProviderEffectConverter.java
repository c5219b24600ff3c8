/*
 * Maps a ProviderEffect to an Effect as a Guava Function. The id becomes the effect id, the title
 * the name, and the local path the unzip path, and every result gets effect type 10.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.google.common.base.Function;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;

public final class ProviderEffectConverter implements Function<ProviderEffect, Effect> {
    public static ChangeQuickRedirect patchRedirect;

    public final Effect convert(ProviderEffect providerEffect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{providerEffect}, this, patchRedirect, false, 126906);
        if (result.isSupported) {
            return (Effect) result.result;
        }
        // providerEffect must not be null. The path copied is whatever is set at this point, which
        // may be the default that EffectItem.isEffectReady filled in.
        Effect effect = new Effect();
        effect.setEffectId(providerEffect.getId());
        effect.setName(providerEffect.getTitle());
        effect.setUnzipPath(providerEffect.getPath());
        effect.setEffectType(10);
        return effect;
    }

    @Override
    public final Effect apply(ProviderEffect providerEffect) {
        return convert(providerEffect);
    }
}
