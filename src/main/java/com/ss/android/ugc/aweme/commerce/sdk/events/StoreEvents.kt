/*
 * Each class here is a FieldEvent: it declares its properties and a fields() list that pairs every
 * key with a property, and FieldEvent.buildParams walks that list in order, handing each pair to
 * appendParam. Unlike the report and appendAll events elsewhere, several keys here differ from the
 * property names; for example, promotionId goes out as commodity_id and promotionSource as
 * commodity_type. The fields() list, not the property name, decides the key.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

// The shop's, seed page's and card's analytics events that send their fields as they are set:
// each field goes under its snake_case name, as text; unset fields are sent as null.

/** Base of the events below: sends every field listed by fields(). */
abstract class FieldEvent(name: String) : BaseEvent(name) {
    /**
     * Called each time buildParams runs, so the list holds the property values of that moment; its
     * order is the order of the appendParam calls.
     */
    protected abstract fun fields(): List<Pair<String, Any?>>

    override fun buildParams() {
        for ((key, value) in fields()) {
            // value?.toString() keeps a null property as null instead of turning it into the text
            // "null"; any other value, such as the Long 42, becomes the string "42".
            appendParam(key, value?.toString(), CommonParams.defaultOption())
        }
    }
}

/** A goods cell of the shop was shown. */
class GoodsPlayEvent : FieldEvent("product_show") {
    var userId: Any? = null
    var hasCoupon: Any? = null
    var elasticType: Any? = null
    var carrierType: Any? = null
    var promotionId: Any? = null
    var lastAwemeId: Any? = null
    var pageName: Any? = null
    var commodityType: Any? = null
    var enterMethod: Any? = null
    var sortType: Any? = null
    var followStatus: Any? = null

    /**
     * Keys that differ from their properties: userId goes out as author_id, promotionId as
     * commodity_id and lastAwemeId as group_id; the rest are plain snake_case.
     */
    override fun fields() = listOf(
        "author_id" to userId, "has_coupon" to hasCoupon, "elastic_type" to elasticType,
        "carrier_type" to carrierType, "commodity_id" to promotionId, "group_id" to lastAwemeId,
        "page_name" to pageName, "commodity_type" to commodityType, "enter_method" to enterMethod,
        "sort_type" to sortType, "follow_status" to followStatus
    )
}

/** A goods cell with a video was shown. */
class ProductVideoShowEvent : FieldEvent("product_video_show") {
    var promotionId: Any? = null
    var commodityType: Any? = null
    var pageName: Any? = null
    var elasticType: Any? = null
    var lastAwemeId: Any? = null
    var userId: Any? = null

    /**
     * Same renames as GoodsPlayEvent: commodity_id, group_id and author_id come from promotionId,
     * lastAwemeId and userId.
     */
    override fun fields() = listOf(
        "commodity_id" to promotionId, "commodity_type" to commodityType, "page_name" to pageName,
        "elastic_type" to elasticType, "group_id" to lastAwemeId, "author_id" to userId
    )
}

/** A search in a shop came back, with or without goods ("true"/"false"). */
class SearchResultEvent : FieldEvent("store_search_result") {
    var keyword: Any? = null
    /**
     * Sent through toString(), so a Boolean true goes out as "true" and false as "false".
     */
    var hasResult: Any? = null

    override fun fields() = listOf("search_keyword" to keyword, "has_result" to hasResult)
}

/** The purchase consent dialog was shown, confirmed or cancelled (eventName). */
class VerifyDialogEvent : FieldEvent("purchase_verify_dialog") {
    /**
     * Sent under the key action; the event's own name stays purchase_verify_dialog.
     */
    var eventName: Any? = null

    override fun fields() = listOf("action" to eventName)
}

/** The e-shop row of the settings page was tapped. */
class SettingPageClickEvent : FieldEvent("click_eshop_entrance") {
    var entrance: Any? = null
    var verifyRequired: Any? = null

    override fun fields() = listOf("entrance" to entrance, "verify_required" to verifyRequired)
}

