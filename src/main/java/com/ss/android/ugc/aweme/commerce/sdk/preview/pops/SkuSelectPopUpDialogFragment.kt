package com.ss.android.ugc.aweme.commerce.sdk.preview.pops

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewParams
import com.ss.android.ugc.aweme.commerce.sdk.preview.view.SkuEditView
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4

/**
 * The legacy SKU popup as a dialog: the goods item's picture, price, stock and chosen specs, the spec
 * chooser, the count, and two buttons: add to cart (the SKU flies to the cart) and buy (the order
 * page). Opened with the goods item (its SKUs) under "cart_item" and its shown price under "price".
 */
class SkuSelectPopUpDialogFragment : DialogFragment() {

    var popup: SkuPopup? = null
        private set

    /** Hears the cart's goods item after an add (the count it holds now). */
    var onAddedToCart: ((CartItem?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val cartItem = requireArguments().getSerializable("cart_item") as CartItem
        val dp = { value: Float -> UIUtils.dip2Px(context, value).toInt() }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(16f), dp(16f), dp(16f), dp(16f))
        }
        val avatar = RemoteImageView(context)
        val price = PriceView(context)
        val stock = TextView(context)
        val spec = TextView(context)
        root.addView(avatar, LinearLayout.LayoutParams(dp(88f), dp(88f)))
        root.addView(price)
        root.addView(stock)
        root.addView(spec)
        val scroll = ScrollView(context)
        val skuBox = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        scroll.addView(skuBox)
        root.addView(scroll)
        val countRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val minus = Button(context).apply { text = "-" }
        val count = SkuEditView(context)
        val plus = Button(context).apply { text = "+" }
        val total = TextView(context)
        countRow.addView(minus)
        countRow.addView(count, LinearLayout.LayoutParams(dp(56f), ViewGroup.LayoutParams.WRAP_CONTENT))
        countRow.addView(plus)
        countRow.addView(total)
        root.addView(countRow)
        val addCart = Button(context).apply { setText(R.string.goods_sku_popup_add_cart) }
        val buy = Button(context).apply { setText(R.string.goods_sku_popup_buy) }
        root.addView(addCart)
        root.addView(buy)

        val params = PreviewParams(1).apply { fragment = this@SkuSelectPopUpDialogFragment; requestCode = 100 }
        val skuPopup = SkuPopup(tag, avatar, context, price, skuBox, minus, plus, count, total, stock, spec, root, null, scroll,
            cartItem, requireArguments().getString("price").orEmpty(), true, params, null, null)
        skuPopup.entranceInfo = requireArguments().getString("entrance_info")
        SkuPopup.PopupSetup(skuPopup).invoke()
        skuPopup.setChecked(true)
        skuPopup.updateStock()
        skuPopup.updateSpecText()
        count.setOnFocusChangeListener { _, focused -> if (focused) skuPopup.editing = true }
        count.setOnEditorActionListener(SkuPopup.EditorActionListener(skuPopup) {})
        addCart.setOnClickListener { skuPopup.confirm(AddedToCart(this), null, null) }
        buy.setOnClickListener { skuPopup.confirm(null, OrderOpened(this), null) }
        popup = skuPopup
        return root
    }

    /** After an add to the cart: tells onAddedToCart the cart's goods item and closes. */
    class AddedToCart(private val fragment: SkuSelectPopUpDialogFragment) : Function4<CartItem?, String?, Rect?, Bitmap?, Unit> {
        override fun invoke(item: CartItem?, name: String?, rect: Rect?, bitmap: Bitmap?) {
            fragment.onAddedToCart?.invoke(item)
            fragment.dismissAllowingStateLoss()
        }
    }

    /** After the order page opened: closes. */
    class OrderOpened(private val fragment: SkuSelectPopUpDialogFragment) : Function2<Int, Any?, Unit> {
        override fun invoke(count: Int, extra: Any?) {
            fragment.dismissAllowingStateLoss()
        }
    }

    companion object {
        /** The most one order may hold. */
        private const val MAX_BUY_COUNT = 200

        @JvmStatic
        fun getMaxBuyCount(): Int = MAX_BUY_COUNT

        /** Shows the popup of cartItem (its SKUs) with price shown until a SKU is chosen. */
        @JvmStatic
        fun show(manager: FragmentManager, cartItem: CartItem, price: String, entranceInfo: String?): SkuSelectPopUpDialogFragment =
            SkuSelectPopUpDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("cart_item", cartItem)
                    putString("price", price)
                    putString("entrance_info", entranceInfo)
                }
                show(manager, "sku_popup")
            }
    }
}
