/*
 * Renders the header of the SKU picker and turns taps on it into a gallery launch and tracking
 * events. bindViews looks up the child views and attaches the listeners. observeViewModel then
 * passes lambdas to a that read ECSkuState fields (prices, description, avatar, checked names) and
 * write them into those views, so the views must be bound first. Tapping the avatar builds an
 * image list from the SKU state, opens GalleryLauncher at the current position and sends a
 * ProductClickEvent, taking tracking fields from the activity's GoodDetailV3VM. A touch-down on
 * the title area calls setEditing(false) on the SKU view model and leaves the touch unconsumed.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import androidx.lifecycle.ViewModelProviders
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.DetailParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.EntranceInfoParser
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3VM
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuData
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductInfoLayerEvent
import com.ss.android.ugc.aweme.commerce.sdk.gallery.GalleryLauncher
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryTransfer
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.share.improve.util.UrlModelHelper

/**
 * Overrides getLayoutId, bindViews and observeViewModel of ECSkuBaseWidget. The lateinit view
 * fields are assigned only in bindViews, and reading any of them before that throws
 * UninitializedPropertyAccessException.
 */
class HeaderWidget : ECSkuBaseWidget() {

    // Layout resource of the SKU header
    override fun getLayoutId(): Int = R.layout.ecsdk_sku_header_widget

    /**
     * Kept only to attach the TouchListener; no other code here reads it.
     */
    private lateinit var titleLayout: RelativeLayout

    lateinit var avatar: RemoteImageView

    lateinit var titleView: TextView

    lateinit var priceView: PriceView

    lateinit var maxPriceView: PriceView

    lateinit var priceSpaceView: View

    lateinit var subtitleView: TextView

