// Part of the stand-in network SDK (see LocalServer): the handlers of the place (POI) APIs, computed
// from the request and the data file src/main/resources/poi/poi.json (places with their details,
// coupons and the places bound to live rooms). Collecting, receiving coupons and binding places to
// rooms change the shared copy, so later requests see the change.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;

public final class PoiServer {
    static final String DATA = "poi/poi.json";
    static final int COLLECT_TYPE_POI = 4;

    private PoiServer() {
    }

    public static void install() {
        LocalServer.register("/aweme/v1/poi/detail/", PoiServer::detail);
        LocalServer.register("/aweme/v1/poi/search/", PoiServer::search);
        LocalServer.register("/aweme/v1/poi/room/poi/", PoiServer::roomPoi);
        LocalServer.register("/aweme/v1/poi/room/commit/", PoiServer::roomCommit);
        LocalServer.register("/aweme/v1/poi/coupon/receive/", PoiServer::receiveCoupon);
        LocalServer.register("/aweme/v1/poi/aweme/add/", PoiServer::addPoiToAweme);
        LocalServer.register("/aweme/v1/collect/", PoiServer::collect);
        LocalServer.register("/aweme/v1/poi/question/", PoiServer::question);
        LocalServer.register("/aweme/v1/poi/tab/types/spu_list/", PoiServer::spuList);
        LocalServer.register("/aweme/v1/poi/rate/detail/", PoiServer::rateDetail);
        LocalServer.register("/aweme/v1/poi/rate/", PoiServer::rate);
        LocalServer.register("/aweme/v1/poi/rate/aweme/", PoiServer::rateList);
        LocalServer.register("/aweme/v1/poi/speed/recommend/", PoiServer::speedRecommend);
        LocalServer.register("/aweme/v1/poi/answer/like/", PoiServer::likeAnswer);
        LocalServer.register("/aweme/v1/poi/rank/filter/", PoiServer::rankFilter);
        LocalServer.register("/aweme/v1/poi/aweme/", PoiServer::poiAwemes);
        LocalServer.register("/aweme/v1/poi/fe/feed/", PoiServer::poiAwemes);
        LocalServer.register("/aweme/v1/street/feed/", PoiServer::streetFeed);
        LocalServer.register("/aweme/v1/poi/qrcode/", PoiServer::qrCode);
        LocalServer.register("/aweme/v1/poi/rank/v2/info/", PoiServer::rankV2);
    }

    static JsonObject data() {
        return LocalData.state(DATA).getAsJsonObject();
    }

