// Part of the stand-in network SDK (see LocalServer): the shop server of the store part. Answers the
// shop pages' calls from the data file store/shops.json: a creator's goods (by row, keyword, sort
// column and order, paged), the shop guide, the shopping assistant, the author's reputation, video
// details, the seed (goods topic) pages: a seed's header and tabs, and each tab's videos or goods,
// the user's favourite goods, a goods item's shop coupons, and the user's coupon bag (pages of valid or used coupons, a coupon's
// detail); from store/live_orders.json, the orders of a streamer's live room, newest first, paged; from
// store/lofts.json, a brand loft's data and its package, zipped from the files the data file lists; and
// the presale bookings of the goods data's bookable items (goods/goods.json, in its state), and the
// user's commerce profile (whether the purchase consent was passed).
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class StoreServer {
    static final String DATA = "store/shops.json";

    private StoreServer() {
    }

    public static void install() {
        LocalServer.register("/aweme/v1/promotion/user/promotion/list/", StoreServer::promotionList);
        LocalServer.register("/aweme/v2/shop/user/property/", StoreServer::userProperty);
        LocalServer.register("/aweme/v2/shop/author/property/", StoreServer::authorProperty);
        LocalServer.register("/aweme/v1/shop/assistant/check/", StoreServer::assistant);
        LocalServer.register("/aweme/v1/multi/aweme/detail/", StoreServer::awemeDetails);
        LocalServer.register("/aweme/v1/shop/seeding/detail/", StoreServer::seedDetail);
        LocalServer.register("/aweme/v1/shop/seeding/aweme/list/", StoreServer::seedVideos);
        LocalServer.register("/aweme/v1/shop/seeding/promotion/list/", StoreServer::seedGoods);
        LocalServer.register("/aweme/v2/shop/user/willing/list/", StoreServer::favouriteGoods);
        LocalServer.register("/aweme/v1/commerce/wallet/coupon/list/", StoreServer::couponList);
        LocalServer.register("/aweme/v2/shop/coupons/new/", StoreServer::shopCoupons);
        LocalServer.register("/aweme/v1/commerce/wallet/coupon/detail/", StoreServer::couponDetail);
        LocalServer.register("/webcast/ec/room/transaction/list/", StoreServer::roomOrders);
        LocalServer.register("/aweme/v1/commerce/loft/", StoreServer::loft);
        LocalServer.register("/loft/package/{id}", StoreServer::loftPackage);
        LocalServer.register("/aweme/v2/shop/promotion/", StoreServer::videoPromotions);
        LocalServer.register("/aweme/v2/shop/promotion/appointment/", StoreServer::appointment);
        LocalServer.register("/app/v2/commerce/user/profile/self/", StoreServer::commerceProfile);
    }

    private static JsonObject data() {
        return LocalData.load(DATA).getAsJsonObject();
    }

    private static JsonObject shop(String userId) {
        for (JsonElement shop : data().getAsJsonArray("shops")) {
            if (shop.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return shop.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        return answer;
    }

    private static LocalResponse fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        answer.addProperty("status_msg", message);
        return LocalResponse.json(answer);
    }

    /**
     * A page of a shop's goods. goods_type picks the row (0: the first row); key_word keeps the
     * goods whose title holds it; column_id sorts (1 sales, 2 newest, 3 price; sort 0 ascending,
     * else descending). The answer also holds the shop's rows with their counts and the columns.
     */
    static LocalResponse promotionList(LocalRequest request) {
        JsonObject shop = shop(request.require("user_id"));
        if (shop == null) {
            return fail(2001, "no such shop");
        }
        JsonArray rows = shop.getAsJsonArray("rows");
        long goodsType = request.longParam("goods_type", 0);
        long row = goodsType != 0 || rows.size() == 0 ? goodsType : rows.get(0).getAsJsonObject().get("id").getAsLong();
        String keyword = request.param("key_word", "").trim().toLowerCase(Locale.ROOT);

        List<JsonObject> goods = new ArrayList<>();
        JsonArray answerRows = new JsonArray();
        for (JsonElement r : rows) {
            JsonObject answerRow = r.getAsJsonObject().deepCopy();
            long id = answerRow.get("id").getAsLong();
            int number = 0;
            for (JsonElement p : shop.getAsJsonArray("promotions")) {
                JsonObject promotion = p.getAsJsonObject();
                if (promotion.get("goods_type").getAsLong() != id) {
                    continue;
                }
                number++;
                if (id == row && promotion.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                    goods.add(promotion);
                }
            }
            answerRow.addProperty("number", number);
            answerRow.addProperty("with_data", id == row);
            answerRows.add(answerRow);
        }
        sort(goods, request.param("column_id", "0"), request.longParam("sort", 0));

        Page<JsonObject> page = Page.of(goods, request.longParam("cursor", 0), request.intParam("count", 20));
        JsonObject answer = ok();
        answer.add("promotions", page.toJsonArray());
        answer.addProperty("has_more", page.hasMore);
        answer.addProperty("count", goods.size());
        answer.add("rows", answerRows);
        answer.add("columns", data().getAsJsonArray("columns"));
        answer.addProperty("search_hint", shop.get("search_hint").getAsString());
        return LocalResponse.json(answer);
    }

    static void sort(List<JsonObject> goods, String column, long order) {
        String key;
        switch (column) {
            case "1":
                key = "sales";
                break;
            case "2":
                key = "create_time";
                break;
            case "3":
                key = "price";
                break;
            default:
                return;
        }
        Comparator<JsonObject> byKey = Comparator.comparingLong(p -> p.get(key).getAsLong());
        // sales and newness list the most first; price follows the order asked for
        boolean descending = !"3".equals(column) || order != 0;
        goods.sort(descending ? byKey.reversed() : byKey);
    }

    /** The shopping guide banner, shown to a signed-in viewer (user_id, the viewer's id). */
    static LocalResponse userProperty(LocalRequest request) {
        JsonObject answer = ok();
        JsonObject guide = data().getAsJsonObject("shop_guide");
        answer.addProperty("shop_guide_display", !request.param("user_id", "").isEmpty());
        answer.addProperty("shop_guide_text", guide.get("text").getAsString());
        answer.add("shop_guide_icon", guide.get("icon"));
        return LocalResponse.json(answer);
    }

    /** The reputation of the shop's author (author_id). */
    static LocalResponse authorProperty(LocalRequest request) {
        JsonObject shop = shop(request.require("author_id"));
        if (shop == null) {
            return fail(2001, "no such shop");
        }
        JsonObject answer = ok();
        if (shop.has("reputation")) {
            answer.add("reputation", shop.get("reputation"));
        }
        return LocalResponse.json(answer);
    }

    /** The shopping assistant's entrance for a scene; none for an unknown scene. */
    static LocalResponse assistant(LocalRequest request) {
        JsonObject answer = ok();
        JsonObject assistant = data().getAsJsonObject("assistant");
        String scene = request.require("scene");
        if (assistant.has(scene)) {
            answer.add("hint", assistant.get(scene));
        }
        return LocalResponse.json(answer);
    }

    /** The videos of aweme_ids ("[id1,id2]"), in the order asked; unknown ids are left out. */
    static LocalResponse awemeDetails(LocalRequest request) {
        String ids = request.require("aweme_ids").replace("[", "").replace("]", "");
        JsonArray details = new JsonArray();
        for (String id : ids.split(",")) {
            for (JsonElement aweme : data().getAsJsonArray("awemes")) {
                if (aweme.getAsJsonObject().get("aid").getAsString().equals(id.trim())) {
                    details.add(aweme);
                }
            }
        }
        JsonObject answer = ok();
        answer.add("aweme_details", details);
        return LocalResponse.json(answer);
    }

    private static JsonObject seed(String seedId) {
        for (JsonElement seed : data().getAsJsonArray("seeds")) {
            if (seed.getAsJsonObject().get("seed_id").getAsString().equals(seedId)) {
                return seed.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(String list, String key, String id) {
        for (JsonElement item : data().getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of ids found in list (by key), in the order of ids. */
    private static List<JsonObject> pick(JsonArray ids, String list, String key) {
        List<JsonObject> items = new ArrayList<>();
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject item = find(list, key, id.getAsString());
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static JsonArray goods() {
        JsonArray all = new JsonArray();
        for (JsonElement shop : data().getAsJsonArray("shops")) {
            all.addAll(shop.getAsJsonObject().getAsJsonArray("promotions"));
        }
        return all;
    }

    /** A seed's header: title, description, related seeds, video floor and tabs; collected as the favourites (collect type 6) keep it. */
    static LocalResponse seedDetail(LocalRequest request) {
        JsonObject seed = seed(request.require("seed_id"));
        if (seed == null) {
            return fail(2002, "no such seed");
        }
        JsonObject answer = seed.deepCopy();
        answer.addProperty("collected", PoiServer.isCollected(6, seed.get("seed_id").getAsString()));
        if (answer.has("media_floor")) {
            JsonObject floor = answer.getAsJsonObject("media_floor");
            JsonArray awemes = new JsonArray();
            for (JsonObject aweme : pick(floor.getAsJsonArray("aweme_ids"), "awemes", "aid")) {
                awemes.add(aweme);
            }
            floor.remove("aweme_ids");
            floor.add("aweme_list", awemes);
        }
        for (JsonElement tab : answer.getAsJsonArray("feed_tabs")) {
            tab.getAsJsonObject().remove("aweme_ids");
            tab.getAsJsonObject().remove("promotion_ids");
        }
        JsonObject wrapped = ok();
        wrapped.add("seeding", answer);
        return LocalResponse.json(wrapped);
    }

    private static JsonObject tab(LocalRequest request) {
        JsonObject seed = seed(request.require("seed_id"));
        if (seed == null) {
            return null;
        }
        String tabId = request.require("tab_id");
        for (JsonElement tab : seed.getAsJsonArray("feed_tabs")) {
            if (tab.getAsJsonObject().get("tab_id").getAsString().equals(tabId)) {
                return tab.getAsJsonObject();
            }
        }
        return null;
    }

    /** A page of a seed tab's videos. */
    static LocalResponse seedVideos(LocalRequest request) {
        JsonObject tab = tab(request);
        if (tab == null) {
            return fail(2002, "no such seed tab");
        }
        Page<JsonObject> page = Page.of(pick(tab.getAsJsonArray("aweme_ids"), "awemes", "aid"),
                request.longParam("cursor", 0), request.intParam("count", 20));
        JsonObject answer = ok();
        answer.add("aweme_list", page.toJsonArray());
        answer.addProperty("has_more", page.hasMore);
        return LocalResponse.json(answer);
    }

    /** A page of a seed tab's goods. */
    static LocalResponse seedGoods(LocalRequest request) {
        JsonObject tab = tab(request);
        if (tab == null) {
            return fail(2002, "no such seed tab");
        }
        List<JsonObject> items = new ArrayList<>();
        JsonArray ids = tab.getAsJsonArray("promotion_ids");
        if (ids != null) {
            for (JsonElement id : ids) {
                for (JsonElement promotion : goods()) {
                    if (promotion.getAsJsonObject().get("promotion_id").getAsString().equals(id.getAsString())) {
                        items.add(promotion.getAsJsonObject());
                    }
                }
            }
        }
        Page<JsonObject> page = Page.of(items, request.longParam("cursor", 0), request.intParam("count", 20));
        JsonObject answer = ok();
        answer.add("promotions", page.toJsonArray());
        answer.addProperty("has_more", page.hasMore);
        return LocalResponse.json(answer);
    }

    /**
     * A page of the user's favourite goods, latest first (highest score). A later page (cursor > 0)
     * with a score starts after the item of that score, so goods removed meanwhile shift nothing;
     * else it starts at the cursor.
     */
    static LocalResponse favouriteGoods(LocalRequest request) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement w : data().getAsJsonArray("willing")) {
            JsonObject favourite = w.getAsJsonObject();
            for (JsonElement promotion : goods()) {
                JsonObject p = promotion.getAsJsonObject();
                if (p.get("promotion_id").getAsString().equals(favourite.get("promotion_id").getAsString())) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"promotion_id", "product_id", "promotion_source", "title", "price", "sales"}) {
                        item.add(key, p.get(key));
                    }
                    item.add("image", p.getAsJsonArray("images").get(0));
                    item.add("score", favourite.get("score"));
                    items.add(item);
                }
            }
        }
        items.sort(Comparator.comparingLong((JsonObject item) -> item.get("score").getAsLong()).reversed());
        long cursor = request.longParam("cursor", 0);
        long score = request.longParam("score", 0);
        if (cursor > 0 && score > 0) {
            cursor = 0;
            while (cursor < items.size() && items.get((int) cursor).get("score").getAsLong() >= score) {
                cursor++;
            }
        }
        Page<JsonObject> page = Page.of(items, cursor, request.intParam("count", 20));
        JsonObject answer = ok();
        answer.add("willing_list", page.toJsonArray());
        answer.addProperty("has_more", page.hasMore);
        return LocalResponse.json(answer);
    }

    /**
     * A page (page from 1, count a page) of the bag's coupons in status (1 valid, 4 used or
     * expired), latest granted first, with their total; can_redeemed tells whether a paid coupon is
     * among them.
     */
    static LocalResponse couponList(LocalRequest request) {
        long status = request.longParam("status", 1);
        List<JsonObject> coupons = new ArrayList<>();
        boolean canRedeem = false;
        for (JsonElement c : data().getAsJsonArray("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            if (coupon.get("status").getAsLong() == status) {
                coupons.add(coupon);
                canRedeem |= coupon.get("type").getAsInt() == 2;
            }
        }
        coupons.sort(Comparator.comparingLong((JsonObject coupon) -> coupon.get("grant_time").getAsLong()).reversed());
        int count = request.intParam("count", 10);
        long page = Math.max(1, request.longParam("page", 1));
        JsonObject list = new JsonObject();
        list.addProperty("total", coupons.size());
        list.addProperty("can_redeemed", canRedeem);
        list.add("coupon_list", Page.of(coupons, (page - 1) * count, count).toJsonArray());
        JsonObject answer = ok();
        answer.add("data", list);
        return LocalResponse.json(answer);
    }

    /** The coupon of this template and code (in the bag, or received at a place). */
    static LocalResponse couponDetail(LocalRequest request) {
        String template = request.require("coupon_template_id");
        String code = request.require("coupon_code");
        JsonArray coupons = data().getAsJsonArray("coupons");
        coupons.addAll(PoiServer.receivedCoupons());
        for (JsonElement c : coupons) {
            JsonObject coupon = c.getAsJsonObject();
            if (coupon.get("coupon_template_id").getAsString().equals(template) && coupon.get("coupon_code").getAsString().equals(code)) {
                JsonObject answer = ok();
                answer.add("data", coupon);
                return LocalResponse.json(answer);
            }
        }
        return fail(2002, "no such coupon");
    }

    /**
     * The coupons of a goods item's shop: those whose threshold its price reaches, and the others.
     */
    static LocalResponse shopCoupons(LocalRequest request) {
        String promotionId = request.require("promotion_id");
        for (JsonElement s : data().getAsJsonArray("shops")) {
            JsonObject shop = s.getAsJsonObject();
            for (JsonElement g : shop.getAsJsonArray("promotions")) {
                if (!g.getAsJsonObject().get("promotion_id").getAsString().equals(promotionId)) {
                    continue;
                }
                long price = g.getAsJsonObject().get("price").getAsLong();
                JsonArray available = new JsonArray();
                JsonArray unavailable = new JsonArray();
                for (JsonElement c : data().getAsJsonArray("shop_coupons")) {
                    JsonObject coupon = c.getAsJsonObject();
                    if (coupon.get("user_id").getAsString().equals(shop.get("user_id").getAsString())) {
                        (coupon.get("threshold").getAsLong() <= price ? available : unavailable).add(coupon);
                    }
                }
                JsonObject answer = ok();
                answer.add("shop_coupon_list", available);
                answer.add("unavailable_coupons", unavailable);
                return LocalResponse.json(answer);
            }
        }
        return fail(2003, "no such goods");
    }

    static LocalResponse roomOrders(LocalRequest request) {
        String roomId = request.param("room_id", "");
        for (JsonElement r : LocalData.load("store/live_orders.json").getAsJsonObject().getAsJsonArray("rooms")) {
            JsonObject room = r.getAsJsonObject();
            if (!room.get("room_id").getAsString().equals(roomId)) {
                continue;
            }
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement o : room.getAsJsonArray("orders")) {
                orders.add(o.getAsJsonObject());
            }
            orders.sort(Comparator.comparingLong((JsonObject order) -> order.get("create_time").getAsLong()).reversed());
            Page<JsonObject> page = Page.of(orders, Math.max(0, request.longParam("cursor", 0)), request.intParam("count", 20));
            JsonObject data = new JsonObject();
            data.add("orders", page.toJsonArray());
            data.addProperty("has_more", page.hasMore);
            data.addProperty("cursor", page.cursor);
            if (room.has("guide")) {
                data.add("guide", room.get("guide").deepCopy());
            }
            JsonObject answer = ok();
            answer.add("data", data);
            return LocalResponse.json(answer);
        }
        return fail(4004001, "room not found");
    }

    private static JsonObject loftOf(String activityId) {
        for (JsonElement l : LocalData.load("store/lofts.json").getAsJsonObject().getAsJsonArray("lofts")) {
            if (l.getAsJsonObject().get("activity_id").getAsString().equals(activityId)) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }

    /** The loft's data; its package lies at static.loft.local/loft/package/{id}. */
    static LocalResponse loft(LocalRequest request) {
        JsonObject loft = loftOf(request.param("activity_id", ""));
        if (loft == null) {
            return fail(2404, "no such loft");
        }
        JsonObject answer = ok();
        for (String key : loft.keySet()) {
            if (!key.equals("package")) {
                answer.add(key, loft.get(key).deepCopy());
            }
        }
        JsonObject pack = new JsonObject();
        pack.addProperty("download_url", "https://static.loft.local/loft/package/" + loft.get("activity_id").getAsString());
        answer.add("brand_package", pack);
        return LocalResponse.json(answer);
    }

    static LocalResponse loftPackage(LocalRequest request) {
        JsonObject loft = loftOf(request.pathParam("id"));
        if (loft == null) {
            return LocalResponse.error(404, "no such package");
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (java.util.Map.Entry<String, JsonElement> file : loft.getAsJsonObject("package").entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(file.getKey()));
                zip.write(file.getValue().getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            return LocalResponse.error(500, e.getMessage());
        }
        return LocalResponse.bytes("application/zip", bytes.toByteArray());
    }

    /**
     * Books (type 1) or cancels (type 2) the presale of promotion_id, a goods item of the goods data that
     * takes bookings (it has an appointment). The booking is kept in that data's state, so the item's
     * preview shows it. An unknown item, one without bookings, or a booking already in that state fails.
     */
    static LocalResponse appointment(LocalRequest request) {
        String promotionId = request.require("promotion_id");
        int type = request.intParam("type", 0);
        if (type != 1 && type != 2) {
            return fail(10003, "unknown appointment type " + type);
        }
        JsonObject goods = LocalData.state(GoodsServer.GOODS).getAsJsonObject();
        synchronized (goods) {
            for (JsonElement item : goods.getAsJsonArray("promotions")) {
                if (!promotionId.equals(item.getAsJsonObject().getAsJsonObject("base_info").get("promotion_id").getAsString())) {
                    continue;
                }
                JsonObject appointment = item.getAsJsonObject().getAsJsonObject("appointment");
                if (appointment == null) {
                    return fail(10002, "this item takes no bookings");
                }
                boolean booked = appointment.has("is_appointment") && appointment.get("is_appointment").getAsBoolean();
                if (booked == (type == 1)) {
                    return fail(10004, booked ? "already booked" : "not booked");
                }
                appointment.addProperty("is_appointment", type == 1);
                JsonObject answer = ok();
                answer.addProperty("is_appointment", type == 1);
                return LocalResponse.json(answer);
            }
        }
        return fail(10001, "no such goods item");
    }

    /** The user's commerce profile: whether the purchase consent was passed (commerce_profile.verified, else false). */
    static LocalResponse commerceProfile(LocalRequest request) {
        JsonObject profile = data().getAsJsonObject("commerce_profile");
        JsonObject answer = ok();
        answer.addProperty("verified", profile != null && profile.has("verified") && profile.get("verified").getAsBoolean());
        return LocalResponse.json(answer);
    }

    /**
     * The goods items shown with the video aweme_id, ten a page from cursor; an unknown video is a
     * failure whose message says so.
     */
    static LocalResponse videoPromotions(LocalRequest request) {
        String awemeId = request.require("aweme_id");
        boolean known = false;
        for (JsonElement aweme : data().getAsJsonArray("awemes")) {
            known |= aweme.getAsJsonObject().get("aid").getAsString().equals(awemeId);
        }
        if (!known) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status_code", 2003);
            answer.addProperty("status_msg", "no such video");
            answer.addProperty("message", "no such video");
            return LocalResponse.json(answer);
        }
        JsonArray all = new JsonArray();
        for (JsonElement entry : data().getAsJsonArray("aweme_promotions")) {
            if (entry.getAsJsonObject().get("aweme_id").getAsString().equals(awemeId)) {
                all.addAll(entry.getAsJsonObject().getAsJsonArray("promotions"));
            }
        }
        int cursor = (int) request.longParam("cursor", 0);
        JsonArray page = new JsonArray();
        for (int i = cursor; i < all.size() && i < cursor + 10; i++) {
            page.add(all.get(i).deepCopy());
        }
        JsonObject answer = ok();
        answer.add("promotions", page);
        answer.addProperty("cursor", cursor + page.size());
        answer.addProperty("has_more", cursor + page.size() < all.size());
        return LocalResponse.json(answer);
    }
}
