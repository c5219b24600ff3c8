/*
 * Shows a ranking list of live items under a collapsing app bar whose header image fades and whose
 * back icon and title change as the bar scrolls. The base fragment drives the flow:
 * createPresenter supplies the live presenter, loadData requests the live list and passes the
 * response to the repository on the UI thread, and dataCenter subscribes this fragment so
 * onChanged can load the header image URL. onViewCreated must run first, because it binds the app
 * bar, header image and title bar that the scroll listener and onChanged read. Most methods first
 * ask PatchProxy and, when it reports the call as supported, skip their body or return its result
 * instead.
 */
package com.ss.android.ugc.aweme.hotsearch.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import bolts.Task
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar
import com.bytedance.ies.dmt.ui.titlebar.listener.OnTitleBarClickListener
import com.bytedance.lighten.core.ImageLoader
import com.bytedance.lighten.core.ImageTarget
import com.bytedance.lighten.loader.SmartImageView
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent
import com.ss.android.ugc.aweme.discover.model.HotSearchLiveItem
import com.ss.android.ugc.aweme.hotsearch.api.LiveRankingListApi
import com.ss.android.ugc.aweme.hotsearch.base.AppBarListenerBase
import com.ss.android.ugc.aweme.hotsearch.base.AppBarListenerBase.AppBarState
import com.ss.android.ugc.aweme.hotsearch.model.HotSearchLiveContinuation
import com.ss.android.ugc.aweme.hotsearch.model.HotSearchRepository
import com.ss.android.ugc.aweme.hotsearch.ranking.LiveRankingListPresenter
import com.ss.android.ugc.aweme.hotsearch.ranking.RankingListPresenter
import kotlin.math.abs

class RankingListLiveFragment : BaseRankingListFragment<HotSearchLiveItem>(), Observer<DataEvent> {
    private var appBarLayout: AppBarLayout? = null
    /**
     * Bound in onViewCreated. The scroll listener reaches it through safe calls, so it does
     * nothing while this is null.
     */
    var rankHeaderImage: SmartImageView? = null

    var titleBar: NormalTitleBar? = null

    /**
     * Builds a LiveRankingListPresenter on the root view, the hosting activity and this fragment,
     * unless PatchProxy supplies a presenter.
     */
    override fun createPresenter(rootView: View): RankingListPresenter<HotSearchLiveItem> {
        val proxyResult = PatchProxy.proxy(arrayOf(rootView), this, changeQuickRedirect, false, 115536)
        return if (proxyResult.isSupported) {
            proxyResult.result as RankingListPresenter<HotSearchLiveItem>
        } else {
            LiveRankingListPresenter(rootView, activity as Context?, this)
        }
    }

    /**
     * Holds the back icon and the two tint colours that onViewCreated resolved. Any of them is
     * null if the fragment had no context at that time.
     */
    private class AppBarOffsetListener(
        private val rankingListLiveFragment: RankingListLiveFragment,
        private val startColor: Drawable?,
        private val expandedColor: Int?,
        private val collapsedColor: Int?
    ) : AppBarListenerBase() {
        /**
         * Offsets are zero or negative, and totalScrollRange is the largest distance. For example,
         * an offset of -150 with a range of 300 gives a fraction of 0.5, so the header alpha
         * becomes 0.5.
         */
        override fun onScrollOffset(appBar: AppBarLayout, offset: Int) {
            if (!PatchProxy.proxy(arrayOf(appBar, offset), this, changeQuickRedirect10, false, 115529)
                    .isSupported
            ) {
                val totalRange = appBar.totalScrollRange
                // An offset of 0 means the bar is fully expanded, so the header is fully opaque.
                if (offset == 0) {
                    rankingListLiveFragment.rankHeaderImage?.alpha = 1.0f
                } else {
                    rankingListLiveFragment.rankHeaderImage?.alpha = 1.0f - abs((offset * 1.0f) / totalRange)
                }
                // When fully expanded, the title is hidden and the icon is reset to the expanded
                // colour. Tinting is skipped if that colour is null, and the method returns before
                // any blending.
                if (offset == 0) {
                    rankingListLiveFragment.titleBar?.titleView?.alpha = 0.0f
                    if (this.startColor != null) {
                        if (this.expandedColor != null) {
                            DrawableCompat.setTint(this.startColor, this.expandedColor)
                        }
                        rankingListLiveFragment.titleBar?.startBtn?.setImageDrawable(this.startColor)
                        return
                    }
                    return
                }
                // Continuing the example, an offset of -240 with a range of 300 gives a fraction
                // of 0.8.
                val fraction = abs((offset * 1.0f) / totalRange)
                // Past half of the scroll range, blend the icon tint and fade the title in
                if (fraction > 0.5) {
                    // Blended over 0.5..1 mapped onto 0..1 as RankingListActivity$4 does, so the tint
                    // starts at the threshold.
                    val argb = ArgbEvaluatorCompat.getInstance().evaluate((fraction * 2.0f) - 1.0f, this.expandedColor, this.collapsedColor)
                    // The title fades in over the second half of the scroll: 0.8 gives an alpha of
                    // 0.6, and 0.5 or less leaves the alpha unchanged here.
                    rankingListLiveFragment.titleBar?.titleView?.alpha = (fraction * 2.0f) - 1.0f
                    if (this.startColor != null) {
                        // The same drawable instance is tinted and reassigned on each offset past
                        // the half-way point.
                        DrawableCompat.setTint(this.startColor, argb)
                        rankingListLiveFragment.titleBar?.startBtn?.setImageDrawable(this.startColor)
                    }
                }
            }
        }

        /**
         * State changes run only the PatchProxy call and have no other effect.
         */
        override fun onStateChanged(appBar: AppBarLayout, state: AppBarState) {
            PatchProxy.proxy(arrayOf(appBar, state), this, changeQuickRedirect10, false, 115530)
        }

        companion object {
            @JvmField
            var changeQuickRedirect10: ChangeQuickRedirect? = null
        }
    }

