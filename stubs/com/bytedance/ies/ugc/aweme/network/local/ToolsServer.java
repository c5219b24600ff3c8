// Part of the stand-in network SDK (see LocalServer): the handlers of the creation tools' servers
// (the effect platform's panels, categories and provider stickers), computed from each request and
// the data files under src/main/resources/tools/.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ToolsServer {
    static final String EFFECTS = "tools/effects.json";
    static final String STORIES = "tools/stories.json";
    static final String VOTES = "tools/votes.json";

    private ToolsServer() {
    }

    public static void install() {
        LocalServer.register("/effect/api/panel/channel", ToolsServer::channel);
        LocalServer.register("/effect/api/panel/info", ToolsServer::panelInfo);
        LocalServer.register("/effect/api/category/effects", ToolsServer::categoryEffects);
        LocalServer.register("/effect/api/effects", ToolsServer::effectsByIds);
        LocalServer.register("/effect/api/provider/list", ToolsServer::providerList);
        LocalServer.register("/effect/api/provider/search", ToolsServer::providerSearch);
        LocalServer.register("/aweme/v1/life/profile", ToolsServer::storyProfile);
        LocalServer.register("/aweme/v1/life/delete", ToolsServer::deleteStory);
        LocalServer.register("/aweme/v1/life/user", ToolsServer::userStories);
        LocalServer.register("/aweme/v1/life/stories", ToolsServer::userStories);
        LocalServer.register("/aweme/v1/life/day", ToolsServer::userStories);
        LocalServer.register("/aweme/v1/vote/option/userlist", ToolsServer::voters);
    }

    // ---- effect platform ----

    private static JsonObject effectData() {
        return LocalData.load(EFFECTS).getAsJsonObject();
    }

    private static JsonArray categories(JsonObject data, String panel) {
        JsonObject panels = data.getAsJsonObject("panels");
        if (!panels.has(panel)) {
            throw new IllegalArgumentException("no panel " + panel);
        }
        return panels.getAsJsonObject(panel).getAsJsonArray("categories");
    }

    private static Map<String, JsonObject> effectsById(JsonObject data) {
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("effects")) {
            byId.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        return byId;
    }

    private static JsonArray effectsOf(JsonObject category, Map<String, JsonObject> byId) {
        JsonArray effects = new JsonArray();
        for (JsonElement id : category.getAsJsonArray("effects")) {
            JsonObject effect = byId.get(id.getAsString());
            if (effect != null) {
                effects.add(effect);
            }
        }
        return effects;
    }

    private static JsonObject categoryResponse(JsonObject category, Map<String, JsonObject> byId) {
        JsonObject response = new JsonObject();
        response.addProperty("id", category.get("id").getAsString());
        response.addProperty("name", category.get("name").getAsString());
        response.addProperty("key", category.get("key").getAsString());
        response.add("effects", effectsOf(category, byId));
        return response;
    }

    /** A panel's whole channel: its categories with their effects, and every effect once. */
    static LocalResponse channel(LocalRequest request) {
        JsonObject data = effectData();
        String panel = request.require("panel");
        Map<String, JsonObject> byId = effectsById(data);
        JsonArray categories = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement c : categories(data, panel)) {
            JsonObject category = categoryResponse(c.getAsJsonObject(), byId);
            categories.add(category);
            for (JsonElement effect : category.getAsJsonArray("effects")) {
                if (!all.contains(effect)) {
                    all.add(effect);
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("panel", panel);
        response.add("category", categories);
        response.add("all_category_effects", all);
        response.addProperty("version", "1");
        return LocalResponse.json(response);
    }

    private static JsonObject findCategory(JsonArray categories, String key) {
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("key").getAsString().equals(key)) {
                return c.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no category " + key);
    }

    /** One page of a category's effects: from cursor, count of them, the next cursor and has_more. */
    private static JsonObject categoryPage(JsonObject category, Map<String, JsonObject> byId, LocalRequest request) {
        Page<JsonElement> page = Page.of(effectsOf(category, byId), request.longParam("cursor", 0), request.intParam("count", 20));
        JsonObject model = new JsonObject();
        model.addProperty("category_key", category.get("key").getAsString());
        model.add("effects", page.toJsonArray());
        model.addProperty("cursor", page.cursor);
        model.addProperty("sorting_position", 0);
        model.addProperty("version", "1");
        model.addProperty("has_more", page.hasMore);
        return model;
    }

    /** The panel's categories and the first page of the asked (else the first) category. */
    static LocalResponse panelInfo(LocalRequest request) {
        JsonObject data = effectData();
        JsonArray categories = categories(data, request.require("panel"));
        Map<String, JsonObject> byId = effectsById(data);
        JsonArray list = new JsonArray();
        for (JsonElement c : categories) {
            JsonObject category = new JsonObject();
            for (String name : new String[]{"id", "name", "key"}) {
                category.add(name, c.getAsJsonObject().get(name));
            }
            category.add("effects", c.getAsJsonObject().get("effects"));
            list.add(category);
        }
        String key = request.param("category", "");
        JsonObject category = key.isEmpty() ? categories.get(0).getAsJsonObject() : findCategory(categories, key);
        JsonObject response = new JsonObject();
        response.add("category_list", list);
        response.add("category_effects", categoryPage(category, byId, request));
        response.addProperty("version", "1");
        return LocalResponse.json(response);
    }

    static LocalResponse categoryEffects(LocalRequest request) {
        JsonObject data = effectData();
        JsonObject category = findCategory(categories(data, request.require("panel")), request.require("category"));
        JsonObject response = new JsonObject();
        response.add("category_effects", categoryPage(category, effectsById(data), request));
        return LocalResponse.json(response);
    }

    /** The effects of the ids given (comma separated), in that order; unknown ids are left out. */
    static LocalResponse effectsByIds(LocalRequest request) {
        Map<String, JsonObject> byId = effectsById(effectData());
        JsonArray effects = new JsonArray();
        for (String id : request.require("ids").split(",")) {
            JsonObject effect = byId.get(id.trim());
            if (effect != null) {
                effects.add(effect);
            }
        }
        JsonObject response = new JsonObject();
        response.add("data", effects);
        return LocalResponse.json(response);
    }

    private static JsonArray providerStickers(String provider) {
        JsonObject providers = effectData().getAsJsonObject("providers");
        if (!providers.has(provider)) {
            throw new IllegalArgumentException("no provider " + provider);
        }
        return providers.getAsJsonArray(provider);
    }

    private static LocalResponse providerPage(JsonArray stickers, LocalRequest request) {
        Page<JsonElement> page = Page.of(stickers, request.longParam("cursor", 0), request.intParam("count", 20));
        JsonObject response = new JsonObject();
        response.add("sticker_list", page.toJsonArray());
        response.addProperty("cursor", page.cursor);
        response.addProperty("has_more", page.hasMore);
        return LocalResponse.json(response);
    }

    static LocalResponse providerList(LocalRequest request) {
        return providerPage(providerStickers(request.require("provider")), request);
    }

    /** The provider's stickers whose title holds the keyword (any case), paged. */
    static LocalResponse providerSearch(LocalRequest request) {
        String keyword = request.require("keyword").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement sticker : providerStickers(request.require("provider"))) {
            if (sticker.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(sticker);
            }
        }
        return providerPage(found, request);
    }

    // ---- stories ----

    private static JsonArray stories() {
        return LocalData.state(STORIES).getAsJsonObject().getAsJsonArray("stories");
    }

    /** One's own stories, newest first, a page from cursor (an index), grouped by the day they were posted. */
    static LocalResponse storyProfile(LocalRequest request) {
        JsonArray daily = new JsonArray();
        Page<JsonElement> page;
        JsonArray all = stories();
        synchronized (all) {
            page = Page.of(all, request.longParam("max_cursor", 0), request.intParam("count", 20));
        }
        JsonObject day = null;
        for (JsonElement story : page.items) {
            String date = story.getAsJsonObject().get("date").getAsString();
            if (day == null || !day.get("date").getAsString().equals(date)) {
                day = new JsonObject();
                day.addProperty("date", date);
                day.add("story_list", new JsonArray());
                daily.add(day);
            }
            day.getAsJsonArray("story_list").add(story);
        }
        JsonObject response = new JsonObject();
        response.addProperty("status_code", 0);
        response.add("daily_story_list", daily);
        response.addProperty("cursor", page.cursor);
        response.addProperty("has_more", page.hasMore ? 1 : 0);
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "story-" + page.cursor);
        response.add("log_pb", logPb);
        return LocalResponse.json(response);
    }

    /** Deletes one's story by its story id; an unknown id is a 400. */
    static LocalResponse deleteStory(LocalRequest request) {
        String storyId = request.require("story_id");
        JsonArray all = stories();
        synchronized (all) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getAsJsonObject().getAsJsonObject("life_story").get("story_id").getAsString().equals(storyId)) {
                    all.remove(i);
                    JsonObject response = new JsonObject();
                    response.addProperty("status_code", 0);
                    return LocalResponse.json(response);
                }
            }
        }
        throw new IllegalArgumentException("no story " + storyId);
    }

    /** The stories of the users asked for (user_id or user_ids), each user's as one user story. */
    static LocalResponse userStories(LocalRequest request) {
        String ids = request.param("user_ids", request.param("user_id", "100"));
        JsonArray users = new JsonArray();
        JsonArray all = stories();
        synchronized (all) {
            for (String uid : ids.split(",")) {
                JsonArray list = new JsonArray();
                JsonArray briefs = new JsonArray();
                for (JsonElement story : all) {
                    JsonObject life = story.getAsJsonObject().getAsJsonObject("life_story");
                    if (life.get("author_user_id").getAsString().equals(uid.trim())) {
                        list.add(story);
                        JsonObject brief = new JsonObject();
                        brief.add("story_id", life.get("story_id"));
                        brief.add("create_time", life.get("create_time"));
                        briefs.add(brief);
                    }
                }
                JsonObject user = new JsonObject();
                user.add("aweme_list", list);
                user.add("all_story_list", briefs);
                user.addProperty("total_count", list.size());
                users.add(user);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("status_code", 0);
        response.add("user_stories", users);
        return LocalResponse.json(response);
    }

    // ---- vote stickers ----

    /** The users who voted for one option of a vote, 10 a page from offset. */
    static LocalResponse voters(LocalRequest request) {
        long voteId = request.longParam("vote_id", -1);
        long optionId = request.longParam("option_id", -1);
        for (JsonElement vote : LocalData.load(VOTES).getAsJsonObject().getAsJsonArray("votes")) {
            if (vote.getAsJsonObject().get("vote_id").getAsLong() != voteId) {
                continue;
            }
            for (JsonElement option : vote.getAsJsonObject().getAsJsonArray("options")) {
                if (option.getAsJsonObject().get("option_id").getAsLong() == optionId) {
                    Page<JsonElement> page = Page.of(option.getAsJsonObject().getAsJsonArray("users"), request.longParam("offset", 0), 10);
                    JsonObject response = new JsonObject();
                    response.addProperty("status_code", 0);
                    response.add("user_list", page.toJsonArray());
                    response.addProperty("offset", page.cursor);
                    response.addProperty("has_more", page.hasMore);
                    return LocalResponse.json(response);
                }
            }
        }
        throw new IllegalArgumentException("no option " + optionId + " of vote " + voteId);
    }
}
