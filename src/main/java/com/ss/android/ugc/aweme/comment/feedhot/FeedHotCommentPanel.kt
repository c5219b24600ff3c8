/*
 * Shows a short list of hot comments for one feed item inside a panel that FeedCommentManager
 * drives. init inflates the layout, forwards retry clicks to the manager, sets up a non-scrolling
 * animated RecyclerView, and connects a CommentDataFetchPresenter that reports back through
 * onRefreshResult. Callers run init, then bindAweme, then fetchHotComment2. onRefreshResult keeps
 * only results for the current aweme and notifies the manager. refreshAdapter then shows them, and
 * clearComments resets both the adapter and the stored list.
 */
package com.ss.android.ugc.aweme.comment.feedhot

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.comment.adapter.CommentAtFeedHotAdapter
import com.ss.android.ugc.aweme.comment.api.CommentPanelApi
import com.ss.android.ugc.aweme.comment.presenter.CommentDataFetchPresenter
import com.ss.android.ugc.aweme.comment.presenter.CommentResultListener
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.comment.model.FeedHotCommentFetchModel
import com.ss.android.ugc.aweme.comment.util.CommentLogger
import com.ss.android.ugc.aweme.commercialize.utils.AdUtils
import com.ss.android.ugc.aweme.feed.api.FeedCommentManager
import com.ss.android.ugc.aweme.feed.CityCodeProvider
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.app.constants.EventTypeUtils

class FeedHotCommentPanel : CommentPanelApi, CommentResultListener {
    fun getRootView() = mRootView

