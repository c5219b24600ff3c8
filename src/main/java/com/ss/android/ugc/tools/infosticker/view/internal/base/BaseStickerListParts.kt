package com.ss.android.ugc.tools.infosticker.view.internal.base

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.view.widget.adapter.DataListAdapter
import com.ss.android.ugc.tools.view.widget.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import com.ss.android.ugc.tools.view.widget.state.PageStateFactory

/** The download state and progress of a list item, as the state view model last told them. */
internal object ItemStates {
    /** An item the view model has not told about is not downloaded. */
    fun <DATA> findState(states: Map<DATA, Pair<DownloadState, Int>>, data: DATA): Pair<DownloadState, Int> =
        states[data] ?: (DownloadState.NOT_DOWNLOAD to 0)
}

/** The loading state of a sticker page: a spinner in the middle. */
internal object LoadingStateBinder : (ViewGroup) -> View {
    override fun invoke(parent: ViewGroup): View = FrameLayout(parent.context).apply {
        addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}

/** The empty state of a sticker page: a line that says there are no stickers. */
internal object EmptyStateBinder : (ViewGroup) -> View {
    override fun invoke(parent: ViewGroup): View = PageStateFactory.create(parent) { title, desc, button ->
        title.setText(R.string.ttsticker_empty_title)
        desc.visibility = View.GONE
        button.visibility = View.GONE
    }
}

/** Shows the state of loading the next page on the list's footer. */
internal class LoadMoreObserver<DATA>(private val view: BaseStickerListView<DATA>) : Observer<ListLoadState> {
    override fun onChanged(state: ListLoadState?) {
        if (state != null) view.loadMoreAdapter?.setLoadMoreState(state)
    }
}

/** Passes the view model's download states on to the list's items. */
internal class ItemsObserver<DATA>(private val view: BaseStickerListView<DATA>) :
    Observer<Map<DATA, Pair<DownloadState, Int>>> {
    override fun onChanged(states: Map<DATA, Pair<DownloadState, Int>>?) {
        if (states != null) view.updateStates(states)
    }
}

/** Asks the list's view model for its next page. */
internal class LoadMoreHandler<DATA>(private val view: BaseStickerListView<DATA>) : () -> Unit {
    override fun invoke() {
        view.dataProvider?.loadMore()
    }
}

/**
 * The sticker list with a load-more footer; in a grid the footer takes a whole row.
 */
internal class LoadMoreAdapter<DATA>(
    private val view: BaseStickerListView<DATA>,
    dataAdapter: DataListAdapter<*>
) : LoadMoreRecyclerViewAdapter(dataAdapter) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.let { grid ->
            grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (getItemViewType(position) == FOOTER_TYPE) grid.spanCount else 1
            }
        }
    }

    override fun createFooterView(parent: ViewGroup): View = FrameLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun bindFooter(view: View, state: ListLoadState) {
        (view as ViewGroup).getChildAt(0).visibility =
            if (state == ListLoadState.LOADING) View.VISIBLE else View.GONE
    }
}
