package com.ss.android.ugc.aweme.sticker.view.tabs

import android.view.View
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel

/**
 * Sealed, so a when over TabEvent is exhaustive. Data-class events compare by their fields, so two
 * clicks on the same tab and index are equal. The object events are single shared instances with
 * no payload.
 */
sealed class TabEvent {
    /**
     * item 被点击
     */
    data class TabClickEvent(
        val tab: EffectCategoryModel,
        /** 点击的位置 */
        val index: Int
    ) : TabEvent() {
        // 描述中使用简称 TabClick
        override fun toString(): String = "TabClick(tab=$tab, index=$index)"
    }

    /**
     * item 选择的改变，也就是切换
     */
    data class TabChangedEvent(
        val tab: EffectCategoryModel,
        /** 选择变化到的位置 */
        val index: Int
    ) : TabEvent() {
        // 描述中使用简称 TabChanged
        override fun toString(): String = "TabChanged(tab=$tab, index=$index)"
    }

    /**
     * 标签的初始化
     */
    object TabInitEvent : TabEvent()

    /**
     * 标签的重置
     */
    object TabResetEvent : TabEvent()

    /**
     * 标签的解绑
     */
    object TabDetachEvent : TabEvent() {
        val instance: TabDetachEvent get() = this
    }

    /** The sticker was taken off by the panel's "no sticker" button. */
    object StickerClearedEvent : TabEvent() {
        val instance: StickerClearedEvent get() = this
    }

    /**
     * 视图创建完毕
     * @param stickerView 创建的视图
     */
    data class ViewCreatedEvent(
            val stickerView: View
    ) : TabEvent() {
        // 描述中使用简称 ViewCreated
        override fun toString(): String = "ViewCreated(stickerView=$stickerView)"
    }
}
