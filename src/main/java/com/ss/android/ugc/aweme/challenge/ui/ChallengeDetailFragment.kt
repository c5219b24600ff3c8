/*
 * Arguments are parsed into detailParam and shared with pageModel; onViewCreated wires the title
 * bar, header, filter, refresh and scroll containers and the shoot overlay, then calls fetchData.
 * The detail comes through an Rx Single on the io scheduler and lands in bindDetail or
 * onDetailFailed on the main thread, which update the status view, header, title and share
 * delegate. The video list is one DetailAwemeListFragment whose presenter binds listModel;
 * listModel's results reach onSuccess, which hands a copy of the items to awemeListNotifier, and
 * onAwemeListUpdated keeps whatever list it hears on pageModel. A filter change sets
 * listModel.sortType and reloads the list, and the shoot button runs onShootClick and then
 * onTaskUpdated, which opens the recorder.
 */
package com.ss.android.ugc.aweme.challenge.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.EmptyViewAction
import com.bytedance.ies.dmt.ui.widget.EmptyViewStatus
import com.google.android.material.appbar.AppBarLayout
import com.google.common.util.concurrent.Futures
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.ar.ShootEnterHelper
import com.ss.android.ugc.aweme.base.utils.MainThreadExecutor
import com.ss.android.ugc.aweme.challenge.ChallengeCallback
import com.ss.android.ugc.aweme.challenge.abtest.ChallengeTypeJudge
import com.ss.android.ugc.aweme.challenge.adapter.DetailAwemeViewHolder
import com.ss.android.ugc.aweme.challenge.api.ChallengeApi
import com.ss.android.ugc.aweme.challenge.listener.ChallengeListener
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetail
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam
import com.ss.android.ugc.aweme.challenge.ui.header.ChallengeFilterBlock
import com.ss.android.ugc.aweme.challenge.ui.header.ChallengeHeaderView
import com.ss.android.ugc.aweme.challenge.ui.model.ChallengeDetailPageModel
import com.ss.android.ugc.aweme.challenge.ui.title.TitleBar
import com.ss.android.ugc.aweme.challenge.ui.title.TitleBarActions
import com.ss.android.ugc.aweme.challenge.ui.title.TitleBarSelector
import com.ss.android.ugc.aweme.challenge.ui.viewholder.ChallengeShareDelegate
import com.ss.android.ugc.aweme.challenge.utils.AwemeListNotifier
import com.ss.android.ugc.aweme.challenge.viewmodel.ChallengeDetailViewModel
import com.ss.android.ugc.aweme.challenge.viewmodel.DetailSubscriber
import com.ss.android.ugc.aweme.commerce_challenge_api.service.ICommerceChallengeService
import com.ss.android.ugc.aweme.commerce_challenge_impl.service.CommerceChallengeServiceImpl
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.LoadListener
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.common.presenter.BasePresenter
import com.ss.android.ugc.aweme.common.widget.scrollablelayout.ScrollableLayout
import com.ss.android.ugc.aweme.detail.DetailViewHolder
import com.ss.android.ugc.aweme.detail.base.AvatarOverlayFactory
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.profile.ui.ProfileFragmentAdapter
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

/**
 * The challenge (hashtag) page: a header with the hashtag and its sort row, the hashtag's videos,
 * a title bar that takes colour as the header goes, and a shoot button that joins the hashtag
 * (through its commerce task's checks when it has one). Its argument "challenge_detail_param" is a
 * ChallengeDetailParam. The header scrolls in an AppBarLayout or a ScrollableLayout, as
 * ChallengeTypeJudge decides.
 */
