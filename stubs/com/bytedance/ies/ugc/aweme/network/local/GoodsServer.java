// Part of the stand-in network SDK (see LocalServer): the handlers of the goods part's APIs (goods
// detail: the promotion packs, "guess you like", comments and their likes, the author's profile),
// computing each answer from the request and the data file src/main/resources/goods/goods.json.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

public final class GoodsServer {
    static final String GOODS = "goods/goods.json";

    /** The fields of a goods item that change often: what the dynamic request answers with. */
    private static final String[] DYNAMIC_BASE = {"price", "status", "sold_out", "sales"};

    private GoodsServer() {
    }

    public static void install() {
        LocalServer.register("/aweme/v2/shop/promotion/pack/", GoodsServer::promotionPack);
        LocalServer.register("/aweme/v2/shop/promotion/luban/pack/", GoodsServer::lubanPack);
        LocalServer.register("/aweme/v2/shop/promotion/pack/dynamic/", GoodsServer::dynamicPack);
        LocalServer.register("/aweme/v2/shop/item/feed/", GoodsServer::guessLike);
        LocalServer.register("/aweme/v2/shop/promotion/comments/", GoodsServer::comments);
        LocalServer.register("/aweme/v2/shop/promotion/comment/digg/", GoodsServer::commentDigg);
        LocalServer.register("/aweme/v1/user/", GoodsServer::user);
        LocalServer.register("/app/v2/shop/promotion/sku/v2/", GoodsServer::sku);
        LocalServer.register("/aweme/v2/shop/promotion/footprint/", GoodsServer::footprint);
        LocalServer.register("/app/v2/shop/promotion/luban/sku/", GoodsServer::lubanSku);
        LocalServer.register("/aweme/v2/shop/promotion/preview/", GoodsServer::previewPromotions);
        LocalServer.register("/aweme/v2/shop/promotion/extra/", GoodsServer::promotionExtra);
        LocalServer.register("/aweme/v2/shop/promotion/sku/v2/", GoodsServer::sku);
        LocalServer.register("/aweme/v2/shop/cart/add/", GoodsServer::cartAdd);
    }

    private static JsonObject data() {
        return LocalData.state(GOODS).getAsJsonObject();
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        answer.addProperty("status_msg", message);
        return answer;
    }

    private static String idOf(JsonObject promotion, String key) {
        JsonObject base = promotion.getAsJsonObject("base_info");
        return base != null && base.has(key) ? base.get(key).getAsString() : null;
    }

