/*
 * Sets up a horizontal hashtag list inside the host view and shows a spinning loading icon beside
 * the guide text until data is bound. The constructor inflates the ViewStub into a RecyclerView
 * and builds both icons. bindData stores a filtered copy of the config once and calls refreshView.
 * refreshView swaps in the static icon, fills the adapter with at most 20 items, reports a show
 * event, and then shows or hides the list and guide. Each accessor first asks PatchProxy.proxy and
 * returns its result when isSupported is true; otherwise it falls back to a lazily built value.
 */
package com.ss.android.ugc.aweme.video.hashtag

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem2
import com.ss.android.ugc.aweme.shortvideo.InterveneHistoryConfig
import com.ss.android.ugc.aweme.shortvideo.mob.HashTagMobHelper
import com.ss.android.ugc.aweme.video.hashtag.helper.HashTagListHelper

class HashTagListComponent(
    params: BaseHashTagComponent.ComponentParams
) : BaseHashTagComponent(params) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    var guideLayout: RecommendHashTagListGuideLayout? = null

    /**
     * Looked up once from the host by R.id.tv_guide; the value is null when the view is missing or
     * is not a DmtTextView.
     */
    private val guideTextLazy: Lazy<DmtTextView?> = lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200529)
        return@lazy if (result.isSupported) {
            result.result as DmtTextView?
        } else {
            this.params.host.findViewById<View>(R.id.tv_guide) as? DmtTextView
        }
    }
    private var hashTagRecycler: RecyclerView? = null
    /**
     * Built on the first getAdapter() call, which the constructor makes when it attaches the
     * adapter to the RecyclerView.
     */
    private val adapterLazy: Lazy<HorizontalHashTagListAdapter> = lazy(HorizontalAdapterFactory(params))
    /**
     * Scoped to the host's activity so it is shared with other users of the same ViewModel store;
     * null when the host context is not a FragmentActivity, and then reporting is skipped.
     */
    private val mobHelperLazy: Lazy<HashTagMobHelper?> = lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200530)
        return@lazy if (result.isSupported) {
            result.result as HashTagMobHelper?
        } else {
            val host = this.params.host.context
            val activity = (if (host is FragmentActivity) host else null) ?: return@lazy null
            ViewModelProviders.of(activity).get(HashTagMobHelper::class.java);
        }
    }
    /**
     * Set at most once, by the first non-null bindData call, and read by HashTagListHelper in
     * refreshView.
     */
    private var challengeData: InterveneHistoryConfig? = null

    private var iconDrawable: Drawable? = null
    /**
     * Non-null only while the loading icon spins; resetIcon cancels it and clears it.
     */
    private var iconAnimator: ObjectAnimator? = null
    /**
     * Both values are 15, used as pixel amounts by setBounds and compoundDrawablePadding.
     */
    private val textPaddingLazy: Lazy<Int> = lazy(TextPaddingFactory)
    private val iconInsetLazy: Lazy<Int> = lazy(IconInsetFactory)

    /**
     * The list is inflated first, then the icons are set up, then the guide layout is found, so
     * the adapter exists before any data arrives.
     */
    init {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200546).isSupported) {
            (this.params.host.findViewById<View>(R.id.hsv_hash_tag) as? ViewStub)?.let { it ->
                hashTagRecycler = it.inflate().findViewById<View>(R.id.rv_hash_tag) as RecyclerView?
                hashTagRecycler?.apply {
                    val linear: LinearLayoutManager = LinearLayoutManager(context).apply {
                        orientation = LinearLayoutManager.HORIZONTAL;
                    }
                    layoutManager = linear
                    adapter = this@HashTagListComponent.getAdapter();
                }
            };

        }
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200543).isSupported) {
            // The static icon at its full intrinsic size, kept for resetIcon to show once loading
            // ends.
            iconDrawable = ContextCompat.getDrawable(
                this.params.host.context,
                R.drawable.ic_hash_tag
            )?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
            if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200544).isSupported) {
                val icon = ContextCompat.getDrawable(
                    this.params.host.context,
                    R.drawable.ic_hash_tag_loading
                )?.apply {
                    // The loading icon is shrunk by the inset in both directions, so a 48×48
                    // drawable becomes 33×33.
                    setBounds(
                        0,
                        0,
                        intrinsicWidth - getIconInset(),
                        intrinsicHeight - getIconInset()
                    )
                    // Rotates the loading icon by animating its drawable level
                    iconAnimator =
                        ObjectAnimator.ofInt(this, "level", 0, 10000)?.apply {
                            // With levels 0 to 10000 over 800 ms, linear and repeating, the icon
                            // makes one sweep every 0.8 s and restarts at 0.
                            duration = 800L
                            repeatCount = ValueAnimator.INFINITE;
                            interpolator = LinearInterpolator()
                        }
                };
                getGuideText()?.apply {
                    // The padding becomes 15 + 15 = 30 while loading and returns to 15 in
                    // resetIcon.
                    compoundDrawablePadding = getTextPadding() + getIconInset();
                    setCompoundDrawables(icon, null, null, null)
                };
                // This only has an effect if the loading drawable loaded, because iconAnimator is
                // assigned inside its apply block.
                iconAnimator?.start()
            }
        }
        // The creationId is passed on so the guide's show event can include it.
        guideLayout =
            this.params.host.findViewById<View>(R.id.cl_history) as? RecommendHashTagListGuideLayout;
        guideLayout?.creationId = this.params.creationId
    }

    private fun getGuideText(): DmtTextView? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200545)
        return if (result.isSupported) {
            result.result as DmtTextView?
        } else guideTextLazy.value
    }

    private fun getAdapter(): HorizontalHashTagListAdapter {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200539)
        return if (result.isSupported) {
            result.result as HorizontalHashTagListAdapter
        } else adapterLazy.value
    }

    private fun getMobHelper(): HashTagMobHelper? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200537)
        return if (result.isSupported) {
            result.result as HashTagMobHelper?
        } else mobHelperLazy.value
    }

    private fun getTextPadding(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200538)
        return if (result.isSupported) {
            result.result as Int
        } else textPaddingLazy.value
    }

    private fun getIconInset(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200541)
        return if (result.isSupported) {
            result.result as Int
        } else iconInsetLazy.value
    }

    /**
     * Cancels the spin, puts back the static icon with the plain padding, and drops the animator;
     * a repeat call only reapplies the static icon.
     */
    private fun resetIcon() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200536).isSupported) {
            iconAnimator?.cancel()
            getGuideText()?.apply {
                compoundDrawablePadding = getTextPadding();
                setCompoundDrawables(iconDrawable, null, null, null)
            }
            iconAnimator = null
        }
    }

    override fun refreshView() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200540).isSupported) {
            resetIcon()
            // Filters the stored config, calls HashTagListHelper, and caps the list at 20 items.
            var list =
                HashTagListHelper.getHashTagList(this.challengeData);
            // For example, 35 items become the first 20; subList returns a view backed by the
            // helper's list.
            getAdapter().data = (if (list.size > 20) list.subList(0, 20) else list)
            getAdapter().notifyDataSetChanged();
            // The threshold matches hideIfEmpty, so the show event is reported only when the list
            // has enough items to stay visible.
            if (getAdapter().itemCount > 2) {
                getMobHelper()?.reportHashTagListShow();
            }
            hideIfEmpty();
            // The guide is shown only if the list is still visible after hideIfEmpty.
            if (hashTagRecycler?.visibility == View.VISIBLE) {
                guideLayout?.showGuide()
            };
        }
    }

    /**
     * A null argument is ignored. Only the first non-null call is stored, because
     * this.challengeData is never null afterwards, so later calls do nothing.
     */
    override fun bindData(challengeData: InterveneHistoryConfig?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(challengeData), this, patchRedirect, false, 200535).isSupported) {

            var challengeData = challengeData ?: return;
            if (this.challengeData == null) {
                this.challengeData = InterveneHistoryConfig().apply {
                    // Items with status 2 are dropped from the copy; the other fields are copied
                    // as they are.
                    this.interveneList = challengeData.interveneList?.filter { it.status != 2 }
                    this.needPrivacyHistory = challengeData.needPrivacyHistory;
                    this.showPrivacyCount = challengeData.showPrivacyCount;
                    this.needHistory = challengeData.needHistory;
                    this.fillHistoryEnd = challengeData.fillHistoryEnd
                };
                // When no items remain, refreshView is skipped: only the icon is reset and the
                // list is hidden if small.
                if (this.challengeData?.interveneList.isNullOrEmpty()) {
                    resetIcon()
                    hideIfEmpty();
                    return
                }
                refreshView()
            }
        }
    }

    /**
     * Hides the list and the guide when the adapter holds 2 or fewer items; it never makes them
     * visible again.
     */
    fun hideIfEmpty() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200542).isSupported) {
            if (getAdapter().itemCount <= 2) {
                this.hashTagRecycler?.visibility = View.GONE
                guideLayout?.hideGuide()
            };
        }
    }

    /**
     * Lazy initializer for the adapter. Its click callback forwards the selected item, records
     * that a hashtag was used, and re-checks the item count.
     */
    private inner class HorizontalAdapterFactory(private val params: BaseHashTagComponent.ComponentParams
    ) : Function0<HorizontalHashTagListAdapter> {
        override fun invoke(): HorizontalHashTagListAdapter {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200532)
            if (result.isSupported) {
                return result.result as HorizontalHashTagListAdapter
            }
            return HorizontalHashTagListAdapter { index: Int, avChallenge: ChallengeItem2 ->
                val result = PatchProxy.proxy(arrayOf<Any>(index, avChallenge), this, patchRedirect, false, 200531)
                if (!result.isSupported) {
                    this.params.callback.onHashTagSelected(avChallenge)
                    // Remember that a hashtag was used so the guide is not shown again
                    guideLayout?.let { layout ->
                        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), layout, RecommendHashTagListGuideLayout.patchRedirect, false, 200562).isSupported
                            && !layout.everUseHashTag
                        ) {
                            // The stored flag is read by the everUseHashTag lazy of later layout
                            // instances; this instance's cached value stays unchanged, so
                            // guideView is cleared directly.
                            layout.keva.storeBoolean("ever_use_hashtag", true)
                            layout.guideView = null
                        }
                    }
                    // This re-checks whether the list should now be hidden.
                    hideIfEmpty()
                }
            }
        }
    }

    private object IconInsetFactory : Function0<Int> {
        override fun invoke(): Int {
            return 15
        }
    }

    private object TextPaddingFactory : Function0<Int> {
        override fun invoke(): Int {
            return 15
        }
    }
}