open class ChallengeDetailFragment : BaseDetailFragment(), DetailAwemeListFragment.AwemeListListener,
    ChallengeListener, LoadListener {
    /**
     * Null until parseArguments runs, and stays null when the argument is missing or not a
     * ChallengeDetailParam; then fetchData loads nothing and getDetailId returns an empty string.
     */
    var detailParam: ChallengeDetailParam? = null
    /**
     * Shared page state: the param, the loaded detail and the aweme list; the title bar selector
     * and the share delegate read it too.
     */
    val pageModel: ChallengeDetailPageModel = ChallengeHeaderFactory()
    /**
     * Its sortType is read on each fetchPage, so a change only takes effect on the next load,
     * which onFilterChanged starts.
     */
    val listModel = ChallengeAwemeListModel()
    lateinit var titleBarSelector: TitleBarSelector
    var challengeHeaderView: ChallengeHeaderView? = null
    var scrollableLayout: ScrollableLayout? = null
    var filterBlock: ChallengeFilterBlock? = null
    var shareDelegate: ChallengeShareDelegate? = null
    var shootView: ChallengeShootView? = null
    private var appBarLayout: AppBarLayout? = null
    private var swipeRefreshLayout: ChallengeSwipeRefreshLayout? = null
    private var pageStatusView: DmtStatusView? = null
    private var titleDivider: View? = null
    private var listFragment: DetailAwemeListFragment? = null
    /**
     * The detail subscription in flight; it is disposed before each new fetch and in
     * onDestroyView.
     */
    private var detailRequest: Disposable? = null
    /**
     * Lets only the first successful bind add FirstDrawListener to the header; later refreshes
     * skip it.
     */
    private var firstDraw = true
    private val awemeListNotifier = AwemeListNotifier()

    val titleView: View
        get() = mTitle

    val titleColorCtrl: View
        get() = mTitleColorCtrl

    /** The line under the title bar, shown as the bar takes colour. */
    fun titleBar(): View = titleDivider!!

    /**
     * Throws if called while pageStatusView is still null, that is, before onViewCreated has found
     * it.
     */
    fun statusView(): DmtStatusView = pageStatusView!!

    /**
     * onViewCreated looks up both the app bar and the scrollable layout and wires whichever this
     * layout holds.
     */
    override fun getLayoutId(): Int =
        if (ChallengeTypeJudge.useCoordinateLayoutForParam(detailParam)) R.layout.challenge_detail_coordinate
        else R.layout.challenge_detail_scrollable

    override fun getDetailId(): String = detailParam?.cid.orEmpty()

    override fun getEventLabel(position: Int): String = "challenge"

    /**
     * A wrong type under ARG_PARAM becomes null through the safe cast instead of throwing.
     */
    override fun parseArguments(bundle: Bundle?) {
        detailParam = bundle?.getSerializable(ARG_PARAM) as? ChallengeDetailParam
        pageModel.param = detailParam
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for listModel's load results; onDestroy removes it again.
        listModel.addNotifyListener(this)
        // With the page model as the selector's presenter, the title bar reads the same detail the
        // page binds.
        titleBarSelector = TitleBarSelector(false).also { it.presenter = pageModel }
    }

    /**
     * Gives no header holder while shootView is still null.
     */
    override fun createHeaderViewHolder(viewGroup: ViewGroup): DetailViewHolder? = shootView?.createHolder(viewGroup)

    override fun createPagerAdapter(): FragmentPagerAdapter {
        val param = detailParam
        // The child fragment manager may already hold the list under the tag for index 0; then it
        // is reused, and only otherwise is a new one built from detailParam, with cid passed both
        // as the id and as the hashtag name.
        val list = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREFIX + 0) as? DetailAwemeListFragment
            ?: DetailAwemeListFragment.newInstance(0, "challenge", param?.cid.orEmpty(), param?.isHashTag ?: false,
                param?.cid.orEmpty(), param?.enterFrom ?: "challenge", null)
        // Set on every call, also on a reused list, since the field is not kept in the list's
        // arguments; the list asks it for the presenter bound to listModel.
        list.requestInterceptor = this
        listFragment = list
        mFragmentList = arrayListOf<Fragment>(list)
        mPagerFragmentList = arrayListOf<Fragment>(list)
        // One tab of type 0, the same type passed to newInstance and the same index as the tag.
        mTabTypeList = arrayListOf(0)
        return ProfileFragmentAdapter(childFragmentManager, mPagerFragmentList, mTabTypeList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        // Created before super.onViewCreated, so createHeaderViewHolder has a shootView from here
        // on.
        shootView = ChallengeShootViewImpl(AvatarOverlayFactory(activity, R.drawable.challenge_shoot_avatar))
        super.onViewCreated(view, savedInstanceState)
        titleDivider = view.findViewById(R.id.challenge_title_divider)
        // Hidden at first; in the scrollable layout onHeaderScrolled raises its alpha once the
        // header passes half its range.
        titleDivider?.alpha = 0f
        val titleBarView = view.findViewById<ViewGroup>(R.id.challenge_title_bar)
        titleBarSelector.titleBar.bindView(titleBarView, arguments)
        mBackView.setOnClickListener { activity.onBackPressed() }
        shareDelegate = ChallengeShareDelegate(titleBarView).also { it.bind(pageModel) }

        challengeHeaderView = view.findViewById(R.id.challenge_header_view)
        challengeHeaderView?.let {
            // The filter block needs the header's filter views, so it exists only when the layout
            // has a header view.
            filterBlock = ChallengeFilterBlock(activity, it.filterLayout, it.filterText, detailParam)
        }
        swipeRefreshLayout = view.findViewById<ChallengeSwipeRefreshLayout>(R.id.challenge_swipe_refresh).also {
            it.setOnRefreshListener(SwipeRefreshListener(this, 0))
        }
        appBarLayout = view.findViewById<AppBarLayout>(R.id.challenge_app_bar)?.also { appBar ->
            appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
            // The app bar reports offset as zero or negative, so negating it gives the distance
            // scrolled: offset -300 of a 600 range is fraction 0.5. Fade is false here, so only
            // the refresh layout and the title bar state follow.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
                onHeaderScrolled(-offset, bar.totalScrollRange, false)
            })
        }
        scrollableLayout = view.findViewById<ScrollableLayout>(R.id.challenge_scrollable_layout)?.also { layout ->
            // locked until the hashtag has loaded (UnlockScrollHeightRunnable)
            layout.setMaxScrollHeight(0)
            // scrollY is already positive and is passed as is; with fade true the title, colour
            // bar, divider and header alphas follow the scroll here.
            layout.setOnScrollChangeListener { _, _, scrollY, _, _ -> onHeaderScrolled(scrollY, layout.scrollRange, true) }
        }

        pageStatusView = view.findViewById<DmtStatusView>(R.id.challenge_status_view).also {
            // The retry button goes through RetryClickListener; onDetailFailed shows this error
            // view only while no detail has loaded.
            val error = EmptyViewStatus.EmptyViewStatusBuilder(activity)
                .setIcon(R.drawable.empty_ic_feed_empty)
                .setTitle(R.string.error_retry)
                .setDescription(R.string.anchor_empty_title)
                .setButton(EmptyViewAction.BORDER, R.string.title_retry, RetryClickListener(this)).status
            it.setBuilder(DmtStatusView.Builder.create(activity).useDefaultLoadingView().setErrorView(error))
        }
        shootView?.let { shoot ->
            shoot.addOverlay(view as RelativeLayout)
            shoot.updateShootButtonStyle()
            (shoot as? ChallengeShootViewImpl)?.delegate?.coverView?.setOnClickListener { onShootClick() }
        }

        val viewModel = ChallengeDetailViewModel.obtainViewModel(activity)
        awemeListNotifier.challengeDetailViewModel = viewModel
        viewModel.selectedLiveData.observe(viewLifecycleOwner, awemeListNotifier.observer)
        // Seeds the selection with index 0 and this fragment; the notifier's observer, registered
        // just before, gets the pair once the view lifecycle is started.
        viewModel.selectedLiveData.value = 0 to this
        // A null filter type counts as 0, the general sort; onFilterChanged ignores a value equal
        // to the current sort, so a first delivery of 0 reloads nothing.
        viewModel.filterType.observe(viewLifecycleOwner) { type -> onFilterChanged(type ?: 0) }
        // false, because the list fragment loads its own first page, so only the hashtag detail is
        // fetched here.
        fetchData(false)
    }

    /** The header has gone up by scrolled of range pixels: the title bar takes colour past half. */
    private fun onHeaderScrolled(scrolled: Int, range: Int, fade: Boolean) {
        swipeRefreshLayout?.setChildScrollY(scrolled)
        // A range of 0 or less gives fraction 0 instead of the infinity or NaN a float division
        // would give.
        val fraction = if (range <= 0) 0f else abs(scrolled * 1f / range)
        if (fade) {
            // Alpha stays 0 up to half the range, then rises linearly to 1: fraction 0.75 gives
            // 0.5, fraction 1 gives 1.
            val alpha = if (fraction > 0.5f) fraction * 2f - 1f else 0f
            titleView.alpha = alpha
            titleColorCtrl.alpha = alpha
            titleBar().alpha = alpha
            challengeHeaderView?.setHeaderAlpha(alpha)
        }
        val titleBar: TitleBar = titleBarSelector.titleBar
        // The title bar switches at the same half-way point, collapsed above 0.5 and expanded at
        // or below it, and is told so on every scroll event.
        if (fraction > 0.5f) TitleBarActions.CollapseTitleBar(titleBar).invoke() else TitleBarActions.ExpandTitleBar(titleBar).invoke()
    }

    /** Loads the hashtag (and, on a refresh, its videos again). */
    fun fetchData(refresh: Boolean) {
        val param = detailParam ?: return
        // The full-page loading view appears only while no detail is shown; a refresh keeps the
        // current detail on screen.
        if (pageModel.detail == null) {
            pageStatusView?.showLoading()
        }
        // The earlier request is disposed first, so an older answer cannot overwrite a newer one.
        detailRequest?.dispose()
        // The work runs on the io scheduler and both outcomes are observed on the main thread,
        // where bindDetail and onDetailFailed touch views.
        detailRequest = Single.create(DetailSubscriber(param.cid, 0, param.isHashTag))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bindDetail(it) }, { onDetailFailed() })
        if (refresh) {
            // Only an explicit refresh reloads the videos, through the same task the list uses for
            // its first load.
            listFragment?.let { DetailAwemeListRefreshTask(it).run() }
        }
    }

    private fun bindDetail(detail: ChallengeDetail) {
        // The view may be gone when the result arrives; then nothing is touched.
        if (!isViewValid) {
            return
        }
        swipeRefreshLayout?.isRefreshing = false
        // A response without a challenge counts as a failure: the error page if nothing has loaded
        // yet, else a toast.
        val challenge = detail.challenge ?: return onDetailFailed()
        // Stored before the views bind, so later reads through pageModel, such as
        // shareDelegate.bind below, see the new detail.
        pageModel.detail = detail
        (CommerceChallengeServiceImpl.createICommerceChallengeServicebyMonsterPlugin(false) as ICommerceChallengeService)
            .onChallengeLoaded(challenge)
        pageStatusView?.reset()
        challengeHeaderView?.bind(challenge)
        titleBarSelector.titleBar.setTitle(getString(R.string.dmp, challenge.challengeName))
        shareDelegate?.bind(pageModel)
        if (firstDraw) {
            firstDraw = false
            challengeHeaderView?.viewTreeObserver?.addOnPreDrawListener(FirstDrawListener(this))
        }
        // Posted, so it runs after bindDetail returns and not in the middle of binding.
        view?.post(UnlockScrollHeightRunnable(this))
    }

    private fun onDetailFailed() {
        if (!isViewValid) {
            return
        }
        swipeRefreshLayout?.isRefreshing = false
        // With nothing loaded yet the page shows the retry error view; when a detail is already
        // shown, a failed refresh only toasts and keeps it.
        if (pageModel.detail == null) {
            pageStatusView?.showError()
        } else {
            DmtToast.makeText(context, R.string.discover_load_retry).show()
        }
    }

    private fun onFilterChanged(sortType: Int) {
        // For example, switching from 0 to 2 stores 2 and reloads the list, whose next fetchPage
        // asks for the latest sort.
        if (sortType == listModel.sortType) {
            return
        }
        listModel.sortType = sortType
        listFragment?.let { DetailAwemeListRefreshTask(it).run() }
    }

    /** The shoot button: a hashtag with a commerce task first checks the user's shopping account. */
    fun onShootClick() {
        // With no commerce task, including when pageModel has no challenge, the recorder path is
        // taken at once, and onTaskUpdated itself returns without a challenge.
        val task = pageModel.challenge?.commerceTask
        if (task == null) {
            onTaskUpdated()
            return
        }
        // The loading view covers the page while the shopping cart detail is fetched for the
        // task's id; TaskDetailCallback gets the result.
        pageStatusView?.showLoading()
        // The trailing lambda is the executor: each callback is posted to the main thread, so
        // TaskDetailCallback can touch views.
        Futures.addCallback(ChallengeApi.fetchShoppingCartDetail(task.id), TaskDetailCallback(this, task)) {
            MainThreadExecutor.post(it)
        }
    }

    /** The commerce task is settled (or there is none): the recorder opens for the hashtag. */
    fun onTaskUpdated() {
        val challenge = pageModel.challenge ?: return
        // A missing commerce task counts as no anchor and is logged as with_anchor 0.
        val withAnchor = challenge.commerceTask?.shouldAddAnchor ?: false
        ShootEnterHelper.setEnterFrom("challenge")
        EventLogger.onEventV3("shoot", EventBuilder.newBuilder()
            .appendParam("enter_from", "challenge")
            .appendParam("tag_id", challenge.cid)
            .appendParam("with_anchor", if (withAnchor) 1 else 0)
            .params)
        // The shoot event is logged even when the fragment has no context; only the recorder
        // launch needs one.
        val context = context ?: return
        // The record service is reached asynchronously, and the recorder starts with this
        // hashtag's cid as its creation id.
        AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false).asyncService { service, _ ->
            service.uiService().recordService().startRecord(context, RecordConfig.Builder()
                .shootWay("challenge").creationId(challenge.cid).enterFrom("challenge").build())
        }
    }

    override fun onDestroyView() {
        // Stopping the detail request here keeps bindDetail from running after the view is gone;
        // the filter popup is dismissed along with the view.
        detailRequest?.dispose()
        filterBlock?.let { com.ss.android.ugc.aweme.challenge.ui.header.PopupDismisser.dismiss(it.popupWindow) }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregisters in onDestroy, matching the registration in onCreate instead of the view
        // lifecycle.
        listModel.removeNotifyListener(this)
        super.onDestroy()
    }

    // the video list's page: kept on the page model through the selected listener
    override fun onSuccess() {
        // A copy, so later changes to listModel's items leave the list handed to the notifier as
        // it is.
        val awemes = ArrayList(listModel.items)
        awemeListNotifier.awemeList = awemes
        awemeListNotifier.refreshAwemes(awemes)
    }

    /**
     * Load failures are left to the list fragment, which listens to the same model and shows its
     * own retry status.
     */
    override fun onFailed(e: Exception?) {
    }

    override fun onAwemeListUpdated(awemeList: List<Aweme>?) {
        pageModel.awemeList = awemeList
    }

    // the video list's hooks
    override fun sendCustomRequest(presenter: BasePresenter<out BaseListModel<*, *>>?, position: Int): Boolean = false

    override fun getJumpToVideoParam(param: DetailAwemeListFragment.JumpToVideoParam, aweme: Aweme): DetailAwemeListFragment.JumpToVideoParam {
        // Videos opened from here are tagged challenge and carry the challenge_id key instead of
        // the list's default id key.
        param.eventType = "challenge"
        param.idKey = "challenge_id"
        return param
    }

    override fun onJumpToDetail(type: String?) {
        // type is the eventType that getJumpToVideoParam rewrote, so this logs enter_from
        // challenge with the page's cid as tag_id.
        EventLogger.onEventV3("enter_video_detail", EventBuilder.newBuilder()
            .appendParam("enter_from", type).appendParam("tag_id", detailParam?.cid).params)
    }

    /**
     * Each call makes a new presenter, but each binds the same listModel, so the sort and items
     * stay shared with this page.
     */
    override fun getPresenter(position: Int, activity: FragmentActivity?): BasePresenter<out BaseListModel<*, *>> =
        BasePresenter<BaseListModel<*, *>>().also { it.bindModel(listModel) }

    /**
     * Cells use the challenge holder, which adds the first-draw hook at position 0.
     */
    override fun onCreateDetailAwemeViewHolder(view: View?, enterFrom: String?, callback: ChallengeCallback?): DetailAwemeViewHolder =
        ChallengeDetailAwemeViewHolder(view, enterFrom, callback)

    companion object {
        const val ARG_PARAM = "challenge_detail_param"

        /** Shows the page for the param in the container of challenge_fragment_host. */
        @JvmStatic
        fun attach(fragmentManager: FragmentManager, param: ChallengeDetailParam): ChallengeDetailFragment {
            val fragment = ChallengeDetailFragment()
            fragment.arguments = Bundle().apply { putSerializable(ARG_PARAM, param) }
            // commitNowAllowingStateLoss replaces at once, so the fragment is attached when it is
            // returned, and it goes ahead even after the host's state has been saved.
            fragmentManager.beginTransaction().replace(R.id.challenge_fragment_container, fragment).commitNowAllowingStateLoss()
            return fragment
        }
    }
}
