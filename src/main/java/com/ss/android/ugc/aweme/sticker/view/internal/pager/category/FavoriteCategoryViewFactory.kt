package com.ss.android.ugc.aweme.sticker.view.internal.pager.category

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.sticker.favorite.FavoriteProcessor
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerPreferences
import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest
import com.ss.android.ugc.aweme.sticker.view.internal.pager.pages.FavoriteFragment
import com.ss.android.ugc.aweme.sticker.view.internal.pager.pages.StickerPage
import com.ss.android.ugc.aweme.sticker.view.tabs.TabViewFactory
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.TabTextViewFactory
import com.ss.android.ugc.tools.image.ImageLoader
import com.ss.android.ugc.tools.view.style.StyleUtils
import com.ss.android.ugc.tools.view.style.TabItemView

class FavoriteCategoryViewFactory(private val lifecycleOwner: LifecycleOwner,
                                  val processor: FavoriteProcessor,
                                  val stickerDataManager: StickerDataManager,
                                  preferences: StickerPreferences
) : TabViewFactory<TabItemView, Fragment> {

    /**
     * Created once per factory, so every createTabView call binds its tab layout to this same
     * handler.
     */
    private val collectHandler: FavoriteFirstCollectHandler = FavoriteFirstCollectHandler(lifecycleOwner, processor, stickerDataManager, preferences)

    override fun createTabView(activity: FragmentActivity, model: EffectCategoryModel, tabLayout: TabLayout, onClick: () -> Unit): TabItemView {
        val view = TabTextViewFactory.create(activity)
        view.setDotColor(activity.resources.getColor(R.color.bui_color_brand_tertiary))
        // The let block always yields Unit, so the elvis fallback below runs only when the icon is
        // null or its uri is null or empty.
        model.icon
            ?.takeIf { it.uri.isNullOrEmpty().not() }
            ?.let {
                // A custom icon makes the tab show the category name as text, even though an icon
                // uri is present.
                if (processor.hasCustomIcon()) {
                    view.text = model.name
                } else {
                    val iconUrl = it.uri
                    val tintColor = activity.resources.getColor(R.color.bui_color_grey_black1)
                    iconUrl?.run {
                        if (isNotEmpty()) {
                            // The icon replaces the label, so the text view is hidden rather than
                            // shown next to it.
                            view.textView.visibility = View.GONE
                            view.iconView.visibility = View.VISIBLE
                            // local resource icons are shown as the tinted favorite drawable
                            if (startsWith("res://")) {
                                // If the view has no context, the icon view gets a null drawable.
                                view.iconView.setImageDrawable(view.context?.run {
                                    StyleUtils.tintDrawable(resources.getDrawable(R.drawable.sticker_favorite_icon), tintColor)
                                })
                            } else {
                                ImageLoader.load(view.iconView, this)
                            }
                        }
                    }
                }
            }
                ?: run {
                    view.text = model.name
                }
        // The listener keeps the factory, so it reads the processor and data manager when tapped,
        // not when built.
        view.setOnClickListener(TabClickListener(this, activity, model, onClick))
        collectHandler.bindTabLayout(tabLayout)
        return view
    }

    private class TabClickListener(
        private val factory: FavoriteCategoryViewFactory,
        private val activity: FragmentActivity,
        private val model: EffectCategoryModel,
        private val clickAction: () -> Unit) : View.OnClickListener {

        override fun onClick(v: View?) {

            // A logged-out tap ends here and never runs clickAction; the user must tap again after
            // logging in.
            if (!factory.processor.isLogin()) {
                // reload the favorite category once the user has logged in
                factory.processor.login(activity, "", 241, factory.processor.source()) {
                    factory.stickerDataManager.categoryLoader().loadCategory(CategoryRequest("sticker_category:favorite"))
                }
                return
            }
            clickAction()
        }

    }

    /**
     * The pager position becomes the fragment's category index.
     */
    override fun createPager(position: Int, requiredDependency: ViewDependencies.RequiredDependencies, optionalDependency: ViewDependencies.OptionalDependencies, viewPool: RecyclerView.RecycledViewPool): StickerPage<Fragment> {
        return FavoriteFragment().apply {
            setDependencies(position, requiredDependency, optionalDependency, viewPool)
        }
    }

}
