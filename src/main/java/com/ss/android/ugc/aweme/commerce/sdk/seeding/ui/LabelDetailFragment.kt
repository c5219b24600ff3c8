/*
 * Shows a seeding label detail page, with a collapsing header, an optional tab pager of feeds and
 * a bottom entry bar. onCreateView reads the DetailParam argument and onViewCreated configures the
 * bars and listeners, then starts SeedingApi.shopSeeding, whose result goes to SeedingLoadConsumer
 * on the main thread. bindData builds the header, bottom bar and pager from shopSeeding, so
 * shopSeeding must be assigned before it runs. onResume starts a stay timer and onPause reports it
 * with a quit type that back and Home can switch. Every method first asks PatchProxy whether a
 * patch takes the call, and returns early if one does.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.dmt.ui.widget.tablayout.DmtTabLayout
import com.bytedance.ies.uikit.statusbar.StatusBarUtils
import com.gyf.barlibrary.ImmersionBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.commerce.sdk.HomeWatcherReceiver
import com.ss.android.ugc.aweme.commerce.sdk.events.SeedPageDurationEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.SeedPageProductTabClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.SeedPageEvent
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.sdk.seeding.model.SeedingData
import com.ss.android.ugc.aweme.commerce.sdk.seeding.adapter.SeedingLabelPagerAdapter
import com.ss.android.ugc.aweme.commerce.sdk.seeding.api.SeedingApi
import com.ss.android.ugc.aweme.commerce.sdk.widget.ControlFrameLayout
import com.ss.android.ugc.aweme.commerce.service.env.ICommerceMainService
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.animation.ScreenHelper
import com.ss.android.ugc.aweme.commerce.service.model.DetailParam
import com.ss.android.ugc.aweme.views.AutoRTLImageView
import com.ss.android.ugc.aweme.views.RtlViewPager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.max
import kotlin.math.min

/**
 * 标签页详情的普通样式
 */
