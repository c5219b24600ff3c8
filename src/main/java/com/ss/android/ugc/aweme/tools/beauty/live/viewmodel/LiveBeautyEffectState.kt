package com.ss.android.ugc.aweme.tools.beauty.live.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.aweme.tools.beauty.BeautyGender
import com.ss.android.ugc.aweme.tools.beauty.live.filter.BaseBeautyAdapter
import com.ss.android.ugc.aweme.tools.beauty.live.service.BeautyItem
import com.ss.android.ugc.aweme.tools.beauty.live.service.LiveFilterActions
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * The state of one beauty tab of the live panel (beauty or makeup): the panel's options
 * ([beautyConfig]), their red dots ([beautySource]), the room's composer ([effectComposer]), the
 * store of chosen values, the panel status and whether the panel is shown.
 */
class LiveBeautyEffectState {
    /** 1 after the panel was shown, 2 after an option was deselected. */
    val panelStatus = MutableLiveData<Int>()

    var callbackHolder: CallbackHolder? = null

    var beautyConfig: BeautyController? = null

    var beautySource: LiveBeautySource? = null

    var effectComposer: LiveFilterActions? = null

    var beautyStore: BaseBeautyAdapter? = null

    private val panelVisible = MutableLiveData<Boolean>()

    fun panelVisibleLive(): LiveData<Boolean> = panelVisible

    fun setPanelVisible(visible: Boolean) {
        panelVisible.value = visible
    }

    /** Keeps the value of [beauty]'s slider [index] (0 first, 1 second) under its tag. */
    fun saveBeautyValue(beauty: ComposerBeauty, index: Int, tags: List<String>) {
        val value = if (index == 0) beauty.progressValue else beauty.secondProgressValue
        beautyStore?.applyBeautyValue(beauty, BeautyGender.ALL, tags.getOrNull(index), value / 100f)
    }

    /** Holds the room's callback, which may be set after the panel is built. */
    class CallbackHolder(var callback: LiveBeautyCallback? = null)

    /** What the live room hears from the beauty panel. */
    interface LiveBeautyCallback {
        fun onPanelShow()
        fun onPanelHide()
        fun onPanelDismiss()
        fun onPanelClear()
        fun onBeautySelected(beauty: BeautyItem)
        fun onBeautyValueChanged(beauty: BeautyItem, index: Int, tags: List<String>)
        fun onBeautyIndexChanged(beauty: BeautyItem, index: Int, tags: List<String>)
        fun onBeautyOptionsChanged(beauty: BeautyItem, tags: List<String>)
    }

    /** The tab's options and their red dots. */
    interface LiveBeautySource {
        fun updateRedDot(beauty: ComposerBeauty, show: Boolean)
        fun getBeautyData(): LiveBeautyData?
    }

    /** The options a tab lists. */
    class LiveBeautyData(private val beauties: List<ComposerBeauty>) {
        fun getBeautyList(): List<ComposerBeauty> = beauties
    }
}
