package com.ss.android.ugc.effectmanager.effect.dispatch.callback;

import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

/** Hands results to the listeners registered in the context under each request's key. */
public class EffectDispatcher {
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

    public final EffectContext context;
    /** The last panel list answered. */
    public EffectChannelResponse channelResponse;

    public EffectDispatcher(EffectContext context) {
        this.context = context;
    }
}
