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
}
