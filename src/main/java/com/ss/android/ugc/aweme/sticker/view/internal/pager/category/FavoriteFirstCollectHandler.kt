/*
 * Reacts to the favorite repository's first-collect event by drawing attention to the favorites
 * category tab. bindTabLayout has to be called first: it stores the TabLayout once and only then
 * subscribes this observer for the lifecycle owner. On each true event, onChanged looks for the
 * favorites tab, but only when favorites are configured to show first. It marks that tab with a
 * dot while a preference flag is still set, and, when the processor allows animation, briefly
 * flashes the tab's colour and bounces it up and back.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager.category

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.sticker.favorite.FavoriteProcessor
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerPreferences
import com.ss.android.ugc.tools.view.style.TabItemView

class FavoriteFirstCollectHandler(
    private val lifecycleOwner: LifecycleOwner,
    private val processor: FavoriteProcessor,
    private val stickerDataManager: StickerDataManager,
    private val stickerPreferences: StickerPreferences
) : Observer<Boolean> {

    private var tabLayout: TabLayout? = null

    fun bindTabLayout(tabLayout: TabLayout) {
        // Later calls are ignored, so the observer is registered at most once and the first
        // TabLayout stays bound.
        if (this.tabLayout != null) {
            return
        }
        this.tabLayout = tabLayout
        stickerDataManager.repository().favoriteRepository().favoriteState().firstCollectEvent()
            .observe(lifecycleOwner, this)
    }

    override fun onChanged(t: Boolean?) {
        val tabLayout = this.tabLayout ?: return
        // Null and false events do nothing; only true triggers the hint.
        if (t != true) {
            return
        }
        // Index of the favorite category tab, or -1 when there is none
        val tabIndex = stickerDataManager.config().favoriteShowFirst.let { favoriteShowFirst ->
            if (favoriteShowFirst) {
                // The tab is found by its fixed category key; indexOfFirst gives -1 when no
                // category has that key.
                CategoryRepository.getCategories(stickerDataManager.repository().categoryState()).indexOfFirst { model ->
                    model.key == "sticker_category:favorite"
                }
            } else {
                -1
            }
        }
        // Handling stops when getTabAt returns no tab for tabIndex.
        val tab = tabLayout.getTabAt(tabIndex) ?: return
        // The tab the user is already on gets no hint.
        if (tab == tabLayout.curSelectedTab) {
            return
        }
        // The flag defaults to true and is cleared right after the dot is shown, so the dot
        // appears on only one event.
        if (stickerPreferences.getStickerFirst(true)) {
            CategoryTabHelper.setDotVisible(tab, true)
            stickerPreferences.setStickerFirst(false)
        }
        if (processor.isAnimationEnabled()) {
            val tabView = tab.customView
            val tabItemView = tabView as TabItemView
            // Briefly highlight the unselected tab
            if (!tab.isSelected()) {
                // The selected colour shows at once. After 250 ms the unselected colour comes
                // back, unless the user has selected the tab in the meantime.
                tab.view.post {
                    tabItemView.setContentColor(tabItemView.selectColor)
                }
                tab.view.postDelayed(
                    {
                        if (!tab.isSelected()) {
                            tab.view.post {
                                tabItemView.setContentColor(tabItemView.unSelectColor)
                            }
                        }
                    },
                    250L
                )
            }
            // Two linear 150 ms animators move the tab up by the bounce dimension (negative
            // translationY is upward) and then back to 0, about 300 ms in all.
            val moveUpAnimator = ValueAnimator.ofFloat(0f, -tabLayout.context.resources.getDimension(R.dimen.sticker_favorite_tab_bounce))
                .apply {
                    setTarget(tab.view)
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        tab.view.translationY = animatedValue as Float
                    }
                    duration = 150L
                }
            val moveDownAnimator = ValueAnimator.ofFloat(-tabLayout.context.resources.getDimension(R.dimen.sticker_favorite_tab_bounce), 0f).apply {
                setTarget(tab.view)
                interpolator = LinearInterpolator()
                addUpdateListener {
                    tab.view.translationY = animatedValue as Float
                }
                duration = 150L
            }
            AnimatorSet().apply {
                // before() chains the animators, so the move down starts only after the move up
                // ends.
                play(moveUpAnimator).before(moveDownAnimator)
                start()
            }
        }
    }
}
