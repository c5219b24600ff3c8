/*
 * Tracking event click_hot_list_entrance whose report appends only enter_from, taken from
 * enterFrom, with the default param type.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

/**
 * 点击爆款榜进入爆款页面
 * */
public class ClickHotListEvent : BaseEvent("click_hot_list_entrance") {
    /**
     * 入口来源页面
     * */
    @JvmField public var enterFrom: String? = null

    public override fun report() {
        appendParam("enter_from", enterFrom, BaseEvent.ParamType.Defaults.defaultType())
    }

    public companion object
}
