package com.ss.android.ugc.aweme.effectplatform;

import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

/** What a module asks of an effect platform: a panel's effects, and one effect downloaded. */
public interface EffectPlatformClient {
    void fetchEffectList(String panel, boolean cacheEnabled, EffectListener<EffectChannelResponse> listener);

    void fetchEffect(Effect effect, EffectFetchListener listener);
}
