package com.ss.android.ugc.aweme.commerce.sdk.preview.pops

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import bolts.Task
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.common.util.EventParams
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.goods.api.GoodsResponse
import com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewParams
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.PreviewApi
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.AddCartResponse
import com.ss.android.ugc.aweme.commerce.sdk.preview.view.SkuEditView
import com.ss.android.ugc.aweme.commerce.sdk.preview.view.SpecItemGroupLayout
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView
import com.ss.android.ugc.aweme.commerce.service.models.AdLogExtra
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import com.ss.android.ugc.aweme.commerce.service.models.DisplayMode
import com.ss.android.ugc.aweme.common.EventLogger
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4

/**
 * The legacy SKU popup of the preview page, and the buy step it ends in: the goods item's picture
 * (avatar, the anchor of the fly-to-cart animation), its price (the chosen SKU's, else
 * defaultPrice), the spec chooser (skuLayout, over cartItem's SKUs), the count with its minus and
 * plus buttons (1 up to stockLimit; typed only when editable) and the total price. confirm checks
 * every spec is chosen, then the SKU's stock now (SkuFetchContinuation), and adds it to the cart or
 * opens its order page. onCheckedChange hears whether every spec is chosen; skuListener (the page's
 * display state) keeps the choice.
 */
abstract class BaseSkuPopup(
    private val avatarView: RemoteImageView,
    context: Context,
    private val popPriceView: PriceView,
    private val minusButton: View,
    private val plusButton: View,
    private val countView: SkuEditView,
    private val totalText: TextView?,
    val cartItem: CartItem,
    private val defaultPrice: String,
    private val editable: Boolean,
    private val displayMode: DisplayMode?,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    val adLogExtra: AdLogExtra?,
    private val popupTag: String?
) {

    internal val popupContext: Context = context

    /** The spec chooser, over the goods item's SKUs. */
    val skuLayout: SpecItemGroupLayout = SpecItemGroupLayout(context).apply { bind(cartItem) }

    /** The chosen count. */
    var count: Int = (displayMode?.currentCount ?: 1).coerceAtLeast(1)

    val quantity: Int get() = count

    /** The view the fly-to-cart animation starts from: the goods item's picture. */
    val anchorView: View get() = avatarView

    /** The entrance the goods item was reached through, handed on to the order page. */
    var entranceInfo: String? = null

    /** The preview page's state that an order page answers to, when the popup was opened with one. */
    val previewParams: PreviewParams? get() = displayMode as? PreviewParams

    init {
        ImageLoader.bindImage(avatarView, cartItem.defaultImage)
        countView.setText(count.toString())
        countView.isFocusable = editable
        countView.isFocusableInTouchMode = editable
        minusButton.setOnClickListener { changeCount(-1) }
        plusButton.setOnClickListener { changeCount(1) }
        refreshPrice()
        resetSpecs()
    }

    fun getSpecLayout(): SpecItemGroupLayout = skuLayout

    abstract fun setChecked(checked: Boolean)

    abstract fun isChecked(): Boolean

    /** Takes the typed count, when the count is being typed. */
    abstract fun commitInput()

    /** The place of the first spec group with no value chosen, or null when all are chosen. */
    abstract fun findUnselectedIndex(): Int?

    abstract fun hasSelection(): Boolean

    /**
     * How many may be bought now: the stock the choice allows (the chosen SKU's, else all that
     * fit), the order cap and the chosen SKU's own limit.
     */
    fun stockLimit(): Int {
        val stock = skuLayout.realStock ?: skuLayout.checkSkuStockCount ?: 0
        val userLimit = cartItem.skus?.get(skuLayout.checkedId)?.userLimit ?: SkuSelectPopUpDialogFragment.getMaxBuyCount()
        return minOf(stock, SkuSelectPopUpDialogFragment.getMaxBuyCount(), userLimit)
    }

    private fun changeCount(delta: Int) {
        commitInput()
        val next = count + delta
        if (next < 1 || next > stockLimit()) return
        count = next
        countView.setText(count.toString())
        refreshPrice()
        resetSpecs()
        onAction(if (delta > 0) "plus" else "minus")
    }

    /** Shows the chosen SKU's price (else defaultPrice) and the total for the count. */
    fun refreshPrice() {
        val price = skuLayout.checkSkuPrice
        popPriceView.setPriceText(if (price != null) formatCents(price) else defaultPrice)
        totalText?.text = if (price != null) "\u00a5" + formatCents(price * count) else null
    }

    /** The count comes back into 1 up to stockLimit after the choice changed. */
    fun resetCount() {
        count = count.coerceAtMost(stockLimit()).coerceAtLeast(1)
        countView.setText(count.toString())
        displayMode?.currentCount = count
        refreshPrice()
    }

    /** The minus and plus buttons are enabled while the count can go down or up. */
    fun resetSpecs() {
        minusButton.isEnabled = count > 1
        plusButton.isEnabled = count < stockLimit()
    }

    /** The choice changed: tells onCheckedChange whether every spec is chosen now. */
    fun clearSelection() {
        onCheckedChange?.invoke(skuLayout.checkedIdArray.isNotEmpty() && skuLayout.checkedIdArray.all { it != null })
    }

    /** Reports what the viewer did with the count (plus, minus, input). */
    fun onAction(action: String) {
        EventLogger.onEvent("sku_count_change", mapOf("action" to action, "promotion_id" to cartItem.promotionId, "tag" to popupTag))
    }

    /**
     * The confirm button: with every spec chosen, the SKU's stock is checked again and, with
     * callback, the SKU is added to the cart (callback then hears the cart's item with the picture's
     * place and snapshot); without, the order page opens (onAddedToCart hears the count). A spec
     * left shows which one to choose.
     */
    fun confirm(callback: Function4<CartItem?, String?, Rect?, Bitmap?, Unit>?, onAddedToCart: Function2<Int, Any?, Unit>?,
                onLoading: Function2<Boolean, Boolean, Unit>?) {
        commitInput()
        val unselected = findUnselectedIndex()
        if (unselected != null) {
            val name = cartItem.specGroups?.getOrNull(unselected)?.name.orEmpty()
            UIUtils.displayToast(popupContext, popupContext.getString(R.string.goods_sku_popup_choose, name))
            return
        }
        val skuId = skuLayout.checkedId
        val names = skuLayout.selectedValues?.map { it.orEmpty() }?.toTypedArray()
        onLoading?.invoke(true, false)
        PreviewApi.fetchSku(cartItem.promotionId, cartItem.productId).continueWith(
            SkuFetchContinuation<GoodsResponse, Void>(this, skuId, callback, names, onAddedToCart, onLoading, SystemClock.uptimeMillis()),
            Task.UI_THREAD_EXECUTOR)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun formatCents(cents: Int): String =
            if (cents % 100 == 0) (cents / 100).toString() else String.format(java.util.Locale.US, "%.2f", cents / 100.0)

        /**
         * Opens the order page url for cartItem from activity (for a result under requestCode),
         * with the activity, the source and the entrance the goods item was bought through added
         * when the url does not carry them yet. An empty url opens nothing.
         */
        @JvmStatic
        fun buy(url: String?, activity: Activity, requestCode: Int, cartItem: CartItem, entranceInfo: String? = null) {
            if (url.isNullOrEmpty()) return
            val params = EventParams(url)
            if (!cartItem.activityId.isNullOrEmpty() && !url.contains("activity_id")) {
                params.addParam("activity_id", cartItem.activityId)
            }
            if (!cartItem.newSourceType.isNullOrEmpty() && !url.contains("new_source_type")) {
                params.addParam("new_source_type", cartItem.newSourceType)
            }
            if (!cartItem.newSourceId.isNullOrEmpty() && !url.contains("new_source_id")) {
                params.addParam("new_source_id", cartItem.newSourceId)
            }
            if (!entranceInfo.isNullOrEmpty() && !url.contains("entrance_info")) {
                params.addParam("entrance_info", entranceInfo)
            }
            CommerceMainServiceHolder.get().openUrl(params.toString(), null, activity, true, requestCode)
        }

        /** Opens the goods item's own page url (an item that is not added straight to the cart), as buy does. */
        @JvmStatic
        fun openSkuPopup(url: String?, context: Context, requestCode: Int, cartItem: CartItem, entranceInfo: String? = null) {
            val activity = context as? Activity ?: return
            buy(url, activity, requestCode, cartItem, entranceInfo)
        }

        /** Whether skuId is one of the goods item's SKUs. */
        @JvmStatic
        fun isSkuValid(cartItem: CartItem?, skuId: String): Boolean = cartItem?.skus?.containsKey(skuId) == true

        /**
         * Adds quantity of the SKU skuId (whose value names are selectedSpecs) to the cart; callback
         * then hears the cart's item with rect and bitmap (where the picture is and its snapshot).
         */
        @JvmStatic
        fun selectSpecs(cartItem: CartItem, skuId: String, quantity: Int, context: Context, selectedSpecs: Array<String>,
                        rect: Rect?, bitmap: Bitmap?, callback: Function4<CartItem?, String?, Rect?, Bitmap?, Unit>?) {
            PreviewApi.addToCart(cartItem.promotionId, cartItem.productId, cartItem.skus?.get(skuId)?.id, quantity,
                selectedSpecs.joinToString(" ")).continueWith(
                AddCartContinuation<AddCartResponse, Void>(callback, rect, bitmap, context), Task.UI_THREAD_EXECUTOR)
        }
    }
}

/** The context the popup shows in. */
val BaseSkuPopup.context: Context get() = popupContext
