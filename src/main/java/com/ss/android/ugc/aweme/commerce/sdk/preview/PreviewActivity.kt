package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bolts.Task
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.preview.activitybar.PreviewPriceController
import com.ss.android.ugc.aweme.commerce.sdk.preview.activitybar.PromotionBarController
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.PreviewApi
import com.ss.android.ugc.aweme.commerce.sdk.preview.footprint.FootprintOptions
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.ProductComment
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.ProductDetail
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.ProductTag
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrFrameLayout
import com.ss.android.ugc.aweme.commerce.sdk.rn.footprint.FootprintView
import com.ss.android.ugc.aweme.commerce.sdk.promotion.PromotionCache
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.sdk.widget.PreviewTitle
import com.ss.android.ugc.aweme.commerce.sdk.widget.SquareSlidesLayout
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser
import com.ss.android.ugc.aweme.commerce.service.models.DisplayMode
import com.ss.android.ugc.aweme.commerce.service.models.PreviewData
import com.ss.android.ugc.aweme.commerce.service.models.ProductInfoModel
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import com.ss.android.ugc.aweme.common.model.BaseListModel
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * The older goods preview page, opened with the CommerceDetail of a goods item under "model" (see
 * PreviewLauncher). It loads the goods items shown with it (PromotionCache, PromotionListCallback),
 * then the item's extra data (PromotionLoadContinuation: stock, comments, services, shipping) and
 * shows them: pictures, title, price (PreviewPriceController), the shop activity
 * (PromotionBarController), full reductions, services, comments (PreviewRefreshAction), the cart
 * in the title and the buy button at the bottom (BuyButtonHandler). A pull at the top opens the
 * goods looked at last (FootprintRefreshHandler).
 */
