/*
 * Builds the product detail header: an image pager for the product pictures, a page indicator, a
 * share button and an optional marquee of short messages shown over the banner. Binding the item
 * only queues a task on the view model's activity tracker; when that task runs it makes one image
 * holder for each entry of n().images, picks the pager type and attaches a marquee once the lamps
 * list is non-empty. The compact flag, fixed at construction, decides which content view is
 * visible, whether the pager type can be the carousel, and whether tapping a picture opens the
 * gallery. The marquee is started, stopped and has its pending flip callback removed in j, k and
 * l.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.SmartAvatarBorderView
import com.ss.android.ugc.aweme.commerce.sdk.ab.AnchorV3AB
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.EntranceInfoParser
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3State
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3VM
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.BannerItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.AbsFullSpanVH
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget.AnchorV3HeaderLayout
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget.ImageHeaderHolder
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget.PagerHolderHost
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget.SquareViewPager
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.inflate.AnchorV3AsyncInflater
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.marquee.MarqueeVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.share.ShareButtonController
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils.CommodityTracker
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductClickEvent2
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductInfoLayerEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductSlideEvent
import com.ss.android.ugc.aweme.commerce.sdk.gallery.GalleryLauncher
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryTransfer
import com.ss.android.ugc.aweme.commerce.sdk.widget.AutoFlipView

/**
 * The root view comes from AnchorV3AsyncInflater rather than being inflated directly in this
 * class; isCompact cannot change after construction.
 */
