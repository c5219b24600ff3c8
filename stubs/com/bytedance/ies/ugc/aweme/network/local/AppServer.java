// Part of the stand-in network SDK (see LocalServer): the handlers of the app shell's APIs, computed
// from the request and the data files under src/main/resources/app/.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class AppServer {
    static final String MUSIC = "app/music.json";
    static final String CITIES = "app/cities.json";
    static final String CERT = "app/enterprise_verify.json";
    static final String POI_COLLECTS = "app/poi_collects.json";
    static final String SCHOOLS = "app/schools.json";
    static final String MIXES = "app/mixes.json";
    static final String LONG_VIDEOS = "app/long_videos.json";
    static final String COMMENTS = "app/comments.json";
    static final String FORWARDS = "app/forwards.json";
    static final String USER_SETTINGS = "app/user_settings.json";

    private AppServer() {
    }

    public static void install() {
        LocalServer.register("/aweme/v1/music/detail/", AppServer::musicDetail);
        LocalServer.register("/aweme/v1/nearby/cities/", AppServer::nearbyCities);
        LocalServer.register("/aweme/v1/command/generate/", AppServer::generateCommand);
        LocalServer.register("/aweme/v1/aweme/stats/", AppServer::awemeStats);
        LocalServer.register("/aweme/v1/saiyan/user/cert/info/", AppServer::certInfo);
        LocalServer.register("/aweme/v1/poi/collect/list/", AppServer::poiCollectList);
        LocalServer.register("/aweme/v2/school/list/", AppServer::schools);
        LocalServer.register("/aweme/v2/school/search/", AppServer::schools);
        LocalServer.register("/aweme/v2/school/nearest/", AppServer::nearestSchools);
        LocalServer.register("/aweme/v2/school/colleges/", AppServer::colleges);
        LocalServer.register("/aweme/v1/user/cert/update/", AppServer::certUpdate);
        LocalServer.register("/aweme/v1/aweme/fast/stats/", AppServer::awemeStats);
        LocalServer.register("/aweme/v1/mix/aweme/", AppServer::mixVideos);
        LocalServer.register("/aweme/v1/lvideo/panel/", AppServer::longVideoPanel);
        LocalServer.register("/aweme/v2/comment/list/", AppServer::commentList);
        LocalServer.register("/aweme/v1/forward/publish/", AppServer::publishForward);
        LocalServer.register("/aweme/v1/user/set/settings/", AppServer::setUserSetting);
        LocalServer.register("/aweme/v1/forward/delete/", AppServer::deleteForward);
        LocalServer.register("/aweme/v1/forward/detail/", AppServer::forwardDetail);
        LocalServer.register("/aweme/v1/forward/list/", AppServer::forwardList);
        LocalServer.register("/aweme/v1/forward/item/list/", AppServer::forwardItemList);
    }

    /** The track whose id or mid is music_id; status_code 2 when there is none. */
    static LocalResponse musicDetail(LocalRequest request) {
        String id = request.require("music_id");
        JsonObject answer = new JsonObject();
        for (JsonElement element : LocalData.state(MUSIC).getAsJsonObject().getAsJsonArray("music")) {
            JsonObject music = element.getAsJsonObject();
            if (id.equals(music.get("mid").getAsString()) || id.equals(music.get("id").getAsString())) {
                answer.addProperty("status_code", 0);
                answer.add("music_info", music.deepCopy());
                return LocalResponse.json(answer);
            }
        }
        answer.addProperty("status_code", 2);
        answer.addProperty("status_msg", "music " + id + " does not exist");
        return LocalResponse.json(answer);
    }

    /**
     * The city list: current is the city nearest to latitude/longitude (an empty city when they are
     * absent), old the cities of the codes in history in that order, hot the hot ones, all of them
     * sorted by pinyin.
     */
    static LocalResponse nearbyCities(LocalRequest request) {
        List<JsonObject> cities = new ArrayList<>();
        for (JsonElement element : LocalData.load(CITIES).getAsJsonObject().getAsJsonArray("cities")) {
            cities.add(element.getAsJsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        JsonObject current = new JsonObject();
        current.addProperty("name", "");
        String latitude = request.param("latitude");
        String longitude = request.param("longitude");
        if (latitude != null && longitude != null) {
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);
            double best = Double.MAX_VALUE;
            for (JsonObject city : cities) {
                double dLat = city.get("latitude").getAsDouble() - lat;
                double dLng = city.get("longitude").getAsDouble() - lng;
                if (dLat * dLat + dLng * dLng < best) {
                    best = dLat * dLat + dLng * dLng;
                    current = cityBean(city);
                }
            }
        }
        answer.add("current", current);
        JsonArray old = new JsonArray();
        for (String code : request.param("history", "").split(",")) {
            for (JsonObject city : cities) {
                if (city.get("code").getAsString().equals(code)) {
                    old.add(cityBean(city));
                }
            }
        }
        answer.add("old", old);
        JsonArray hot = new JsonArray();
        for (JsonObject city : cities) {
            if (city.get("hot").getAsBoolean()) {
                hot.add(cityBean(city));
            }
        }
        answer.add("hot", hot);
        cities.sort(Comparator.comparing(city -> city.get("cn_pinyin").getAsString()));
        JsonArray all = new JsonArray();
        for (JsonObject city : cities) {
            all.add(cityBean(city));
        }
        answer.add("all", all);
        return LocalResponse.json(answer);
    }

    private static JsonObject cityBean(JsonObject city) {
        JsonObject bean = new JsonObject();
        bean.add("code", city.get("code"));
        bean.add("name", city.get("name"));
        bean.add("cn_pinyin", city.get("cn_pinyin"));
        return bean;
    }

    /**
     * A share command for the schema: 11 letters or digits made from the schema and the sharer
     * (the same pair gives the same command); 400 without a schema.
     */
    static LocalResponse generateCommand(LocalRequest request) throws Exception {
        String schema = request.require("schema");
        byte[] digest = java.security.MessageDigest.getInstance("SHA-1")
                .digest((schema + "|" + request.param("uid", "")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder command = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            command.append(alphabet.charAt((digest[i] & 0xff) % alphabet.length()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.addProperty("command", command.toString());
        return LocalResponse.json(answer);
    }

    private static final java.util.Map<String, Integer> PLAYS = new java.util.HashMap<>();

    /** Counts a play of item_id (400 without one) and answers the count so far. */
    static LocalResponse awemeStats(LocalRequest request) {
        String item = request.require("item_id");
        int plays;
        synchronized (PLAYS) {
            plays = PLAYS.merge(item, 1, Integer::sum);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.addProperty("play_count", plays);
        return LocalResponse.json(answer);
    }

    /** The user's enterprise verify review state. */
    static LocalResponse certInfo(LocalRequest request) {
        JsonObject cert = LocalData.state(CERT).getAsJsonObject();
        JsonObject answer = new JsonObject();
        synchronized (cert) {
            answer.addProperty("status_code", 0);
            answer.add("review_info", cert.get("review_info").deepCopy());
        }
        return LocalResponse.json(answer);
    }

    /**
     * Takes new verify info for review: refused (status_code 1, the reason) while updating is
     * forbidden or a review is running, and (status_code 2) for an empty text or one over 16
     * characters; else kept, and the review starts (status 1, no update until it ends).
     */
    static LocalResponse certUpdate(LocalRequest request) {
        JsonObject body = request.json().getAsJsonObject();
        String reason = body.has("enterprise_verify_reason") ? body.get("enterprise_verify_reason").getAsString() : "";
        JsonObject cert = LocalData.state(CERT).getAsJsonObject();
        JsonObject answer = new JsonObject();
        synchronized (cert) {
            JsonObject review = cert.getAsJsonObject("review_info");
            if (!review.get("can_update_now").getAsBoolean()) {
                answer.addProperty("status_code", 1);
                String why = review.get("forbid_update_reason").getAsString();
                answer.addProperty("status_msg", why.isEmpty() ? "Your last change is still under review" : why);
            } else if (reason.isEmpty() || reason.codePointCount(0, reason.length()) > 16) {
                answer.addProperty("status_code", 2);
                answer.addProperty("status_msg", "The verification text must have 1 to 16 characters");
            } else {
                cert.addProperty("enterprise_verify_reason", reason);
                cert.add("supplements", body.has("supplements") ? body.get("supplements") : new JsonArray());
                review.addProperty("status", 1);
                review.addProperty("can_update_now", false);
                answer.addProperty("status_code", 0);
            }
        }
        return LocalResponse.json(answer);
    }

    /** A page of the user's collected places and products: count (default 10) from cursor. */
    /** A page (cursor, count) of the videos of the compilation mix_id; status_code 2 when there is none. */
    static LocalResponse mixVideos(LocalRequest request) {
        String id = request.require("mix_id");
        JsonObject answer = new JsonObject();
        for (JsonElement element : LocalData.state(MIXES).getAsJsonObject().getAsJsonArray("mixes")) {
            JsonObject mix = element.getAsJsonObject();
            if (id.equals(mix.get("mix_id").getAsString())) {
                Page<JsonElement> page = Page.of(mix.getAsJsonArray("aweme_list"), request.longParam("cursor", 0), request.intParam("count", 10));
                answer.addProperty("status_code", 0);
                answer.add("aweme_list", page.toJsonArray());
                answer.addProperty("cursor", page.cursor);
                answer.addProperty("has_more", page.hasMore);
                return LocalResponse.json(answer);
            }
        }
        answer.addProperty("status_code", 2);
        answer.addProperty("status_msg", "compilation " + id + " does not exist");
        return LocalResponse.json(answer);
    }

    /** A page (cursor, count) of the episodes of the series album_id; status_code 2 when there is none. */
    static LocalResponse longVideoPanel(LocalRequest request) {
        String id = request.require("album_id");
        JsonObject answer = new JsonObject();
        for (JsonElement element : LocalData.state(LONG_VIDEOS).getAsJsonObject().getAsJsonArray("albums")) {
            JsonObject album = element.getAsJsonObject();
            if (id.equals(album.get("album_id").getAsString())) {
                Page<JsonElement> page = Page.of(album.getAsJsonArray("laweme_list"), request.longParam("cursor", 0), request.intParam("count", 10));
                answer.addProperty("status_code", 0);
                answer.add("laweme_list", page.toJsonArray());
                answer.addProperty("cursor", page.cursor);
                answer.addProperty("has_more", page.hasMore);
                return LocalResponse.json(answer);
            }
        }
        answer.addProperty("status_code", 2);
        answer.addProperty("status_msg", "series " + id + " does not exist");
        return LocalResponse.json(answer);
    }

    static LocalResponse poiCollectList(LocalRequest request) {
        JsonObject collects = LocalData.state(POI_COLLECTS).getAsJsonObject();
        Page<JsonElement> page;
        synchronized (collects) {
            page = Page.of(collects.getAsJsonArray("collection_list"), request.longParam("cursor", 0), request.intParam("count", 10));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("collection_list", page.toJsonArray());
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore);
        return LocalResponse.json(answer);
    }

    private static List<JsonObject> schoolList() {
        List<JsonObject> schools = new ArrayList<>();
        for (JsonElement element : LocalData.load(SCHOOLS).getAsJsonObject().getAsJsonArray("schools")) {
            schools.add(element.getAsJsonObject());
        }
        return schools;
    }

    private static JsonObject school(JsonObject data) {
        JsonObject school = new JsonObject();
        school.add("school_id", data.get("school_id"));
        school.add("school_name", data.get("school_name"));
        school.add("city", data.get("city"));
        return school;
    }

    /** A page (cursor, count) of the schools, only those whose name contains keyword when it is given. */
    static LocalResponse schools(LocalRequest request) {
        String keyword = request.param("keyword", "").toLowerCase(java.util.Locale.ROOT);
        JsonArray matching = new JsonArray();
        for (JsonObject data : schoolList()) {
            if (data.get("school_name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(keyword)) {
                matching.add(school(data));
            }
        }
        Page<JsonElement> page = Page.of(matching, request.longParam("cursor", 0), request.intParam("count", 20));
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("school_list", page.toJsonArray());
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore);
        return LocalResponse.json(answer);
    }

    /** The schools sorted by distance from longitude/latitude (400 without them). */
    static LocalResponse nearestSchools(LocalRequest request) {
        double lng = Double.parseDouble(request.require("longitude"));
        double lat = Double.parseDouble(request.require("latitude"));
        List<JsonObject> schools = schoolList();
        schools.sort(Comparator.comparingDouble(s -> Math.hypot(s.get("latitude").getAsDouble() - lat, s.get("longitude").getAsDouble() - lng)));
        JsonArray list = new JsonArray();
        for (JsonObject data : schools) {
            list.add(school(data));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("school_list", list);
        return LocalResponse.json(answer);
    }

    /** The colleges of the school named school_name; status_code 2 for an unknown school. */
    static LocalResponse colleges(LocalRequest request) {
        String name = request.require("school_name");
        JsonObject answer = new JsonObject();
        for (JsonObject data : schoolList()) {
            if (data.get("school_name").getAsString().equals(name)) {
                answer.addProperty("status_code", 0);
                answer.add("college_list", data.get("colleges"));
                return LocalResponse.json(answer);
            }
        }
        answer.addProperty("status_code", 2);
        answer.addProperty("status_msg", "no school " + name);
        return LocalResponse.json(answer);
    }

    /**
     * A page (cursor, count) of the comments of the video aweme_id, most liked first, the comments
     * whose ids are in insert_ids (comma separated) on top; total is the video's comment count.
     */
    static LocalResponse commentList(LocalRequest request) {
        String awemeId = request.require("aweme_id");
        List<String> insertIds = new ArrayList<>();
        String insert = request.param("insert_ids");
        if (insert != null) {
            for (String id : insert.split(",")) {
                if (!id.trim().isEmpty()) {
                    insertIds.add(id.trim());
                }
            }
        }
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement element : LocalData.state(COMMENTS).getAsJsonObject().getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (awemeId.equals(comment.get("aweme_id").getAsString())) {
                comments.add(comment);
            }
        }
        comments.sort(Comparator.comparingInt((JsonObject c) -> {
            int index = insertIds.indexOf(c.get("cid").getAsString());
            return index < 0 ? Integer.MAX_VALUE : index;
        }).thenComparing(Comparator.comparingLong((JsonObject c) -> c.get("digg_count").getAsLong()).reversed()));
        Page<JsonObject> page = Page.of(comments, request.longParam("cursor", 0), request.intParam("count", 20));
        JsonArray items = new JsonArray();
        for (JsonObject comment : page.items) {
            items.add(comment.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("comments", items);
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore);
        answer.addProperty("total", comments.size());
        return LocalResponse.json(answer);
    }

    /** The video or repost item_id among the ones that can be reposted and the reposts; null when there is none. */
    private static JsonObject findForwardable(JsonObject state, String itemId) {
        for (String list : new String[]{"videos", "forwards"}) {
            for (JsonElement element : state.getAsJsonArray(list)) {
                if (itemId.equals(element.getAsJsonObject().get("aid").getAsString())) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static LocalResponse status(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        answer.addProperty("status_msg", message);
        return LocalResponse.json(answer);
    }

    /**
     * Reposts item_id (a video, or a repost, whose own reposted video is then the one reposted) as a
     * new item of type 13 by the signed-in user with text as its description. Unless skip_comment is
     * 1 or text is empty, the text is also published as a comment on the reposted item. status_code
     * 2 when item_id does not exist, 3 when text is longer than 500 characters.
     */
    static LocalResponse publishForward(LocalRequest request) {
        JsonObject state = LocalData.state(FORWARDS).getAsJsonObject();
        String itemId = request.require("item_id");
        String text = request.param("text", "");
        JsonObject item = findForwardable(state, itemId);
        if (item == null) {
            return status(2, "video " + itemId + " does not exist");
        }
        if (text.length() > 500) {
            return status(3, "the text is too long");
        }
        JsonObject original = item.get("aweme_type").getAsInt() == 13 && item.has("forward_item")
                ? item.getAsJsonObject("forward_item") : item;
        JsonArray forwards = state.getAsJsonArray("forwards");
        long last = 0;
        long lastId = 7300;
        for (JsonElement element : forwards) {
            last = Math.max(last, element.getAsJsonObject().get("create_time").getAsLong());
            lastId = Math.max(lastId, element.getAsJsonObject().get("aid").getAsLong());
        }
        JsonObject me = state.getAsJsonObject("me");
        JsonObject forward = new JsonObject();
        forward.addProperty("aid", String.valueOf(lastId + 1));
        forward.addProperty("desc", text);
        forward.addProperty("aweme_type", 13);
        forward.add("author", me.deepCopy());
        forward.addProperty("author_user_id", me.get("uid").getAsString());
        forward.addProperty("create_time", last + 1);
        forward.add("forward_item", original.deepCopy());
        forwards.add(forward);
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("aweme_info", forward.deepCopy());
        if (!text.isEmpty() && request.intParam("skip_comment", 0) != 1) {
            JsonArray comments = LocalData.state(COMMENTS).getAsJsonObject().getAsJsonArray("comments");
            long lastCid = 91000;
            for (JsonElement element : comments) {
                lastCid = Math.max(lastCid, element.getAsJsonObject().get("cid").getAsLong());
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("cid", String.valueOf(lastCid + 1));
            comment.addProperty("aweme_id", itemId);
            comment.addProperty("text", text);
            comment.addProperty("digg_count", 0);
            comment.addProperty("create_time", last + 1);
            comment.add("user", me.deepCopy());
            String replyId = request.param("reply_id");
            if (replyId != null && !replyId.isEmpty()) {
                comment.addProperty("reply_id", replyId);
            }
            comments.add(comment);
            answer.add("comment_info", comment.deepCopy());
        }
        return LocalResponse.json(answer);
    }

    /** Deletes the repost item_id; status_code 2 when there is no such repost. */
    static LocalResponse deleteForward(LocalRequest request) {
        String itemId = request.require("item_id");
        JsonArray forwards = LocalData.state(FORWARDS).getAsJsonObject().getAsJsonArray("forwards");
        for (int i = 0; i < forwards.size(); i++) {
            if (itemId.equals(forwards.get(i).getAsJsonObject().get("aid").getAsString())) {
                forwards.remove(i);
                return status(0, "");
            }
        }
        return status(2, "repost " + itemId + " does not exist");
    }

    /** The repost item_id; status_code 2 when there is no such repost. */
    static LocalResponse forwardDetail(LocalRequest request) {
        String itemId = request.require("item_id");
        for (JsonElement element : LocalData.state(FORWARDS).getAsJsonObject().getAsJsonArray("forwards")) {
            if (itemId.equals(element.getAsJsonObject().get("aid").getAsString())) {
                JsonObject answer = new JsonObject();
                answer.addProperty("status_code", 0);
                answer.add("aweme_info", element.deepCopy());
                return LocalResponse.json(answer);
            }
        }
        return status(2, "repost " + itemId + " does not exist");
    }

    static LocalResponse forwardList(LocalRequest request) {
        return forwardPage(request, "dynamic_list");
    }

    static LocalResponse forwardItemList(LocalRequest request) {
        return forwardPage(request, "aweme_list");
    }

    /**
     * The reposts of user_id, newest first: count (default 20) of those older than max_cursor (0: from
     * the newest); max_cursor of the answer is the time of its oldest, min_cursor of its newest.
     */
    private static LocalResponse forwardPage(LocalRequest request, String listName) {
        String uid = request.require("user_id");
        long maxCursor = request.longParam("max_cursor", 0);
        int count = request.intParam("count", 20);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : LocalData.state(FORWARDS).getAsJsonObject().getAsJsonArray("forwards")) {
            JsonObject forward = element.getAsJsonObject();
            long time = forward.get("create_time").getAsLong();
            if (uid.equals(forward.get("author_user_id").getAsString()) && (maxCursor <= 0 || time < maxCursor)) {
                mine.add(forward);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject f) -> f.get("create_time").getAsLong()).reversed());
        Page<JsonObject> page = Page.of(mine, 0, count);
        JsonArray items = new JsonArray();
        for (JsonObject forward : page.items) {
            items.add(forward.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add(listName, items);
        answer.addProperty("max_cursor", page.items.isEmpty() ? maxCursor
                : page.items.get(page.items.size() - 1).get("create_time").getAsLong());
        answer.addProperty("min_cursor", page.items.isEmpty() ? 0 : page.items.get(0).get("create_time").getAsLong());
        answer.addProperty("has_more", page.hasMore);
        return LocalResponse.json(answer);
    }

    /**
     * Sets the user's setting field (a push setting: 0 off, 1 on, 2 friends only where allowed) to
     * value; status_code 2 for an unknown setting, 3 for a value out of its range; the answer holds
     * all the settings.
     */
    static LocalResponse setUserSetting(LocalRequest request) {
        JsonObject state = LocalData.state(USER_SETTINGS).getAsJsonObject();
        String field = request.require("field");
        int value = request.intParam("value", -1);
        JsonObject max = state.getAsJsonObject("max_value");
        if (!max.has(field)) {
            return status(2, "unknown setting " + field);
        }
        if (value < 0 || value > max.get(field).getAsInt()) {
            return status(3, "value out of range");
        }
        state.getAsJsonObject("settings").addProperty(field, value);
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("settings", state.getAsJsonObject("settings").deepCopy());
        return LocalResponse.json(answer);
    }
}
