/*
 * Declares the contract of a beauty panel. Callers attach it to a container view, show or hide it
 * and preselect an index. A nested listener receives show and dismiss events, category and beauty
 * selection, and index, option and value changes, and a nested resolver turns an item path and key
 * into an int array.
 */
package com.ss.android.ugc.aweme.tools.beautycore.service

import android.view.ViewGroup
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

interface BeautyPanel {
    fun selectIndex(index:Int)
    fun setContainer(view: ViewGroup)

    fun show()
    fun hide()

    interface ValueResolver {
        fun resolve(itemPath: String, key: String): IntArray
    }

    interface BeautyPanelListener {

        fun onShow()

        fun onDismiss()

        fun onCategorySelected(category: BeautyCategory)

        fun onBeautySelected(beauty: ComposerBeauty)

        fun onBeautyDeselected(beauty: ComposerBeauty)

        /**
         * Index and value changes both pass the beauty's shortcut list.
         */
        fun onBeautyIndexChanged(beauty: ComposerBeauty, i: Int, shortcuts: List<String>)

        fun onBeautyOptionsChanged(beauty: ComposerBeauty, toList: List<String>)

        fun onBeautyValueChanged(beauty: ComposerBeauty, index: Int, shortcuts: List<String>)

        fun onHide()

        fun onClear()
    }
}