class HeaderBannerVH(
        val viewGroup: ViewGroup,
        val isCompact: Boolean
) : AbsFullSpanVH<BannerItem>(
        AnchorV3AsyncInflater.getView(viewGroup.context, R.layout.anchor_v3_header_banner, viewGroup, false)
) {

    /**
     * Null until the queued load task calls initPager, so every use goes through a safe call or a
     * cast.
     */
    var pagerHost: PagerHolderHost? = null
    /**
     * Stays null unless both detailParams and promotionResult are present when g runs.
     */
    var shareHelper: ShareButtonController? = null
    /**
     * Created at most once, inside the lamps callback, and only while the marquee container has no
     * children.
     */
    var marqueeView: AutoFlipView? = null

    /**
     * Makes the load task run once, even if binding queues it several times.
     */
    private var hasLoaded = false

    private val viewModelLazy =
        createJediViewModelLazy(GoodDetailV3VM::class)
    val indicator by lazy { itemView.findViewById<AnchorV3HeaderIndicator>(R.id.header_banner_indicator) }

    /**
     * Written by the load task before initPager, because isCarouselMode reads it to pick the pager
     * type.
     */
    private var singleImage = false
    /**
     * Starts as isCompact and decides whether a picture tap in the square pager opens the gallery.
     */
    var showBanner = isCompact

    val viewModel: GoodDetailV3VM
        get() = viewModelLazy.value

    /**
     * The pager and marquee are built later, when the view model runs its queued tasks, not here.
     */
    override fun a(item: BannerItem) {
        // Loading is deferred until the view model runs its pending tasks
        viewModel.activityTracker.tasks.add(Runnable {
            // Every binding adds another task, but only the first one to run does the work.
            if (hasLoaded) {
                return@Runnable
            }
            hasLoaded = true
            val holders = n().images.map {
                ImageHeaderHolder(itemView.context).also { holder ->
                    ImageLoader.bindImage(holder.coverImage.value, it)
                }
            }

            // Set before initPager so that a one-image product never gets the carousel layout.
            singleImage = holders.size == 1
            // The indicator starts at the first page; with three images it reads 1/3.
            indicator.text = "1/${holders.size}"

            // initPager must come first, because pagerHost is null until it runs and setHolders
            // would be skipped.
            initPager()

            pagerHost?.setHolders(holders)

            // The banner container is hidden whenever the lamps list is empty and shown again when
            // it is not.
            a(viewModel, GoodDetailV3State::lamps) { lamps ->
                bannerContainer?.visibility = if (lamps.isNotEmpty()) View.VISIBLE else View.GONE
                // The marquee is built only on the first non-empty lamps list; later calls only
                // change the container's visibility.
                if (bannerContainer?.childCount == 0 && lamps.isNotEmpty()) {
                    viewGroup.context?.let { context ->
                        // Short lists are repeated so the flipper has enough items to cycle
                        val marqueeVOList = ArrayList<MarqueeVO>()
                        // One lamp gives three items and two lamps give four, so the flipper has
                        // several views; three or more lamps are used as they are.
                        when (lamps.size) {
                            1 -> {
                                marqueeVOList.addAll(lamps)
                                marqueeVOList.addAll(lamps)
                                marqueeVOList.addAll(lamps)
                            }
                            2 -> {
                                marqueeVOList.addAll(lamps)
                                marqueeVOList.addAll(lamps)
                            }
                            else -> marqueeVOList.addAll(lamps)
                        }

                        marqueeView = AutoFlipView(context, views = marqueeVOList.map { vo ->
                            val container: ViewGroup = bannerContainer!!
                            // The container is passed only so the inflated view gets layout params
                            // for that parent; attachToRoot is false, so the view is not added to
                            // it.
                            LayoutInflater.from(context).inflate(R.layout.anchor_v3_marquee_item, container, false).apply {
                                ImageLoader.bindImage(findViewById<SmartAvatarBorderView>(R.id.marquee_avatar), vo.avatar)
                                findViewById<SmartAvatarBorderView>(R.id.marquee_avatar).setBorderWidthPx(1)
                                findViewById<SmartAvatarBorderView>(R.id.marquee_avatar).setRoundingParamsPadding(0f)
                                // A null or empty nickname hides the nickname view instead of
                                // showing blank text.
                                if (!vo.nickName.isNullOrEmpty()) {
                                    findViewById<DmtTextView>(R.id.marquee_nickname).text = vo.nickName
                                } else {
                                    findViewById<DmtTextView>(R.id.marquee_nickname).visibility = View.GONE
                                }
                                findViewById<DmtTextView>(R.id.marquee_message).text = vo.lampMessage
                                layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        }, onFlipEnd = {
                            val vm = viewModel
                            if (vm.isFullScreen) {
                                // Each finished flip adds one to the full-screen counter or to the
                                // half-screen counter, depending on the view model's isFullScreen
                                // at that moment.
                                vm.fullMarqueeCount++
                            } else {
                                vm.halfMarqueeCount++
                            }
                        })

                        bannerContainer?.addView(marqueeView)
                    }
                }
            }
        })
    }

    /**
     * Both content views start loading on click, and the share controller is created only from
     * data the view model already has.
     */
    override fun g() {
        super.g()
        contentView.setOnClickListener {
            viewModel.beginLoading()
        }
        secondaryView.setOnClickListener {
            viewModel.beginLoading()
        }

        val params = viewModel.detailParams
        val result = viewModel.promotionResult
        if (params != null && result != null) {
            shareHelper = ShareButtonController(params, result, shareBtnView)
        }

        // Only the compact header sets the share button to full opacity, and only if the
        // controller was created.
        if (isCompact) shareHelper?.setButtonAlpha(1f)
        viewModel.addDragListener(HeaderDetailCallback(this))
    }

    /**
     * Flipping resumes only when a marquee exists and holds at least one item view.
     */
    override fun j() {
        super.j()
        marqueeView?.let {
            if (it.childCount > 0) {
                it.startFlipping()
            }
        }
    }

    override fun k() {
        super.k()
        marqueeView?.stopFlipping()
    }

    /**
     * Removing flipCallback as well as stopping clears any flip step already posted to the view.
     */
    override fun l() {
        super.l()
        marqueeView?.let {
            it.removeCallbacks(it.flipCallback)
            it.stopFlipping()
        }
    }

    private fun initPager() {
        // 初始化容器
        val containerView: PagerHolderHost =
            if (isCarouselMode()) AnchorV3HeaderLayout(itemView.context) else SquareViewPager(
                itemView.context
            )
        pagerHost = containerView

        val layoutParam = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        itemView.findViewById<FrameLayout>(R.id.header_banner_pager_container).run {
            // Clears the host frame first, so the new pager is the only child.
            removeAllViews()
            addView(containerView as View, layoutParam)
        }

        (containerView as? SquareViewPager)?.itemClickListener = {
            if (showBanner) openGallery()
        }
        pagerHost?.setIndicator(indicator)
        // The callback receives the new position and reports it with the current detail params and
        // promotion data, which may still be null.
        pagerHost?.setOnScrollBeginListener {
            // 访问ProductSlideEvent
            val postParams = viewModel.promotionResult
            val preParams = viewModel.detailParams
            ProductSlideEvent().apply {
                position = it
                pageName = "product_detail"
                enterFrom = preParams?.requestParam?.enterFrom
                enterMethod = preParams?.enterMethod
                authorId = preParams?.authorId
                itemId = preParams?.requestParam?.itemId
                followStatus = preParams?.followStatus
                promotionId = postParams?.baseInfo?.promotionId
                productId = postParams?.baseInfo?.productId
                promotionSource = postParams?.baseInfo?.promotionSource?.toString()
                pageType = 1
                searchId = preParams?.searchId
                entranceInfo = preParams?.entranceInfo
                // sourceMethod and carrierSource both come from the schema that
                // EntranceInfoParser.entrySchema builds from entranceInfo; they are null when
                // entranceInfo is null.
                sourceMethod = preParams?.entranceInfo?.let { json ->
                    EntranceInfoParser.entrySchema(json)
                }?.optString("source_method")
                carrierSource = preParams?.entranceInfo?.let { json ->
                    EntranceInfoParser.entrySchema(json)
                }?.optString("carrier_source")
            }.post()

            CommodityTracker.trackWithVm("slide_product_main_picture", viewModel)
        }
    }

    private val shareBtnView by lazy {
        itemView.findViewById<View>(R.id.header_banner_share)
    }

    val contentView by lazy {
        itemView.findViewById<View>(R.id.header_banner_content)
    }

    val secondaryView by lazy {
        itemView.findViewById<View>(R.id.header_banner_secondary)
    }

    /**
     * Read once on first use and cached; isCarouselMode compares it with 2.
     */
    private val abVariant by lazy {
        com.bytedance.ies.abmock.b_2.a().a(AnchorV3AB::class.java, true, "goods_anchor_v3", 31744, 2)
    }

    /**
     * Cached after the first read, so later changes to the state do not change the pager choice.
     */
    private val isThirdParty: Boolean by lazy { a(viewModel) { it.isThirdParty } }

    val bannerContainer by lazy {
        itemView.findViewById<FrameLayout>(R.id.header_banner_marquee)
    }

    /**
     * contentView and secondaryView are declared above, so their lazy lookups work here. Compact
     * mode shows the content view with its compact background, hides the secondary view and moves
     * the marquee down by 86 dp converted to pixels.
     */
    init {
        contentView.also {
            it.visibility = if (isCompact) View.VISIBLE else View.GONE
            it.setBackgroundResource(if (isCompact) R.drawable.goods_bg_header_compact else R.drawable.goods_bg_header_full)
        }
        secondaryView.also {
            it.visibility = if (isCompact) View.GONE else View.VISIBLE
        }
        if (isCompact) {
            bannerContainer?.translationY = UIUtils.dip2Px(viewGroup.context, 86f)
        }
    }

    /**
     * Example: variant 2, not third party, not compact and three images gives
     * AnchorV3HeaderLayout; if any condition fails, SquareViewPager is used.
     */
    fun isCarouselMode(): Boolean =
        abVariant == 2 && !isThirdParty && !isCompact && !singleImage

    /**
     * Only called from the SquareViewPager click listener, so pagerHost is a SquareViewPager when
     * the cast below runs.
     */
    fun openGallery() {
        // The first non-empty URL of each image. If no image has one, no gallery opens and no
        // click event is sent.
        val list =
            n().images.mapNotNull { url -> url.urlList.firstOrNull { it.isNotEmpty() } }
                .ifEmpty { null } ?: return

        // Captured once, so the later selection events reuse these values even if the view model
        // changes.
        val pre = viewModel.detailParams
        val post = viewModel.promotionResult
        GalleryLauncher.launch(
                context = itemView.context,
                curIndex = (pagerHost as SquareViewPager).currentItem,
                totalCount = n().images.size,
                images = list,
                transferListener = object : GalleryTransfer.TransferSelectListener {
                    // The pager follows the gallery only when the position is inside the adapter's
                    // range. The info-layer event is posted for every selection, with a one-based
                    // pictureIndex, so position 0 becomes 1.
                    override fun onItemSelected(position: Int) {
                        val pager = pagerHost as? SquareViewPager
                        val adapter = pager?.adapter
                        if (adapter != null && position >= 0 && adapter.count > position) {
                            (pagerHost as SquareViewPager).setCurrentItem(position, false)
                        }
                        ProductInfoLayerEvent().apply {
                            contentType = "main_picture"
                            pageName = "product_detail"
                            enterFrom = pre?.requestParam?.enterFrom
                            previousPage = pre?.requestParam?.enterFrom
                            enterMethod = pre?.enterMethod
                            authorId = pre?.authorId
                            itemId = pre?.requestParam?.itemId
                            groupId = pre?.requestParam?.itemId
                            videoId = pre?.requestParam?.itemId
                            followStatus = pre?.followStatus
                            promotionId = post?.baseInfo?.promotionId
                            productId = post?.baseInfo?.productId
                            promotionSource = post?.baseInfo?.promotionSource?.toString()
                            pictureIndex = position + 1
                            pageType = 1
                            carrierSource = pre?.entranceInfo?.let { json ->
                                EntranceInfoParser.entrySchema(json)
                            }?.optString("carrier_source")
                            sourceMethod = pre?.entranceInfo?.let { json ->
                                EntranceInfoParser.entrySchema(json)
                            }?.optString("source_method")
                            entranceInfo = pre?.entranceInfo
                        }.post()
                    }
                },
                isProductReview = true
        )
        // 效果打点
        ProductClickEvent2().apply {
            promotionId = post?.baseInfo?.promotionId
            // Unlike the slide and info-layer events, which send promotionSource as a string, this
            // event sends it as a Long.
            promotionSource = post?.baseInfo?.promotionSource?.toLong()
            enterFrom = pre?.requestParam?.enterFrom
            authorId = pre?.authorId
            itemId = pre?.requestParam?.itemId
            enterMethod = pre?.enterMethod
            sourceMethod = pre?.entranceInfo?.let { json ->
                EntranceInfoParser.entrySchema(json)
            }?.optString("source_method")
            pageName = "product_detail"
            productId = post?.baseInfo?.productId
            followStatus = pre?.followStatus
            previousPage = pre?.requestParam?.enterFrom
        }.post()
        // Sent right after the click event, with the same view model, under the key
        // click_main_img.
        CommodityTracker.trackWithVm("click_main_img", viewModel)
    }

    companion object
}
