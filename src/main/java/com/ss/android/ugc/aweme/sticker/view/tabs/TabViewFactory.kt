package com.ss.android.ugc.aweme.sticker.view.tabs

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.sticker.view.internal.pager.pages.StickerPage
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel

/**
 * 创建标签页中的各组件
 *
 */
interface TabViewFactory<TabView, View> {
    /**
     * 创建标签视图
     */
    fun createTabView(activity: FragmentActivity, effect: EffectCategoryModel, tabLayout: TabLayout, action: () -> Unit): TabView

    /**
     * 创建标签对应的页面
     */
    fun createPager(category: Int, tabCount: ViewDependencies.RequiredDependencies, textTemplate: ViewDependencies.OptionalDependencies, pool: RecycledViewPool): StickerPage<View>
}