/** The feed's goods card (transform card) was shown. */
class TransformCardShowEvent : FieldEvent("transform_card_show") {
    var authorId: Any? = null
    var carrierType: Any? = null
    var productId: Any? = null
    /**
     * Sent as commodity_type, not promotion_source; this event has no promotion_source key.
     */
    var promotionSource: Any? = null
    var enterFrom: Any? = null
    var groupId: Any? = null
    var fromGroupId: Any? = null
    var referCommodityId: Any? = null
    var followStatus: Any? = null
    var buttonType: Any? = null

    override fun fields() = listOf(
        "author_id" to authorId, "carrier_type" to carrierType, "product_id" to productId,
        "commodity_type" to promotionSource, "enter_from" to enterFrom, "group_id" to groupId,
        "from_group_id" to fromGroupId, "refer_commodity_id" to referCommodityId,
        "follow_status" to followStatus, "button_type" to buttonType
    )
}

/** A goods item was shown on a card or in a list. */
class GoodsShowEvent : FieldEvent("goods_show") {
    var authorId: Any? = null
    var carrierType: Any? = null
    var productId: Any? = null
    /**
     * As in TransformCardShowEvent, sent as commodity_type.
     */
    var promotionSource: Any? = null
    var enterFrom: Any? = null
    var groupId: Any? = null
    var sourcePage: Any? = null
    var entranceInfo: Any? = null
    var originalEnterFrom: Any? = null
    var followStatus: Any? = null
    var sourceMethod: Any? = null
    var pageName: Any? = null

    override fun fields() = listOf(
        "author_id" to authorId, "carrier_type" to carrierType, "product_id" to productId,
        "commodity_type" to promotionSource, "enter_from" to enterFrom, "group_id" to groupId,
        "source_page" to sourcePage, "entrance_info" to entranceInfo,
        "original_enter_from" to originalEnterFrom, "follow_status" to followStatus,
        "source_method" to sourceMethod, "page_name" to pageName
    )
}

/** The presale button of the goods page was tapped (buttonType presale / cancel_presale). */
class PresaleClickEvent : FieldEvent("click_presale") {
    var carrierType: Any? = null
    var buttonType: Any? = null
    var commodityType: Any? = null
    var promotionId: Any? = null
    var groupId: Any? = null
    var authorId: Any? = null
    /**
     * Preferred over referFrom for enter_from, and referFrom is used only when this is null:
     * enterFrom null with referFrom "homepage" gives enter_from "homepage", and both null give
     * null.
     */
    var enterFrom: Any? = null
    var sourcePage: Any? = null
    /**
     * Sent as entrance_info.
     */
    var extra: Any? = null
    var enterMethod: Any? = null
    /**
     * When set, wins over enterMethod for enter_method; enterMethod counts only while this is
     * null.
     */
    var paramsEnterMethod: Any? = null
    var previousPage: Any? = null
    var productId: Any? = null
    /**
     * Has no key of its own; it is read only when enterFrom is null.
     */
    var referFrom: Any? = null

    override fun fields() = listOf(
        "carrier_type" to carrierType, "button_type" to buttonType, "commodity_type" to commodityType,
        "commodity_id" to promotionId, "group_id" to groupId, "author_id" to authorId,
        "enter_from" to (enterFrom ?: referFrom), "source_page" to sourcePage, "entrance_info" to extra,
        "enter_method" to (paramsEnterMethod ?: enterMethod), "previous_page" to previousPage,
        "product_id" to productId
    )
}

/** A goods event of the feed card, named by eventType. */
class CommerceEvent : FieldEvent("commerce_card") {
    var authorId: Any? = null
    var commodityType: Any? = null
    var promotionId: Any? = null
    /**
     * aid goes out as group_id and promotionId as commodity_id.
     */
    var aid: Any? = null
    /**
     * A parameter inside commerce_card that names which card event this is; the logged event name
     * is always commerce_card.
     */
    var eventType: Any? = null
    var label: Any? = null

    override fun fields() = listOf(
        "author_id" to authorId, "commodity_type" to commodityType, "commodity_id" to promotionId,
        "group_id" to aid, "event_type" to eventType, "label" to label
    )
}

