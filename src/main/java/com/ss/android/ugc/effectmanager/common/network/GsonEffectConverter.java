/*
 * Reads JSON from a stream as UTF-8 into the asked class with one shared Gson, and writes objects
 * back as JSON text.
 */
package com.ss.android.ugc.effectmanager.common.network;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** The JSON converter the effect manager uses unless given another: Gson. */
public class GsonEffectConverter implements EffectDownloadCallback {
    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(InputStream input, Class<T> type) {
        // The reader is not closed here; callers such as EffectNetWorker.parse close the stream.
        return gson.fromJson(new InputStreamReader(input, StandardCharsets.UTF_8), type);
    }

    @Override
    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
