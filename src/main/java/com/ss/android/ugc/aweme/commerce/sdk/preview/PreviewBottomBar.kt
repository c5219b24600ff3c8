package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.widget.TextView
import bolts.Task
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.commerce.sdk.login.LoginCallbackRegistry
import com.ss.android.ugc.aweme.commerce.sdk.login.LoginNavigator
import com.ss.android.ugc.aweme.commerce.sdk.login.ShadowLoginActivity
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.PreviewApi
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.SkuSelectPopUpDialogFragment
import com.ss.android.ugc.aweme.commerce.service.models.SkuContainer
import com.ss.android.ugc.aweme.commerce.sdk.widget.PreviewBottom
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import com.google.gson.Gson
import com.bytedance.common.utility.UIUtils
import org.json.JSONObject
import java.util.UUID

/**
 * The preview page's bottom bar: the buy button (greyed and saying sold out once the goods item
 * is, [saleOut]) and, before a seckill begins, the button that buys at the original price
 * ([showOriginalButton]). The goods fly from the buy button into the cart. On the page it is a
 * [PreviewBottom], whose listeners add to the cart and book presale items through [page].
 */
open class PreviewBottomBar(private val root: View, private val page: PreviewActivity? = null) {

    var saleOut: Boolean = false

    var showOriginalButton: Boolean = false

    private val buyButton: TextView = root.findViewById(R.id.preview_buy_button)
    private val originalButton: TextView = root.findViewById(R.id.preview_original_button)

    /** Hears a click of the order-status button once its action ran. */
    interface Listener {
        fun onBottomClick()
    }

    var listener: Listener? = null

    /** Set while a presale request is under way, so taps meanwhile are dropped. */
    var presaleClicked: Boolean = false

    val activity: Activity get() = page!!
    val context: Context get() = root.context
    val promotion: PromotionItem? get() = page?.currentPromotion
    val commerceDetail: CommerceDetail? get() = page?.commerceDetail
    val enterParams: JSONObject? get() = page?.enterParams
    val referFrom: String? get() = page?.referFrom
    val awemeId: String? get() = page?.awemeId
    val groupId: String? get() = page?.groupId
    val authorId: String? get() = page?.authorId
    val uid: String? get() = authorId
    val extra: String? get() = commerceDetail?.entranceInfo
    val extraId: String? get() = commerceDetail?.activityId

    /** Shows the sale state on the buy button. */
    fun refreshState() {
        buyButton.isEnabled = !saleOut
        buyButton.setText(if (saleOut) R.string.goods_preview_sold_out else R.string.goods_preview_buy)
        showActions()
    }

    /** Shows or hides the original-price button, and the sale state. */
    fun refresh() {
        originalButton.visibility = if (showOriginalButton) View.VISIBLE else View.GONE
        refreshState()
    }

    /** The add-to-cart button of a goods item on sale, or the presale button of a bookable one. */
    private fun showActions() {
        val bottom = this as? PreviewBottom ?: return
        val item = promotion
        // A presale item is booked instead of bought: the presale button stands for add-to-cart.
        val presale = item != null && item.isAppointment
        val cartButton = root.findViewById<TextView>(R.id.preview_add_cart_button)
        cartButton.visibility = if (item != null && !presale && !saleOut) View.VISIBLE else View.GONE
        cartButton.setOnClickListener(PreviewBottom.NormalLeftBtnClickListener(bottom, root))
        val presaleButton = root.findViewById<TextView>(R.id.preview_presale_button)
        presaleButton.visibility = if (presale) View.VISIBLE else View.GONE
        presaleButton.setOnClickListener(PreviewBottom.ProductClickListener(bottom, root))
        showPresaleState(presaleButton, item?.toutiao?.appointment?.isAppointment() == true)
        // An item that carries the viewer's order status: the buy button answers by it (buy, pay, try).
        item?.toutiao?.button?.let { info ->
            buyButton.setOnClickListener(PreviewBottom.OrderStatusClickListener(bottom,
                com.ss.android.ugc.aweme.commerce.service.models.ButtonData().apply { orderStatus = info.orderStatus }))
        }
        // A third-party item is bought on its platform: the platform's notice comes first.
        if (item != null && item.isThirdParty) buyButton.setOnClickListener {
            runAfterLogin("commodity_page", "click_product",
                PreviewBottom.ShowPromotionAction(bottom, item.promotionSource, item.promotionId, item.isTaobaoGood, item.buyBtn))
        }
    }

    /** The presale button offers to book, or to cancel a booking made. */
    fun showPresaleState(button: TextView?, booked: Boolean) {
        button?.setText(if (booked) R.string.store_preview_cancel_presale else R.string.store_preview_presale)
    }

    /** Runs action at once when signed in, else after the login screen signs the viewer in. */
    fun runAfterLogin(enterFrom: String, enterMethod: String, action: () -> Unit) {
        if (AccountProxyService.userService().isLogin) {
            action()
            return
        }
        val session = UUID.randomUUID().toString()
        LoginCallbackRegistry.callbacks[session] = action
        val intent = Intent(activity, ShadowLoginActivity::class.java).apply {
            putExtra("enter_from", enterFrom)
            putExtra("session_id", session)
            putExtra("enter_method", enterMethod)
        }
        LoginNavigator.navigate(activity, intent)
    }

    /** Opens the SKU popup of the goods item, whose chosen spec goes into the cart. */
    fun addToCart(view: View?) {
        val item = promotion ?: return
        val host = page ?: return
        val cartItem = CartItem().apply {
            promotionId = item.promotionId
            productId = item.productId
            title = item.title
            activityId = commerceDetail?.activityId
        }
        PreviewApi.fetchSku(cartItem.promotionId, cartItem.productId).continueWith({ task ->
            val json = task.result?.skuJson
            if (task.isFaulted || json.isNullOrEmpty()) {
                UIUtils.displayToast(host, task.result?.message ?: host.getString(R.string.goods_sku_load_failed))
            } else if (!host.isFinishing) {
                val container = Gson().fromJson(json, SkuContainer::class.java)
                cartItem.skus = container.skuList
                cartItem.specGroups = container.specificInfoList
                SkuSelectPopUpDialogFragment.show(host.supportFragmentManager, cartItem,
                    String.format("%.2f", item.price / 100.0), commerceDetail?.entranceInfo)
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /** Opens the goods item as the buy button's own handler does (the order-status or notice action may stand on the button). */
    fun onProductClick() {
        page?.let { BuyButtonHandler(it)(it.previewData) }
    }

    fun purchase() {
        onProductClick()
    }

    /** Tells the page's log how the purchase was made. */
    fun reportPurchase(way: String) {
        android.util.Log.i("PreviewBottom", "purchase ${promotion?.promotionId} by $way")
    }

    /** The screen point the goods fly from (the buy button's centre), or null before it is laid out. */
    fun getCartCenterPoint(): Point? {
        if (buyButton.width == 0) return null
        val location = IntArray(2)
        buyButton.getLocationOnScreen(location)
        return Point(location[0] + buyButton.width / 2, location[1] + buyButton.height / 2)
    }
}
