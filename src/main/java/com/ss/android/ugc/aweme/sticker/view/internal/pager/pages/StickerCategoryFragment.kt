package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.CategoryStickerAdapter
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerListViewModel
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.aweme.sticker.click.StickerClickController
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.view.widget.state.EmptyAwareStatusView
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import com.ss.android.ugc.tools.view.widget.state.PageStateView

/**
 * One category page of the sticker panel: the category's stickers in a grid, or the state view
 * while they load, when there are none or when they failed (a tap on it retries). The applied
 * sticker and each download show on the cells. Subclasses give the page's view model, its state
 * view and how the stickers are shown.
 */
open class StickerCategoryFragment : BindingStickerPage() {
    private var list: RecyclerView? = null

    /** The grid's adapter, once the page has its view. */
    var adapter: RecyclerView.Adapter<*>? = null

    /** The state view: a PageStateView of the list's load state. */
    var stateView: View? = null

    /** 0 shows the grid, 1 only the state view. */
    var contentMode = 0
        set(value) {
            field = value
            list?.visibility = if (value == 0) View.VISIBLE else View.GONE
        }

    /** The page's view model, made once by createViewModel. */
    val viewModel: StickerListViewModel by lazy { createViewModel() }

    /** What the cells report their taps to: the page's view model. */
    val clickListener: StickerViewModel<Effect> get() = viewModel

    fun getStickerDataManager(): StickerDataManager = requiredDependencies.stickerDataManager

    fun getClickController(): StickerClickController = requiredDependencies.clickController

    fun getTagHandler(): EffectLoader = requiredDependencies.tagHandler

    open fun createViewModel(): StickerListViewModel =
        StickerListViewModel(this, getStickerDataManager(), getClickController(), getTagHandler())

    /** The state view of the page (its root is the page's view): by default one with retry on error. */
    open fun createViewHolder(root: View): PageStateView<ListLoadState> =
        EmptyAwareStatusView(root.context).apply {
            setEmptyText(ListLoadState.EMPTY, getString(R.string.sticker_page_empty))
            setEmptyText(ListLoadState.ERROR, getString(R.string.sticker_page_error))
            setEmptyAction(ListLoadState.ERROR) { reload() }
        }

    /** Shows the stickers of the category. */
    open fun showEffects(list: List<Effect>) {
        (adapter as? CategoryStickerAdapter)?.setEffects(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val grid = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, requiredDependencies.stickerViewConfigure.spanCount)
            viewPool?.let { setRecycledViewPool(it) }
            addOnScrollListener(ImagePipelineScrollListener())
        }
        list = grid
        val root = FrameLayout(context)
        root.addView(grid, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val state = createViewHolder(root) as View
        stateView = state
        root.addView(state, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dataManager = getStickerDataManager()
        val stickerAdapter = CategoryStickerAdapter(viewModel, dataManager, getTagHandler(), index)
        adapter = stickerAdapter
        list?.adapter = stickerAdapter
        contentMode = 1
        viewModel.effects.observe(viewLifecycleOwner, Observer { showEffects(it ?: emptyList()) })
        viewModel.emptyState.observe(viewLifecycleOwner, ListLoadStateObserver(this))
        viewModel.effectState.observe(viewLifecycleOwner, DownloadStateObserver(this))
        dataManager.currentStickerState().changeLiveData.observe(viewLifecycleOwner, StickerChangedObserver(this))
        reload()
    }

    /** Loads the category's stickers (again). */
    override fun reload() {
        val key = CategoryRepository.categoryList(getStickerDataManager().stickerRepository().categorySource())
            .getOrNull(index)?.key ?: return
        viewModel.loadCategory(key)
    }

    /** Shows the cell at index anew (its sticker's state changed). */
    fun refreshItem(adapter: CategoryStickerAdapter, index: Int, effect: Effect?) = adapter.notifyItemChanged(index)
}