class LabelDetailFragment : AmeBaseFragment(), ViewPager.OnPageChangeListener {
    /**
     * ANDing an ARGB colour with this mask keeps its RGB bits and clears alpha, e.g. 0xFF112233
     * becomes 0x00112233.
     */
    private val colorMask = 0x00ffffff
    /**
     * Each view lookup below runs on first access and is then cached; requireView() throws if one
     * is touched before onCreateView has returned the layout.
     */
    private val backButton by lazy {
        requireView().findViewById<AutoRTLImageView>(R.id.back)
    }
    val titleBar by lazy {
        requireView().findViewById<View>(R.id.title_bar)
    }
    val titleView: TextView by lazy {
        requireView().findViewById<DmtTextView>(R.id.title)
    }
    val appBar by lazy {
        requireView().findViewById<AppBarLayout>(R.id.app_bar)
    }
    private val collapsingToolbar by lazy {
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
    }
    private val headerContainer by lazy {
        requireView().findViewById<LinearLayout>(R.id.header_container)
    }
    private val tabLayout by lazy {
        requireView().findViewById<DmtTabLayout>(R.id.tab_layout)
    }
    private val tabContainer: View by lazy {
        requireView().findViewById<FrameLayout>(R.id.tab_container)
    }
    private val viewPager: ViewPager by lazy {
        requireView().findViewById<RtlViewPager>(R.id.view_pager)
    }
    private val bottomContainer: View by lazy {
        requireView().findViewById<FrameLayout>(R.id.bottom_container)
    }
    internal val maskView by lazy {
        requireView().findViewById<View>(R.id.mask_view)
    }
    private val statusView by lazy {
        requireView().findViewById<DmtStatusView>(R.id.status_view)
    }
    private val topBar by lazy {
        requireView().findViewById<RelativeLayout>(R.id.top_bar)
    }
    val statusBarView by lazy {
        requireView().findViewById<View>(R.id.status_bar)
    }
    private val viewpagerBg by lazy {
        requireView().findViewById<ImageView>(R.id.viewpager_bg)
    }
    /**
     * Holds the latest show or hide animator so onDestroy can cancel it; starting a new animation
     * replaces the reference.
     */
    private var valueAnimator: ValueAnimator? = null
    /**
     * Animates a float from 0 to a third of the screen height over 200 ms with an accelerating
     * curve, handing each frame to ShowAnimationListener; on a 1920 px tall screen the range is 0
     * to 640.
     */
    private fun animateShow(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 69477).isSupported) return

        val animShow = ValueAnimator.ofFloat(0F, ScreenHelper.getScreenHeight() / 3F)
        if (animShow != null) {
            animShow.duration = 200
            animShow.interpolator = AccelerateInterpolator()
            animShow.addUpdateListener(ShowAnimationListener(view))
            animShow.start()
        }
        valueAnimator = animShow
    }

    private fun animateHide(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 69503).isSupported) return

        // Runs the same range in reverse, from a third of the screen height down to 0, for the
        // hide listener.
        val animShow = ObjectAnimator.ofFloat(ScreenHelper.getScreenHeight() / 3F, 0F)
        if (animShow != null) {
            animShow.duration = 200
            animShow.interpolator = AccelerateInterpolator()
            animShow.addUpdateListener(HideAnimationListener(view))
            animShow.start()
        }
        valueAnimator = animShow
    }

    /**
     * Accumulated scroll distance, clamped to the range 0 to 300.
     */
    private var scrollOffset = 0
    /**
     * Only reaching a bound starts an animation, and the tag on bottomContainer remembers which
     * bound last fired so the same one does not repeat. Example: offset 250 plus dy 80 clamps to
     * 300 and shows the bar; a later dy of -400 clamps to 0 and hides it. Values in between only
     * update the offset.
     */
    fun onScrolledBy(dy: Int) {
        if (PatchProxy.proxy(arrayOf(dy), this, changeQuickRedirect, false, 69480).isSupported) return

        var newOffset = max(0, min(scrollOffset + dy, 300))
        if (newOffset != scrollOffset) {
            if (newOffset == 300 && bottomContainer.tag != 300) {
                bottomContainer.tag = 300
                animateShow(bottomContainer)
            } else if (newOffset == 0 && bottomContainer.tag != 0) {
                bottomContainer.tag = 0
                animateHide(bottomContainer)
            }
        }
        scrollOffset = newOffset
    }

    /**
     * Created in statusBar and released in onDestroy.
     */
    private var immersionBar: ImmersionBar? = null

    /**
     * Set only when the loaded data has at least one tab.
     */
    private var seedingLabelPagerAdapter: SeedingLabelPagerAdapter? = null
    /**
     * 开始进入时跳转的Tab
     */
    private var currentTabPosition = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Must be assigned, directly or through seedDetail, before bindData, onPageSelected or
     * jumpToDraft read it; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var shopSeeding: SeedingData.SeedDetail

    /**
     * Fills the page from shopSeeding in order: title, header, bottom bar, then pager. The bottom
     * bar and pager blocks each carry their own PatchProxy check, so either can be patched
     * separately.
     */
    fun bindData(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 69499).isSupported) return

        statusView.c(true)
        // The status bar strip and title bar start fully transparent here.
        statusBarView.alpha = 0f
        titleBar.alpha = 0f
        shopSeeding.title?.let {
            titleView.text = it
        }
        //头部
        headerView()
        //底栏
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69490).isSupported) {
            val maskAnimation = AnimationUtils.loadAnimation(this.context, R.anim.commerce_seeding_tips_show)
            maskView.startAnimation(maskAnimation)
            bottomContainer.setOnTouchListener(TouchAnimationListener(this))
            // The touch listener is attached either way, but the bar is shown and clickable only
            // when showBottomEntry is true.
            bottomContainer.visibility = if (shopSeeding.showBottomEntry) {
                bottomContainer.setOnClickListener(MaskClickListener(this))
                View.VISIBLE
            } else View.GONE
        }

        //Viewpager
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69486).isSupported) {
            if (shopSeeding.tabs.isNotEmpty()) {
                seedingLabelPagerAdapter = childFragmentManager.let {
                    SeedingLabelPagerAdapter(
                            it, detailParam, shopSeeding.tabs,
                            CollapseAppBarAction(this), ItemClickAction(this)
                    )
                }
                seedingLabelPagerAdapter?.let {
                    // Keeps every other page alive; with 3 tabs the limit is 2, so no page is torn
                    // down while swiping.
                    viewPager.offscreenPageLimit = it.count - 1
                    viewPager.adapter = it
                    if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69487).isSupported) {
                        // context!! throws if the fragment is no longer attached.
                        val indicatorColor = CommerceResources.getColor(this.context!!, R.color.coml_FE2C55)
                        tabLayout.setCustomTabViewResId(R.layout.commerce_home_tab_item)
                        tabLayout.setSelectedTabIndicatorColor(indicatorColor)
                        tabLayout.a(UnitUtils.dp2px(16.0), 0, UnitUtils.dp2px(16.0), 0)
                        tabLayout.setupWithViewPager(viewPager)
                        tabLayout.setOnTabClickListener(TabSelectedListener(this))
                        // With a single tab the tab strip is hidden and only the pager shows.
                        tabContainer.visibility = if (shopSeeding.tabs.size > 1) View.VISIBLE else View.GONE
                    }
                    // The listener is registered before the current item is set, and
                    // onPageSelected is then invoked directly, so the starting tab goes through
                    // the same reporting path as a swipe.
                    viewPager.addOnPageChangeListener(this)
                    viewPager.currentItem = currentTabPosition
                    onPageSelected(currentTabPosition)
                    // Returning here skips the fallback below, which applies only when there are
                    // no tabs.
                    return
                }
            }
            // No tabs: the strip is hidden and the app bar's first child gets no scroll flags, so
            // it stays put instead of collapsing with the content.
            tabContainer.visibility = View.GONE
            val params = appBar.getChildAt(0).layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
        }
    }

    /**
     * Assigned in onCreateView from the fragment arguments.
     */
    lateinit var detailParam: DetailParam
    lateinit var seedingId: String
    /**
     * Holds the seeding load subscription; onDestroy disposes it so no result is delivered to a
     * destroyed page.
     */
    val compositeDisposable = CompositeDisposable()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 69500)
        if (result.isSupported) return result.result as View?

        if (!PatchProxy.proxy(arrayOf<Any?>(arguments), this, changeQuickRedirect, false, 69485).isSupported) {
            // A missing or wrongly typed argument falls back to DetailParam(""), so detailParam
            // and seedingId are always initialised once the view is created.
            detailParam = arguments?.getSerializable("seeding_detail_param") as? DetailParam
                    ?: DetailParam("")
            seedingId = detailParam.seedId
        }
        return inflater.inflate(R.layout.commerce_fragment_label_detail, container, false)
    }

    var pendingSeedTab: Int = 0
    /**
     * Set to true on every resume; onPause reports "other" while it is true and "initiative" once
     * back or Home has cleared it.
     */
    var fromOther: Boolean = true

    // The page's state under the names its helper classes (listeners, consumers) use.
    var mDetailParam: DetailParam
        get() = detailParam
        set(value) {
            detailParam = value
        }

    var seedDetail: SeedingData.SeedDetail
        get() = shopSeeding
        set(value) {
            shopSeeding = value
        }

    val mSeedingId: String
        get() = seedingId

    /** Cleared by back and Home: the page is left on purpose ("initiative"); see fromOther. */
    var isForeground: Boolean
        get() = fromOther
        set(value) {
            fromOther = value
        }

    var isTabSelected = false
    var lastOffset = 0
    var cachedHeadBottom = 0
    var offsetRange = 1
    var isOverThreshold = false

    val expandView: View
        get() = topBar

    val toolbarView: View
        get() = titleBar

    fun setupViews(context: Context) = bindData(context)

    fun updateOffset(dy: Int) = onScrolledBy(dy)

    fun appBarLayout(): AppBarLayout = appBar

    /**
     * Does a fresh findViewById on every call and returns null once the fragment has no view.
     */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    /**
     * uptimeMillis is monotonic, so clock changes cannot skew the measured stay. Each resume
     * restarts the timer and re-registers the Home receiver that onPause removes.
     */
    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69494).isSupported) return

        super.onResume()
        enterTimeMillis = SystemClock.uptimeMillis()
        fromOther = true
        registerHomereceiver()
    }

    /**
     * The report is sent only if a timer is running, and the timer is zeroed afterwards so a
     * second pause without a resume reports nothing. Example: resumed at 10000 and paused at 25000
     * gives a duration of 15000 ms.
     */
    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69496).isSupported) return

        super.onPause()
        unregisterHomeReceiver()
        if (enterTimeMillis != 0L) {
            val result = if (fromOther) "other" else "initiative"
            reportEnterTime(result)
            enterTimeMillis = 0L
        }
    }

    /**
     * The duration is computed here against enterTimeMillis, so onPause must call this before
     * resetting the timer; previousPage and enterFrom are both taken from detailParam.enterFrom.
     */
    private fun reportEnterTime(type: String) {
        if (PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 69505).isSupported) return

        SeedPageDurationEvent().apply {
            seedId = detailParam.seedId
            seedName = detailParam.seedName
            fromGroupId = detailParam.awemeId
            duration = SystemClock.uptimeMillis() - enterTimeMillis
            quitType = type
            previousPage = detailParam.enterFrom
            sourcePage = detailParam.sourcePage
            enterFrom = detailParam.enterFrom
            pageName = "ec_seed_page"
            authorId = detailParam.authorId
            entranceInfo = detailParam.entranceInfo
        }.report()
    }

    /**
     * The status bar layout and listeners are set up before the network request starts, so the
     * views and callbacks that the result feeds are ready when it arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 69492).isSupported) return

        super.onViewCreated(view, savedInstanceState)
        statusBar()
        statusView(view.context)
        initView()
        loadData(view.context)
    }

    /**
     * Builds a new SeedingHeadView on every call. It replaces any header added earlier, or is
     * simply added on the first call, and is then bound to shopSeeding and detailParam.
     */
    private fun headerView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69512).isSupported) return

        val context = context!!
        val newHeadView = context.let {
            SeedingHeadView(it)
        }
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        seedingHeadView?.let {
            if (it != newHeadView) {
                headerContainer.removeView(it)
                headerContainer.addView(newHeadView, layoutParams)
            }
        } ?: headerContainer.addView(newHeadView, layoutParams)
        seedingHeadView = newHeadView
        seedingHeadView?.let {
            it.setShopSeeding(shopSeeding, detailParam)
        }
    }

    /**
     * Releases the status bar helper, drops any pending load and stops a running bottom bar
     * animation before the base class tears down.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69508).isSupported) return

        immersionBar?.destroy()
        compositeDisposable.dispose()
        valueAnimator?.cancel()
        super.onDestroy()
    }

    private var enterTimeMillis: Long = 0L

    var seedingHeadView: SeedingHeadView? = null
    var scrollFraction = 0f

    //默认状态栏文字风格为白色
    var darkStatusFont = false
    var lastPosition = -1
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69497).isSupported) return

        super.onDestroyView()
    }

    /**
     * One-shot switch: if a caller sets it, the next onPageSelected skips its report and clears it
     * again.
     */
    var ignorePageSelect = false
    /**
     * A position outside the tab list yields a null tab and type 0, so no event is sent. Only a
     * tab of type 2 reports SeedPageProductTabClickEvent, with the enter method "slide".
     */
    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 69525).isSupported) return

        if (!ignorePageSelect) {
            val feedTab = shopSeeding.tabs.getOrNull(position)
            val tabType = feedTab?.type ?: 0
            if (tabType == 2) {
                SeedPageProductTabClickEvent().apply {
                    seedId = detailParam.seedId
                    seedName = detailParam.seedName
                    sourcePage = detailParam.sourcePage
                    fromGroupId = detailParam.awemeId
                    enterMethod = "slide"
                    pageName = "ec_seed_page"
                    previousPage = detailParam.enterFrom
                    fromAuthorId = detailParam.authorId
                    entranceInfo = detailParam.entranceInfo
                }.report()
            }
        }
        ignorePageSelect = false
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Lets unregisterHomeReceiver skip unregistering when no registration was made.
     */
    private var receiverRegistered = false
    private var homeWatcher: HomeWatcherReceiver? = null

    /**
     * The receiver and its HomeWatcherCallback are created once and reused on later resumes.
     * ACTION_CLOSE_SYSTEM_DIALOGS is the system broadcast sent when, among other cases, Home is
     * pressed.
     */
    private fun registerHomereceiver() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69518).isSupported) return

        if (homeWatcher == null) {
            homeWatcher = HomeWatcherReceiver()
            homeWatcher?.listener = HomeWatcherCallback(this)
        }
        context?.let { BroadcastUtils.register(it, homeWatcher, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) }
        receiverRegistered = true
    }

    private fun unregisterHomeReceiver() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69519).isSupported) return

        if (receiverRegistered) {
            homeWatcher?.let { context?.unregisterReceiver(it) }
        }
        receiverRegistered = false
    }

    /**
     * Returns without doing anything if the context, title, labelId or detailParam.seedName is
     * null. The `?: return` inside the argument list is evaluated before the service call, so
     * SeedPageEvent is reported only after the jump has actually been requested.
     */
    fun jumpToDraft(seedName: String) {
        if (PatchProxy.proxy(arrayOf(seedName), this, changeQuickRedirect, false, 69502).isSupported) return

        val service: ICommerceMainService = CommerceMainServiceHolder.getService()
        val c = context ?: return
        val id = shopSeeding.title ?: return
        val labelId = shopSeeding.labelId ?: return
        service.jumpWithDraftId(
                c, seedName, id, labelId, seedingId, detailParam.seedName
                ?: return, 1
        )
        SeedPageEvent().apply {
            seedId = seedingId
            this.seedName = detailParam.seedName
            sourcePage = detailParam.sourcePage
            fromGroupId = detailParam.awemeId
            pageName = "ec_seed_page"
            enterFrom = detailParam.enterFrom
            authorId = detailParam.authorId
            entranceInfo = detailParam.entranceInfo
        }.report()
    }

    private fun statusView(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 69482).isSupported) return

        statusView.setBuilder(DmtStatusView.a.a(context))
    }

    /**
     * Wires back, app bar offset and finish callbacks, then paints the pager background with a
     * vertical fade from the opaque background colour at the top.
     */
    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69498).isSupported) return

        statusView.i()
        backButton.setOnClickListener(BackClickListener(this))
        appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        requireView().findViewById<ControlFrameLayout>(R.id.control_frame_layout).setFinishCB(FinishCallback(this))
        val bgColor = CommerceResources.getColor(viewpagerBg.context, R.color.commerce_viewpager_bg)
        // Gradient from the background colour to its fully transparent variant
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(bgColor, colorMask and bgColor))
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        viewpagerBg.setImageDrawable(drawable)
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread; a null awemeId
     * is sent as an empty string. Success goes to SeedingLoadConsumer with this fragment and the
     * context, and errors go to SeedingLoadErrorConsumer.
     */
    private fun loadData(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 69489).isSupported) return

        compositeDisposable.add(SeedingApi.shopSeeding(this.seedingId, detailParam.awemeId
                ?: "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SeedingLoadConsumer(this, context), SeedingLoadErrorConsumer))
    }

    /**
     * Runs only on API 19 and above. The collapsed toolbar keeps status bar height plus the 44
     * dimension, and the status view is pushed below the same height; e.g. a 72 px status bar plus
     * 132 px gives 204 px. ImmersionBar then applies light or dark status text from
     * darkStatusFont.
     */
    private fun statusBar() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69514).isSupported) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
            val collapseHeight = resources.getDimension(R.dimen.coml_len_44)
            statusBarView.layoutParams.height = statusBarHeight
            statusBarView.alpha = 1f
            collapsingToolbar.minimumHeight = (statusBarHeight + collapseHeight).toInt()
            val lp = statusView.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = (statusBarHeight + collapseHeight).toInt()
            immersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(darkStatusFont)
            immersionBar?.init()
        }
    }

}