    override fun bindViews() {
        // When PatchProxy reports the call as supported, the redirected code has already run, so
        // this method returns at once and binds nothing.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 66925).isSupported) {
            return
        }
        // The base class binding runs before the lookups below.
        super.bindViews()
        this.titleLayout = findViewById(R.id.sku_header_title_layout) as RelativeLayout;
        this.avatar = findViewById(R.id.sku_header_avatar) as RemoteImageView;
        this.titleView = findViewById(R.id.sku_header_title) as TextView;
        this.priceView = findViewById(R.id.activity_bar_small_price) as PriceView;
        this.subtitleView = findViewById(R.id.sku_header_subtitle) as TextView;
        // The gap between the two prices is looked up as a plain View, because only its visibility
        // is ever changed.
        this.priceSpaceView = findViewById(R.id.sku_header_price_space);
        this.maxPriceView = findViewById(R.id.sku_header_max_price) as PriceView;
        // Both listeners are attached only after every field is assigned, because their handlers
        // read those fields.
        this.titleLayout.setOnTouchListener(TouchListener());
        this.avatar.setOnClickListener(ClickListener());
    }

    /**
     * Resolved against the host activity on first access, which happens inside the avatar click
     * handler, so it is the activity-scoped GoodDetailV3VM rather than a widget-owned one.
     */
    val viewModel: GoodDetailV3VM by lazy {
        ViewModelProviders.of(hostActivity()).get(GoodDetailV3VM::class.java)
    };

    override fun observeViewModel() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 66931).isSupported) {
            return
        }
        super.observeViewModel()
        // Each call to a below pairs the SKU view model with one or two ECSkuState properties and
        // a lambda that takes those property values.
        this.skuViewModel().let {
            a(it, ECSkuState::dataCollection, ECSkuState::currentPrice) { data: SkuData, price: Int ->
                this@HeaderWidget.priceView.setYangBold(true);
                this@HeaderWidget.maxPriceView.setYangBold(true);
                // A positive current price wins over the range. For example, with currentPrice
                // 1999 only the formatted 1999 shows, and the gap and max price are hidden; with 0
                // the min/max range is used.
                if (price > 0) {
                    this@HeaderWidget.priceView.setPriceText(PriceFormatter.format(price));
                    this@HeaderWidget.priceSpaceView.setVisibility(View.GONE);
                    this@HeaderWidget.maxPriceView.setVisibility(View.GONE);
                } else {
                    // With no current price the min price always shows. For example, with min 1000
                    // and max 2500, the gap and the formatted 2500 also appear; with max null, 0
                    // or 1000, only 1000 shows.
                    this@HeaderWidget.priceView.setPriceText(PriceFormatter.format(data.minPrice));
                    val maxPrice = data.maxPrice;
                    // The max price is only shown when it forms a range above the min price
                    if (maxPrice == null || maxPrice == 0 || maxPrice <= data.minPrice) {
                        this@HeaderWidget.priceSpaceView.setVisibility(View.GONE);
                        this@HeaderWidget.maxPriceView.setVisibility(View.GONE);
                    } else {
                        this@HeaderWidget.priceSpaceView.setVisibility(View.VISIBLE);
                        this@HeaderWidget.maxPriceView.setVisibility(View.VISIBLE);
                        this@HeaderWidget.maxPriceView.setPriceText(PriceFormatter.format(maxPrice));
                    }
                }
            };
            // descText may be null; TextView.setText treats null as empty text.
            a(it, ECSkuState::descText) { descText: String? ->
                this@HeaderWidget.subtitleView.setText(descText);
            };
            a(it, ECSkuState::currentAvatar, ECSkuState::dataCollection) { currentAvatar: String, data: SkuData ->
                if (TextUtils.isEmpty(currentAvatar)) {
                    ImageLoader.displayImage(this@HeaderWidget.avatar, data.defaultImage);
                } else {
                    ImageLoader.displayImageUrl(this@HeaderWidget.avatar, currentAvatar);
                }
            };
            // The title is the line naming what is chosen, or which specs are still to choose.
            a(it, ECSkuState::checkedNames) { names: String? ->
                this@HeaderWidget.titleView.setText(names);
            };
        }
    }

    /**
     * Opens the image gallery for the SKU when the avatar is tapped, then records the click.
     */
    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 66924).isSupported) {
                return
            }
            // The click is reported to ClickAgent before any state is read.
            ClickAgent.onClick(v)
            this@HeaderWidget.skuViewModel().let { state ->
                this@HeaderWidget.a(state) { s: ECSkuState ->
                    val imageList = s.imageList;
                    val galleryList = arrayListOf<String>();
                    // Missing images fall back to the default image, or an empty url
                    for (image: String? in imageList) {
                        image?.let {
                            galleryList.add(it);
                        } ?: galleryList.add(s.dataCollection.defaultImage?.let { UrlModelHelper.getUrl(it) } ?: "");
                    }
                    // An empty list becomes null, and then neither the gallery nor either event
                    // happens.
                    val finalGalleryList: List<String>? = galleryList.takeIf { cl ->
                        cl.isNotEmpty();
                    };
                    finalGalleryList?.let { imagesLists ->
                        val promotionResult = viewModel.promotionResult;
                        val detailParam: DetailParams? = viewModel.detailParams;
                        // The gallery opens at s.currentPos, with the list size, the URLs and
                        // s.nameList as labels.
                        GalleryLauncher.launch(this@HeaderWidget.hostActivity(), s.currentPos,
                                imagesLists.size, imagesLists, null, s.nameList, null, null,
                                object : GalleryTransfer.TransferSelectListener {
                                    override fun onItemSelected(pos: Int) {
                                        if (PatchProxy.proxy(arrayOf(pos), this, changeQuickRedirect, false, 66922).isSupported) {
                                            return;
                                        }
                                        ProductInfoLayerEvent().let { productInfoLayerEvent ->
                                            productInfoLayerEvent.infoLayerType = "product_infolayer";
                                            productInfoLayerEvent.pageName = "product_detail";
                                            productInfoLayerEvent.enterFrom = detailParam?.requestParam?.enterFrom;
                                            productInfoLayerEvent.enterFrom2 = detailParam?.requestParam?.enterFrom;
                                            productInfoLayerEvent.enterMethod = detailParam?.enterMethod;
                                            productInfoLayerEvent.authorId = detailParam?.authorId;
                                            productInfoLayerEvent.itemId = detailParam?.requestParam?.itemId;
                                            productInfoLayerEvent.itemId2 = detailParam?.requestParam?.itemId;
                                            productInfoLayerEvent.itemId3 = detailParam?.requestParam?.itemId;
                                            productInfoLayerEvent.followStatus = detailParam?.followStatus;
                                            productInfoLayerEvent.promotionId = promotionResult?.baseInfo?.promotionId;
                                            productInfoLayerEvent.productId = promotionResult?.baseInfo?.productId;
                                            productInfoLayerEvent.promotionSource = promotionResult?.baseInfo?.promotionSource?.toString();
                                            // The gallery reports 0-based positions and the event
                                            // stores them 1-based, so the first image is sent as
                                            // position 1.
                                            productInfoLayerEvent.position = pos + 1;
                                            productInfoLayerEvent.showType = 1;
                                            // entranceInfo is parsed separately for each field
                                            // that needs it; a null entranceInfo leaves both
                                            // carrierSource and sourceMethod null.
                                            productInfoLayerEvent.carrierSource = detailParam?.entranceInfo?.let { EntranceInfoParser.parse(it) }?.optString("carrier_source");
                                            productInfoLayerEvent.sourceMethod = detailParam?.entranceInfo?.let { EntranceInfoParser.parse(it) }?.optString("source_method");
                                            productInfoLayerEvent.entranceInfo = detailParam?.entranceInfo;
                                            productInfoLayerEvent.send();
                                        };
                                    };
                                }, true, false);
                        // Sent once per tap right after the launch call, but only when the gallery
                        // list was non-empty.
                        ProductClickEvent().let { p ->
                            p.promotionId = promotionResult?.baseInfo?.promotionId;
                            // The same promotionSource is sent here as a Long, while the info
                            // layer event sends it as a String.
                            p.promotionSource = promotionResult?.baseInfo?.promotionSource?.toLong();
                            p.enterFrom = detailParam?.requestParam?.enterFrom;
                            p.authorId = detailParam?.authorId;
                            p.itemId = detailParam?.requestParam?.itemId;
                            p.pageName = "product_detail";
                            p.productId = promotionResult?.baseInfo?.productId;
                            p.enterMethod = detailParam?.enterMethod;
                            p.followStatus = detailParam?.followStatus;
                            p.enterFrom2 = detailParam?.requestParam?.enterFrom;
                            p.sourceMethod = detailParam?.entranceInfo?.let { EntranceInfoParser.parse(it) }?.optString("source_method");
                            p.send();
                        };
                    };
                    // The lambda yields the same state it received.
                    s;
                };
            };
        }

    }

    private inner class TouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Here the redirected result supplies the return value, cast to Boolean.
            val result = PatchProxy.proxy(arrayOf(v, event), this, changeQuickRedirect, false, 66921)
            if (result.isSupported) {
                return result.result as Boolean;
            }
            // Only ACTION_DOWN is handled, so a single gesture calls setEditing(false) at most
            // once and move or up events do nothing.
            if (event.action == MotionEvent.ACTION_DOWN) {
                this@HeaderWidget.skuViewModel().let { state ->
                    this@HeaderWidget.a(state) {
                        this@HeaderWidget.skuViewModel().setEditing(false);
                    };
                };
            }
            // Returning false leaves the touch unconsumed, so the view's normal touch handling
            // still runs.
            return false;
        }

    }

    /**
     * Starts as null and is passed as the redirect argument in every PatchProxy call in this
     * class.
     */
    companion object {
        // Hotfix redirect consulted by the PatchProxy checks
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