    /** The place with the id (its whole detail), or null. */
    static JsonObject findPoi(String poiId) {
        for (JsonElement element : data().getAsJsonArray("pois")) {
            JsonObject detail = element.getAsJsonObject();
            if (detail.getAsJsonObject("poi_info").get("poi_id").getAsString().equals(poiId)) {
                return detail;
            }
        }
        return null;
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

    /** The detail of poi_id (404 when there is none), as it stands now. */
    static LocalResponse detail(LocalRequest request) {
        String poiId = request.require("poi_id");
        synchronized (LocalData.state(DATA)) {
            JsonObject detail = findPoi(poiId);
            if (detail == null) {
                return LocalResponse.error(404, "poi " + poiId + " does not exist");
            }
            JsonObject answer = detail.deepCopy();
            answer.addProperty("status_code", 0);
            return LocalResponse.json(answer);
        }
    }

    /**
     * Places whose name or address holds the keyword (every place for an empty one), nearest to
     * latitude/longitude first when they are given, else in data order.
     */
    static LocalResponse search(LocalRequest request) {
        String keyword = request.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        double[] from = position(request.param("latitude"), request.param("longitude"));
        List<JsonObject> found = new ArrayList<>();
        synchronized (LocalData.state(DATA)) {
            for (JsonElement element : data().getAsJsonArray("pois")) {
                JsonObject poi = element.getAsJsonObject().getAsJsonObject("poi_info");
                String text = (poi.get("poi_name").getAsString() + " " + poi.get("address_info").getAsString()).toLowerCase(Locale.ROOT);
                if (keyword.isEmpty() || text.contains(keyword)) {
                    found.add(poi.deepCopy());
                }
            }
        }
        if (from != null) {
            found.sort(Comparator.comparingDouble(poi -> distance(from, position(
                    poi.get("poi_latitude").getAsString(), poi.get("poi_longitude").getAsString()))));
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject answer = ok();
        answer.add("poi_list", list);
        return LocalResponse.json(answer);
    }

    /** The place bound to room_id, as data.poi_info (absent when the room has none). */
    static LocalResponse roomPoi(LocalRequest request) {
        String roomId = request.require("room_id");
        JsonObject answer = ok();
        JsonObject data = new JsonObject();
        synchronized (LocalData.state(DATA)) {
            JsonElement poiId = data().getAsJsonObject("rooms").get(roomId);
            JsonObject detail = poiId == null ? null : findPoi(poiId.getAsString());
            if (detail != null) {
                JsonObject info = new JsonObject();
                info.add("poi", detail.get("poi_info").deepCopy());
                copy(detail, info, "price");
                copy(detail, info, "business_time");
                copy(detail, info, "product_info_v2");
                copy(detail, info, "poi_activity_info");
                data.add("poi_info", info);
            }
        }
        answer.add("data", data);
        return LocalResponse.json(answer);
    }

    /** Binds poi_id to room_id (action_type 1) or clears the room's place (2). */
    static LocalResponse roomCommit(LocalRequest request) {
        String roomId = request.require("room_id");
        int action = request.intParam("action_type", 0);
        synchronized (LocalData.state(DATA)) {
            JsonObject rooms = data().getAsJsonObject("rooms");
            if (action == 1) {
                String poiId = request.require("poi_id");
                if (findPoi(poiId) == null) {
                    return LocalResponse.json(fail(5, "poi " + poiId + " does not exist"));
                }
                rooms.addProperty(roomId, poiId);
            } else if (action == 2) {
                rooms.remove(roomId);
            } else {
                throw new IllegalArgumentException("action_type must be 1 or 2");
            }
        }
        return LocalResponse.json(ok());
    }

    /** Gives the user the coupon of activity_id at poi_id; a coupon already received fails. */
    static LocalResponse receiveCoupon(LocalRequest request) {
        String poiId = request.require("poi_id");
        String activityId = request.require("activity_id");
        synchronized (LocalData.state(DATA)) {
            JsonObject detail = findPoi(poiId);
            JsonObject activity = detail == null ? null : detail.getAsJsonObject("poi_activity_info");
            JsonObject coupon = activity == null ? null : activity.getAsJsonObject("coupon_info");
            if (coupon == null || !activityId.equals(coupon.get("activity_id").getAsString())) {
                return LocalResponse.json(fail(5, "这张券不存在"));
            }
            if (coupon.get("status").getAsInt() != 0) {
                return LocalResponse.json(fail(6, "已经领取过这张券了"));
            }
            coupon.addProperty("status", 1);
            coupon.addProperty("code_id", activityId + "-" + coupon.get("coupon_id").getAsString());
            // The received coupon joins the ones whose detail the coupon page shows (StoreServer.couponDetail).
            JsonObject received = new JsonObject();
            received.add("coupon_template_id", coupon.get("coupon_id"));
            received.add("coupon_code", coupon.get("code_id"));
            received.add("title", coupon.get("title"));
            received.add("merchant_name", detail.getAsJsonObject("poi_info").get("poi_name"));
            received.add("rule", coupon.get("valid_date_text"));
            received.addProperty("status", 1);
            if (!data().has("received_coupons")) {
                data().add("received_coupons", new JsonArray());
            }
            data().getAsJsonArray("received_coupons").add(received);
            JsonObject answer = ok();
            answer.add("coupon_info", coupon.deepCopy());
            return LocalResponse.json(answer);
        }
    }

    /** The coupons received at places (template, code, title, place, rule, status), as copies. */
    static JsonArray receivedCoupons() {
        synchronized (LocalData.state(DATA)) {
            return data().has("received_coupons") ? data().getAsJsonArray("received_coupons").deepCopy() : new JsonArray();
        }
    }

    /** Adds poi_id to the video aweme_id; success is false for an unknown place or no video. */
    static LocalResponse addPoiToAweme(LocalRequest request) {
        String awemeId = request.param("aweme_id", "");
        String poiId = request.param("poi_id", "");
        JsonObject answer = ok();
        synchronized (LocalData.state(DATA)) {
            boolean success = !awemeId.isEmpty() && findPoi(poiId) != null;
            if (success) {
                data().getAsJsonObject("aweme_pois").addProperty(awemeId, poiId);
            }
            answer.addProperty("success", success);
        }
        return LocalResponse.json(answer);
    }

    /**
     * Collects (action 1) or un-collects (0 or 2) an object. For a place (collect_type 4) its
     * collect state and count change; other types are kept in a list of collected ids by type.
     */
    static LocalResponse collect(LocalRequest request) {
        int type = Integer.parseInt(request.require("collect_type"));
        String id = request.require("object_id");
        boolean collect = request.intParam("action", 0) == 1;
        synchronized (LocalData.state(DATA)) {
            if (type == COLLECT_TYPE_POI) {
                JsonObject detail = findPoi(id);
                if (detail == null) {
                    return LocalResponse.json(fail(5, "poi " + id + " does not exist"));
                }
                JsonObject poi = detail.getAsJsonObject("poi_info");
                boolean was = poi.get("collect_stat").getAsInt() == 1;
                if (was != collect) {
                    long count = Long.parseLong(poi.get("collect_count").getAsString());
                    poi.addProperty("collect_count", String.valueOf(Math.max(0, count + (collect ? 1 : -1))));
                    poi.addProperty("collect_stat", collect ? 1 : 0);
                }
            } else {
                JsonObject collected = data().has("collected") ? data().getAsJsonObject("collected") : new JsonObject();
                data().add("collected", collected);
                JsonArray ids = collected.has(String.valueOf(type)) ? collected.getAsJsonArray(String.valueOf(type)) : new JsonArray();
                ids.remove(new com.google.gson.JsonPrimitive(id));
                if (collect) {
                    ids.add(id);
                }
                collected.add(String.valueOf(type), ids);
            }
        }
        return LocalResponse.json(ok());
    }

    /** Whether id is among the collected ids of type (not a place), as collect keeps them. */
    static boolean isCollected(int type, String id) {
        synchronized (LocalData.state(DATA)) {
            JsonObject collected = data().getAsJsonObject("collected");
            JsonArray ids = collected == null ? null : collected.getAsJsonArray(String.valueOf(type));
            return ids != null && ids.contains(new com.google.gson.JsonPrimitive(id));
        }
    }

    /**
     * The question question_id of poi_id (the first one for an empty id) with the POI's question
     * count; no question when the id is unknown.
     */
    static LocalResponse question(LocalRequest request) {
        String poiId = request.require("poi_id");
        String questionId = request.param("question_id", "");
        JsonObject info = new JsonObject();
        JsonArray found = new JsonArray();
        synchronized (LocalData.state(DATA)) {
            JsonArray questions = data().getAsJsonObject("questions").has(poiId)
                    ? data().getAsJsonObject("questions").getAsJsonArray(poiId) : new JsonArray();
            for (JsonElement element : questions) {
                String id = element.getAsJsonObject().get("question_id").getAsString();
                if (questionId.isEmpty() ? found.size() == 0 : id.equals(questionId)) {
                    found.add(element.deepCopy());
                }
            }
            info.addProperty("total_question_count", questions.size());
        }
        info.add("questions", found);
        JsonObject answer = ok();
        answer.add("question_info", info);
        return LocalResponse.json(answer);
    }

    /** Likes (action 1) or un-likes (0) answer_id: its like count and the user's like change once. */
    static LocalResponse likeAnswer(LocalRequest request) {
        String answerId = request.require("answer_id");
        boolean like = request.intParam("action", 0) == 1;
        synchronized (LocalData.state(DATA)) {
            for (java.util.Map.Entry<String, JsonElement> entry : data().getAsJsonObject("questions").entrySet()) {
                for (JsonElement question : entry.getValue().getAsJsonArray()) {
                    for (JsonElement element : question.getAsJsonObject().getAsJsonArray("answers")) {
                        JsonObject answer = element.getAsJsonObject();
                        if (!answer.get("answer_id").getAsString().equals(answerId)) {
                            continue;
                        }
                        if (answer.get("is_user_like").getAsBoolean() != like) {
                            answer.addProperty("is_user_like", like);
                            answer.addProperty("like_amounts", Math.max(0, answer.get("like_amounts").getAsInt() + (like ? 1 : -1)));
                        }
                        return LocalResponse.json(ok());
                    }
                }
            }
        }
        return LocalResponse.json(fail(5, "answer " + answerId + " does not exist"));
    }

    /** The products poi_id sells, by supplier (product_info_v2); empty for a place without any. */
    static LocalResponse spuList(LocalRequest request) {
        String poiId = request.require("poi_id");
        JsonObject answer = ok();
        synchronized (LocalData.state(DATA)) {
            JsonObject detail = findPoi(poiId);
            if (detail == null) {
                return LocalResponse.error(404, "poi " + poiId + " does not exist");
            }
            copy(detail, answer, "product_info_v2");
            copy(detail, answer, "poi_activity_info");
        }
        return LocalResponse.json(answer);
    }

    /** The ratings kept for poi_id (its rated orders and its rating list), made on first use. */
    static JsonObject rates(String poiId) {
        JsonObject all = data().getAsJsonObject("rates");
        if (!all.has(poiId)) {
            JsonObject rates = new JsonObject();
            rates.add("rate_list", new JsonArray());
            rates.add("orders", new JsonObject());
            all.add(poiId, rates);
        }
        return all.getAsJsonObject(poiId);
    }

    /** The rating of the order object_id at poi_id: score "0" when it is not rated yet, with a prompt. */
    static LocalResponse rateDetail(LocalRequest request) {
        String poiId = request.require("poi_id");
        String orderId = request.param("object_id", "");
        JsonObject answer = ok();
        synchronized (LocalData.state(DATA)) {
            JsonObject orders = rates(poiId).getAsJsonObject("orders");
            JsonObject rate = orders.has(orderId) ? orders.getAsJsonObject(orderId).deepCopy() : new JsonObject();
            if (!rate.has("rate_score")) {
                rate.addProperty("rate_id_str", "");
                rate.addProperty("rate_score", "0");
            }
            answer.add("poi_rate", rate);
            answer.addProperty("poi_rate_prompt", prompt(Double.parseDouble(rate.get("rate_score").getAsString())));
        }
        return LocalResponse.json(answer);
    }

    /** Rates the order object_id at poi_id with rate_score (stars times ten, 10 to 50). */
    static LocalResponse rate(LocalRequest request) {
        String poiId = request.require("poi_id");
        String orderId = request.require("object_id");
        int score = request.intParam("rate_score", 0);
        if (score < 10 || score > 50) {
            throw new IllegalArgumentException("rate_score must be 10 to 50");
        }
        JsonObject answer = ok();
        synchronized (LocalData.state(DATA)) {
            JsonObject orders = rates(poiId).getAsJsonObject("orders");
            JsonObject rate = new JsonObject();
            rate.addProperty("rate_id_str", "rate_" + poiId + "_" + orderId);
            rate.addProperty("rate_score", String.valueOf(score / 10.0));
            orders.add(orderId, rate);
            answer.add("poi_rate", rate.deepCopy());
            answer.addProperty("poi_rate_prompt", prompt(score / 10.0));
        }
        return LocalResponse.json(answer);
    }

    private static String prompt(double score) {
        return score >= 4 ? "分享一下你的好体验吧" : score > 0 ? "说说哪里可以更好" : "";
    }

    /**
     * A page of poi_id's ratings (of spu_id when given) from cursor: those with a video first
     * (rate_aweme_type 1 lists only them), then the others; none_aweme_rate_count counts the others.
     */
    static LocalResponse rateList(LocalRequest request) {
        String poiId = request.require("poi_id");
        String spuId = request.param("spu_id", "");
        int type = request.intParam("rate_aweme_type", 0);
        List<JsonElement> withVideo = new ArrayList<>();
        List<JsonElement> without = new ArrayList<>();
        synchronized (LocalData.state(DATA)) {
            JsonObject detail = findPoi(poiId);
            for (JsonElement element : rates(poiId).getAsJsonArray("rate_list")) {
                JsonObject rate = element.getAsJsonObject();
                if (!spuId.isEmpty() && !spuId.equals(rate.getAsJsonObject("spu_info").get("spu_id").getAsString())) {
                    continue;
                }
                JsonObject copy = rate.deepCopy();
                if (copy.has("aweme") && detail != null) {
                    // A rating's video comes with its place, as the place's videos do.
                    copy.getAsJsonObject("aweme").add("poi_info", detail.get("poi_info").deepCopy());
                }
                (copy.has("aweme") ? withVideo : without).add(copy);
            }
        }
        List<JsonElement> all = new ArrayList<>(withVideo);
        if (type != 1) {
            all.addAll(without);
        }
        Page<JsonElement> page = Page.of(all, request.longParam("cursor", 0), request.intParam("count", 20));
        double sum = 0;
        for (JsonElement rate : withVideo) {
            sum += Double.parseDouble(rate.getAsJsonObject().get("rate_score").getAsString());
        }
        for (JsonElement rate : without) {
            sum += Double.parseDouble(rate.getAsJsonObject().get("rate_score").getAsString());
        }
        int count = withVideo.size() + without.size();
        JsonObject answer = ok();
        answer.add("rate_list", page.toJsonArray());
        answer.addProperty("avg_rate_score", String.format(Locale.US, "%.1f", count == 0 ? 0 : sum / count));
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore ? 1 : 0);
        answer.addProperty("none_aweme_rate_count", without.size());
        answer.addProperty("item_has_more", page.cursor < withVideo.size() ? 1 : 0);
        return LocalResponse.json(answer);
    }

    /**
     * Up to ten places to suggest for a video: those of city_code (all cities for 0), the ones
     * named in the video's hashtags or text first, then by distance from longitude/latitude.
     */
    static LocalResponse speedRecommend(LocalRequest request) {
        int cityCode = request.intParam("city_code", 0);
        String words = (request.param("hashtags", "") + " " + request.param("text", "")).toLowerCase(Locale.ROOT);
        double[] from = position(request.param("latitude"), request.param("longitude"));
        List<JsonObject> places = new ArrayList<>();
        synchronized (LocalData.state(DATA)) {
            for (JsonElement element : data().getAsJsonArray("pois")) {
                JsonObject poi = element.getAsJsonObject().getAsJsonObject("poi_info");
                if (cityCode == 0 || String.valueOf(cityCode).equals(poi.get("city_code").getAsString())) {
                    places.add(poi.deepCopy());
                }
            }
        }
        Comparator<JsonObject> named = Comparator.comparing(poi -> !words.contains(poi.get("poi_name").getAsString().toLowerCase(Locale.ROOT)));
        places.sort(named.thenComparingDouble(poi -> distance(from, position(
                poi.get("poi_latitude").getAsString(), poi.get("poi_longitude").getAsString()))));
        JsonArray list = new JsonArray();
        places.stream().limit(10).forEach(list::add);
        JsonObject answer = ok();
        answer.add("poi_list", list);
        return LocalResponse.json(answer);
    }

    /**
     * The hot list of city_code, narrowed to district_code unless that is empty or the city's own
     * code: its places by view count, most viewed first, a page of count from cursor, with the
     * city's banner and its districts. An unknown city has an empty list and no banner.
     */
    static LocalResponse rankFilter(LocalRequest request) {
        String cityCode = request.param("city_code", "");
        String districtCode = request.param("district_code", "");
        boolean wholeCity = districtCode.isEmpty() || districtCode.equals(cityCode);
        List<JsonObject> places = new ArrayList<>();
        JsonObject answer = ok();
        synchronized (LocalData.state(DATA)) {
            JsonObject city = data().getAsJsonObject("rank_cities").getAsJsonObject(cityCode);
            if (city != null) {
                answer.add("poi_rank_banner", city.get("banner").deepCopy());
                JsonObject option = new JsonObject();
                option.addProperty("code", cityCode);
                option.addProperty("name", city.get("name").getAsString());
                option.add("districts", city.get("districts").deepCopy());
                answer.add("poi_city_option", option);
            }
            for (JsonElement element : data().getAsJsonArray("pois")) {
                JsonObject poi = element.getAsJsonObject().getAsJsonObject("poi_info");
                if (poi.get("city_code").getAsString().equals(cityCode)
                        && (wholeCity || poi.get("district_code").getAsString().equals(districtCode))) {
                    places.add(poi);
                }
            }
        }
        places.sort(Comparator.comparingLong((JsonObject poi) -> poi.get("view_count").getAsLong()).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            JsonObject poi = places.get(i);
            JsonObject row = new JsonObject();
            row.add("poi_info", simple(poi));
            row.addProperty("rank", i + 1);
            row.addProperty("rank_reason", "近期 " + poi.get("view_count").getAsString() + " 人浏览");
            row.addProperty("hot_value", poi.get("view_count").getAsLong());
            rows.add(row);
        }
        Page<JsonObject> page = Page.of(rows, request.longParam("cursor", 0), request.intParam("count", 10));
        answer.add("rank_poi_list", page.toJsonArray());
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore);
        return LocalResponse.json(answer);
    }