    /**
     * Handles title bar clicks. The start button acts as back, and the end button is hidden in
     * onViewCreated.
     */
    private class TitleBarClickListener(private val rankingListLiveFragment: RankingListLiveFragment) :
        OnTitleBarClickListener {
        override fun onStartClick(view: View) {
            if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 115528).isSupported) {
                // Does nothing if the fragment is no longer attached to an activity.
                rankingListLiveFragment.activity?.onBackPressed()
            }
        }

        override fun onEndClick(view: View) {
            PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 115527)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Takes the base data center and registers this fragment for the two keys it reacts to before
     * returning it, so onChanged fires when either key changes.
     */
    override fun dataCenter(): DataCenter {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115538)
        return if (proxyResult.isSupported) {
            proxyResult.result as DataCenter
        } else {
            val dataCenter = super.dataCenter()
            dataCenter.observe("hot_search_data", this)
            dataCenter.observe("rank_header_image", this)
            dataCenter
        }
    }

    /**
     * The method runs only when both PatchProxy checks report the call as unsupported.
     */
    override fun onChanged(event: DataEvent?) {
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 115532)
                .isSupported && !PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                115531
            ).isSupported
        ) {
            // Reads the URL from the current data center whatever the event was, so a
            // hot_search_data change also reloads the header whenever a URL is already stored. A
            // null URL skips loading.
            val headerImageUrl = currentDataCenter.get("rank_header_image") as String?
            if (headerImageUrl != null) {
                ImageLoader.load(headerImageUrl).into(rankHeaderImage as ImageTarget?).callerId("RankingListLiveFragment").display()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val proxyResult =
            PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 115540)
        return if (proxyResult.isSupported) {
            proxyResult.result as View
        } else {
            // Inflates with attachToRoot set to false, because the fragment system adds the
            // returned view to the container.
            inflater.inflate(R.layout.il, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 115537)
                .isSupported
        ) {
            // The base setup runs before the views here are bound.
            super.onViewCreated(view, savedInstanceState)
            if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 115541).isSupported) {
                this.appBarLayout = view.findViewById(R.id.a4j)
                this.rankHeaderImage = view.findViewById(R.id.j3)
                this.titleBar = view.findViewById(R.id.a6q)
                // Only the back button stays visible, and no divider is drawn under the bar.
                this.titleBar?.endBtn?.visibility = View.GONE
                this.titleBar?.showDividerLine(false)
                this.titleBar?.setOnTitleBarClickListener(TitleBarClickListener(this))
                // The fragment may be detached, so the context can be null. The icon and both
                // colours then stay null, and the scroll listener skips tinting where it checks
                // for null.
                val context = this.context
                var hotSearchIcon: Drawable? = null
                if (context != null) {
                    hotSearchIcon = ContextCompat.getDrawable(context, R.drawable.ayh)
                }
                var expandedColor: Int? = null
                if (context != null) {
                    expandedColor = ContextCompat.getColor(context, R.color.xh)
                }
                var collapsedColor: Int? = null
                if (context != null) {
                    collapsedColor = ContextCompat.getColor(context, R.color.l0)
                }
                // One listener is added per view creation and shares the icon drawable across
                // offset changes.
                this.appBarLayout?.addOnOffsetChangedListener(
                    AppBarOffsetListener(this, hotSearchIcon, expandedColor, collapsedColor)
                )
                // The app bar height is 0.48 of the screen width, so a 1080-pixel-wide screen
                // gives 518.4, which is truncated to 518.
                val imageHeight = (UIUtils.getScreenWidth(context) * 0.48f).toInt()
                // The cast requires the app bar's parent to be a CoordinatorLayout. Otherwise it
                // throws ClassCastException.
                val layoutParams = this.appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.height = imageHeight
                this.appBarLayout?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Fetches the live ranking list only when neither the fragment's nor the repository's
     * PatchProxy check takes over.
     */
    override fun loadData() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115534).isSupported) {
            val repository = repository
            if (!PatchProxy.proxy(
                    arrayOf(),
                    repository,
                    HotSearchRepository.patchRedirect,
                    false,
                    115624
                ).isSupported
            ) {
                // The continuation receives the repository and runs on the UI thread executor, so
                // results reach it on the main thread.
                LiveRankingListApi.api.getHotLiveList().continueWith(
                    HotSearchLiveContinuation(repository), Task.UI_THREAD_EXECUTOR
                )
            }
        }
    }

    /**
     * Delegates to the base teardown. The views stored in the fields are not cleared here.
     */
    override fun onDestroyView() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115539).isSupported) {
            super.onDestroyView()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
