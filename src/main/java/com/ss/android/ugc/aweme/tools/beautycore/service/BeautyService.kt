/*
 * Declares the beauty module's outward-facing service. It exposes the controller and an observable
 * list of panel items, accepts a red-dot listener, applies or removes a beauty, and shows a panel
 * under a key with an optional callback.
 */
package com.ss.android.ugc.aweme.tools.beautycore.service

import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.download.FilterTagReporter
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautyPanelItem
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.SafeMutableLiveData

/**
 * 特效业务服务类
 * 用于该模块与外部交互
 */
interface BeautyService {
    val beautySource: BeautyController
    /**
     * 获取美颜美型 LiveData 供外界观察
     */
    fun getBeautyLiveData():SafeMutableLiveData<List<BeautyPanelItem>>

    fun setRedDotListener(listener:FilterTagReporter.ItemHost)

    /**
     * 设置美颜美型效果
     */

    fun applyBeauty(source:ComposerBeauty, enabled: Boolean)

    /**
     * 显示特效
     */

    fun showPanel(key:String, callback:PanelCallback? = null)

    /**
     * Declares no members; BeautyServiceImpl hands it unchanged to the controller's
     * setEffectCallback.
     */
    interface PanelCallback {}

    companion object
}
