package com.ss.android.ugc.aweme.effectplatform;

import android.content.Context;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.services.effectplatform.EffectPlatformBuilder;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's door to the effect platform. The platform itself (the maker's servers and the effect
 * SDK that downloads and unzips packages) is an engine that is not part of this project, so this
 * door answers from a local list: a panel is read from the app's assets,
 * {@code effect/<panel>.json} (an EffectChannelResponse in Gson form), and effects are looked up by
 * id among the panels read so far. What is not there fails through the listener with an
 * EffectTask2. An effect counts as downloaded when its unzip path exists on disk.
 */
public class EffectPlatform2 {
    /** No local list for the panel or id asked for. */
    public static final int ERROR_NOT_FOUND = 10002;

    private final Context context;
    private final EffectPlatformBuilder builder;
    private final Gson gson = new Gson();
    private final Map<String, EffectChannelResponse> panels = new LinkedHashMap<>();

    public EffectPlatform2(Context context, EffectPlatformBuilder builder) {
        this.context = context;
        this.builder = builder;
    }

    public EffectPlatformBuilder getBuilder() {
        return builder;
    }

    /** Where the platform keeps the effects it unzipped. */
    public String getResult() {
        File dir = new File(context.getFilesDir(), "effect");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public boolean isEffectDownloaded(Effect effect) {
        return effect != null && effect.getUnzipPath() != null && new File(effect.getUnzipPath()).exists();
    }

    /** Answers the whole panel. */
    public void fetchEffectList(String panel, boolean cacheEnabled, EffectListener<EffectChannelResponse> listener) {
        EffectChannelResponse response;
        try {
            response = loadPanel(panel);
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(new EffectTask2(ERROR_NOT_FOUND, e));
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    /** Answers the effects of the given ids, in the given order, from the panels read so far. */
    public void fetchEffectList(List<String> ids, Map<String, String> params, boolean cacheEnabled,
            IFetchEffectListListener listener) {
        List<Effect> found = new ArrayList<>();
        for (String id : ids) {
            Effect effect = findEffect(id);
            if (effect == null) {
                if (listener != null) {
                    listener.onFail(new EffectTask2(ERROR_NOT_FOUND, new FileNotFoundException("no effect " + id)));
                }
                return;
            }
            found.add(effect);
        }
        if (listener != null) {
            listener.onSuccess(found);
        }
    }

    private Effect findEffect(String id) {
        for (EffectChannelResponse response : panels.values()) {
            for (Effect effect : all(response)) {
                if (id.equals(effect.getEffectId()) || id.equals(effect.getId())) {
                    return effect;
                }
            }
        }
        return null;
    }

    private static List<Effect> all(EffectChannelResponse response) {
        List<Effect> all = new ArrayList<>();
        if (response.getAllCategoryEffects() != null) {
            all.addAll(response.getAllCategoryEffects());
        }
        if (response.getCategoryResponseList() != null) {
            for (EffectCategoryResponse category : response.getCategoryResponseList()) {
                if (category != null && category.getTotalEffects() != null) {
                    all.addAll(category.getTotalEffects());
                }
            }
        }
        return all;
    }

    private synchronized EffectChannelResponse loadPanel(String panel) throws Exception {
        EffectChannelResponse cached = panels.get(panel);
        if (cached != null) {
            return cached;
        }
        try (Reader reader = new InputStreamReader(context.getAssets().open("effect/" + panel + ".json"),
                StandardCharsets.UTF_8)) {
            EffectChannelResponse response = gson.fromJson(reader, EffectChannelResponse.class);
            if (response == null) {
                throw new FileNotFoundException("empty panel " + panel);
            }
            response.setPanel(panel);
            panels.put(panel, response);
            return response;
        }
    }
}
