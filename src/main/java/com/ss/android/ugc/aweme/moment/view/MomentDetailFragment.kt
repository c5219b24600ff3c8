/*
 * Shows a moment's detail page: a header with cover image, name and user count above a one-tab
 * pager holding the moment's video list. When the view is created, a presenter is bound and asked
 * for the moment whose id came from the arguments. Its reply arrives in bindMomentDetail or
 * onLoadError, which fill the header or show a retry error screen. While the list scrolls,
 * onListScrolled fades the title bar in and the header out, using header positions measured on the
 * first scroll. Views are looked up through a cache that onDestroyView empties.
 */
package com.ss.android.ugc.aweme.moment.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.dmt.ui.widget.EmptyViewAction
import com.bytedance.ies.dmt.ui.widget.EmptyViewStatus
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.challenge.ui.BaseDetailFragment
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.detail.AbstractDetailFragment
import com.ss.android.ugc.aweme.detail.DetailViewHolder
import com.ss.android.ugc.aweme.feed.event.FeedEvent
import com.ss.android.ugc.aweme.i18n.CountFormatter
import com.ss.android.ugc.aweme.moment.model.MomentInfo
import com.ss.android.ugc.aweme.moment.model.MomentInfoResponse
import com.ss.android.ugc.aweme.moment.delegate.MomentDetailDelegate
import com.ss.android.ugc.aweme.moment.delegate.MomentDetailPresenter
import com.ss.android.ugc.aweme.profile.ui.ProfileFragmentAdapter
import org.greenrobot.eventbus.Subscribe

class MomentDetailFragment : BaseDetailFragment(), MomentDetailView {
    private val footerLayout: LinearLayout get() = findViewCached(R.id.moment_detail_footer_layout) as LinearLayout
    private val statusView: DmtStatusView get() = findViewCached(R.id.moment_detail_status) as DmtStatusView
    private lateinit var momentListFragment: MomentDetailAwemeListFragment
    /**
     * Maps view ids to found views for the current view only; it is created on first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun createHeaderViewHolder(viewGroup: ViewGroup): DetailViewHolder? = MomentHeaderViewHolder(viewGroup)

    override fun getEventLabel(position: Int): String? {
        return "moment"
    }

    override fun getLayoutId(): Int = R.layout.fragment_moment_detail

    override fun getDetailId(): String = momentId

    var momentId: String = ""

    var enterFrom: String = ""

    var groupId: String = ""

    var authorId: String = ""

    /**
     * Both scroll bounds stay 0 until first measured in onListScrolled, and a 0 value is read as
     * "not yet measured".
     */
    private var scrollRange: Float = 0f
    private var scrollStart: Float = 0f
    private var momentModel: MomentInfo? = null
    private val headerLayout: RelativeLayout get() = findViewCached(R.id.moment_detail_image_title) as RelativeLayout
    private val coverImage: RemoteImageView get() = findViewCached(R.id.moment_cover) as RemoteImageView
    private val titleView: DmtTextView get() = findViewCached(R.id.moment_title) as DmtTextView
    private val countView: DmtTextView get() = findViewCached(R.id.moment_count) as DmtTextView

    override fun createPagerAdapter(): FragmentPagerAdapter? {
        mFragmentList = ArrayList<Fragment>()
        mPagerFragmentList = ArrayList<Fragment>()
        mTabTypeList = ArrayList<Int?>()
        // Reuses the list fragment the child manager already holds under the first pager tag, so a
        // restored fragment is not duplicated; otherwise a new one is built, showing its header
        // only when pageType is 0.
        momentListFragment = childFragmentManager.findFragmentByTag(
            AbstractDetailFragment.FRAGMENT_TAG_PREFIX + 0) as? MomentDetailAwemeListFragment
            ?: MomentDetailAwemeListFragment.newInstance(24, "moment", momentId, "moment_detail", MomentDetailDelegate()).apply {
                this.showHeader = (this@MomentDetailFragment.pageType == 0)
                this.showFooter = true
            }
        mFragmentList.add(momentListFragment)
        mPagerFragmentList.add(momentListFragment)
        mTabTypeList.add(20)
        return ProfileFragmentAdapter(childFragmentManager, mPagerFragmentList, mTabTypeList)
    }

    /**
     * Stays null until onViewCreated, so requestMomentData sends nothing before then.
     */
    private var presenter: MomentDetailPresenter? = null

    fun requestMomentData() {
        // The request goes out only when showLoading returns true; the retry button also ends up
        // here.
        if (statusView.showLoading(true))
            presenter?.sendRequest(momentId)
    }

    override fun parseArguments(bundle: Bundle?) {
        // Keys missing from the bundle, including ones stored as null by newInstance, become empty
        // strings.
        this.momentId = bundle?.getString("moment_id").orEmpty()
        this.enterFrom = bundle?.getString("enter_from").orEmpty()
        this.groupId = bundle?.getString("group_id").orEmpty()
        this.authorId = bundle?.getString("author_id").orEmpty()
    }

