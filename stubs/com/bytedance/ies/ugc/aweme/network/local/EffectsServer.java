// Part of the stand-in network SDK (see LocalServer): the effect server of the effects part. Its
// panels, categories, effects, provider stickers, used and favorite stickers and algorithm models are
// in effects/effects.json; every answer is computed from the request (panel, category, page, keyword,
// ids) and that data, and favorites change as they are modified. Effect packages are zip archives
// made for the effect asked (a config.json naming it); icons and provider stickers are small images.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class EffectsServer {
    static final String DATA = "effects/effects.json";
    static final String API = "/effect/api";
    /** A 1x1 GIF. */
    static final byte[] GIF = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, -7, 4, 1, 0, 0, 0,
            0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};

    private EffectsServer() {
    }

    public static void install() {
        LocalServer.register(API + "/v3/effect/channel", EffectsServer::channel);
        LocalServer.register(API + "/category/effects", EffectsServer::categoryPage);
        LocalServer.register(API + "/panel/info", EffectsServer::panelInfo);
        LocalServer.register(API + "/v3/effect/list", EffectsServer::effectList);
        LocalServer.register(API + "/search", EffectsServer::search);
        LocalServer.register(API + "/stickers/search", EffectsServer::providerStickers);
        LocalServer.register(API + "/stickers/recommend", EffectsServer::providerStickers);
        LocalServer.register(API + "/user/usedSticker", EffectsServer::usedStickers);
        LocalServer.register(API + "/favorite/list", EffectsServer::favoriteList);
        LocalServer.register(API + "/favorite/modify", EffectsServer::modifyFavorite);
        LocalServer.register(API + "/hot/effects", EffectsServer::hotEffects);
        LocalServer.register(API + "/model/table", EffectsServer::modelTable);
        LocalServer.register(API + "/moji/resource", EffectsServer::mojiResources);
        LocalServer.register(API + "/filterbox/list", EffectsServer::filterBox);
        LocalServer.register(API + "/filterbox/update", EffectsServer::updateFilterBox);
        LocalServer.register(API + "/designer/info", EffectsServer::designer);
        LocalServer.register("/effect/package/{file}", EffectsServer::effectPackage);
        LocalServer.register("/effect/icon/{file}", r -> LocalResponse.bytes("image/gif", GIF));
        LocalServer.register("/effect/provider/{file}", EffectsServer::providerFile);
        LocalServer.register("/effect/model/{file}", r -> LocalResponse.bytes("application/octet-stream",
                r.pathParam("file").getBytes(StandardCharsets.UTF_8)));
    }

    private static JsonObject data() {
        return LocalData.state(DATA).getAsJsonObject();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.addProperty("message", "success");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject effect(String id) {
        for (JsonElement e : data().getAsJsonArray("effects")) {
            JsonObject effect = e.getAsJsonObject();
            if (id.equals(effect.get("id").getAsString()) || id.equals(effect.get("effect_id").getAsString())) {
                return effect.deepCopy();
            }
        }
        return null;
    }

    private static JsonArray effects(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject effect = effect(id.getAsString());
            if (effect != null) {
                list.add(effect);
            }
        }
        return list;
    }

    private static JsonObject panel(LocalRequest r) {
        String name = r.require("panel");
        JsonObject panel = data().getAsJsonObject("panels").getAsJsonObject(name);
        if (panel == null) {
            throw new IllegalArgumentException("no panel " + name);
        }
        return panel;
    }

    private static JsonObject category(JsonObject panel, String key) {
        for (JsonElement c : panel.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            if (key == null || key.equals(category.get("key").getAsString()) || key.equals(category.get("id").getAsString())) {
                return category;
            }
        }
        throw new IllegalArgumentException("no category " + key);
    }

    /** The ids of a category's effects: the panel's favorites for its favorites category. */
    private static JsonArray effectIds(JsonObject panel, JsonObject category) {
        if (category.has("favorites") && category.get("favorites").getAsBoolean()) {
            synchronized (data()) {
                return favorites(panel.getAsJsonObject("panel").get("id").getAsString()).deepCopy();
            }
        }
        return category.getAsJsonArray("effects");
    }

    /** A category's effects from the cursor, count of them (all when no count, or 0, is given). */
    private static JsonObject categoryEffects(JsonObject panel, JsonObject category, LocalRequest r) {
        JsonArray all = effects(effectIds(panel, category));
        int count = r.intParam("count", 0);
        Page<JsonElement> page = Page.of(all, r.longParam("cursor", 0), count < 1 ? all.size() : count);
        JsonObject result = new JsonObject();
        result.addProperty("category_key", category.get("key").getAsString());
        result.add("effects", page.toJsonArray());
        result.addProperty("cursor", page.cursor);
        result.addProperty("has_more", page.hasMore);
        result.addProperty("sorting_position", r.intParam("sorting_position", 0));
        result.add("version", panel.get("version"));
        return result;
    }

    /** A sticker designer's profile, by designer_id or sec_designer_id; 400 for an unknown designer. */
    static LocalResponse designer(LocalRequest r) {
        String id = r.param("designer_id", "");
        String secId = r.param("sec_designer_id", "");
        for (JsonElement d : data().getAsJsonArray("designers")) {
            JsonObject designer = d.getAsJsonObject();
            if ((!id.isEmpty() && id.equals(designer.get("id").getAsString()))
                    || (!secId.isEmpty() && secId.equals(designer.get("sec_id").getAsString()))) {
                return LocalResponse.json(ok(designer.deepCopy()));
            }
        }
        throw new IllegalArgumentException("no designer " + id + secId);
    }

    static LocalResponse channel(LocalRequest r) {
        JsonObject panel = panel(r);
        JsonObject channel = new JsonObject();
        channel.addProperty("panel", r.require("panel"));
        channel.add("panelModel", panel.get("panel"));
        channel.add("version", panel.get("version"));
        JsonArray all = new JsonArray();
        JsonArray categories = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement c : panel.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            JsonArray list = effects(effectIds(panel, category));
            for (JsonElement e : list) {
                if (seen.add(e.getAsJsonObject().get("id").getAsString())) {
                    all.add(e);
                }
            }
            JsonObject response = new JsonObject();
            response.add("id", category.get("id"));
            response.add("key", category.get("key"));
            response.add("name", category.get("name"));
            if (category.has("extra")) {
                response.add("extra", category.get("extra"));
            }
            response.add("totalEffects", list);
            categories.add(response);
        }
        channel.add("allCategoryEffects", all);
        channel.add("categoryResponseList", categories);
        JsonArray front = new JsonArray();
        if (panel.has("front_effect_id")) {
            front.add(effect(panel.get("front_effect_id").getAsString()));
        }
        channel.add("frontEffect", front);
        JsonArray rear = new JsonArray();
        if (panel.has("rear_effect_id")) {
            rear.add(effect(panel.get("rear_effect_id").getAsString()));
        }
        channel.add("rearEffect", rear);
        return LocalResponse.json(ok(channel));
    }

    static LocalResponse categoryPage(LocalRequest r) {
        JsonObject panel = panel(r);
        JsonObject page = new JsonObject();
        page.add("category_effects", categoryEffects(panel, category(panel, r.require("category")), r));
        return LocalResponse.json(ok(page));
    }

    static LocalResponse panelInfo(LocalRequest r) {
        JsonObject panel = panel(r);
        JsonObject info = new JsonObject();
        info.add("panel", panel.get("panel"));
        info.add("version", panel.get("version"));
        info.add("front_effect_id", panel.get("front_effect_id"));
        info.add("rear_effect_id", panel.get("rear_effect_id"));
        JsonArray list = new JsonArray();
        for (JsonElement c : panel.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            category.addProperty("is_default", list.size() == 0);
            list.add(category);
        }
        info.add("category_list", list);
        if ("true".equals(r.param("has_category_effects"))) {
            info.add("category_effects", categoryEffects(panel, category(panel, r.param("category")), r));
        }
        return LocalResponse.json(ok(info));
    }

    /** The ids of a request: a JSON array, or a comma-separated list. */
    static List<String> ids(String value) {
        List<String> ids = new ArrayList<>();
        if (value == null || value.isEmpty()) {
            return ids;
        }
        if (value.startsWith("[")) {
            for (JsonElement id : JsonParser.parseString(value).getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        } else {
            ids.addAll(Arrays.asList(value.split(",")));
        }
        return ids;
    }

    static LocalResponse effectList(LocalRequest r) {
        JsonArray list = new JsonArray();
        for (String id : ids(r.param("effect_ids"))) {
            JsonObject effect = effect(id);
            if (effect != null) {
                list.add(effect);
            }
        }
        return LocalResponse.json(ok(list));
    }

    /** Effects of the panel whose name or a tag holds the keyword (case aside), a page of them. */
    static LocalResponse search(LocalRequest r) {
        panel(r);
        String panel = r.require("panel");
        String keyword = r.require("keyword").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("effects")) {
            JsonObject effect = e.getAsJsonObject();
            if (!panel.equals(effect.get("panel").getAsString())) {
                continue;
            }
            boolean match = effect.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword);
            for (JsonElement tag : effect.getAsJsonArray("tags")) {
                match |= tag.getAsString().toLowerCase(Locale.ROOT).contains(keyword);
            }
            if (match) {
                found.add(effect.deepCopy());
            }
        }
        Page<JsonElement> page = Page.of(found, r.longParam("cursor", 0), r.intParam("count", 20));
        JsonObject answer = ok(null);
        answer.add("effects", page.toJsonArray());
        answer.add("collection", new JsonArray());
        answer.add("bind_effects", new JsonArray());
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore);
        return LocalResponse.json(answer);
    }

    /** A provider's stickers (those whose title holds the word, when one is given), a page of them. */
    static LocalResponse providerStickers(LocalRequest r) {
        String library = r.param("library", "giphy");
        String word = r.param("word");
        JsonArray stickers = data().getAsJsonObject("providers").getAsJsonArray(library);
        if (stickers == null) {
            throw new IllegalArgumentException("no provider " + library);
        }
        JsonArray found = new JsonArray();
        for (JsonElement s : stickers) {
            String title = s.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT);
            if (word == null || title.contains(word.toLowerCase(Locale.ROOT))) {
                found.add(s.deepCopy());
            }
        }
        Page<JsonElement> page = Page.of(found, r.longParam("cursor", 0), r.intParam("count", 20));
        JsonObject model = new JsonObject();
        model.add("sticker_list", page.toJsonArray());
        model.addProperty("cursor", page.cursor);
        model.addProperty("has_more", page.hasMore);
        if (found.size() == 0 && word != null) {
            model.addProperty("search_tips", "No stickers for " + word);
        }
        return LocalResponse.json(ok(model));
    }

    static LocalResponse usedStickers(LocalRequest r) {
        JsonObject answer = ok(effects(data().getAsJsonArray("used")));
        JsonArray favorites = data().getAsJsonObject("favorites").getAsJsonArray("default");
        answer.add("collection", effects(favorites == null ? new JsonArray() : favorites));
        return LocalResponse.json(answer);
    }

    private static JsonArray favorites(String panel) {
        JsonObject all = data().getAsJsonObject("favorites");
        if (!all.has(panel)) {
            all.add(panel, new JsonArray());
        }
        return all.getAsJsonArray(panel);
    }

    static LocalResponse favoriteList(LocalRequest r) {
        String panel = r.require("panel");
        JsonObject group = new JsonObject();
        group.addProperty("type", panel);
        synchronized (data()) {
            group.add("effects", effects(favorites(panel)));
        }
        JsonArray list = new JsonArray();
        list.add(group);
        JsonObject answer = ok(list);
        return LocalResponse.json(answer);
    }

    /** Adds (type 1) or removes (type 0) the ids from the panel's favorites; answers the favorites left. */
    static LocalResponse modifyFavorite(LocalRequest r) {
        String panel = r.require("panel");
        boolean add = "1".equals(r.require("type"));
        JsonArray answer = new JsonArray();
        synchronized (data()) {
            JsonArray favorites = favorites(panel);
            for (String id : ids(r.require("effect_ids"))) {
                if (effect(id) == null) {
                    throw new IllegalArgumentException("no effect " + id);
                }
                JsonElement value = effect(id).get("id");
                favorites.remove(value);
                if (add) {
                    favorites.add(value);
                }
            }
            for (JsonElement id : favorites) {
                answer.add(id.getAsString());
            }
        }
        return LocalResponse.json(ok(answer));
    }

    static LocalResponse hotEffects(LocalRequest r) {
        String panel = r.require("panel");
        JsonArray hot = data().getAsJsonObject("hot").getAsJsonArray(panel);
        JsonArray all = effects(hot == null ? new JsonArray() : hot);
        Page<JsonElement> page = Page.of(all, r.longParam("cursor", 0), r.intParam("count", all.size()));
        JsonObject answer = ok(null);
        answer.add("effects", page.toJsonArray());
        answer.add("collection", effects(favorites(panel)));
        answer.addProperty("rec_id", "hot_" + panel + "_" + page.cursor);
        return LocalResponse.json(answer);
    }

    private static JsonArray filterBoxChecked(String panel) {
        JsonObject all = data().getAsJsonObject("filterbox");
        if (!all.has(panel)) {
            all.add(panel, new JsonArray());
        }
        return all.getAsJsonArray(panel);
    }

    /** Every category of the panel with its effects, and the ids the user keeps checked. */
    static LocalResponse filterBox(LocalRequest r) {
        JsonObject panel = panel(r);
        JsonArray answer = new JsonArray();
        synchronized (data()) {
            JsonArray checked = filterBoxChecked(r.require("panel"));
            for (JsonElement c : panel.getAsJsonArray("categories")) {
                JsonObject category = c.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("category", category.deepCopy());
                JsonArray effects = effects(category.getAsJsonArray("effects"));
                item.add("effects", effects);
                JsonArray kept = new JsonArray();
                for (JsonElement e : effects) {
                    if (checked.contains(e.getAsJsonObject().get("id"))) {
                        kept.add(e.getAsJsonObject().get("id"));
                    }
                }
                item.add("checked", kept);
                answer.add(item);
            }
        }
        return LocalResponse.json(ok(answer));
    }

    /** Checks and unchecks filters of the panel's box, then answers the box. */
    static LocalResponse updateFilterBox(LocalRequest r) {
        String panel = r.require("panel");
        panel(r);
        synchronized (data()) {
            JsonArray checked = filterBoxChecked(panel);
            for (String id : ids(r.param("unchecked_ids"))) {
                checked.remove(new com.google.gson.JsonPrimitive(id));
            }
            for (String id : ids(r.param("checked_ids"))) {
                if (effect(id) == null) {
                    throw new IllegalArgumentException("no effect " + id);
                }
                com.google.gson.JsonPrimitive value = new com.google.gson.JsonPrimitive(id);
                if (!checked.contains(value)) {
                    checked.add(value);
                }
            }
        }
        return filterBox(r);
    }

    static LocalResponse modelTable(LocalRequest r) {
        JsonObject table = new JsonObject();
        table.add("models", data().get("models").deepCopy());
        JsonObject answer = ok(null);
        answer.add("modelTable", table);
        return LocalResponse.json(answer);
    }

    /** The resources an avatar is built from, for an avatar sticker (type Mimoji) only. */
    static LocalResponse mojiResources(LocalRequest r) {
        JsonObject effect = effect(r.require("effect_id"));
        if (effect == null || !effect.getAsJsonArray("types").contains(new com.google.gson.JsonPrimitive("Mimoji"))) {
            return LocalResponse.error(404, "no avatar sticker " + r.param("effect_id"));
        }
        return LocalResponse.json(ok(data().get("moji_resources").deepCopy()));
    }

    /** The package of an effect: a zip holding its config.json (its id, effect id and name). */
    static LocalResponse effectPackage(LocalRequest r) throws Exception {
        String file = r.pathParam("file");
        JsonObject effect = effect(file.endsWith(".zip") ? file.substring(0, file.length() - 4) : file);
        if (effect == null) {
            return LocalResponse.error(404, "no effect package " + file);
        }
        JsonObject config = new JsonObject();
        config.add("id", effect.get("id"));
        config.add("effect_id", effect.get("effect_id"));
        config.add("name", effect.get("name"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write(config.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return LocalResponse.bytes("application/zip", out.toByteArray());
    }

    static LocalResponse providerFile(LocalRequest r) {
        String file = r.pathParam("file");
        String id = file.endsWith(".gif") ? file.substring(0, file.length() - 4) : file;
        for (java.util.Map.Entry<String, JsonElement> list : data().getAsJsonObject("providers").entrySet()) {
            for (JsonElement s : list.getValue().getAsJsonArray()) {
                if (id.equals(s.getAsJsonObject().get("id").getAsString())) {
                    return LocalResponse.bytes("image/gif", GIF);
                }
            }
        }
        return LocalResponse.error(404, "no provider sticker " + file);
    }
}
