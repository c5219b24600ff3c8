/*
 * Declares a sticker panel that also receives tab and page changes, lets callers show, hide or
 * refresh it, and publishes its visibility, effect and tab events as RxJava observables.
 */
package com.ss.android.ugc.aweme.sticker.view.tabs

import android.view.View
import com.ss.android.ugc.aweme.sticker.panel.StickerPanel
import io.reactivex.Observable

interface TabPanelView : StickerPanel, TabPageListener {
    val isShowing: Boolean

    val panelView: View

    fun showPanel(): Unit

    fun hidePanel(): Unit

    fun refreshPanel(): Unit

    /**
     * 可见性发生改变事件
     */
    fun observeVisibility(): Observable<Boolean>

    /**
     * 特效事件
     */
    fun observeEffects(): Observable<PanelEvent?>

    /**
     * 标签页事件
     */
    fun observeTabEvents(): Observable<TabEvent?>
}
