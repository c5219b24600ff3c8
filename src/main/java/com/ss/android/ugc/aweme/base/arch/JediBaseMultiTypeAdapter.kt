/*
 * submitList copies the incoming list and diffs it against the previous copy. It uses diffCallback
 * if given, else additionDiffCallback, else a full refresh. The footer always sits at position
 * data.size, so the list and the footer state share the adapter's notifications. Binding the
 * footer drives the load-more state machine, and attach, detach and recycle events are passed on
 * to Jedi holders.
 */
package com.ss.android.ugc.aweme.base.arch

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.JediViewStore
import com.bytedance.jedi.arch.ext.list.differ.ListDiffer
import com.bytedance.jedi.arch.ext.list.differ.e
import com.bytedance.jedi.ext.adapter.JediListAdapter
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.multitype.MultiTypeRegistry
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter

/**
 * The app's adapter of Jedi view holders: items of several view types (see registerItemBinders),
 * followed by a load-more footer (shown unless setShowFooter(false)). When the footer comes into
 * view in the pull-up state, the adapter shows loading and asks the load-more listener for the next
 * page; the page owner then calls showPullUpLoadMore/resetLoadMoreState (more may follow),
 * showLoadMoreEmpty (the end) or showLoadMoreError (a tap on the footer retries).
 */
