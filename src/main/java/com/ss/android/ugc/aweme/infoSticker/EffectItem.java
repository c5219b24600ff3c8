/*
 * Wraps a ProviderEffect with a display state and a sort index for list use. toEffectItems builds
 * an item per provider effect, with state 1 when isEffectReady finds the effect's file and state 3
 * otherwise. isEffectReady first gives the effect a default local path if it has none. Equality
 * and hash depend only on the wrapped effect.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.port.in.AppProvider;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;
import com.ss.android.ugc.tools.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class EffectItem {
    public static ChangeQuickRedirect patchRedirect;
    public ProviderEffect effect;
    /**
     * Set by toEffectItems to 1 when the effect file exists and to 3 when it does not; no other
     * value is assigned in this class.
     */
    public int state;
    /**
     * Never assigned here, so it stays 0 unless a caller sets it.
     */
    public int sortIndex;

    @Override
    public final boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 127130);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this == obj) {
            return true;
        } else {
            // Matching defers to ProviderEffect.equals and ignores state and sortIndex, which
            // keeps it consistent with hashCode.
            if (obj == null || getClass() != obj.getClass() || !this.effect.equals(((EffectItem) obj).effect)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127129);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.effect != null ? this.effect.hashCode() : 0;
    }

    private EffectItem(ProviderEffect providerEffect, int state) {
        this.effect = providerEffect;
        this.state = state;
    }

    public static List<EffectItem> toEffectItems(List<ProviderEffect> providerEffects) {
        int state;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{providerEffects}, null, patchRedirect, true, 127132);
        if (result.isSupported) {
            return (List) result.result;
        } else if (CollectionUtils.isEmpty(providerEffects)) {
            return new ArrayList();
        } else {
            ArrayList effectItems = new ArrayList();
            for (ProviderEffect providerEffect : providerEffects) {
                PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{providerEffect}, null, patchRedirect, true, 127131);
                if (itemResult.isSupported) {
                    state = (Integer) itemResult.result;
                } else if (isEffectReady(providerEffect)) {
                    state = 1;
                } else {
                    state = 3;
                }
                effectItems.add(new EffectItem(providerEffect, state));
            }
            return effectItems;
        }
    }

    public static boolean isEffectReady(ProviderEffect providerEffect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{providerEffect}, null, patchRedirect, true, 127133);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A missing path is filled in as the app files dir, then effect, then the id plus .gif;
        // for example, id 42 gives files/effect/42.gif. This changes the passed effect, so later
        // readers see the new path.
        if (providerEffect != null && TextUtils.isEmpty(providerEffect.getPath())) {
            StringBuilder sb = new StringBuilder();
            sb.append(AppProvider.getContext().getFilesDir());
            sb.append(File.separator);
            sb.append("effect");
            sb.append(File.separator);
            sb.append(providerEffect.getId());
            sb.append(".gif");
            providerEffect.setPath(sb.toString());
        }
        // A null effect counts as not ready. Otherwise, readiness only means that a file exists at
        // the path.
        if (providerEffect == null || !PathUtils.exists(providerEffect.getPath())) {
            return false;
        }
        return true;
    }
}
