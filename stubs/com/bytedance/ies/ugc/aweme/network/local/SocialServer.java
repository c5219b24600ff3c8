// Part of the stand-in network SDK (see LocalServer): the handlers of the social part's APIs
// (lab, ...), computing each answer from the request and the data files under src/main/resources/social/.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SocialServer {
    static final String LAB = "social/lab.json";
    static final String SEARCH_MUSIC = "social/search_music.json";
    static final String FACE2FACE = "social/face2face.json";

    private SocialServer() {
    }

    public static void install() {
        LocalServer.register("/aweme/v1/lab/list/", request -> labList("outer"));
        LocalServer.register("/api/creative/list", request -> labList("inner"));
        LocalServer.register("/aweme/v1/lab/switch/", SocialServer::labSwitch);
        LocalServer.register("/aweme/v1/lab/idea/", request -> sendIdea(request, "outer"));
        LocalServer.register("/api/creative/idea/", request -> sendIdea(request, "inner"));
        LocalServer.register("/aweme/v1/search/music/", SocialServer::searchMusic);
        LocalServer.register("/aweme/v1/face2face/room/", SocialServer::faceToFaceRoom);
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        return answer;
    }

    static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        answer.addProperty("status_msg", message);
        return answer;
    }

    /** The items whose fields (of the object under inner, when given) contain the words, case aside. */
    static JsonArray matching(JsonArray items, String inner, String words, String... fields) {
        String needle = words.trim().toLowerCase(java.util.Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonObject object = inner == null ? item.getAsJsonObject() : item.getAsJsonObject().getAsJsonObject(inner);
            for (String field : fields) {
                if (object.has(field) && object.get(field).getAsString().toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                    found.add(item);
                    break;
                }
            }
        }
        return found;
    }

    /** One page of items as the search APIs answer: the list under key, cursor and has_more (0 or 1). */
    static JsonObject page(JsonArray items, LocalRequest request, String key, int count) {
        Page<JsonElement> page = Page.of(items, request.longParam("cursor", 0), request.intParam("count", count));
        JsonObject answer = ok();
        answer.add(key, page.toJsonArray());
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore ? 1 : 0);
        return answer;
    }

    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(key) && value.equals(object.get(key).getAsString())) {
                return object;
            }
        }
        return null;
    }

    // search: music whose title or author holds the keyword, paged
    private static LocalResponse searchMusic(LocalRequest request) {
        String keyword = request.require("keyword");
        JsonObject answer = page(matching(LocalData.load(SEARCH_MUSIC).getAsJsonArray(), "music", keyword, "title", "author"),
                request, "music_list", 10);
        answer.addProperty("search_id", Integer.toHexString(keyword.hashCode()));
        return LocalResponse.json(answer);
    }

    // face to face: the users and notices of the room with the code; a code must have four digits
    private static LocalResponse faceToFaceRoom(LocalRequest request) {
        String code = request.require("room_code");
        if (!code.matches("\\d{4}")) {
            return LocalResponse.json(fail(2190, "a room code has four digits"));
        }
        JsonObject rooms = LocalData.load(FACE2FACE).getAsJsonObject().getAsJsonObject("rooms");
        JsonObject answer = ok();
        answer.addProperty("room_code", code);
        JsonObject room = rooms.has(code) ? rooms.getAsJsonObject(code) : null;
        answer.add("users", room != null ? room.get("users") : new JsonArray());
        answer.add("notices", room != null ? room.get("notices") : new JsonArray());
        return LocalResponse.json(answer);
    }

    // lab: the outer (public) or inner (staff) ideas; each answer shows the users counted so far
    private static LocalResponse labList(String list) {
        JsonObject lab = LocalData.state(LAB).getAsJsonObject();
        JsonObject answer = ok();
        synchronized (lab) {
            answer.add("ideas", lab.getAsJsonArray(list).deepCopy());
        }
        return LocalResponse.json(answer);
    }

    /** Switching an idea on or off counts its users up or down; an unknown idea is refused. */
    private static LocalResponse labSwitch(LocalRequest request) {
        String ideaId = request.require("idea_id");
        int on = request.intParam("switch", -1);
        if (on != 0 && on != 1) {
            throw new IllegalArgumentException("switch must be 0 or 1");
        }
        JsonObject lab = LocalData.state(LAB).getAsJsonObject();
        synchronized (lab) {
            JsonObject idea = find(lab.getAsJsonArray("outer"), "idea_id", ideaId);
            if (idea == null) {
                idea = find(lab.getAsJsonArray("inner"), "idea_id", ideaId);
            }
            if (idea == null) {
                return LocalResponse.json(fail(2154, "no such idea: " + ideaId));
            }
            JsonObject switches = lab.has("switches") ? lab.getAsJsonObject("switches") : new JsonObject();
            lab.add("switches", switches);
            boolean wasOn = switches.has(ideaId) && switches.get(ideaId).getAsBoolean();
            switches.addProperty(ideaId, on == 1);
            if (wasOn != (on == 1) && idea.get("user_count").getAsString().matches("\\d+")) {
                idea.addProperty("user_count", String.valueOf(Math.max(0, idea.get("user_count").getAsLong() + (on == 1 ? 1 : -1))));
            }
        }
        return LocalResponse.json(ok());
    }

    /** A sent idea is kept in its list's inbox; an empty one is refused. */
    private static LocalResponse sendIdea(LocalRequest request, String list) {
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            return LocalResponse.json(fail(2155, "an idea needs some words"));
        }
        JsonObject lab = LocalData.state(LAB).getAsJsonObject();
        synchronized (lab) {
            String inbox = list + "_sent";
            JsonArray sent = lab.has(inbox) ? lab.getAsJsonArray(inbox) : new JsonArray();
            sent.add(content);
            lab.add(inbox, sent);
        }
        return LocalResponse.json(ok());
    }
}
