/*
 * Shows the user's collected places and products. onViewCreated builds the adapter with a diff
 * callback and a load-more listener, sets up the status view's empty and error views, and then
 * hands the adapter and a set of action objects to the view model's listLoader. The view model
 * comes from a lazy provider keyed by the view model's class name. Views are looked up through a
 * per-view cache.
 */
package com.ss.android.ugc.aweme.favorites.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ext.list.differ.ListDiffer
import kotlin.reflect.KClass
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.JediBaseFragment
import com.ss.android.ugc.aweme.favorites.adapter.PoiCollectItem
import com.ss.android.ugc.aweme.favorites.adapter.PoiCollectListAdapter
import com.ss.android.ugc.aweme.favorites.model.PoiCollectListViewModel

/**
 * The "places" tab of the favourites: the places and products the user collected, with the
 * status view (loading, empty, error with retry) and load-more at the end.
 */
class JediPoiCollectListFragment : JediBaseFragment() {
    /**
     * Cache of findViewById results. It is cleared in onViewCreated so that a recreated view never
     * gets views from the previous one.
     */
    private val cachedViews = HashMap<Int, View?>()
    private lateinit var adapter: PoiCollectListAdapter

    @Suppress("UNCHECKED_CAST")
    private val viewModelLazy = lazy(PoiCollectViewModelProvider(this, { PoiCollectListViewModel::class.java.name },
            PoiCollectListViewModel::class as KClass<out JediViewModel<ab>>) { state, _ -> state })

    val viewModel: PoiCollectListViewModel
        get() = viewModelLazy.value as PoiCollectListViewModel

    /**
     * A null result is not remembered: getOrPut treats a stored null as absent, so it looks the
     * view up again next time.
     */
    fun findCachedViewById(id: Int): View? = cachedViews.getOrPut(id) { view?.findViewById(id) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.app_fragment_poi_collect_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cachedViews.clear()
        adapter = PoiCollectListAdapter(this, SameCollection)
        adapter.setLoadMoreListener(LoadMoreListener(this))
        val list = view.findViewById<RecyclerView>(R.id.poi_collect_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        (findCachedViewById(R.id.poi_collect_status) as DmtStatusView).setBuilder(DmtStatusView.Builder.createDefaultBuilder(context)
                .setEmptyView(TextViewFactory.text(requireContext(), R.string.app_collect_empty))
                .setErrorView(R.string.app_collect_failed, R.string.app_city_load_failed_hint, R.string.app_retry, RefreshClickListener(this)))
        // The trailing lambda receives hasMore. When it is true, load-more is re-armed; when it is
        // false, the no-more footer is shown.
        viewModel.listLoader.a(this, adapter, true, i(),
                PoiCollectListBinding(ResetListAction(this), LoadErrorAction(this), ListLoadedAction(this)),
                PoiCollectListBindingCopy(LoadingStateAction(this), LoadMoreErrorAction(this), ListUpdatedAction(this))) { _, hasMore ->
            if (hasMore) adapter.resetLoadMoreState() else adapter.showLoadMoreEmpty()
        }
    }

    /** Collection entries are the same item when their place or product is. */
    private object SameCollection : ListDiffer.DiffCallback() {
        /**
         * The key is the product id when the entry has product info, otherwise the place id. For
         * example, an entry with spuId "s1" and poiId "p1" keys on "s1". Footer rows, and entries
         * with neither id, have a null key.
         */
        private fun key(item: Any) = (item as? PoiCollectItem)?.collection?.let { it.poiSpuInfo?.spuId ?: it.poiSimpleInfo?.poiId }

        /**
         * Null keys never match anything, so footers and rows without an id are treated as new
         * items on every diff instead of being paired with each other.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = key(oldItem) != null && key(oldItem) == key(newItem)

        /**
         * PoiCollectItem is a data class, so this compares viewType and the collection using the
         * collection's own equals.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    private object TextViewFactory {
        fun text(context: android.content.Context, res: Int) = android.widget.TextView(context).apply {
            setText(res)
            gravity = android.view.Gravity.CENTER
        }
    }

    companion object {
        @JvmStatic
        fun getAdapter(fragment: JediPoiCollectListFragment): PoiCollectListAdapter = fragment.adapter

        /** The list as the user sees it (for the places tab's owner). */
        @JvmStatic
        fun items(fragment: JediPoiCollectListFragment): List<PoiCollectItem> = fragment.viewModel.state.listState.list
    }
}
