/*
 * Shows the goods detail page for one goods item in either full-screen or half-screen form.
 * onCreate gives the item's DetailParams to the shared GoodDetailV3VM and starts its load.
 * onViewCreated wires the two-column list, the bottom bar and several selectSubscribe observers
 * that turn view-model state into list content, footer state and bar visibility. The view model's
 * queued binding work starts only from a task posted to the view's queue. Between onStart and
 * onStop the fragment listens on the default EventBus for comment events and opens the comment
 * page in a child container. Views are looked up through a per-view cache that is cleared whenever
 * the view is recreated or destroyed.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.common.utility.UIUtils
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.viewModel
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3GridLayoutManager
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.CommentPageParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.DetailParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.adapter.CommentFragmentFactory
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentFragment
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentFragmentRefreshTask
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.ECSkuPanelFragment
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuData
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuRequestParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.repository.RepositoryHolder
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.NavBtnLayout
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.FixedRecyclerView
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.reflect.KProperty1

/**
 * The goods detail page's content: the list of its cards and recommended goods, the bottom bar
 * (shop, consult, buy), a back-to-top button, and the comment page over the list when a comment
 * group is opened. It loads the goods item of its DetailParams (argument "detail_params").
 */
class AnchorV3LeftFragment : Fragment(), JediView {

    /**
     * onCreate, this fragment's observers and the adapter's holders all read this one property, so
     * they share one view model.
     */
    val viewModel: GoodDetailV3VM by viewModel(GoodDetailV3VM::class)

    /** 1: the full-screen page, 0: the half-screen sheet. */
    var screenType: Int = 1

    /** The bottom bar, once the page has it. */
    var navBtnProvider: (() -> NavBtnLayout?)? = null

    /** The sheet offset the bar was last moved to. */
    var lastOffset = 0f

    /** How far the list is scrolled, in pixels. */
    var scrollOffset = 0

    /** Told while the half-screen sheet is dragged (the page's cards follow the drag). */
    val detailCallback: DetailCallback? = null

    /**
     * Built on first use from screenType, so it must not be read before onCreate replaces the
     * default 1 with the value from the arguments. Any screen type other than 1 counts as half
     * screen.
     */
    private val listHolder by lazy { GoodDetailAdapterV3.ListHolder(screenType != 1) }

    /**
     * Built lazily by GoodDetailAdapterFactory with this fragment. It is first touched in
     * onViewCreated, when the list is given it.
     */
    val adapter: GoodDetailAdapterV3 by lazy(GoodDetailAdapterFactory(this))

    /**
     * Backs findCachedViewById. It is cleared in onViewCreated and onDestroyView so it never hands
     * out views of an earlier view hierarchy.
     */
    private val viewCache = HashMap<Int, View?>()
    /**
     * Created by the first loadCommentPage call and reused by later ones.
     */
    private var commentFragment: CommentFragment? = null

