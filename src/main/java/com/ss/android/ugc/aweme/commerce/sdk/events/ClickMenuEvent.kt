/*
 * Tracking event click_menu carrying the author id, the current page name and the source page.
 * report appends them as author_id, page_name and source_page with the default param type.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

/**
 * 点击菜单
 * */
public class ClickMenuEvent : BaseEvent("click_menu") {

    /**
     * 作者id
     * */
    @JvmField public var authorId: String? = null

    @JvmField public var pageName: String? = null

    @JvmField public var sourcePage: String? = null

    public override fun report() {
        appendParam("author_id", authorId, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("page_name", pageName, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("source_page", sourcePage, BaseEvent.ParamType.Defaults.defaultType())
    }

    public companion object
}
