package com.bytedance.android.shopping.event

import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent
import org.json.JSONObject

// The shop page's analytics events; each sends its set fields (see BaseEvent).

private val DEFAULT = BaseEvent.ParamOption.CommonParams.defaultOption()

/** A tap on a sort column. */
class ClickEvent : BaseEvent("click_sort_type") {
    var sortType: String? = null
    var pageName: String? = null

    override fun buildParams() {
        appendParam("sort_type", sortType, DEFAULT)
        appendParam("page_name", pageName, DEFAULT)
    }
}

/** Events about a creator's shop, as one of the page's entries was shown or tapped. */
open class ShopUserEvent(name: String) : BaseEvent(name) {
    var authorId: String? = null
    var pageName: String? = null
    var enterFrom: String? = null

    override fun buildParams() {
        appendParam("author_id", authorId, DEFAULT)
        appendParam("page_name", pageName, DEFAULT)
        appendParam("enter_from", enterFrom, DEFAULT)
    }
}

/** The shopping guide banner was shown. */
class UserInfoEvent : ShopUserEvent("show_shopping_guide")

class ShopEntryClickEvent : ShopUserEvent("click_shopping_guide")

class ShopPopupClickEvent : ShopUserEvent("click_shop_feedback")

class ShopShareClickEvent : ShopUserEvent("click_shop_share")

class ShopMoreClickEvent : ShopUserEvent("click_shop_more")

class ShopMoreShowEvent : ShopUserEvent("show_shop_more")

class ShopUserClickEvent : ShopUserEvent("click_shop_user")

/** A tab of the shop was shown, by default or by a tap. */
class ShopPageEvent : ShopUserEvent("enter_store_tab") {
    var tabName: String? = null
    var enterMethod: String? = null

    override fun buildParams() {
        super.buildParams()
        appendParam("tab_name", tabName, DEFAULT)
        appendParam("enter_method", enterMethod, DEFAULT)
    }
}

/** How long the shop page stayed open, in ms. */
class PageStayEvent : BaseEvent("stay_store_page") {
    var authorId: String? = null
    var duration: Long = 0
    var referFrom: String? = null

    override fun buildParams() {
        appendParam("author_id", authorId, DEFAULT)
        appendParam("duration", duration.toString(), DEFAULT)
        appendParam("refer_from", referFrom, DEFAULT)
    }
}

/** How long the shop's search screen stayed open, and how it was left. */
class PageStayEvent2 : BaseEvent("stay_store_search_page") {
    var stayTime: Long = 0
    var exitMethod: String? = null
    var authorId: String? = null
    var referFrom: String? = null

    override fun buildParams() {
        appendParam("stay_time", stayTime.toString(), DEFAULT)
        appendParam("exit_method", exitMethod, DEFAULT)
        appendParam("author_id", authorId, DEFAULT)
        appendParam("refer_from", referFrom, DEFAULT)
    }
}

/** The time from the tap that opened a page to its first render, with the monitor's maps. */
class PageRenderEvent : BaseEvent("page_render") {
    val categoryMap = JSONObject()
    val metricMap = JSONObject()
    val extraMap = JSONObject()
    val queryBuilder = StringBuilder()
    var pageId: String? = null
    var renderTime: Long = 0
    var interactTime: Long = 0
    var authorId: String? = null

    override fun buildParams() {
        appendParam("page_id", pageId, DEFAULT)
        appendParam("render_time", renderTime.toString(), DEFAULT)
        appendParam("interact_time", interactTime.toString(), DEFAULT)
        appendParam("author_id", authorId, DEFAULT)
    }
}

/** A goods item of a list was shown. */
class PromotionShowEvent : BaseEvent("product_show") {
    var userId: String? = null
    var promotionId: String? = null
    var commodityType: Long? = null
    var enterFrom: String? = null
    var elasticType: Int? = null
    var lastAwemeId: String? = null

    override fun buildParams() {
        appendParam("author_id", userId, DEFAULT)
        appendParam("commodity_id", promotionId, DEFAULT)
        appendParam("commodity_type", commodityType?.toString(), DEFAULT)
        appendParam("enter_from", enterFrom, DEFAULT)
        appendParam("elastic_type", elasticType?.toString(), DEFAULT)
        appendParam("group_id", lastAwemeId, DEFAULT)
    }
}