    fun listHolder(): GoodDetailAdapterV3.ListHolder = listHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key fall back to 1, the full-screen page.
        screenType = arguments?.getInt(ARG_SCREEN_TYPE, 1) ?: 1
        // A missing value, or a value that is not a DetailParams, gives null; then nothing is
        // loaded here.
        val params = arguments?.getSerializable(ARG_DETAIL_PARAMS) as? DetailParams
        val vm = viewModel
        vm.isFullScreen = screenType == 1
        // Only an onCreate that finds no params on the view model loads the item. A later onCreate
        // on the same view model does not start a second load.
        if (vm.detailParams == null && params != null) {
            vm.detailParams = params
            vm.loadPromotion()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.anchor_v3_left_fragment, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCache.clear()
        // The cast has no null check, so the layout must contain recyclerView or this line throws.
        val list = findCachedViewById(R.id.recyclerView) as FixedRecyclerView
        list.layoutManager = AnchorV3GridLayoutManager(2, androidx.recyclerview.widget.StaggeredGridLayoutManager.VERTICAL)
        // The 8 dp gap is converted to pixels for the current display.
        list.addItemDecoration(StaggeredGridDoubleColumnDecoration(UIUtils.dip2Px(context, 8f).toInt()))
        list.adapter = adapter
        list.addOnScrollListener(ScrollListener(this))
        findCachedViewById(R.id.back_to_top)?.setOnClickListener(ScrollToTopClickListener(this))
        findCachedViewById(R.id.anchor_v3_consult_action)?.setOnClickListener(ActionClickListener(this))
        // Same unchecked rule as the list: the layout must contain the nav bar.
        val navBar = findCachedViewById(R.id.anchor_v3_nav_bar) as NavBtnLayout
        navBar.shopButton.setOnClickListener(ShareClickListener(this))
        navBar.consultButton.setOnClickListener(CallConsultClickListener(this))
        navBar.setNavClickHandler(NavBtnClickListener(navBar, this))
        // The provider looks the bar up on each call instead of holding navBar. onDestroyView
        // drops it.
        navBtnProvider = { view.findViewById(R.id.anchor_v3_nav_bar) }

        // When either the header list or the guess-you-like list changes, GoodDetailListMerger
        // receives both. The casts only give the property objects their state type; the generic
        // types are erased at run time.
        selectSubscribe(viewModel, HeaderListProperty as KProperty1<GoodDetailV3State, List<Any>>,
            GuessLikeListProperty as KProperty1<GoodDetailV3State, List<com.ss.android.ugc.aweme.feed.model.Aweme>>,
            subscriber = GoodDetailListMerger(this))
        selectSubscribe(viewModel, HasMoreProperty as KProperty1<GoodDetailV3State, Boolean>,
            LoadingMoreProperty as KProperty1<GoodDetailV3State, Boolean>) { _, hasMore, loading ->
            when {
                // The order matters: a page in flight shows the loading footer even when hasMore
                // is false. For example, loading=true with hasMore=false shows loading, and
                // loading=false with hasMore=false shows the empty footer.
                loading -> adapter.showLoadMoreLoading()
                hasMore -> adapter.resetLoadMoreState()
                else -> adapter.showLoadMoreEmpty()
            }
        }
        // The footer shows once guess-you-like loading is allowed or any entry has arrived. For
        // example, shouldLoad=false with an empty list hides it.
        selectSubscribe(viewModel, GuessLikeListProperty2 as KProperty1<GoodDetailV3State, List<*>>,
            ShouldLoadGULProperty as KProperty1<GoodDetailV3State, Boolean>) { _, list, shouldLoad ->
            adapter.isShowFooter = shouldLoad || list.isNotEmpty()
        }
        selectSubscribe(viewModel, NavBtnVOProperty as KProperty1<GoodDetailV3State, Any?>,
            IsThirdPartyProperty as KProperty1<GoodDetailV3State, Boolean>) { _, navBtnVO, thirdParty ->
            navBar.visibility = if (navBtnVO != null) View.VISIBLE else View.GONE
            // A third-party item hides the consult button even when the bar itself shows.
            navBar.consultButton.visibility = if (thirdParty) View.GONE else View.VISIBLE
        }
        // activityVO is not part of items, so the adapter's diff would not see a change to it.
        // Every current item is rebound instead.
        selectSubscribe(viewModel, ActivityVoProperty as KProperty1<GoodDetailV3State, Any?>) { _, _ ->
            adapter.notifyItemRangeChanged(0, adapter.items.size)
        }
        // The goods item could not be loaded (the starter told why): the page closes.
        selectSubscribe(viewModel, NeedCloseProperty as KProperty1<GoodDetailV3State, Boolean>) { _, needClose ->
            if (needClose) {
                // With no activity attached, the close request is ignored.
                activity?.finish()
            }
        }
        // Posted to the view's queue so the view model starts running queued binding work only
        // after the current message, once this view is attached.
        view.post { viewModel.beginLoading() }
    }

    override fun onStart() {
        super.onStart()
        // Events only arrive between onStart and onStop; a comment event sent while stopped is not
        // received here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        // Releases the destroyed hierarchy's views along with the bar provider below.
        viewCache.clear()
        navBtnProvider = null
        super.onDestroyView()
    }

    /** A comment group was tapped on the page: its comment page opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentRefresh(event: CommentRefreshEvent) {
        // If the view has already been destroyed, view is null and the event is dropped. Otherwise
        // the comment page opens after the current dispatch, always with refresh set.
        view?.post(DelayedUpdateTask(this, CommentPageParams.of(event.params), true))
    }

    /**
     * Kotlin's getOrPut treats a stored null as absent, so an id that was not found is looked up
     * again on the next call.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById(id) }

    /** Scrolled this far (pixels) the back-to-top button shows: one screen. */
    fun threshold(): Int = resources.displayMetrics.heightPixels

