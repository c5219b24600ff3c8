// Part of the stand-in network SDK (see LocalServer): one page of a list, the way the app's list
// APIs page: from a cursor (the index of the first item), count items, the next cursor and has_more.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Page<T> {
    public final List<T> items;
    /** The cursor of the next page (the index after the last item given). */
    public final long cursor;
    public final boolean hasMore;

    private Page(List<T> items, long cursor, boolean hasMore) {
        this.items = items;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }

    /** A negative cursor counts as 0; a count below 1 gives an empty page. */
    public static <T> Page<T> of(List<T> all, long cursor, int count) {
        int from = (int) Math.min(Math.max(cursor, 0), all.size());
        int to = count < 1 ? from : (int) Math.min((long) from + count, all.size());
        return new Page<>(Collections.unmodifiableList(new ArrayList<>(all.subList(from, to))), to, to < all.size());
    }

    public static Page<JsonElement> of(JsonArray all, long cursor, int count) {
        List<JsonElement> list = new ArrayList<>(all.size());
        for (JsonElement e : all) {
            list.add(e);
        }
        return of(list, cursor, count);
    }

    public JsonArray toJsonArray() {
        JsonArray array = new JsonArray();
        for (T item : items) {
            array.add(item instanceof JsonElement ? (JsonElement) item : LocalRequest.GSON.toJsonTree(item));
        }
        return array;
    }
}
