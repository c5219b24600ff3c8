package com.ss.android.ugc.aweme.sticker.view.tabs

import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import io.reactivex.Observable

/**
 * 标签页切换事件
 */
interface TabSelectionSource : TabPageListener {
    /**
     * Tab 的切换
     */
    val tabSelections: Observable<Pair<EffectCategoryModel, Int?>>

    /**
     * 重复点击 tab 的事件
     */
    val tabReselections: Observable<Pair<EffectCategoryModel, Int?>>
}
