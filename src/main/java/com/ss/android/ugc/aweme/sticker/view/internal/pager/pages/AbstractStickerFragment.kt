/*
 * Base for sticker pages that show a category's stickers in a grid, with a load-state view stacked
 * over it. onCreateView puts the RecyclerView from createRecyclerView into a FrameLayout, then
 * adds the view from createStateView so that it is drawn on top; subclasses may override either
 * one. The getters all read requiredDependencies, so they only work after setDependencies or setUp
 * has run. Every reload path, whether a tap on the error state or one of the empty-state buttons,
 * ends in reload, which calls the subclass's loadCategory. EmptyStateViewCreator uses the panel's
 * custom empty view when the page asks for it and otherwise builds the default one.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.tools.view.widget.state.EmptyAwareStatusView
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import com.ss.android.ugc.tools.view.widget.state.PageStateView
import com.ss.android.ugc.tools.view.widget.state.PageStateFactory

abstract class AbstractStickerFragment<A : RecyclerView.Adapter<*>> : BindingStickerPage() {

    /** The panel's dependencies, as the pages read them. */
    val config: ViewDependencies.RequiredDependencies get() = requiredDependencies

    /** The panel's sticker data: its categories, the applied sticker and the downloads. */
    val stickerViewModel: StickerDataManager get() = requiredDependencies.stickerDataManager

    /** Loads the stickers' icons and tags for the cells. */
    val stickerDataSource: EffectLoader get() = requiredDependencies.tagHandler

    /** The page's category among the panel's tabs. */
    val categoryIndex: Int get() = index

    /** Whether the panel's categories are loaded, so the page can find its own. */
    val isDataReady: Boolean
        get() = CategoryRepository.getCategories(stickerViewModel.stickerRepository().categorySource()).isNotEmpty()

    /**
     * Both views are set in onCreateView; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var pageStateView: PageStateView<ListLoadState>

    /** The list's adapter, once the page has made it. */
    var stickerAdapter: A? = null

    /** The same as setDependencies. */
    fun setUp(
        index: Int,
        requiredDependency: ViewDependencies.RequiredDependencies,
        optionalDependency: ViewDependencies.OptionalDependencies,
        viewPool: RecyclerView.RecycledViewPool
    ) = setDependencies(index, requiredDependency, optionalDependency, viewPool)

    /** The sticker grid, sharing the panel's cell pool. */
    open fun createRecyclerView(view: View): RecyclerView = RecyclerView(view.context).apply {
        // The column count comes from the panel configuration, so a spanCount of 4 lays out four
        // stickers per row.
        layoutManager = GridLayoutManager(context, requiredDependencies.stickerViewConfigure.spanCount)
        // Without a shared pool the grid keeps its own recycled view pool.
        viewPool?.let { setRecycledViewPool(it) }
    }

    /** The list's load state over the grid; a tap on the error state loads again. */
    open fun createStateView(view: View): PageStateView<ListLoadState> =
        EmptyAwareStatusView(view.context).apply {
            setEmptyText(ListLoadState.EMPTY, getString(R.string.sticker_page_empty))
            setEmptyText(ListLoadState.ERROR, getString(R.string.sticker_page_error))
            // Only the ERROR state gets a tap action here; the EMPTY state only shows its text.
            setEmptyAction(ListLoadState.ERROR) { reload() }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        recyclerView = createRecyclerView(root)
        root.addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        pageStateView = createStateView(root)
        // The state view is added after the grid so it covers the grid while loading, empty or
        // failed.
        root.addView(pageStateView as View, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return root
    }

    /** Loads the page's category. */
    abstract fun loadCategory()

    override fun reload() = loadCategory()

    /**
     * Fills the default empty view's title, message and button, and makes the button reload the
     * creator's fragment.
     */
    class EmptyViewBinder(private val creator: EmptyStateViewCreator) : (TextView, TextView, TextView) -> Unit {
        override fun invoke(title: TextView, desc: TextView, button: TextView) {
            title.setText(R.string.ttm_sticker_res_empty_title)
            desc.setText(R.string.ttm_sticker_res_empty_message)
            button.setText(R.string.ttm_sticker_res_empty_action)
            button.setOnClickListener(
                EmptyButtonClickListener(this)
            )
        }

        private class EmptyButtonClickListener(private val binder: EmptyViewBinder) : View.OnClickListener {
            override fun onClick(v: View) {
                binder.creator.fragment.reload()
            }
        }

    }

    class EmptyStateViewCreator(val fragment: AbstractStickerFragment<*>) : (ViewGroup) -> View {

        class ReloadClickListener(private val creator: EmptyStateViewCreator) : View.OnClickListener {
            override fun onClick(v: View) {
                creator.fragment.reload()
            }

        }

        override fun invoke(parent: ViewGroup): View {
            // The custom creator is used only when the page opts in and the panel configures one;
            // it returns a pair of the view to show and the view that should trigger a reload.
            val customViews = if (fragment.useCustomEmptyView()) fragment.requiredDependencies.stickerViewConfigure.emptyStateCreator?.invoke(parent)
            else null
            // The reload listener goes on the pair's second view even when the first is null and
            // the default view is shown instead.
            customViews?.let {
                (it.second).setOnClickListener(
                    ReloadClickListener(this@EmptyStateViewCreator)
                )
                if (null != it.first)
                    return it.first!!
            }
            // Fallback when there is no custom pair or the pair has no view to show.
            return PageStateFactory.create(parent, EmptyViewBinder(this))
        }

    }

}
