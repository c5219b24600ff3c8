/*
 * Wires the buttons of a commodity preview screen's bottom bar to click handlers. Each
 * View.OnClickListener logs the click through ClickAgent, then passes runAfterLogin on the owning
 * PreviewBottom a page name, a click label and a Function0 action that holds the listener. When
 * that action runs, it reaches back through the listener's bottom field to call into the bar
 * (addToCart, onProductClick, purchase), or it posts analytics events and calls PreviewApi. Every
 * listener, action and callback first asks PatchProxy whether a hot patch takes over the call, and
 * returns at once if so. Shared state sits on the PreviewBottom instance, such as presaleClicked,
 * which blocks repeat presale requests.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.os.Bundle
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.events.CardExperienceClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.CardPayClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.PresaleClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.dialog.PromotionDialogHelper
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.PreviewApi
import com.ss.android.ugc.aweme.commerce.service.model.CommerceParams2
import com.ss.android.ugc.aweme.commerce.service.model.GoodsParams
import com.ss.android.ugc.aweme.commerce.service.models.ButtonData as OrderButton
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem.BuyButton

class PreviewBottom(page: com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewActivity, root: View) :
    com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewBottomBar(root, page) {
    /**
     * Besides guarding members of the bar itself, this outer redirect is read by PresaleAction's
     * second guard, which passes the bar as receiver with id 70599.
     */
    companion object { @JvmField var patchRedirect: ChangeQuickRedirect? = null }
    /**
     * Keeps the exact view that was clicked so the deferred action can hand that same view to
     * addToCart.
     */
    class AddToCartClickListener(val bottom: PreviewBottom, val cartView: View) : View.OnClickListener {
        override fun onClick(view: View?) {
            // When isSupported is true a patch has handled the click, so the original body is
            // skipped; every guard in these classes follows this pattern with its own numeric id.
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 70566).isSupported) {
                return
            }
            ClickAgent.onClick(view)
            // The action gets this listener rather than copied fields, so bottom and cartView are
            // read only when the action runs.
            bottom.runAfterLogin("commodity_page", "click_add_to_cart", AddToCartAction(this))
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the promotion dialog for one promotion; the action itself is passed to
     * ShowPromotionCallback so the callback can reach these fields.
     */
    class ShowPromotionAction(
        val bottom: PreviewBottom,
        val promotionSource: Long,
        val promotionId: String?,
        val isTaobao: Boolean,
        val btn: BuyButton?
    ) : Function0<Unit> {
        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70564).isSupported) {
                return
            }
            val source = promotionSource
            val id = promotionId
            val goodsParams = GoodsParams()
            // The dialog parameters carry the source as a decimal string, so a source of 3 becomes
            // "3", while CommerceParams2 below gets the raw Long.
            goodsParams.promotionSource = promotionSource.toString()
            goodsParams.promotionId = promotionId
            goodsParams.carrierType = "full_screen_card"
            // The dialog is shown on the bar's activity, with the same source and id given both
            // directly and inside goodsParams.
            PromotionDialogHelper.showPromotion(
                bottom.activity,
                CommerceParams2(source, id, goodsParams = goodsParams),
                ShowPromotionCallback(
                    this
                )
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Deferred half of AddToCartClickListener; it adds the view the listener captured.
     */
    class AddToCartAction(private val listener: AddToCartClickListener) : Function0<Unit> {
        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70565).isSupported) {
                return
            }
            this.listener.bottom.addToCart(this.listener.cartView)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Adapts a plain Function0 to ResultCallback: a cancel result does nothing beyond the patch
     * check, and an OK result runs onOk once.
     */
    class OkResultCallback(private val onOk: Function0<Unit>) : com.ss.android.ugc.aweme.base.component.ResultCallback {
        override fun onResultCancelled(bundle: Bundle?) {
            if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, patchRedirect, false, 70557).isSupported) {
                return
            }
        }

        override fun onResultOK() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 70558).isSupported) {
                return
            }
            this.onOk.invoke()
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * A tap here is labelled click_product, and its action runs the presale appointment flow on
     * the preview_presale_button inside container.
     */
    class ProductClickListener(val bottom: PreviewBottom, val container: View) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 70568).isSupported) {
                return
            }
            ClickAgent.onClick(view)
            bottom.runAfterLogin("commodity_page", "click_product", PresaleAction(this))
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Toggles a presale appointment: it logs a PresaleClickEvent and then asks PreviewApi to make
     * or cancel the appointment.
     */
    class PresaleAction(private val listener: ProductClickListener) : Function0<Unit> {
        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70567).isSupported) {
                return
            }
            val bottom = listener.bottom
            // appointRightBtn
            val view = listener.container.findViewById<DmtTextView>(R.id.preview_presale_button)
            // Returns early when the outer patch handles the call or when presaleClicked is
            // already set, so repeat taps are dropped while the flag stays true.
            if (PatchProxy.proxy(arrayOf<Any?>(view), bottom, PreviewBottom.patchRedirect, false, 70599).isSupported || bottom.presaleClicked) {
                return
            }
            // The flag is set before the event and request go out, so a second tap arriving during
            // the request hits the check above.
            bottom.presaleClicked = true
            var presale = false
            val appointment = bottom.promotion?.toutiao?.appointment
            // Presale is true only when promotion, toutiao and appointment are all non-null and
            // isAppointment() holds; any null in that chain leaves it false.
            if (appointment != null && appointment.isAppointment()) {
                presale = true
            }
            val event = PresaleClickEvent()
            event.carrierType = "full_screen_card"
            // The button type names the action about to be taken: an existing appointment reports
            // cancel_presale, otherwise presale.
            event.buttonType = if (presale) "cancel_presale" else "presale"
            // With a null promotion or commodityType, toString() on the null result reports the
            // text "null", unlike OrderStatusAction, which falls back to 0.
            event.commodityType = bottom.promotion?.commodityType.toString()
            event.promotionId = bottom.promotion?.promotionId
            event.groupId = bottom.groupId
            event.authorId = bottom.authorId
            event.sourcePage = "product_detail"
            event.extra = bottom.extra
            event.enterMethod = bottom.commerceDetail?.enterMethod
            // A null enterParams leaves this null instead of reading enter_method.
            event.paramsEnterMethod = bottom.enterParams?.optString("enter_method")
            event.previousPage = bottom.commerceDetail?.previousPage
            event.productId = bottom.promotion?.productId
            event.referFrom = bottom.referFrom
            event.post()
            val api = PreviewApi
            val context = bottom.context
            val promotion = bottom.promotion
            // Null ids become empty strings so appoint always receives non-null arguments.
            val promotionId: String = promotion?.promotionId ?: ""
            val authorId: String = bottom.authorId ?: ""
            val groupId: String = bottom.groupId ?: ""
            val extraId: String = bottom.extraId ?: ""
            // An existing appointment is cancelled (2), otherwise one is made (1).
            var type: Int = 1
            if (presale) {
                type = 2
            }
            // The callback gets the bar, the pre-request presale state and the button view to
            // handle the API result.
            val resultCallback = PresaleCallback(bottom, presale, view)
            api.appoint(context, promotionId, authorId, groupId, extraId, type, resultCallback)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Logged with the same click_add_to_cart label as AddToCartClickListener, but its action looks
     * up the add-cart button inside container instead of using the tapped view.
     */
    class NormalLeftBtnClickListener(val bottom: PreviewBottom, val container: View) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 70570).isSupported) {
                return
            }
            ClickAgent.onClick(view)
            bottom.runAfterLogin("commodity_page", "click_add_to_cart", NormalLeftBtnAction(this))
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    class NormalLeftBtnAction(private val listener: NormalLeftBtnClickListener) : Function0<Unit> {
        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70569).isSupported) {
                return
            }
            val bottom = listener.bottom
            // normalLeftBtn
            val view = listener.container.findViewById<DmtTextView>(R.id.preview_add_cart_button)
            // Passes the looked-up preview_add_cart_button, so addToCart gets that button even
            // when a different view was tapped.
            bottom.addToCart(view)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Both this refresh listener and the retry listener below end in onProductClick after
     * runAfterLogin, and differ only in their patch ids.
     */
    class RefreshClickListener(val bottom: PreviewBottom) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 70572).isSupported) {
                return
            }
            ClickAgent.onClick(view)
            bottom.runAfterLogin("commodity_page", "click_product", RefreshAction(this))
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    class RefreshAction(private val listener: RefreshClickListener) : Function0<Unit> {
        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70571).isSupported) {
                return
            }
            listener.bottom.onProductClick()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Same flow as RefreshClickListener, kept as a separate listener with its own patch ids.
     */
    class RetryClickListener(val bottom: PreviewBottom) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 70574).isSupported) {
                return
            }
            ClickAgent.onClick(view)
            bottom.runAfterLogin("commodity_page", "click_product", RetryAction(this))
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    class RetryAction(private val listener: RetryClickListener) : Function0<Unit> {
        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70573).isSupported) {
                return
            }
            listener.bottom.onProductClick()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The order button is captured when the listener is built, and its orderStatus is read only
     * when the deferred action runs.
     */
    class OrderStatusClickListener(val bottom: PreviewBottom, val orderButton: OrderButton) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 70578).isSupported) {
                return
            }
            ClickAgent.onClick(view)
            bottom.runAfterLogin("commodity_page", "click_product", OrderStatusAction(this))
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    class OrderStatusAction(private val listener: OrderStatusClickListener) : Function0<Unit> {
        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70577).isSupported) {
                return
            }
            // The status is compared with the status values of the OrderStatus entries, and the
            // first match picks the branch.
            val orderStatus = listener.orderButton.orderStatus
            if (orderStatus == OrderButton.OrderStatus.UN_BUY.status) {
                // For an unbought item the purchase is started first, then reported with the
                // source native.
                listener.bottom.purchase()
                listener.bottom.reportPurchase("native")
            } else if (orderStatus == OrderButton.OrderStatus.UN_PAY.status) {
                // For an unpaid order this branch only posts a CardPayClickEvent and starts no
                // payment call here.
                val payEvent = CardPayClickEvent()
                payEvent.enterFrom = listener.bottom.referFrom
                payEvent.carrierType = "full_screen_card"
                payEvent.promotionId = listener.bottom.promotion?.promotionId
                // A null promotion or commodityType reports "0".
                payEvent.commodityType = (listener.bottom.promotion?.commodityType ?: 0L).toString()
                // Group and author come from awemeId and uid here, while PresaleAction reads the
                // groupId and authorId fields.
                payEvent.groupId = listener.bottom.awemeId
                payEvent.authorId = listener.bottom.uid
                payEvent.sourcePage = "product_detail"
                payEvent.post()
            } else if (orderStatus == OrderButton.OrderStatus.CAN_EXPERIENCE.status) {
                val experienceEvent = CardExperienceClickEvent()
                experienceEvent.enterFrom = listener.bottom.referFrom
                experienceEvent.carrierType = "full_screen_card"
                experienceEvent.promotionId = listener.bottom.promotion?.promotionId
                experienceEvent.commodityType = (listener.bottom.promotion?.commodityType ?: 0L).toString()
                experienceEvent.groupId = listener.bottom.awemeId
                experienceEvent.authorId = listener.bottom.uid
                experienceEvent.sourcePage = "product_detail"
                experienceEvent.post()
            }
            // Runs after every status, including one matching none of the branches, and is skipped
            // when the bar's listener is null.
            listener.bottom.listener?.onBottomClick()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
