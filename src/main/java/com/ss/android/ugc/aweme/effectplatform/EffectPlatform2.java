package com.ss.android.ugc.aweme.effectplatform;

import android.content.Context;
import com.ss.android.ugc.aweme.services.effectplatform.EffectPlatformBuilder;
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The app's door to the effect platform, with the old effect manager's calls: panels and effects
 * come from the effect server through KNEffectPlatform, and packages are downloaded into the
 * app's files. An effect counts as downloaded when its unzip folder exists.
 */
public class EffectPlatform2 implements EffectPlatformClient {
    private final EffectPlatformBuilder builder;
    private final KNEffectPlatform platform;

    public EffectPlatform2(Context context, EffectPlatformBuilder builder) {
        this.builder = builder;
        this.platform = new KNEffectPlatform(context, builder);
    }

    public EffectPlatformBuilder getBuilder() {
        return builder;
    }

    public KNEffectPlatform getPlatform() {
        return platform;
    }

    /** Where the platform keeps the effects it unzipped. */
    public String getResult() {
        return platform.getEffectDir();
    }

    public boolean isEffectDownloaded(Effect effect) {
        return effect != null && effect.getUnzipPath() != null && new File(effect.getUnzipPath()).isDirectory();
    }

    /** Downloads the effect's package and unzips it. */
    @Override
    public void fetchEffect(Effect effect, EffectFetchListener listener) {
        platform.fetchEffect(effect, listener);
    }

    /** Answers the whole panel. */
    @Override
    @SuppressWarnings("unchecked")
    public void fetchEffectList(String panel, boolean cacheEnabled, EffectListener<EffectChannelResponse> listener) {
        platform.fetchEffectChannel("online", panel, (EffectListener) listener);
    }

    /** Answers the effects of the given ids. */
    public void fetchEffectList(List<String> ids, Map<String, String> params, boolean cacheEnabled,
            IFetchEffectListListener listener) {
        platform.fetchEffectList(ids, params, false, listener);
    }
}