    private static JsonObject findPromotion(String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement item : data().getAsJsonArray("promotions")) {
            if (value.equals(idOf(item.getAsJsonObject(), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The goods items asked for by promotion_ids, in that order; none found is a failure with a message. */
    private static LocalResponse promotionPack(LocalRequest request) {
        List<String> ids = request.fields("promotion_ids");
        JsonArray found = new JsonArray();
        synchronized (data()) {
            for (String id : ids) {
                JsonObject promotion = findPromotion("promotion_id", id);
                if (promotion != null) {
                    found.add(promotion.deepCopy());
                }
            }
        }
        if (found.size() == 0) {
            return LocalResponse.json(fail(10001, "商品已下架"));
        }
        JsonObject answer = ok();
        answer.add("promotions", found);
        answer.addProperty("page_style", data().get("page_style").getAsInt());
        return LocalResponse.json(answer);
    }

    /** The goods item of an ad: by product_id, on a known ad page (page_id). */
    private static LocalResponse lubanPack(LocalRequest request) {
        String pageId = request.param("page_id");
        boolean knownPage = false;
        for (JsonElement page : data().getAsJsonArray("luban_pages")) {
            knownPage |= page.getAsString().equals(pageId);
        }
        JsonObject promotion = knownPage ? findPromotion("product_id", request.param("product_id")) : null;
        if (promotion == null) {
            return LocalResponse.json(fail(10002, "广告商品不存在"));
        }
        JsonObject answer = ok();
        answer.add("promotion", promotion.deepCopy());
        return LocalResponse.json(answer);
    }

    /** The goods the viewer looked at last (newest first), without the one of promotion_id. */
    private static LocalResponse footprint(LocalRequest request) {
        String current = request.param("promotion_id");
        JsonArray promotions = new JsonArray();
        synchronized (data()) {
            for (JsonElement id : data().getAsJsonArray("footprint")) {
                JsonObject promotion = findPromotion("promotion_id", id.getAsString());
                if (promotion == null || id.getAsString().equals(current)) {
                    continue;
                }
                JsonObject base = promotion.getAsJsonObject("base_info");
                JsonObject item = new JsonObject();
                item.addProperty("promotion_id", id.getAsString());
                item.add("title", base.get("title"));
                item.add("price", base.getAsJsonObject("price").get("min_price"));
                if (base.has("images") && base.getAsJsonArray("images").size() > 0) {
                    item.add("image", base.getAsJsonArray("images").get(0).deepCopy());
                }
                item.addProperty("detail_url", "aweme://commerce/anchor_v3/?promotion_id=" + id.getAsString()
                        + "&product_id=" + idOf(promotion, "product_id"));
                promotions.add(item);
            }
        }
        JsonObject answer = ok();
        answer.add("promotions", promotions);
        return LocalResponse.json(answer);
    }

    /** The SKUs (specs, prices, stock) of the goods item promotion_id with product_id, as a JSON text. */
    private static LocalResponse sku(LocalRequest request) {
        JsonObject promotion = findPromotion("promotion_id", request.param("promotion_id"));
        if (promotion != null && !String.valueOf(request.param("product_id")).equals(idOf(promotion, "product_id"))) {
            promotion = null;
        }
        return skuOf(promotion);
    }

    /** The SKUs of an ad's goods item: by product_id, on a known ad page (page_id). */
    private static LocalResponse lubanSku(LocalRequest request) {
        boolean knownPage = false;
        for (JsonElement page : data().getAsJsonArray("luban_pages")) {
            knownPage |= page.getAsString().equals(request.param("page_id"));
        }
        return skuOf(knownPage ? findPromotion("product_id", request.param("product_id")) : null);
    }

    private static LocalResponse skuOf(JsonObject promotion) {
        JsonObject sku = promotion != null ? promotion.getAsJsonObject("sku") : null;
        if (sku == null) {
            return LocalResponse.json(fail(10003, "商品规格不存在"));
        }
        JsonObject answer = ok();
        synchronized (data()) {
            answer.addProperty("sku_json", sku.toString());
            int stock = 0;
            for (java.util.Map.Entry<String, JsonElement> entry : sku.getAsJsonObject("sku_list").entrySet()) {
                stock += entry.getValue().getAsJsonObject().get("stock_num").getAsInt();
            }
            answer.addProperty("stock_status", stock > 0 ? 0 : 1);
        }
        return LocalResponse.json(answer);
    }

    /**
     * Adds combo_num of the SKU combo_id of the goods item promotion_id to the cart: the SKU's stock
     * goes down by as many; the answer is the goods item with the count the cart now holds of it.
     * An unknown SKU, a count below 1 or more than the stock is an error with a message.
     */
    private static LocalResponse cartAdd(LocalRequest request) {
        String promotionId = request.param("promotion_id");
        String comboId = request.param("combo_id");
        int count = request.intParam("combo_num", 0);
        synchronized (data()) {
            JsonObject promotion = findPromotion("promotion_id", promotionId);
            JsonObject sku = promotion != null ? promotion.getAsJsonObject("sku") : null;
            JsonObject combo = null;
            if (sku != null && comboId != null) {
                for (java.util.Map.Entry<String, JsonElement> entry : sku.getAsJsonObject("sku_list").entrySet()) {
                    if (comboId.equals(entry.getValue().getAsJsonObject().get("id").getAsString())) {
                        combo = entry.getValue().getAsJsonObject();
                    }
                }
            }
            if (combo == null) {
                return LocalResponse.json(fail(10003, "商品规格不存在"));
            }
            int stock = combo.get("stock_num").getAsInt();
            if (count < 1 || count > stock) {
                return LocalResponse.json(fail(10005, "库存不足"));
            }
            combo.addProperty("stock_num", stock - count);
            if (!data().has("cart")) {
                data().add("cart", new JsonArray());
            }
            int inCart = 0;
            JsonObject line = null;
            for (JsonElement element : data().getAsJsonArray("cart")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("promotion_id").getAsString().equals(promotionId)) {
                    inCart += item.get("num").getAsInt();
                    if (item.get("combo_id").getAsString().equals(comboId)) {
                        line = item;
                    }
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("promotion_id", promotionId);
                line.addProperty("combo_id", comboId);
                line.addProperty("num", 0);
                data().getAsJsonArray("cart").add(line);
            }
            line.addProperty("num", line.get("num").getAsInt() + count);
            JsonObject item = new JsonObject();
            item.addProperty("promotionId", promotionId);
            item.addProperty("productId", idOf(promotion, "product_id"));
            item.addProperty("title", idOf(promotion, "title"));
            item.addProperty("count", inCart + count);
            JsonObject answer = ok();
            answer.add("cart_item", item);
            return LocalResponse.json(answer);
        }
    }

    /** Only the fast-changing fields of the goods item promotion_id: price, stock state, sales. */
    private static LocalResponse dynamicPack(LocalRequest request) {
        JsonObject promotion = findPromotion("promotion_id", request.param("promotion_id"));
        if (promotion == null) {
            return LocalResponse.json(fail(10001, "商品已下架"));
        }
        JsonObject base = new JsonObject();
        JsonObject source = promotion.getAsJsonObject("base_info");
        for (String key : DYNAMIC_BASE) {
            if (source.has(key)) {
                base.add(key, source.get(key).deepCopy());
            }
        }
        JsonObject dynamic = new JsonObject();
        dynamic.add("base_info", base);
        JsonObject answer = ok();
        answer.add("promotion", dynamic);
        return LocalResponse.json(answer);
    }

    /** A page (page, size) of the recommended goods videos, leaving out the goods item itself. */
    private static LocalResponse guessLike(LocalRequest request) {
        String promotionId = request.param("promotion_id", "");
        int size = Math.max(1, request.intParam("size", 10));
        int page = Math.max(0, request.intParam("page", 0));
        JsonArray all = new JsonArray();
        for (JsonElement aweme : data().getAsJsonArray("guess_like")) {
            JsonObject promotion = aweme.getAsJsonObject().getAsJsonObject("promotion");
            if (!promotionId.equals(promotion.get("promotion_id").getAsString())) {
                all.add(aweme.deepCopy());
            }
        }
        Page<JsonElement> slice = Page.of(all, (long) page * size, size);
        JsonObject answer = ok();
        answer.add("aweme_list", slice.toJsonArray());
        answer.addProperty("has_more", slice.hasMore);
        return LocalResponse.json(answer);
    }

    /**
     * A page (cursor, count) of the comments of product_id: of one keyword tag (tag_id), or of
     * one stat (other_id: 1 all, 2 with pictures, 3 with additions).
     */
    private static LocalResponse comments(LocalRequest request) {
        String productId = request.require("product_id");
        long tagId = request.longParam("tag_id", -1L);
        long otherId = request.longParam("other_id", -1L);
        JsonArray matched = new JsonArray();
        synchronized (data()) {
            for (JsonElement item : data().getAsJsonArray("comments")) {
                JsonObject comment = item.getAsJsonObject();
                if (!productId.equals(comment.get("product_id").getAsString())) {
                    continue;
                }
                if (tagId != -1L && !hasTag(comment, tagId)) {
                    continue;
                }
                if (otherId == 2L && (!comment.has("photos") || comment.getAsJsonArray("photos").size() == 0)) {
                    continue;
                }
                if (otherId == 3L && (!comment.has("appends") || comment.getAsJsonArray("appends").size() == 0)) {
                    continue;
                }
                matched.add(comment.deepCopy());
            }
        }
        Page<JsonElement> slice = Page.of(matched, request.longParam("cursor", 0L), request.intParam("count", 10));
        JsonObject answer = ok();
        answer.add("comments", slice.toJsonArray());
        answer.addProperty("has_more", slice.hasMore);
        return LocalResponse.json(answer);
    }

    private static boolean hasTag(JsonObject comment, long tagId) {
        if (!comment.has("tag_ids")) {
            return false;
        }
        for (JsonElement id : comment.getAsJsonArray("tag_ids")) {
            if (id.getAsLong() == tagId) {
                return true;
            }
        }
        return false;
    }

    /** status 1 likes comment_id, 2 takes the like back; a repeated like or unlike changes nothing. */
    private static LocalResponse commentDigg(LocalRequest request) {
        long commentId = request.longParam("comment_id", -1L);
        int status = request.intParam("status", 0);
        if (status != 1 && status != 2) {
            return LocalResponse.json(fail(10003, "status must be 1 or 2"));
        }
        synchronized (data()) {
            for (JsonElement item : data().getAsJsonArray("comments")) {
                JsonObject comment = item.getAsJsonObject();
                if (comment.get("id").getAsLong() != commentId) {
                    continue;
                }
                boolean liked = comment.has("liked") && comment.get("liked").getAsBoolean();
                boolean like = status == 1;
                if (liked != like) {
                    comment.addProperty("liked", like);
                    comment.addProperty("likes", comment.get("likes").getAsLong() + (like ? 1 : -1));
                }
                return LocalResponse.json(ok());
            }
        }
        return LocalResponse.json(fail(10004, "评价不存在"));
    }

    /** The profile of user_id (or of sec_user_id). */
    private static LocalResponse user(LocalRequest request) {
        String userId = request.param("user_id", "");
        String secUserId = request.param("sec_user_id", "");
        for (JsonElement item : data().getAsJsonArray("users")) {
            JsonObject user = item.getAsJsonObject();
            if ((!userId.isEmpty() && userId.equals(user.get("uid").getAsString()))
                    || (!secUserId.isEmpty() && secUserId.equals(user.get("sec_uid").getAsString()))) {
                JsonObject answer = ok();
                answer.add("user", user.deepCopy());
                return LocalResponse.json(answer);
            }
        }
        return LocalResponse.json(fail(2065, "用户不存在"));
    }

    /** A goods item in the older preview page's form (PromotionItem): ids, title, pictures, price, order page, the viewer's order status. */
    private static JsonObject previewItem(JsonObject promotion) {
        JsonObject base = promotion.getAsJsonObject("base_info");
        JsonObject item = new JsonObject();
        for (String key : new String[] {"promotion_id", "product_id", "promotion_source", "title", "status", "sales", "images"}) {
            if (base.has(key)) {
                item.add(key, base.get(key).deepCopy());
            }
        }
        item.add("long_title", base.get("title").deepCopy());
        JsonObject price = base.getAsJsonObject("price");
        if (price != null && price.has("min_price")) {
            item.add("min_price", price.get("min_price").deepCopy());
            item.add("price", price.get("min_price").deepCopy());
        }
        JsonObject extra = promotion.getAsJsonObject("extra_info");
        JsonObject toutiao = new JsonObject();
        if (extra != null && extra.has("detail_url")) {
            toutiao.add("order_url", extra.get("detail_url").deepCopy());
        }
        JsonObject privilege = promotion.getAsJsonObject("privilege_info");
        JsonObject activities = privilege != null ? privilege.getAsJsonObject("activities") : null;
        JsonObject secKill = activities != null ? activities.getAsJsonObject("sec_kill_activity") : null;
        if (secKill != null) {
            JsonObject info = new JsonObject();
            for (String key : new String[] {"sku_min_price", "sku_max_price", "begin_time", "end_time"}) {
                if (secKill.has(key)) {
                    info.add(key, secKill.get(key).deepCopy());
                }
            }
            toutiao.add("sec_kill_info", info);
        }
        if (promotion.has("order_button")) {
            toutiao.add("button", promotion.get("order_button").deepCopy());
        }
        if (promotion.has("appointment")) {
            toutiao.add("appointment", promotion.get("appointment").deepCopy());
        }
        item.add("toutiao", toutiao);
        boolean commented = false;
        for (JsonElement comment : data().getAsJsonArray("comments")) {
            commented |= comment.getAsJsonObject().get("product_id").getAsString().equals(base.get("product_id").getAsString());
        }
        JsonObject commentModule = new JsonObject();
        commentModule.addProperty("enabled", commented);
        JsonObject moduleControl = new JsonObject();
        moduleControl.add("comment_module", commentModule);
        item.add("module_control", moduleControl);
        JsonObject coupons = privilege != null ? privilege.getAsJsonObject("coupons") : null;
        if (coupons != null && coupons.has("coupon_meta_labels")) {
            item.add("full_reductions", coupons.get("coupon_meta_labels").deepCopy());
        }
        return item;
    }

    /**
     * The goods items the preview page shows: the one asked for by promotion_id first, then the
     * other items of its shop kind (same promotion_source); an unknown id is a failure with a message.
     */
    private static LocalResponse previewPromotions(LocalRequest request) {
        String id = request.param("promotion_id");
        JsonArray found = new JsonArray();
        synchronized (data()) {
            JsonObject asked = findPromotion("promotion_id", id);
            if (asked == null) {
                return LocalResponse.json(fail(10001, "商品已下架"));
            }
            found.add(previewItem(asked));
            String source = idOf(asked, "promotion_source");
            for (JsonElement item : data().getAsJsonArray("promotions")) {
                JsonObject other = item.getAsJsonObject();
                if (other != asked && source != null && source.equals(idOf(other, "promotion_source"))) {
                    found.add(previewItem(other));
                }
            }
        }
        JsonObject answer = ok();
        answer.add("promotions", found);
        return LocalResponse.json(answer);
    }

    /**
     * The preview page's extra data of a goods item: stock, its comments (those with a photo carry
     * it as image) and their count, its services (as the JSON text the page parses), shipping,
     * pictures and whether the viewer has a footprint list.
     */
    private static LocalResponse promotionExtra(LocalRequest request) {
        String id = request.param("promotion_id");
        JsonObject answer = ok();
        synchronized (data()) {
            JsonObject promotion = findPromotion("promotion_id", id);
            if (promotion == null) {
                return LocalResponse.json(fail(10001, "商品已下架"));
            }
            JsonObject base = promotion.getAsJsonObject("base_info");
            String productId = idOf(promotion, "product_id");
            answer.add("sold_out", base.get("sold_out").deepCopy());
            answer.addProperty("cart_count", 0);
            JsonArray comments = new JsonArray();
            for (JsonElement element : data().getAsJsonArray("comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (comment.get("product_id").getAsString().equals(productId)) {
                    JsonObject shown = new JsonObject();
                    shown.add("content", comment.get("content").deepCopy());
                    shown.add("user_name", comment.get("user_name").deepCopy());
                    if (comment.has("photos") && comment.getAsJsonArray("photos").size() > 0) {
                        shown.add("image", comment.getAsJsonArray("photos").get(0).getAsJsonObject().get("url").deepCopy());
                    }
                    comments.add(shown);
                }
            }
            answer.add("comments", comments);
            answer.addProperty("comments_count", comments.size());
            answer.addProperty("comment_url", "https://shop.example/comments/" + id);
            answer.add("tags", new JsonArray());
            JsonObject privilege = promotion.getAsJsonObject("privilege_info");
            if (privilege != null && privilege.has("services")) {
                answer.addProperty("service_info", privilege.get("services").toString());
            }
            JsonObject logistics = privilege != null ? privilege.getAsJsonObject("logistics") : null;
            if (logistics != null) {
                answer.addProperty("post_fee", "包邮".equals(logistics.get("post_fee_text").getAsString()) ? 0 : 1);
                answer.add("send_from", logistics.get("send_from").deepCopy());
            }
            answer.add("detail_imgs", base.get("images").deepCopy());
            answer.addProperty("has_footprint", data().getAsJsonArray("footprint").size() > 0);
        }
        return LocalResponse.json(answer);
    }
}