    /**
     * The new leaderboard rank_code of city_code (the first one when empty): the city's places of
     * the rank's kind, by views ("_hot") or by score ("_score"), best first, with the rank, its city
     * and the rank types to switch to. An unknown city or rank has no list.
     */
    static LocalResponse rankV2(LocalRequest request) {
        JsonObject data = LocalData.load("poi/rank_v2.json").getAsJsonObject();
        String cityCode = request.param("city_code", "");
        String rankCode = request.param("rank_code", "");
        JsonArray types = data.getAsJsonArray("switch_options");
        JsonObject rank = null;
        String kind = null;
        for (JsonElement type : types) {
            for (JsonElement second : type.getAsJsonObject().getAsJsonArray("ranks")) {
                String code = second.getAsJsonObject().get("rank_code").getAsString();
                if (rank == null && (rankCode.isEmpty() || code.equals(rankCode))) {
                    rank = second.getAsJsonObject();
                    kind = type.getAsJsonObject().get("rank_code").getAsString();
                }
            }
        }
        JsonObject answer = ok();
        JsonElement cityName = data.getAsJsonObject("cities").get(cityCode);
        if (rank == null || cityName == null) {
            answer.add("rank_poi_list", new JsonArray());
            return LocalResponse.json(answer);
        }
        String by = rank.get("rank_code").getAsString().endsWith("_score") ? "score" : "view_count";
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject poi = element.getAsJsonObject();
            if (poi.get("city_code").getAsString().equals(cityCode) && poi.get("kind").getAsString().equals(kind)) {
                places.add(poi);
            }
        }
        places.sort(Comparator.comparingLong((JsonObject poi) -> poi.get(by).getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (int i = 0; i < places.size(); i++) {
            JsonObject poi = places.get(i);
            JsonObject row = new JsonObject();
            row.add("poi_info", simple(poi));
            row.addProperty("rank", i + 1);
            row.addProperty("rank_reason", by.equals("score") ? "评分 " + poi.get("score").getAsLong() / 10.0 : "近期 " + poi.get("view_count").getAsString() + " 人浏览");
            row.addProperty("hot_value", poi.get(by).getAsLong());
            rows.add(row);
        }
        JsonObject info = new JsonObject();
        info.addProperty("rank_id", cityCode + "_" + rank.get("rank_code").getAsString());
        info.add("rank_code", rank.get("rank_code"));
        info.add("rank_name", rank.get("rank_name"));
        info.addProperty("city_code", cityCode);
        info.add("city_name", cityName);
        info.add("updated_at", data.get("updated_at"));
        info.add("switch_options", types.deepCopy());
        answer.add("poi_rank_info", info);
        answer.add("rank_poi_list", rows);
        return LocalResponse.json(answer);
    }

    /** The short form of a place (SimplePoiInfoStruct) made from its full poi_info. */
    static JsonObject simple(JsonObject poi) {
        JsonObject simple = new JsonObject();
        copy(poi, simple, "poi_id");
        copy(poi, simple, "poi_name");
        copy(poi, simple, "city_code");
        copy(poi, simple, "collect_stat");
        copy(poi, simple, "collect_count");
        copy(poi, simple, "view_count");
        if (poi.has("address")) {
            simple.add("poi_address", poi.get("address").deepCopy());
        }
        if (poi.has("poi_backend_type_code")) {
            simple.add("poi_backend_type", poi.get("poi_backend_type_code").deepCopy());
        }
        if (poi.has("cover_item")) {
            simple.add("cover", poi.get("cover_item").deepCopy());
        }
        if (poi.has("poi_latitude")) {
            simple.add("latitude", poi.get("poi_latitude").deepCopy());
            simple.add("longitude", poi.get("poi_longitude").deepCopy());
        }
        return simple;
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key)) {
            to.add(key, from.get(key).deepCopy());
        }
    }

    /** [latitude, longitude], or null when either is absent or not a number. */
    static double[] position(String latitude, String longitude) {
        try {
            if (latitude == null || longitude == null || latitude.isEmpty() || longitude.isEmpty()) {
                return null;
            }
            return new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Metres between two positions (great circle); a missing position is infinitely far. */
    static double distance(double[] a, double[] b) {
        if (a == null || b == null) {
            return Double.MAX_VALUE;
        }
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The videos of the data whose key (poi_id, street_id) is value. */
    static List<JsonObject> awemesWith(String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("awemes")) {
            JsonObject aweme = element.getAsJsonObject();
            if (aweme.get(key).getAsString().equals(value)) {
                found.add(aweme.deepCopy());
            }
        }
        return found;
    }

    /**
     * A page (cursor, count) of the videos at poi_id, the most played first (scene_type 3: the
     * videos of its ratings, in their order), each with its place, and the place. Without poi_id
     * (the video feed of a leaderboard), the videos of the places that the hot list (rankFilter)
     * lists for the city_code, district_code and rank_id of extra_params (JSON); none without a list.
     */
    static LocalResponse poiAwemes(LocalRequest request) {
        String poiId = request.param("poi_id", "");
        synchronized (LocalData.state(DATA)) {
            JsonObject poi = findPoi(poiId);
            if (poi == null && !poiId.isEmpty()) {
                return LocalResponse.error(404, "poi " + poiId + " does not exist");
            }
            List<JsonObject> awemes = new ArrayList<>();
            if (poi != null && request.intParam("scene_type", 0) == 3) {
                for (JsonElement rate : rates(poiId).getAsJsonArray("rate_list")) {
                    if (rate.getAsJsonObject().has("aweme")) {
                        awemes.add(rate.getAsJsonObject().getAsJsonObject("aweme").deepCopy());
                    }
                }
            } else {
                List<String> listed = poiId.isEmpty() ? rankPoiIds(request.param("extra_params", "")) : List.of(poiId);
                for (JsonElement element : data().getAsJsonArray("awemes")) {
                    if (listed.contains(element.getAsJsonObject().get("poi_id").getAsString())) {
                        awemes.add(element.getAsJsonObject().deepCopy());
                    }
                }
                awemes.sort(Comparator.comparingLong((JsonObject aweme) -> aweme.get("play_count").getAsLong()).reversed());
            }
            awemes.forEach(aweme -> aweme.add("poi_info",
                    (poi != null ? poi : findPoi(aweme.get("poi_id").getAsString())).get("poi_info").deepCopy()));
            Page<JsonObject> page = Page.of(awemes, request.longParam("cursor", 0), request.intParam("count", 20));
            JsonObject answer = ok();
            answer.add("aweme_list", page.toJsonArray());
            answer.addProperty("cursor", page.cursor);
            answer.addProperty("has_more", page.hasMore ? 1 : 0);
            if (poi != null) {
                answer.add("poi_info", poi.get("poi_info").deepCopy());
            }
            return LocalResponse.json(answer);
        }
    }

    /** The ids of the places that the hot list (rankFilter) lists for the city_code, district_code and rank_id of extra (JSON). */
    static List<String> rankPoiIds(String extra) {
        JsonElement parsed = JsonParser.parseString(extra);
        JsonObject params = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        HttpUrl url = HttpUrl.get("http://localhost/aweme/v1/poi/rank/filter/").newBuilder()
                .addQueryParameter("city_code", params.has("city_code") ? params.get("city_code").getAsString() : "")
                .addQueryParameter("district_code", params.has("district_code") ? params.get("district_code").getAsString() : "")
                .addQueryParameter("poi_class_code", params.has("rank_id") ? params.get("rank_id").getAsString() : "")
                .addQueryParameter("count", String.valueOf(Integer.MAX_VALUE)).build();
        List<String> ids = new ArrayList<>();
        for (JsonElement row : JsonParser.parseString(rankFilter(new LocalRequest("GET", url, Map.of(), null, null)).bodyText())
                .getAsJsonObject().getAsJsonArray("rank_poi_list")) {
            ids.add(row.getAsJsonObject().getAsJsonObject("poi_info").get("poi_id").getAsString());
        }
        return ids;
    }

    /**
     * The videos of street_id, nearest to the street's point first: on a refresh (pull_type 1)
     * cover_aweme_id leads and count follow; on a load-more (2) the count videos after
     * cover_aweme_id. page_view_count adds up the plays of the whole street.
     */
    static LocalResponse streetFeed(LocalRequest request) {
        String streetId = request.require("street_id");
        String cover = request.param("cover_aweme_id", "0");
        boolean more = request.intParam("pull_type", 1) == 2;
        int count = request.intParam("count", 20);
        double[] street = position(request.param("street_latitude", ""), request.param("street_longitude", ""));
        List<JsonObject> awemes;
        synchronized (LocalData.state(DATA)) {
            awemes = awemesWith("street_id", streetId);
        }
        awemes.sort(Comparator.comparingDouble(aweme -> distance(street, position(
                aweme.get("latitude").getAsString(), aweme.get("longitude").getAsString()))));
        long views = 0;
        int coverIndex = -1;
        for (int i = 0; i < awemes.size(); i++) {
            views += awemes.get(i).get("play_count").getAsLong();
            if (awemes.get(i).get("aid").getAsString().equals(cover)) {
                coverIndex = i;
            }
        }
        long from = 0;
        if (more) {
            from = coverIndex + 1;
        } else if (coverIndex >= 0) {
            awemes.add(0, awemes.remove(coverIndex));
        }
        Page<JsonObject> page = Page.of(awemes, from, count);
        JsonObject answer = ok();
        answer.add("aweme_list", page.toJsonArray());
        answer.addProperty("has_more", page.hasMore ? 1 : 0);
        answer.addProperty("page_view_count", views);
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "street_" + streetId + "_" + from);
        answer.add("log_pb", logPb);
        return LocalResponse.json(answer);
    }

    /** The campaign a place's QR code leads to (404 for a code that is not of poi_id). */
    static LocalResponse qrCode(LocalRequest request) {
        String poiId = request.require("poi_id");
        String code = request.param("code", "");
        synchronized (LocalData.state(DATA)) {
            JsonObject codes = data().getAsJsonObject("qr_codes");
            JsonObject qr = codes.has(code) ? codes.getAsJsonObject(code) : null;
            if (qr == null || !poiId.equals(qr.get("poi_id").getAsString())) {
                return LocalResponse.error(404, "no code " + code + " of poi " + poiId);
            }
            JsonObject answer = ok();
            answer.add("activity", qr.get("activity").deepCopy());
            return LocalResponse.json(answer);
        }
    }
}
