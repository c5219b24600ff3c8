/*
 * Builds the tab and the page for the favorite sticker category in the live panel. createTabView
 * makes a text tab labelled with the category name and binds the shared
 * FavoriteFirstCollectHandler to the tab layout. The tab's ClickListener runs the caller's onClick
 * only when the user is logged in. Otherwise it starts login and refetches the favorite category
 * when login returns. createPager returns a new LiveFavoriteFragment set up with the given
 * position, dependencies and view pool. Every method first asks PatchProxy and returns its result
 * in place of the body when it reports the call as supported.
 */
package com.ss.android.ugc.aweme.tools.live.panel

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.sticker.favorite.FavoriteProcessor
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerPreferences
import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest
import com.ss.android.ugc.aweme.sticker.view.internal.pager.category.FavoriteFirstCollectHandler
import com.ss.android.ugc.aweme.sticker.view.internal.pager.pages.StickerPage
import com.ss.android.ugc.aweme.sticker.view.tabs.TabViewFactory
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.TabTextViewFactory
import com.ss.android.ugc.tools.view.style.TabItemView

class LiveFavoriteCategoryFactory(
        lifecycleOwner: LifecycleOwner,
        private val favoriteProcessor: FavoriteProcessor,
        private val stickerDataManager: StickerDataManager,
        stickerPreferences: StickerPreferences
) : TabViewFactory<TabItemView, Fragment> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created once per factory from the constructor arguments, so every tab this factory creates
     * binds the same handler.
     */
    private val collectHandler = FavoriteFirstCollectHandler(
            lifecycleOwner, favoriteProcessor, stickerDataManager, stickerPreferences
    )

    /**
     * Keeps a reference to the factory so the click can reach its private favoriteProcessor and
     * stickerDataManager.
     */
    private class ClickListener(
            private val factory: LiveFavoriteCategoryFactory,
            private val model: EffectCategoryModel,
            private val activity: FragmentActivity,
            private val function: () -> Unit
    ) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View?) {
            // When PatchProxy reports the call as supported, the click is consumed here and
            // neither ClickAgent nor the login check runs.
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 194690).isSupported) {
                return
            }
            ClickAgent.onClick(view)
            // The caller's onClick is never invoked on the logged-out path, even after a
            // successful login; only the category refetch in the callback runs.
            if (!factory.favoriteProcessor.isLoggedIn()) {
                // Reload the favorite category once the user has logged in.
                factory.favoriteProcessor.login(
                        activity,
                        "",
                        241, factory.favoriteProcessor.loginExtras()
                ) {
                    // The login callback makes its own PatchProxy check, so it can be skipped
                    // independently of onClick.
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 194689).isSupported) {
                        return@login
                    }
                    // This uses the same key that LiveFavoriteCategoryEffectModel sets as its
                    // categoryKey.
                    factory.stickerDataManager.repository().fetchCategory(
                            CategoryRequest("sticker_category:favorite")
                    )
                }
            } else {
                function.invoke()
            }
        }
    }


    override fun createTabView(activity: FragmentActivity, model: EffectCategoryModel,
                               tabLayout: TabLayout, onClick: () -> Unit): TabItemView {
        val result = PatchProxy.proxy(arrayOf(activity, model, tabLayout, onClick), this,
                changeQuickRedirect, false, 194691)
        if (result.isSupported) {
            return result.result as TabItemView
        }
        val view = TabTextViewFactory.create(activity).apply {
            text = model.name
            setOnClickListener(
                    ClickListener(this@LiveFavoriteCategoryFactory, model, activity, onClick)
            )
        }
        // Binding happens on every call, so creating several tabs binds the one handler to each
        // given tabLayout in turn.
        collectHandler.bindTabLayout(tabLayout)
        return view
    }

    override fun createPager(position: Int,
                             requiredDependency: ViewDependencies.RequiredDependencies,
                             optionalDependency: ViewDependencies.OptionalDependencies,
                             viewPool: RecyclerView.RecycledViewPool): StickerPage<Fragment> {
        val result = PatchProxy.proxy(arrayOf(position, requiredDependency, optionalDependency, viewPool),
                this, changeQuickRedirect, false, 194692)
        if (result.isSupported) {
            return result.result as StickerPage<Fragment>
        }

        // Each call returns a fresh fragment, and setUp runs before it is returned so the page
        // already has its position and dependencies.
        return LiveFavoriteFragment().apply {
            setUp(position, requiredDependency, optionalDependency, viewPool)
        }
    }

}
