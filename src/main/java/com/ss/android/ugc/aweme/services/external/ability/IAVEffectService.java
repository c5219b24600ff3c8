package com.ss.android.ugc.aweme.services.external.ability;

import android.content.Context;

import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2;
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;

import java.util.Map;

/** What the creation tools offer other modules about effects: a platform to fetch from, and the native resource finder. */
public interface IAVEffectService {

    /** Builds an effect platform and hands it (an EffectPlatform2) to the callback. */
    void buildEffectPlatform(Context context, IAVEffectReadyCallback callback);

    /** Fetches one effect by id through the given platform and downloads its package. */
    void fetchEffectResource(String effectId, boolean withMusic, Map<String, String> params, EffectPlatform2 platform,
            EffectFetchListener listener);

    /** Hands a ResourceFinder (or null when none can be had) to the callback. */
    void provideResourceFinder(IAVEffectReadyCallback callback);

    /** Called once with what was asked for, or null when it could not be had. */
    interface IAVEffectReadyCallback {
        void finish(Object result);
    }

    /** Lets the effect engine's native side find the model files it needs. */
    interface ResourceFinder {
        long createNativeResourceFinder(long handle);

        void release(long handle);
    }
}
