/*
 * Feeds a RecyclerView with one row per LiveChallenge and builds ChallengeRecommendViewHolder rows
 * that share the adapter's selection subject, disposables, select params and two lazily made
 * collections. Every row receives the same SparseIntArray and HashSet, so state a holder records
 * for a position is still there when any other holder is later bound to that position. Each
 * override first calls PatchProxy with the class-wide changeQuickRedirect, and a supported result
 * replaces the method's own work. Binding resets the holder before filling it, and recycling
 * resets it again, so subscriptions and listeners never outlive the row they were made for.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.model.LiveChallenge
import com.ss.android.ugc.aweme.discover.model.Challenge
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class ChallengeRecommendAdapter(
    private val currentChallengeSubject: BehaviorSubject<Challenge>,
    private val disposables: CompositeDisposable,
    private val selectParams: ChallengeSelectParams,
    private val onChallengeSelect: (LiveChallenge, ChallengeRecommendViewHolder) -> Unit
) : RecyclerView.Adapter<ChallengeRecommendViewHolder>() {

    /**
     * Rows to show. While null the count is zero and binding stops after the reset, without
     * calling setData.
     */
    internal var challenges: List<LiveChallenge>? = null

    /**
     * Built on the first read of sparseIntArray and kept for the adapter's lifetime, so every
     * holder writes collapse states into one array.
     */
    private val sparseIntArrayLazy by lazy(SparseIntArrayFactory())
    /**
     * Returns the redirect's array when PatchProxy reports it supported, otherwise the single lazy
     * instance.
     */
    internal val sparseIntArray: SparseIntArray
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61210)
            return if (result.isSupported) result.result as SparseIntArray else sparseIntArrayLazy
        }

    /**
     * Passed to lazy; its invoke runs once and builds an empty array.
     */
    class SparseIntArrayFactory : Function0<SparseIntArray> {
        override operator fun invoke(): SparseIntArray {
            return SparseIntArray()
        }
    }

    private val stringSetLazy by lazy(StringSetFactory())
    /**
     * Same pattern as sparseIntArray; each holder receives this set as its previousCollapseInfo.
     */
    internal val strings: HashSet<String>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61209)
            @Suppress("UNCHECKED_CAST")
            return if (result.isSupported) result.result as HashSet<String> else stringSetLazy
        }

    class StringSetFactory : Function0<HashSet<String>> {
        override operator fun invoke(): HashSet<String> {
            return hashSetOf()
        }
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61213)
        if (result.isSupported) {
            return result.result as Int
        }
        return challenges?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ChallengeRecommendViewHolder, index: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(viewHolder, index), this, changeQuickRedirect, false, 61212).isSupported) {
            return
        }
        // Runs before the null check, so even an empty list still disposes the holder's old
        // subscription and clears its listeners.
        viewHolder.resetView()
        val list = challenges ?: return
        // Both the item and the index handed to setData come from adapterPosition, not from the
        // index parameter.
        viewHolder.setData(list[viewHolder.adapterPosition], viewHolder.adapterPosition, onChallengeSelect)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, index: Int): ChallengeRecommendViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(viewGroup, index), this, changeQuickRedirect, false, 61211)
        if (result.isSupported) {
            return result.result as ChallengeRecommendViewHolder
        }

        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ChallengeRecommendViewHolder(
            inflater.inflate(R.layout.aiy, viewGroup, false),
            currentChallengeSubject,
            disposables,
            selectParams,
            sparseIntArray,
            strings
        )
    }

    override fun onViewRecycled(viewHolder: ChallengeRecommendViewHolder) {
        if (!PatchProxy.proxy(arrayOf<Any>(viewHolder), this, changeQuickRedirect, false, 61208).isSupported) {
            super.onViewRecycled(viewHolder)
            // Drops the recycled row's subscription and listeners so it stops reacting to
            // selection changes while it is offscreen.
            viewHolder.resetView()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