    override fun bindMomentDetail(momentDetailModel: MomentInfoResponse) {
        // The reply may arrive after the view is gone, so nothing is touched then.
        if (!this.isViewValid) {
            return
        }
        // A reply without moment info is shown as the error screen, whose button retries.
        if (momentDetailModel.momentInfo == null) {
            statusView.reset(false)
            statusView.showError(true)
            return
        }
        momentModel = momentDetailModel.momentInfo
        statusView.reset(true)
        mTitle.text = momentModel?.name

        ImageLoader.bindImage(this.coverImage, momentModel?.iconUrl)
        titleView.text = momentModel?.name
        // A missing user count is shown as 0.
        countView.text = "${CountFormatter.formatCountChinese(momentModel?.userCount
                ?: 0L)} ${context?.getString(R.string.moment_user_cnt)}"

        EventLogger.onEvent("enter_moment_detail",
                EventBuilder.newBuilder()
                        .appendParam("enter_from", enterFrom)
                        .appendParam("moment_id", momentId)
                        .appendParam("group_id", groupId)
                        .appendParam("author_id", authorId)
                        .params)
    }

    override fun onLoadError(e: Exception) {
        if (isViewValid) {
            statusView.showError(true)
        }
    }

    // Looks up views by id once and keeps them until the view is destroyed.
    fun findViewCached(resId: Int): View? {
        viewCache = viewCache ?: HashMap()
        viewCache?.get(resId)?.let {
            return it
        }
        // Returns null when there is no view yet; a child that is not found is stored as null and
        // is searched for again on the next call.
        val view = view ?: return null
        val child = view.findViewById<View>(resId)
        viewCache?.put(resId, child)
        return child
    }

    override fun onListScrolled(scrolledY: Int, dy: Int) {
        super.onListScrolled(scrolledY, dy)
        // The title's offset is measured only once it is visible, so it waits until layout has
        // placed it.
        if (this.scrollStart == 0f && titleView.visibility == View.VISIBLE) {
            scrollStart = titleView.bottom.toFloat() - mTitleColorCtrl.bottom
        }

        if (this.scrollRange == 0f) {
            scrollRange = headerLayout.bottom.toFloat() - mTitleColorCtrl.bottom
        }

        // Title bar fades in once the list has scrolled past 20% of the header.
        var percent = (scrolledY.toFloat() - scrollStart) / (scrollRange - scrollStart)
        // Any value up to 0.2 becomes 0, so the bar stays hidden and then appears at just over 0.2
        // alpha.
        percent = if (percent <= 0.2f) 0f else percent

        if (percent > 1f) {
            percent = 1f
        }
        mTitleColorCtrl.alpha = percent
        changeViewAlpha(mTitle, headerLayout, scrolledY, scrollRange, percent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view and must not be returned for the next one.
        clearViewCache()
    }

    @Subscribe
    fun onVideoEvent(event: FeedEvent) {
    }

    private fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter has to be bound before requestMomentData below, or the first request is
        // skipped.
        presenter = MomentDetailPresenter()
        presenter?.bindView(this)

        // Throws if the fragment has no context.
        val emptyViewStatus = EmptyViewStatus.EmptyViewStatusBuilder(context!!)
                .setIcon(R.drawable.empty_ic_feed_empty)
                .setTitle(R.string.error_retry)
                .setDescription(R.string.anchor_empty_title)
                .setButton(EmptyViewAction.BORDER, R.string.title_retry, View.OnClickListener { requestMomentData() }).status

        statusView.setBuilder(DmtStatusView.Builder.create(context).setErrorView(emptyViewStatus))
        initListeners()
        requestMomentData()
    }

    private fun initListeners() {
        this.mBackView.setOnClickListener(BackClickListener(this))
        this.footerLayout.setOnClickListener(FooterClickListener(this))
    }

    private fun changeViewAlpha(w: View, loc: View, mListScrolledY: Int, scrollRange: Float, percent: Float) {
        // Cubing the fade makes the title appear late: at percent 0.5 its alpha is 0.125.
        w.alpha = percent * percent * percent
        // Example: scrolledY 300 with scrollRange 500 gives 0.4, so the header's alpha is 0.064.
        val locPercent = (1.0 - mListScrolledY / scrollRange)
        loc.alpha = Math.pow(locPercent, 3.0).toFloat()
    }

    companion object {
        /**
         * Null arguments are stored as null and turn into empty strings in parseArguments.
         */
        fun newInstance(momentId: String?, enterFrom: String?, groupId: String?, authorId: String?): MomentDetailFragment {
            val fragment = MomentDetailFragment()
            val bundle = Bundle()
            bundle.putString("moment_id", momentId)
            bundle.putString("enter_from", enterFrom)
            bundle.putString("group_id", groupId)
            bundle.putString("author_id", authorId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