    fun refreshTopButton() {
        // The comparison is strict. On a 2000-pixel-high screen, a scroll of 2001 pixels shows the
        // button, while exactly 2000 hides it.
        findCachedViewById(R.id.back_to_top)?.visibility = if (scrollOffset > threshold()) View.VISIBLE else View.GONE
    }

    /** Follows the sheet's drag: the bar moves with it (full screen), the cards change with it. */
    fun onSheetSlide(offset: Float) {
        // Reads the current state and lets NavBtnOffsetUpdater move the bar by this offset.
        withState(viewModel, NavBtnOffsetUpdater(this, offset))
        // Forwards the same offset to the view model's drag listeners.
        viewModel.notifyDrag(offset)
    }

    /** Opens the comment page on the group params (its first page again when refresh is set). */
    fun loadCommentPage(params: AnchorV3Helper.CommentPageParams, refresh: Boolean) {
        // A fragment that is not added cannot use childFragmentManager, so the call is ignored.
        if (!isAdded) {
            return
        }
        // On the first call the comment fragment is committed synchronously, so it is attached
        // before it is given data below.
        val fragment = commentFragment ?: CommentFragmentFactory().also {
            commentFragment = it
            childFragmentManager.beginTransaction().replace(R.id.anchor_v3_comment_page_container, it).commitNowAllowingStateLoss()
        }
        // Each call gives the comment fragment the comment data of the current state.
        withState(viewModel) { state -> fragment.setFragmentVO(CommentFragmentProvider(state)) }
        findCachedViewById(R.id.anchor_v3_comment_page_container)?.visibility = View.VISIBLE
        // Reassigned on each call: when the comment page closes, its container is hidden again.
        fragment.onClosed = { findCachedViewById(R.id.anchor_v3_comment_page_container)?.visibility = View.GONE }
        // Runs at once on the calling thread, not posted.
        CommentFragmentRefreshTask(fragment, params, refresh).run()
    }

    /** Opens the SKU panel of the loaded goods item (the buy button). */
    fun openSkuPanel() {
        // Nothing happens before the goods item has loaded.
        val promotion = viewModel.promotionResult ?: return
        (activity as? com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Activity)?.onPromotionClicked()
        val host = activity ?: return
        val params = viewModel.detailParams
        val base = promotion.baseInfo
        // True only when params exist and the item is flagged isLuban; a null params counts as
        // false.
        val luban = params?.isLuban == true
        val request = SkuRequestParams(base?.promotionId, base?.productId, base?.promotionSource,
            base?.price?.minPrice, System.currentTimeMillis(), "product_detail",
            author_id = params?.authorId, group_id = params?.requestParam?.itemId,
            follow_status = params?.followStatus, source_page = params?.requestParam?.enterFrom,
            source_method = params?.sourceMethod, enter_method = params?.enterMethod,
            entrance_info = params?.entranceInfo, ad_log_extra = params?.adLogExtra,
            isLuban = luban, pageId = params?.requestParam?.lubanParam?.pageId)
        // A missing min price or source falls back to 0, while a missing max price stays null.
        // toInt drops any fraction, so a min price of 9.9 gives 9.
        val data = SkuData(base?.price?.minPrice?.toInt() ?: 0, base?.price?.maxPrice?.toInt(),
            base?.images?.firstOrNull(), base?.promotionSource?.toLong() ?: 0L)
        // Reading value builds the chosen repository on first use.
        val repository = if (luban) RepositoryHolder.lubanRepository.value else RepositoryHolder.promotionRepository.value
        // The panel is passed by reference to the callback, which shows it once the SKU data
        // arrives.
        val panel = Ref.ObjectRef<BottomSheetDialogFragment>().apply { element = ECSkuPanelFragment() }
        // The answer is observed on the main thread. A failure toasts its message, or the
        // sku_load_failed text when the message is null.
        repository.c(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ECSkuPanelFragment.SkuInfoObserver(
                ECSkuPanelFragment.ShowSkuPanelCallback(panel, data, request, null, host.supportFragmentManager),
                { message -> DmtToast.makeText(host, message ?: getString(R.string.sku_load_failed)).show() }))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Argument keys shared by newInstance and onCreate.
         */
        const val ARG_DETAIL_PARAMS = "detail_params"
        const val ARG_SCREEN_TYPE = "screen_type"

        @JvmStatic
        fun newInstance(params: DetailParams, screenType: Int): AnchorV3LeftFragment =
            AnchorV3LeftFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DETAIL_PARAMS, params)
                    putInt(ARG_SCREEN_TYPE, screenType)
                }
            }
    }
}