open class JediBaseMultiTypeAdapter<T> @JvmOverloads constructor(
    private val parent: LifecycleOwner? = null,
    private val diffCallback: DiffUtil.ItemCallback<T>? = null,
    @Suppress("unused") private val diffConfig: e.b? = null,
    private val additionDiffCallback: ListDiffer.DiffCallback? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), JediListAdapter<T> {

    /**
     * Holds a copy made in submitList, so later changes to the caller's list do not reach the
     * adapter until it is submitted again.
     */
    private var data: List<T> = emptyList()
    private var showFooter = true
    /**
     * One of the STATE_ constants; bindFooter reads it to choose the footer's text and behaviour.
     */
    private var footerState = STATE_PULL_UP
    private var emptyText: String? = null
    private var emptyTextResId = 0
    private var loadMoreListener: LoadMoreRecyclerViewAdapter.LoadMoreListener? = null

    /** Text colour resource of the footer, 0 for the default. */
    @JvmField
    var mTextColor = 0

    /**
     * registerItemBinders runs on first access, after construction, so a subclass may use its own
     * fields in that override.
     */
    val viewTypeRegistry: MultiTypeRegistry<JediViewHolder<out JediViewStore, *>> by lazy {
        MultiTypeRegistry<JediViewHolder<out JediViewStore, *>>().also { registerItemBinders(it) }
    }

    /** Subclasses register the holder of each view type here. */
    open fun registerItemBinders(registry: MultiTypeRegistry<JediViewHolder<out JediViewStore, *>>) {
    }

    /** The view type of an item; by default from the registry's position filters, else 0. */
    open fun getBasicItemViewType(position: Int): Int = viewTypeRegistry.b(position).let { if (it < 0) 0 else it }

    /**
     * Assigning here goes through submitList, so a diff or a full refresh follows.
     */
    var items: List<T>
        get() = data
        set(value) = submitList(value)

    val basicItemCount: Int get() = data.size

    /**
     * Returns null for a position outside the list, including the footer's.
     */
    fun a(position: Int): T? = data.getOrNull(position)

    /**
     * The item is not checked to be an R; a wrong type fails later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> getItem(position: Int): R? = data.getOrNull(position) as R?

    fun setData(list: List<T>?) = submitList(list ?: emptyList())

    override fun submitList(list: List<T>) {
        val old = data
        // The copy must be taken before diffing, because the DiffUtil callback below compares old
        // against this new data.
        data = ArrayList(list)
        val sameItem: ((T, T) -> Boolean)?
        val sameContent: ((T, T) -> Boolean)?
        when {
            // diffCallback wins when both callbacks are given. Its !! means a null item throws
            // during the diff.
            diffCallback != null -> {
                sameItem = { a, b -> diffCallback.areItemsTheSame(a!!, b!!) }
                sameContent = { a, b -> diffCallback.areContentsTheSame(a!!, b!!) }
            }
            additionDiffCallback != null -> {
                sameItem = { a, b -> additionDiffCallback.areItemsTheSame(a as Any, b as Any) }
                sameContent = { a, b -> additionDiffCallback.areContentsTheSame(a as Any, b as Any) }
            }
            else -> {
                sameItem = null
                sameContent = null
            }
        }
        // With no callback, every row and the footer are rebound at once.
        if (sameItem == null || sameContent == null) {
            notifyDataSetChanged()
            return
        }
        // The diff runs synchronously on the calling thread, which costs time for long lists.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = data.size
            override fun areItemsTheSame(o: Int, n: Int) = sameItem(old[o], data[n])
            override fun areContentsTheSame(o: Int, n: Int) = sameContent(old[o], data[n])
        }).dispatchUpdatesTo(this)
        // The footer may have moved. For example, going from 10 to 20 items moves it from position
        // 10 to 20. Rebinding it lets the pull-up branch of bindFooter ask for the next page
        // again.
        if (showFooter) notifyItemChanged(data.size)
    }

    /**
     * Showing or hiding the footer changes getItemCount by one, hence the full refresh.
     */
    fun setShowFooter(show: Boolean) {
        if (showFooter == show) return
        showFooter = show
        notifyDataSetChanged()
    }

    fun setLoadMoreListener(listener: LoadMoreRecyclerViewAdapter.LoadMoreListener?) {
        loadMoreListener = listener
    }

    /**
     * bindFooter prefers emptyText, so setting a resource clears any text. setLoadEmptyText leaves
     * the resource in place as a fallback for a later null text.
     */
    fun setLoadEmptyTextResId(resId: Int) {
        emptyTextResId = resId
        emptyText = null
    }

    fun setLoadEmptyText(text: String?) {
        emptyText = text
    }

    /**
     * The state is recorded even while the footer is hidden, and it takes effect once the footer
     * is shown again.
     */
    private fun setFooterState(state: Int) {
        footerState = state
        if (showFooter) notifyItemChanged(data.size)
    }

    fun showLoadMoreLoading() = setFooterState(STATE_LOADING)

    fun showLoadMoreEmpty() = setFooterState(STATE_EMPTY)

    fun showLoadMoreError() = setFooterState(STATE_ERROR)

    fun showPullUpLoadMore() = setFooterState(STATE_PULL_UP)

    fun resetLoadMoreState() = setFooterState(STATE_PULL_UP)

    override fun getItemCount(): Int = data.size + if (showFooter) 1 else 0

    /**
     * The default getBasicItemViewType never returns a negative value, so it cannot clash with
     * TYPE_FOOTER.
     */
    override fun getItemViewType(position: Int): Int =
        if (showFooter && position == data.size) TYPE_FOOTER else getBasicItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            val text = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                // A height of 48 dp; at density 2.0 that is 96 px.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (48 * parent.resources.displayMetrics.density).toInt())
            }
            return FooterHolder(text)
        }
        // Each holder receives the LifecycleOwner passed to the constructor as its host, which may
        // be null.
        return createJediViewHolder(parent, viewType).also { it.jediHost = this.parent }
    }

    /** The holder of a view type; by default from the registry. */
    protected open fun createJediViewHolder(parent: ViewGroup, viewType: Int): JediViewHolder<*, *> =
        viewTypeRegistry.create(parent, viewType)

    /**
     * Positions reaching the cast are always below data.size, because the footer is handled first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is FooterHolder) {
            bindFooter(holder)
            return
        }
        (holder as JediViewHolder<*, T>).dispatchBind(data[position], position, payloads)
    }

    /**
     * An empty payload list asks the holder for a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    private fun bindFooter(holder: FooterHolder) {
        val view = holder.itemView as TextView
        val res = view.resources
        if (mTextColor != 0) view.setTextColor(res.getColor(mTextColor))
        // Holders are reused across states, so the listener is cleared first; only the error state
        // sets a new one.
        view.setOnClickListener(null)
        view.text = when (footerState) {
            STATE_LOADING -> "…"
            // The empty state prefers the text, then the resource; with neither set, the footer is
            // blank.
            STATE_EMPTY -> emptyText ?: if (emptyTextResId != 0) res.getString(emptyTextResId) else ""
            STATE_ERROR -> {
                // showLoadMoreLoading rebinds the footer and clears this listener, so a second tap
                // cannot call loadMore twice.
                view.setOnClickListener {
                    showLoadMoreLoading()
                    loadMoreListener?.loadMore()
                }
                "↻"
            }
            else -> {
                // Posted: the footer state must not change while the list is being laid out.
                if (data.isNotEmpty() && loadMoreListener != null) view.post {
                    // The state is checked again because it may have changed before the post runs,
                    // and several binds may have posted. The first post to run switches the state
                    // to loading, so only one loadMore call results. An empty list never triggers
                    // this, which leaves the first page to the page owner.
                    if (footerState == STATE_PULL_UP) {
                        showLoadMoreLoading()
                        loadMoreListener?.loadMore()
                    }
                }
                ""
            }
        }
    }

    /**
     * Only Jedi holders receive these lifecycle calls; the footer holder skips them, here and in
     * the two overrides below.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? JediViewHolder<*, *>)?.g()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? JediViewHolder<*, *>)?.k()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? JediViewHolder<*, *>)?.l()
    }

    private class FooterHolder(view: TextView) : RecyclerView.ViewHolder(view)

    /**
     * TYPE_FOOTER is the footer's view type; the four STATE_ values are the footer states that
     * bindFooter switches on.
     */
    companion object {
        const val TYPE_FOOTER = Int.MIN_VALUE
        const val STATE_PULL_UP = 0
        const val STATE_LOADING = 1
        const val STATE_EMPTY = 2
        const val STATE_ERROR = 3
    }
}
