/*
 * Shows the goods detail page's cards and the guess-you-like entries as one list, with the
 * load-more footer from its base class. Setting items diffs the old list against the new one with
 * AnchorV3Differ and dispatches only the changes. Each item's class picks the view type and
 * therefore the holder. Every holder gets the fragment as its Jedi host. The shared ListHolder
 * passes the half-screen flag to the header holders and gives all guess-you-like holders one
 * disposable set and one watch set. The disposables are cleared when the adapter leaves its
 * RecyclerView.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.BannerItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.GoodInfoVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.AbsFullSpanVH
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.BannerAndPortfolioVH
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.GuessULikeVH
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.header.HeaderBannerVH
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.info.GoodInfoVH
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorDetail
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorHeaderItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorPromoItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommodityDetailVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.LiveBroadcastHintStrand
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.LiveStrandVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.TrabeculaInfo
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * The list of the goods detail page: the page's cards (pictures, info, the live strip, comments,
 * author or shop, detail pictures), then the "guess you like" title and goods, paged by the footer.
 * Each card's holder reads the page's view model from fragment.
 */
class GoodDetailAdapterV3(
    private val fragment: AnchorV3LeftFragment,
    private val listHolder: ListHolder,
    private val logParamsProvider: () -> JSONObject,
    private val detailCallback: DetailCallback?
) : LoadMoreRecyclerViewAdapter() {

    /** What the holders share: the page's look, the title loads of the goods, the goods seen. */
    class ListHolder(val isHalfScreen: Boolean) {
        /**
         * One set for the subscriptions of all guess-you-like holders. It is cleared rather than
         * disposed on detach, so it still accepts new subscriptions if the adapter is attached
         * again.
         */
        val disposables = CompositeDisposable()
        /**
         * The same set is passed to every guess-you-like holder, so all of them share its
         * contents.
         */
        val watchList: MutableSet<String> = mutableSetOf()
    }

    var mLoadingErrorTextColor = 0
    @JvmField
    var mTextColor = 0

    /** Whether the list ends with the footer (the page's own name for isShowFooter). */
    var showFooter: Boolean
        /**
         * Both accessors only forward to the base class's isShowFooter. The JvmName annotations
         * keep them from clashing on the JVM with the base class's own accessor names.
         */
        @JvmName("showsFooter") get() = isShowFooter
        @JvmName("putShowFooter") set(value) {
            isShowFooter = value
        }

    /**
     * Set only while the adapter is attached; it is used to tell whether the list is at its top.
     */
    private var recyclerView: RecyclerView? = null

    /** The list's items; a list that was at its top stays there when cards come in above. */
    var items: List<Any> = emptyList()
        set(value) {
            val old = field
            // Checked before the update is dispatched. The list counts as at its top when it
            // cannot scroll up, and a detached adapter also counts as at top, since null is not
            // true.
            val atTop = recyclerView?.canScrollVertically(-1) != true
            field = value
            // The diff is computed synchronously on the calling thread before the changes are
            // dispatched.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                private val differ = AnchorV3Differ()
                override fun getOldListSize() = old.size
                override fun getNewListSize() = value.size
                override fun areItemsTheSame(o: Int, n: Int) = differ.areItemsTheSame(old[o], value[n])
                override fun areContentsTheSame(o: Int, n: Int) = differ.areContentsTheSame(old[o], value[n])
            }).dispatchUpdatesTo(this)
            // Brings the list back to its first position, so cards inserted at the top are shown
            // rather than left above the viewport.
            if (atTop) {
                recyclerView?.scrollToPosition(0)
            }
        }

    override fun getBasicItemCount(): Int = items.size

    /**
     * Checked in order, so the first matching class wins; any item not listed falls to TYPE_GUESS.
     */
    override fun getBasicItemViewType(position: Int): Int = when (items[position]) {
        is BannerItem -> TYPE_BANNER
        is GoodInfoVO -> TYPE_INFO
        is LiveStrandVO -> TYPE_LIVE
        is AnchorHeaderItem -> TYPE_COMMENT
        is AnchorDetail -> TYPE_AUTHOR
        is CommodityDetailVO -> TYPE_DETAIL
        is AnchorPromoItem -> TYPE_GUESS_TITLE
        else -> TYPE_GUESS
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: JediViewHolder<*, *> = when (viewType) {
            // Only the banner and info holders receive the half-screen flag.
            TYPE_BANNER -> HeaderBannerVH(parent, listHolder.isHalfScreen)
            TYPE_INFO -> GoodInfoVH(parent, listHolder.isHalfScreen)
            TYPE_LIVE -> LiveStrandVH(parent)
            TYPE_COMMENT -> CommentHolderFactory(parent)
            TYPE_AUTHOR -> BannerAndPortfolioVH(parent, logParamsProvider)
            TYPE_DETAIL -> CommodityHolderFactory(parent)
            TYPE_GUESS_TITLE -> GuessTitleHolderFactory(parent)
            else -> GuessULikeVH(parent, listHolder.disposables, listHolder.watchList)
        }
        // Each holder gets the fragment as its Jedi host, which is how holders reach the
        // fragment's view model.
        holder.jediHost = fragment
        return holder
    }

    /**
     * The unchecked cast assumes each holder accepts the item its view type was chosen for. The
     * empty list means a bind with no payloads.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as JediViewHolder<*, Any>).dispatchBind(items[position], position, emptyList())
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? JediViewHolder<*, *>)?.let {
            it.g()
            it.j()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? JediViewHolder<*, *>)?.k()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? JediViewHolder<*, *>)?.l()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // addDragListener ignores duplicates, so attaching the adapter again does not register the
        // callback twice.
        detailCallback?.let { fragment.viewModel.addDragListener(it) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        // Clears the guess-you-like holders' subscriptions when the list lets go of this adapter.
        listHolder.disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /** The "live now" strip: the author's live room, which a tap opens. */
    private class LiveStrandVH(parent: ViewGroup) : AbsFullSpanVH<LiveStrandVO>(LiveBroadcastHintStrand(parent.context)) {
        override fun a(item: LiveStrandVO) {
            val strand = itemView as LiveBroadcastHintStrand
            ImageLoader.bindImage(strand.anchorAvatar, item.avatar)
            strand.authorNickName.text = item.nickName
            // A null navLink gives an empty string to the click target.
            strand.setOnClickListener(LiveBroadcastHintStrand.TrabeculaClickListener(TrabeculaInfo(item.navLink.orEmpty())))
        }
    }

    companion object {
        /**
         * The values only need to be distinct, but getBasicItemViewType and
         * onCreateBasicViewHolder must agree on them.
         */
        const val TYPE_BANNER = 1
        const val TYPE_INFO = 2
        const val TYPE_LIVE = 3
        const val TYPE_COMMENT = 4
        const val TYPE_AUTHOR = 5
        const val TYPE_DETAIL = 6
        const val TYPE_GUESS_TITLE = 7
        const val TYPE_GUESS = 8
    }
}