    /**
     * 初始化
     * @param context
     * @param manager
     */
    fun init(context: Context, manager: FeedCommentManager) {
        // When PatchProxy.proxy reports the call as supported, init returns before assigning
        // anything, and the same early-return check opens every method here.
        if (PatchProxy.proxy(arrayOf(context, manager), this, changeQuickRedirect, false, 63910).isSupported) {
            return
        }
        mContext = context
        mFeedCommentManager = manager
        val layoutInflater = LayoutInflater.from(mContext)
        // The view is inflated with a null parent, so the XML root's layout_ attributes are not
        // turned into layout params here.
        mRootView = layoutInflater.inflate(R.layout.feed_layout_hot_comment, null)
        mRetry = mRootView?.findViewById(R.id.rltRetry)
        // The panel does not request comments again itself; a retry click only tells the manager
        // through onRetryClick.
        mRetry?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 63902).isSupported) {
                    return
                }
                ClickAgent.onClick(view)
                mFeedCommentManager?.onRetryClick()
            }
        })
        // The non-null assertions below require the layout to contain hot_comment_list as a
        // RecyclerView.
        mHotCommentList = mRootView?.findViewById<View>(R.id.hot_comment_list) as RecyclerView?
        mHotCommentList!!.setLayoutManager(HotCommentLayoutManager(context, 1, false))
        // The layout animation plays when refreshAdapter calls scheduleLayoutAnimation.
        var animation = AnimationUtils.loadLayoutAnimation(context, R.anim.comment_list_anim)
        mHotCommentList!!.setLayoutAnimation(animation)
        hotCommentAdapter = CommentAtFeedHotAdapter(manager)
        mHotCommentList!!.setAdapter(hotCommentAdapter)

        // mDataFetchPresenter is lateinit and assigned only here, so init must run before
        // fetchHotComment2.
        mDataFetchPresenter = CommentDataFetchPresenter()
        mDataFetchPresenter.bindView(this)
        mDataFetchPresenter.bindModel(FeedHotCommentFetchModel())
    }

    /**
     * Only stores state; it neither fetches nor clears comments kept from the previous aweme.
     * pageType later feeds getPageSource and the request source.
     */
    fun bindAweme(aweme: Aweme?, pageType: String) {
        if (PatchProxy.proxy(arrayOf(aweme, pageType), this, changeQuickRedirect, false, 63912).isSupported) {
            return
        }
        mAweme = aweme
        mEventType = pageType
    }

    override fun onRefreshResult(cid: String?, comments: List<Comment>?) {
        if (PatchProxy.proxy(arrayOf(cid, comments), this, changeQuickRedirect, false, 63905).isSupported) {
            return
        }
        // Comparing the requested id with the current aid drops late responses for an aweme that
        // bindAweme has already replaced, and the manager is not notified for them.
        val awemeId = mAweme?.aid
        CommentLogger.log("FeedHotCommentPanel: onRefreshResult() => current Aid = $awemeId, request aid = $cid, isCurrentAweme = ${TextUtils.equals(cid, awemeId)}")
        if (TextUtils.equals(cid, awemeId)) {
            // Example: 5 comments, one with a non-null emoji, and a limit of 3 leave the first 3
            // of the remaining 4. With no manager the limit is 0, giving an empty list, and null
            // comments store null.
            mComments = comments?.filter { it.emoji == null }?.take(mFeedCommentManager?.getHotCommentLimit()?:0)?.toMutableList()
            mFeedCommentManager?.onHotCommentLoaded(cid)
        }
    }

    fun getRetryView() = mRetry

    fun getRecyclerView(): View? = mHotCommentList

    /**
     * 请求获取神评
     */
    fun fetchHotComment2() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63903).isSupported) {
            return
        }
        CommentLogger.log("FeedHotCommentPanel: fetchHotComment() => mAwemeId = ${mAweme?.aid}, mEventType = $mEventType, mPageSource = ${getPageSource()}")
        // Creative id, request source, city code and page source are all computed at call time,
        // and the aid is null when no aweme is bound.
        mDataFetchPresenter.sendRequest(1, mAweme?.aid, 2, "", null, getCreativeId(), EventTypeUtils.getRequestSource(mEventType), CityCodeProvider.getCityCode(), getPageSource())
    }

    val hasMultipleComments: Boolean get() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63908)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // A null list and a one-item list both give false.
        return mComments?.let { it.size >= 2} ?: false
    }

    fun refreshAdapter() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63904).isSupported) {
            return
        }
        // With fewer than two comments the adapter is left untouched and keeps any earlier data.
        if (hasMultipleComments) {
            hotCommentAdapter?.setData(mComments)
            mHotCommentList?.scheduleLayoutAnimation()
        }
    }

    val commentCount: Int get() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63909)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Counts comments after filtering and limiting, and gives 0 when none are stored.
        return mComments?.size?:0
    }

    fun clearComments() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63913).isSupported) {
            return
        }
        // Afterwards hasMultipleComments is false and commentCount is 0 until the next matching
        // result.
        hotCommentAdapter?.clearData()
        mComments?.clear()
        mComments = null
    }

    private fun getCreativeId(): Long? {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63907)
        if (proxy.isSupported) {
            return proxy.result as Long?
        }
        // Prefers the raw ad aweme from the service and falls back to mAweme. The result is null
        // with no aweme, no awemeRawAd, or an ad that AdUtils.isExcludedAd excludes.
        return ((AwemeService.getService(false) as IAwemeService).getRawAdAwemeById(mAweme?.aid) ?: mAweme).let {
            if (it==null || it.awemeRawAd==null) {
                return@let null
            }

            if(AdUtils.isExcludedAd(it)){
                return@let null
            }
            it.awemeRawAd!!.creativeId
        }
    }

    private fun getPageSource(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63906)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Preload wins over the event type: "homepage_hot" gives 1 without comment preload but 0
        // with it.
        if (hasCommentPreload) {
            return 0
        }
        return when (mEventType) {
            "homepage_hot" -> 1
            "homepage_follow" -> 2
            else -> 0
        }
    }

    private val hasCommentPreload: Boolean get() {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63911)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // True only when mAweme and its preload are non-null and commentPreload is positive.
        return mAweme != null && mAweme!!.preload != null && mAweme!!.preload.commentPreload > 0
    }

    private lateinit var mContext: Context
    private var mRootView: View? = null

    @JvmField
    var mFeedCommentManager: FeedCommentManager? = null
    private var mRetry: View? = null
    private var mHotCommentList: RecyclerView? = null
    private var hotCommentAdapter: CommentAtFeedHotAdapter? = null
    private lateinit var mDataFetchPresenter: CommentDataFetchPresenter

    private var mAweme: Aweme? = null
    /**
     * Stays null until the first result that matches the current aid, and becomes null again after
     * clearComments.
     */
    private var mComments: MutableList<Comment>? = null
    private var mEventType: String? = null

    // Always vertical and not reversed, whatever is passed in; scrolling is disabled.
    class HotCommentLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, 1, false) {
        /**
         * Returning false stops the list from scrolling vertically.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * changeQuickRedirect is shared by all instances and passed to every PatchProxy.proxy call; it
     * starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