class PreviewActivity : AppCompatActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        const val EXTRA_MODEL = "model"

        private val refreshActions = WeakHashMap<PreviewRefreshAction, PreviewActivity>()

        /** The goods item the page shows. */
        @JvmStatic
        fun detailOf(activity: PreviewActivity): PromotionItem = activity.promotion

        /** The seller (the author who shows the goods item). */
        @JvmStatic
        fun sellerIdOf(activity: PreviewActivity): String? = activity.authorId

        @JvmStatic
        fun headerOf(activity: PreviewActivity): View = activity.headerView

        @JvmStatic
        fun authorOf(activity: PreviewActivity): CommerceUser = activity.author

        /** The page that made action, while it is alive. */
        @JvmStatic
        fun ownerOf(action: PreviewRefreshAction): PreviewActivity? = refreshActions[action]
    }

    /** Whether the viewer wants the goods item (the heart in the title). */
    class CollectionPresenter(private val view: View) {
        var collected: Boolean = false
            private set

        fun updateCollectState(collected: Boolean) {
            this.collected = collected
            view.isSelected = collected
        }
    }

    /** Whether the goods item has a footprint list to pull down: the footprint options' checked flag. */
    class FootprintState(private val options: FootprintOptions) {
        var hasFootprint: Boolean?
            get() = options.checked
            set(value) {
                options.checked = value
            }
    }

    // --- what the page was opened with ---
    var commerceDetail: CommerceDetail? = null
    val promotionData: CommerceDetail? get() = commerceDetail
    val pageParams: CommerceDetail? get() = commerceDetail
    var enterJson: JSONObject? = null
    val enterParams: JSONObject? get() = enterJson
    val trackParams: JSONObject? get() = enterJson
    val enterFrom: String? get() = commerceDetail?.enterFrom
    val enterMethod: String? get() = commerceDetail?.enterMethod
    val sourcePage: String? get() = enterFrom
    val source: String? get() = enterFrom
    val referFrom: String? get() = enterFrom
    val referer: String? get() = enterFrom
    val pageType: String get() = "commodity_page"
    var requestId: String? = null
    val awemeId: String? get() = commerceDetail?.awemeId
    val groupId: String? get() = awemeId
    var author: CommerceUser = CommerceUser()
    val mUserInfo: CommerceUser get() = author
    /** The author as loaded from the server (null until then). */
    var userInfo: CommerceUser? = null
    val authorId: String? get() = commerceDetail?.originUserId ?: author.uid
    val secAuthorId: String? get() = commerceDetail?.secOriginUserId ?: author.secUid
    val mUserId: String? get() = authorId

    // --- the goods items ---
    var currentPromotion: PromotionItem? = null
    private val placeholder = PromotionItem()
    val promotion: PromotionItem get() = currentPromotion ?: placeholder
    val mDisplayGood: PromotionItem get() = promotion
    val otherPromotions = ArrayList<PromotionItem>()
    var previewData: PreviewData = PreviewData(placeholder)
    var hasMore: Boolean = false

    // --- the extra data ---
    var productDetail: ProductDetail? = null
    var orderUrl: String? = null
    var orderTmaUrl: String? = null
    var soldOut: Boolean? = null
    val saleOutState: Boolean? get() = soldOut
    var tags: List<ProductTag>? = null
    val commentTags: List<ProductTag>? get() = tags
    var comments: List<ProductComment?>? = null
    val productComments: List<ProductComment>? get() = comments?.filterNotNull()
    var commentsCount: Int = 0
    val commentCount: Long get() = commentsCount.toLong()
    var commentUrl: String? = null
    var contentSchema: String? = null
    var originId: String? = null
    var originType: String? = null
    var detailImgs: List<UrlModel>? = null
    var isWanted: Boolean? = false
    val presenterFlag: Boolean? get() = isWanted
    var displayMode: DisplayMode = DisplayMode(1)
    var priceHidden: Boolean = false
    var priceRange: String? = null
    val footprintHelper = FootprintOptions()
    private val footprint = FootprintState(footprintHelper)
    var listModel: BaseListModel<*, *>? = null

    // --- page state ---
    var canResume: Boolean = true
    var isInForeground: Boolean = false
    var loadStartTime: Long = 0L
    var scrollRange: Int = 0
    var maxOffset: Int = 0
    private var loading = false

    // --- views ---
    lateinit var headerView: View
    lateinit var emptyView: View
    lateinit var activityIconRIV: RemoteImageView
    lateinit var activityTitleTV: TextView
    lateinit var bottom: PreviewBottomBar
    lateinit var mCollectionPresenter: CollectionPresenter
    var mProductCommentAdapter: ProductCommentAdapter = ProductCommentAdapter()
    private val viewCache = HashMap<Int, View?>()
    private val wrapper = PreviewActivityWrapper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.goods_preview_activity)
        commerceDetail = intent.getSerializableExtra(EXTRA_MODEL) as? CommerceDetail
        commerceDetail?.author?.let { author = it }
        enterJson = commerceDetail?.entranceInfo?.let { runCatching { JSONObject(it) }.getOrNull() }
        headerView = findViewById(R.id.preview_header)
        emptyView = findViewById(R.id.preview_comment_section)
        activityIconRIV = findViewById(R.id.preview_activity_icon)
        activityTitleTV = findViewById(R.id.preview_activity_title)
        bottom = com.ss.android.ugc.aweme.commerce.sdk.widget.PreviewBottom(this, findViewById(R.id.preview_bottom))
        mCollectionPresenter = CollectionPresenter(findViewById(R.id.preview_want))
        findViewById<View>(R.id.preview_title_back).setOnClickListener(PreviewBackClickListener(this))
        findViewById<View>(R.id.preview_title_cart).setOnClickListener(PreviewButtonClickListener(this))
        findViewById<View>(R.id.preview_buy_button).setOnClickListener { BuyButtonHandler(this)(previewData) }
        findViewById<View>(R.id.preview_original_button).setOnClickListener { handleBuy() }
        findViewById<PtrFrameLayout>(R.id.preview_ptr_layout).handler = FootprintRefreshHandler(this, this)
        findViewById<PtrFrameLayout>(R.id.preview_ptr_layout).headerView = FootprintView(this).apply {
            setBackgroundResource(R.color.preview_refresh_background)
        }
        headerView.findViewById<SquareSlidesLayout>(R.id.squareSlidesLayout).slideListener = GalleryClickListener(this)
        headerView.viewTreeObserver.addOnGlobalLayoutListener(PreviewLayoutListener(this))
        load(0)
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true
    }

    override fun onPause() {
        super.onPause()
        isInForeground = false
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshActions.values.removeAll { it === this }
    }

    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    fun commerceInfo(): PromotionItem = promotion

    /** The goods item the page was opened for, once loaded. */
    fun intentActivity(): PromotionItem? = currentPromotion

    fun fromPage(): String? = enterFrom

    fun footprintState(): FootprintState = footprint

    fun getFootprintOptions(): FootprintOptions = footprintHelper

    fun previewBottom(): PreviewBottomBar = bottom

    fun getBottomBar(): PreviewBottomBar = bottom

    /** The seckill bar of the bottom, shown while a seckill runs. */
    fun getActivityBar(): View? = findViewById(R.id.preview_activity_bar)

    /** The other goods of the video are listed unless the page was opened for one item only. */
    fun isOthersHidden(): Boolean = commerceDetail?.showOthers != true

    /** The page's extras (footprint guide) are off while it shows no goods item. */
    fun isPreviewDisabled(): Boolean = currentPromotion == null

    /**
     * Loads the goods items: type 0 is the first load, 2 a load of more (the page asks for the
     * list again only while none is shown).
     */
    fun load(type: Int) {
        if (loading) return
        loading = true
        loadStartTime = SystemClock.uptimeMillis()
        val params = commerceDetail
        PromotionCache.instance.fetchPromotions(params?.awemeId, authorId, secAuthorId, params?.promotionId,
            params?.productId, params?.metaParam, params?.enterFrom) { list, message ->
            loading = false
            PromotionListCallback(this)(list, message)
        }
    }

    /** Loads again from the start (the cache is asked again too). */
    fun reload(keepCache: Boolean) {
        if (!keepCache) PromotionCache.instance.clear()
        currentPromotion = null
        otherPromotions.clear()
        load(0)
    }

    /** The goods items are in: show the one of the page, then fetch its extra data. */
    fun onPromotionsLoaded() {
        val item = promotion
        previewData = PreviewData(item, ProductInfoModel().also { it.seckillInfo = item.toutiao?.secKillInfo })
        refreshPromotion(true)
        fetchPreviewData(item.promotionId, item.productId) {
            val action = PreviewRefreshAction(this, true)
            refreshActions[action] = this
            action()
        }
    }

    /** Fetches the goods item's extra data; onComplete runs once it is shown. */
    fun fetchPreviewData(promotionId: String?, productId: String?, onComplete: (() -> Unit)?) {
        val task = PreviewApi.fetchExtra(promotionId, productId)
        // Kept first, so the footprint pull-down finds the detail the page shows.
        task.continueWith({ done ->
            if (!done.isFaulted && done.result?.statusCode == 0) productDetail = done.result
            null
        }, Task.UI_THREAD_EXECUTOR)
        task.continueWith(PromotionLoadContinuation<ProductDetail, Void>(this, true, onComplete), Task.UI_THREAD_EXECUTOR)
    }

    /** Shows the goods item: pictures, title, price, its shop activity and full reductions. */
    fun refreshPromotion(first: Boolean) {
        val item = promotion
        val slides = headerView.findViewById<SquareSlidesLayout>(R.id.squareSlidesLayout)
        if (first) {
            slides.urlModels = item.images
            slides.show()
        }
        val title = SpannableStringBuilder()
        val icon = item.shopIcons?.firstOrNull()
        if (icon != null) {
            ImageLoader.loadBitmap(icon, 0, 0, TitleBitmapCallback(this, title))
        } else {
            title.append(item.longTitle())
            headerView.findViewById<TextView>(R.id.titleView).text = title
        }
        headerView.findViewById<TextView>(R.id.preview_price).text = PriceFormatter.format(item.minPrice)
        PreviewPriceController(previewData, PriceToggleListener(wrapper, previewData)).bind()
        PromotionBarController(previewData, PromotionActivityListener(wrapper, previewData)).bind()
        val reductions = item.fullReductions
        val reductionRow = headerView.findViewById<TextView>(R.id.preview_full_reduction)
        if (reductions.isNullOrEmpty()) {
            reductionRow.visibility = View.GONE
        } else {
            reductionRow.visibility = View.VISIBLE
            reductionRow.text = reductions.joinToString("；")
            reductionRow.setOnClickListener(FullReductionClickListener(this, item.title ?: "", reductions))
        }
        headerView.findViewById<View>(R.id.preview_presale_section).visibility = if (item.toutiao?.preSale != null) View.VISIBLE else View.GONE
        headerView.findViewById<View>(R.id.preview_appointment_section).visibility = if (item.toutiao?.appointment != null) View.VISIBLE else View.GONE
        refreshHeader()
        bottom.refreshState()
    }

    /** Shows shipping once the extra data is in: free, or paid, and where the goods are sent from. */
    fun showDetail(shouldRefresh: Boolean, postFee: Int, sendFrom: String?) {
        val text = when {
            postFee < 0 -> null
            postFee == 0 -> getString(R.string.goods_preview_post_free)
            else -> getString(R.string.goods_preview_post_paid)
        }
        val shipping = headerView.findViewById<TextView>(R.id.preview_shipping)
        val parts = listOfNotNull(sendFrom?.takeIf { it.isNotEmpty() }, text)
        shipping.visibility = if (parts.isEmpty()) View.GONE else View.VISIBLE
        shipping.text = parts.joinToString(" · ")
        if (shouldRefresh) refreshHeader()
    }

    fun refreshHeader() {
        headerView.requestLayout()
    }

    fun refreshLayout() {
        refreshHeader()
        adjustHeader()
    }

    /** Measures how far the page scrolls before the title bar covers the pictures. */
    fun adjustHeader() {
        PreviewHeaderMeasurer(this).run()
    }

    /** The title bar turns opaque as the pictures scroll under it. */
    fun onScrolled() {
        val scrollY = findViewById<View>(R.id.preview_scroll).scrollY
        val title = findCachedViewById(R.id.previewTitle) ?: return
        title.setBackgroundColor(if (scrollRange > 0 && scrollY >= scrollRange) 0xFFFFFFFF.toInt() else 0)
    }

    fun showCartCount(count: Int) {
        (findCachedViewById(R.id.previewTitle) as PreviewTitle).setCartCount(count)
    }

    fun hideCartCount() {
        (findCachedViewById(R.id.previewTitle) as PreviewTitle).setCartCount(-1)
    }

    fun updateSaleOut(saleOut: Boolean) {
        findViewById<View>(R.id.preview_sold_out).visibility = if (saleOut) View.VISIBLE else View.GONE
    }

    fun onSaleOutChanged() {
        refreshHeader()
    }

    /** The footprint list was pulled open: its guide is done. */
    fun onFootprintPulled() {
        footprintHelper.dirty = false
        findViewById<ImageButton>(R.id.preview_footprint_button)?.visibility = View.GONE
    }

    /** The header's pictures turn to index. */
    fun updateCurrentPage(index: Int) {
        headerView.findViewById<SquareSlidesLayout>(R.id.squareSlidesLayout)?.setCurrentItem(index)
    }

    /** Buys the goods item on its order page; without one the page says it can't be bought. */
    fun handleBuy() {
        val url = AdLogHelper.appendAdLogExtra(orderUrl, commerceDetail?.adLogExtra)
        if (url.isNullOrEmpty()) {
            showMessage(getString(R.string.goods_preview_cannot_buy))
            return
        }
        CommerceMainServiceHolder.get().openUrl(url, null, this, true, 100)
    }

    /** Opens the cart page. */
    fun openCart() {
        CommerceMainServiceHolder.get().openWebUrl(getString(R.string.goods_preview_cart_url), this,
            getString(R.string.goods_preview_cart))
    }

    fun closePage() {
        finish()
    }

    fun showMessage(message: String) {
        DmtToast.makeText(this, message).show()
    }
}
