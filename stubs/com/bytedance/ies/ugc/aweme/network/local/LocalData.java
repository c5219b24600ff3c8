// Part of the stand-in network SDK (see LocalServer): the data files that handlers compute answers
// from, JSON files on the class path (src/main/resources/...). load() gives a fresh copy to read;
// state() gives the one shared, changeable copy, so what one request creates or deletes the next sees.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class LocalData {
    private static final Map<String, JsonElement> FILES = new HashMap<>();
    private static final Map<String, JsonElement> STATES = new HashMap<>();

    private LocalData() {
    }

    /** A copy of the file's JSON; the path is from the class-path root, e.g. "localserver/poi.json". */
    public static synchronized JsonElement load(String path) {
        JsonElement parsed = FILES.get(path);
        if (parsed == null) {
            parsed = read(path);
            FILES.put(path, parsed);
        }
        return parsed.deepCopy();
    }

    /** The file's JSON read as the given type (a new object each call). */
    public static <T> T load(String path, Type type) {
        return LocalRequest.GSON.fromJson(load(path), type);
    }

    /**
     * The shared, changeable copy of the file's JSON, read on first use. Handlers that change it
     * synchronize on it.
     */
    public static synchronized JsonElement state(String path) {
        JsonElement state = STATES.get(path);
        if (state == null) {
            state = load(path);
            STATES.put(path, state);
        }
        return state;
    }

    /** Drops every changed copy: state() starts again from the files. */
    public static synchronized void reset() {
        STATES.clear();
    }

    private static JsonElement read(String path) {
        InputStream in = LocalData.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IllegalStateException("no data file " + path + " on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data file " + path, e);
        }
    }
}
