package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R

/**
 * The goods preview's title bar: its navigation row (titleNav) slides with the page. The row holds
 * the back button, the "goods" and (once the goods item has comments, [showComment]) "comments"
 * tabs, and the cart with its count; a third-party goods item has no cart here.
 */
class PreviewTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    private val nav = LinearLayout(context).also {
        it.id = R.id.titleNav
        it.orientation = LinearLayout.HORIZONTAL
        it.gravity = Gravity.CENTER_VERTICAL
    }
    private val cart = ImageView(context).also {
        it.id = R.id.preview_title_cart
        it.setImageResource(R.drawable.goods_preview_cart)
        it.contentDescription = context.getString(R.string.goods_preview_cart)
    }
    private val cartCount = TextView(context).also {
        it.id = R.id.preview_title_cart_count
        it.setTextColor(Color.WHITE)
        it.textSize = 10f
        it.visibility = View.GONE
    }

    /** Whether the comments tab is shown. */
    var showComment: Boolean = false

    /** The views the goods fly into when put in the cart: the cart, while it is shown. */
    val cartView: List<View>
        @JvmName("cartViews") get() = if (cart.visibility == View.VISIBLE) listOf(cart) else emptyList()

    init {
        val dp = resources.displayMetrics.density
        nav.addView(ImageView(context).also {
            it.id = R.id.preview_title_back
            it.setImageResource(R.drawable.goods_preview_back)
            it.contentDescription = context.getString(R.string.goods_preview_back)
        }, LinearLayout.LayoutParams((40 * dp).toInt(), (40 * dp).toInt()))
        nav.addView(DmtTextView(context).also {
            it.id = R.id.preview_title_goods
            it.text = context.getString(R.string.goods_preview_tab_goods)
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        nav.addView(DmtTextView(context).also {
            it.id = R.id.preview_title_comment
            it.text = context.getString(R.string.goods_preview_tab_comment)
            it.visibility = View.GONE
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).also {
            it.marginStart = (16 * dp).toInt()
        })
        nav.addView(View(context).also {
            it.id = R.id.preview_title_comment_indicator
            it.visibility = View.GONE
        }, LinearLayout.LayoutParams((2 * dp).toInt(), (2 * dp).toInt()))
        nav.addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
        nav.addView(cart, LinearLayout.LayoutParams((40 * dp).toInt(), (40 * dp).toInt()))
        nav.addView(cartCount, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        addView(nav, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The cart views, as the older callers name them. */
    fun getCartView(): List<View> = cartView

    /** A third-party goods item is bought on its platform: no cart and no count. */
    fun setThirdParty(thirdParty: Boolean) {
        cart.visibility = if (thirdParty) View.GONE else View.VISIBLE
        if (thirdParty) cartCount.visibility = View.GONE
    }

    /** Shows count beside the cart (99+ above 99); a negative count hides it. */
    fun setCartCount(count: Int) {
        if (count < 0 || cart.visibility != View.VISIBLE) {
            cartCount.visibility = View.GONE
            return
        }
        cartCount.text = if (count > 99) "99+" else count.toString()
        cartCount.visibility = View.VISIBLE
    }
}
