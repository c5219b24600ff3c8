package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.CategoryStickerAdapter
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerListViewModel
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

/**
 * One category page of the sticker panel: the category's stickers in a grid, or a line telling it
 * loads, is empty or failed. The applied sticker and each download show on the cells.
 */
class StickerCategoryFragment : Fragment(), StickerPage<Fragment> {
    private var index = 0
    private lateinit var requiredDependencies: ViewDependencies.RequiredDependencies
    private var viewPool: RecyclerView.RecycledViewPool? = null
    private var list: RecyclerView? = null

    /** The grid's adapter, once the page has its view. */
    var adapter: RecyclerView.Adapter<*>? = null

    /** The loading, empty or error line. */
    var stateView: TextView? = null

    /** 0 shows the grid, 1 the state line. */
    var contentMode = 0
        set(value) {
            field = value
            list?.visibility = if (value == 0) View.VISIBLE else View.GONE
            stateView?.visibility = if (value == 0) View.GONE else View.VISIBLE
        }

    lateinit var viewModel: StickerListViewModel

    /** The page of the category at index. */
    fun setup(
        index: Int,
        requiredDependency: ViewDependencies.RequiredDependencies,
        optionalDependency: ViewDependencies.OptionalDependencies,
        viewPool: RecyclerView.RecycledViewPool
    ) {
        this.index = index
        this.requiredDependencies = requiredDependency
        this.viewPool = viewPool
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val grid = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, requiredDependencies.stickerViewConfigure.spanCount)
            viewPool?.let { setRecycledViewPool(it) }
        }
        list = grid
        stateView = TextView(context).apply { gravity = Gravity.CENTER }
        return FrameLayout(context).apply {
            addView(grid, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(stateView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dataManager = requiredDependencies.stickerDataManager
        viewModel = StickerListViewModel(viewLifecycleOwner, dataManager, requiredDependencies.clickController, requiredDependencies.tagHandler)
        val stickerAdapter = CategoryStickerAdapter(viewModel, dataManager, requiredDependencies.tagHandler, index)
        adapter = stickerAdapter
        list?.adapter = stickerAdapter
        contentMode = 1
        viewModel.effects.observe(viewLifecycleOwner, Observer { stickerAdapter.setEffects(it ?: emptyList()) })
        viewModel.emptyState.observe(viewLifecycleOwner, Observer { showState(it) })
        viewModel.effectState.observe(viewLifecycleOwner, Observer {
            val i = stickerAdapter.indexOf(it?.first)
            if (i >= 0) refreshItem(stickerAdapter, i, it.first)
        })
        dataManager.currentStickerState().changeLiveData.observe(viewLifecycleOwner, StickerChangedObserver(this))
        val key = CategoryRepository.categoryList(dataManager.stickerRepository().categorySource()).getOrNull(index)?.key ?: return
        viewModel.loadCategory(key)
    }

    private fun showState(state: ListLoadState?) {
        val text = when (state) {
            ListLoadState.LOADING -> R.string.sticker_page_loading
            ListLoadState.EMPTY -> R.string.sticker_page_empty
            ListLoadState.ERROR -> R.string.sticker_page_error
            else -> null
        }
        if (text != null) stateView?.setText(text)
        contentMode = if (text == null) 0 else 1
    }

    /** Shows the cell at index anew (its sticker's state changed). */
    fun refreshItem(adapter: CategoryStickerAdapter, index: Int, effect: Effect?) = adapter.notifyItemChanged(index)
}