/** The seed (goods topic) page was shown or left. */
class SeedPageEvent : FieldEvent("ec_seed_page") {
    var authorId: Any? = null
    var enterFrom: Any? = null
    var entranceInfo: Any? = null
    var fromGroupId: Any? = null
    var pageName: Any? = null
    var seedId: Any? = null
    var seedName: Any? = null
    var sourcePage: Any? = null

    /**
     * All eight keys are the snake_case form of their property names.
     */
    override fun fields() = listOf(
        "author_id" to authorId, "enter_from" to enterFrom, "entrance_info" to entranceInfo,
        "from_group_id" to fromGroupId, "page_name" to pageName, "seed_id" to seedId,
        "seed_name" to seedName, "source_page" to sourcePage
    )
}

/** The shop's reputation entry was tapped. */
class ReputationClickEvent : FieldEvent("click_shop_reputation") {
    var entry: Any? = null
    var score: Any? = null
    var source: Any? = null

    override fun fields() = listOf("entry" to entry, "score" to score, "source" to source)
}

/** A goods item of the seed page was shown. */
class ProductShowEvent : FieldEvent("ec_product_show") {
    var authorId: Any? = null
    var carrierPage: Any? = null
    var enterFrom: Any? = null
    var entranceInfo: Any? = null
    var fromGroupId: Any? = null
    var pageName: Any? = null
    var pageTab: Any? = null
    var productId: Any? = null
    /**
     * Sent as commodity_id, and promotionSource as commodity_type; this event has no promotion_id
     * or promotion_source key.
     */
    var promotionId: Any? = null
    var promotionSource: Any? = null
    var seedId: Any? = null
    var seedName: Any? = null
    var sourcePage: Any? = null

    override fun fields() = listOf(
        "author_id" to authorId, "carrier_page" to carrierPage, "enter_from" to enterFrom,
        "entrance_info" to entranceInfo, "from_group_id" to fromGroupId, "page_name" to pageName,
        "page_tab" to pageTab, "product_id" to productId, "commodity_id" to promotionId,
        "commodity_type" to promotionSource, "seed_id" to seedId, "seed_name" to seedName,
        "source_page" to sourcePage
    )
}

/** A goods card over a video was shown. */
class ProductCardEvent : FieldEvent("product_card_show") {
    /**
     * Sent as user_id, while userId is sent as author_id, so the two must not be swapped.
     */
    var currentUserId: Any? = null
    var enterFrom: Any? = null
    var promotionId: Any? = null
    /**
     * Sent as group_id.
     */
    var awemeId: Any? = null
    var metaParam: Any? = null
    var userId: Any? = null

    override fun fields() = listOf(
        "user_id" to currentUserId, "enter_from" to enterFrom, "commodity_id" to promotionId,
        "group_id" to awemeId, "meta_param" to metaParam, "author_id" to userId
    )
}

/** How long a video of the seed page played. */
class VideoPlayDurationEvent : FieldEvent("ec_video_play_duration") {
    var authorId: Any? = null
    var carrierType: Any? = null
    var enterFrom: Any? = null
    var entranceInfo: Any? = null
    var fromAuthorId: Any? = null
    var fromGroupId: Any? = null
    var groupId: Any? = null
    var pageName: Any? = null
    /**
     * Any number type the caller uses is sent through toString(), e.g. 1500L as "1500".
     */
    var playDuration: Any? = null
    var previousPage: Any? = null
    var seedId: Any? = null
    var seedName: Any? = null
    var sourcePage: Any? = null

    /**
     * Thirteen pairs, one per property, each key matching its property name.
     */
    override fun fields() = listOf(
        "author_id" to authorId, "carrier_type" to carrierType, "enter_from" to enterFrom,
        "entrance_info" to entranceInfo, "from_author_id" to fromAuthorId,
        "from_group_id" to fromGroupId, "group_id" to groupId, "page_name" to pageName,
        "play_duration" to playDuration, "previous_page" to previousPage, "seed_id" to seedId,
        "seed_name" to seedName, "source_page" to sourcePage
    )
}
