/*
 * Shows one recommended challenge row with its title, count, optional tag flag, cover and optional
 * one-line description, and highlights the row when its challenge equals the current value of the
 * shared BehaviorSubject. setData fills the views, works out the first highlight from the
 * subject's present value and subscribes for later changes. It also installs the click listeners.
 * resetView disposes that subscription and clears the listeners, so it has to run before each
 * rebind. A click reaches onSelect only when the row is not already current, and
 * setChallengeSelected ends the pick. The description's collapse state is kept per position in the
 * shared SparseIntArray, and its text width is measured once after layout and then reused.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.model.LiveChallenge
import com.ss.android.ugc.aweme.challenge.ui.SingleLineExpandableTextView
import com.ss.android.ugc.aweme.challenge.ui.ab.ChallengeDescAb
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.i18n.CountFormatter
import com.ss.android.ugc.aweme.utils.DebouncedClickListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class ChallengeRecommendViewHolder(
        itemView: View,
        internal val currentChallengeSubject: BehaviorSubject<Challenge>,
        private val disposables: CompositeDisposable,
        private val selectParams: ChallengeSelectParams,
        private val sparseIntArray: SparseIntArray,
        private val previousCollapseInfo: MutableSet<String>
) : RecyclerView.ViewHolder(itemView) {
    private val ivCover: RemoteImageView = itemView.findViewById(R.id.avq)
    private val llDescribe: SingleLineExpandableTextView = itemView.findViewById(R.id.avm)
    private val tvTitle: TextView = itemView.findViewById(R.id.exb)
    private val tvWatchNum: TextView = itemView.findViewById(R.id.ez9)
    private val ivFlag: RemoteImageView = itemView.findViewById(R.id.ax9)
    /**
     * Acts as the click target and also holds the highlight, through its isSelected flag and its
     * background.
     */
    private val ltRoot: LinearLayout = itemView.findViewById(R.id.bqe)
    private val nlExpand: View = itemView.findViewById(R.id.dfq)
    /** The row's pick button: its text, and the spinner while the room takes the pick. */
    val selectText: TextView = itemView.findViewById(R.id.challenge_select_text)
    val loadingView: View = itemView.findViewById(R.id.challenge_select_loading)
    /** The row's challenge; null before the first bind. */
    val challenge: Challenge?
        get() = if (::mChallenge.isInitialized) mChallenge else null
    /**
     * Zero means the description has not been measured yet. WidthRefresher sets it after layout,
     * and later binds of this holder reuse it.
     */
    private var descTextWidth = 0

    /**
     * Set on each setData. The challenge getter checks isInitialized so it can return null instead
     * of throwing before the first bind.
     */
    private lateinit var mChallenge: Challenge

    /**
     * Live subscription to the selection subject. It is replaced on each setData and disposed only
     * in resetView.
     */
    private var selectedSubscription: Disposable? = null

    fun setData(challenge: LiveChallenge, index: Int = 0, onSelect: (challenge: LiveChallenge, holder: ChallengeRecommendViewHolder) -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(challenge, index, onSelect), this, changeQuickRedirect, false, 61249).isSupported) {
            return
        }
        // Stores the inner Challenge in mChallenge while also binding it locally.
        val innerChallenge = challenge.challenge.also { mChallenge = it }

        UIUtils.setText(tvTitle, itemView.context.getString(R.string.dmp, innerChallenge.challengeName))
        UIUtils.setText(tvWatchNum, itemView.context.getString(R.string.dne, CountFormatter.formatCount(innerChallenge.displayCount)))

        // Tag 1 and tag 2 each show their own flag drawable. Any other value hides the flag, which
        // keeps a recycled row from showing a stale one.
        when (innerChallenge.tag) {
            1 -> {
                UIUtils.setViewVisibility(ivFlag, View.VISIBLE)
                ivFlag.setImageResource(R.drawable.ay_)
            }
            2 -> {
                UIUtils.setViewVisibility(ivFlag, View.VISIBLE)
                ivFlag.setImageResource(R.drawable.ay9)
            }
            else -> UIUtils.setViewVisibility(ivFlag, View.GONE)
        }

        val imageUrl = innerChallenge.challengeProfileUrl
        // A null or empty URL falls back to a local placeholder drawable.
        if (!imageUrl.isNullOrEmpty()) {
            ImageLoader.bindImage(ivCover, imageUrl)
        } else {
            ImageLoader.bindImageResource(ivCover, R.drawable.acu)
        }

        // With no value in the subject yet, nothing is selected. The match uses Challenge
        // equality, not identity.
        val isSelected = currentChallengeSubject.hasValue() && currentChallengeSubject.value == innerChallenge
        setIsSelected(isSelected)

        // A BehaviorSubject sends its current value to a new subscriber at once, so the consumer
        // also runs now with the same answer. Any earlier subscription is overwritten here, so
        // resetView must already have disposed it.
        selectedSubscription = currentChallengeSubject.subscribe(SelectionConsumer(this, innerChallenge))
        ltRoot.setOnClickListener(SelectClickListener(this, innerChallenge, onSelect, challenge))

        initDesc(innerChallenge, index)
    }

    fun setIsSelected(isSelected: Boolean) {
        // The PatchProxy check sits inside let. The flag and background change only when the state
        // differs, which skips redundant background resets on repeated emissions.
        ltRoot.let { check ->
            if (PatchProxy.proxy(arrayOf<Any>(isSelected), this, changeQuickRedirect, false, 61255).isSupported) {
                return
            } else if (check.isSelected != isSelected) {
                check.isSelected = isSelected
                ltRoot.setBackgroundResource(if (isSelected) R.drawable.akp else R.drawable.ako)
            }
        }
    }

    /** Ends a pick: the spinner goes and the button says whether this row is the room's hashtag. */
    fun setChallengeSelected(selected: Boolean) {
        // Hides the spinner whether or not the pick succeeded, then sets the button text and the
        // highlight to match.
        UIUtils.setViewVisibility(loadingView, View.GONE)
        selectText.setText(if (selected) R.string.challenge_selected else R.string.challenge_select)
        setIsSelected(selected)
    }

    /**
     * Clears only the subscription and the listeners. Text, images and highlight stay until the
     * next setData overwrites them.
     */
    fun resetView() {
        if (selectedSubscription != null) {
            selectedSubscription!!.dispose()
            selectedSubscription = null
        }
        ltRoot.setOnClickListener(null)
        nlExpand.setOnClickListener(null)
        llDescribe.setOnClickListener(null)
        llDescribe.setCollapseStateListener(null)
    }

    fun sendEvent(challenge: Challenge, event: String) {
    }

    private fun initDesc(challenge: Challenge, index: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(challenge, index), this, changeQuickRedirect, false, 61251).isSupported) {
            return
        }
        // When the experiment is off, the description is made INVISIBLE so it still takes its
        // space, and no expand or collapse listeners are installed.
        if (!ChallengeDescAb.showDesc()) {
            llDescribe.visibility = View.INVISIBLE
            return
        }

        nlExpand.setOnClickListener(ExpandClickListener(this, challenge))
        llDescribe.setCollapseStateListener(CollapseStateListener(this, index, challenge))

        llDescribe.visibility = if (challenge.desc.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // Collapse state last recorded for this position, or 0 when none was recorded.
        val desc = sparseIntArray.get(index, 0)
        // Only the first line of the description is shown, without spaces
        var shortenDesc = challenge.desc?.replaceAfter("\n", "")?.trim()?.replace(" ", "")

        // The width is still 0 before layout, so measuring is posted to run after the view has
        // been laid out. Later binds reuse the cached width right away.
        if (descTextWidth == 0) {
            itemView.post(WidthRefresher(this, shortenDesc, desc))
        } else {
            llDescribe.setText(shortenDesc, descTextWidth, desc)
        }
        // The show event is sent only for rows that actually have a description.
        if (!challenge.desc.isNullOrEmpty()) {
            sendEvent(challenge, "show")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Receives every value the selection subject emits and sets the holder's highlight by
     * comparing that value with the challenge bound when the consumer was created.
     */
    class SelectionConsumer<T : Challenge>(private val holder: ChallengeRecommendViewHolder, private val challenge: T) : Consumer<T> {
        override fun accept(ch: T) {
            if (!PatchProxy.proxy(arrayOf<Any>(ch), this, changeQuickRedirect, false, 61241).isSupported) {
                holder.setIsSelected(ch == this.challenge)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class SelectClickListener(private val holder: ChallengeRecommendViewHolder, private val challenge: Challenge,
                              private val onSelect: (challenge: LiveChallenge, holder: ChallengeRecommendViewHolder) -> Unit,
                              private val liveChallenge: LiveChallenge) : DebouncedClickListener() {
        override fun doClick(view: View) {
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 61242).isSupported) {
                return
            } else if (!holder.currentChallengeSubject.hasValue() || holder.currentChallengeSubject.value != challenge)
                onSelect(liveChallenge, holder)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class ExpandClickListener(private val holder: ChallengeRecommendViewHolder,
                              private val challenge: Challenge) : View.OnClickListener {
        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 61243).isSupported) {
                return
            }
            // The click is reported to ClickAgent before the empty check, so it is recorded even
            // when there is no description to expand.
            ClickAgent.onClick(view)
            if (challenge.desc.isNullOrEmpty()) {
                return
            }
            holder.llDescribe.onRootClick()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class CollapseStateListener(private val holder: ChallengeRecommendViewHolder,
                                private val index: Int, private val challenge: Challenge) : SingleLineExpandableTextView.CollapseStateListener {
        /**
         * Stores the new state at the row's position in the shared array, so a later bind of that
         * position restores it. The click event is sent only when llDescribe reports showExpand.
         */
        override fun onCollapseStateChanged(state: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 61244).isSupported) {
                return
            }
            holder.sparseIntArray.put(index, state)
            if (holder.llDescribe.showExpand) {
                holder.sendEvent(challenge, "click")
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Runs from itemView.post after layout. It caches the description's measured width in the
     * holder and applies the text and collapse state captured at bind time.
     */
    class WidthRefresher(val holder: ChallengeRecommendViewHolder, val shortenDesc: String?, val desc: Int) : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61245).isSupported) {
                return
            }
            holder.descTextWidth = holder.llDescribe.width
            holder.llDescribe.setText(shortenDesc, holder.descTextWidth, desc)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
