package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ss.android.ugc.aweme.R

/**
 * The bottom bar of the goods detail page: the shop, consult and buy buttons. It slides down out
 * of sight (slideBy) while the sheet is dragged down, and back.
 */
class NavBtnLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Handles a tap on the buy button; successHandler hears whether it was handled. */
    interface NavClickHandler {
        fun onNavBtnClick(v: View, successHandler: (handled: Boolean) -> Unit)

        fun handle(v: View, successHandler: (handled: Boolean) -> Unit) = onNavBtnClick(v, successHandler)
    }

    val shopButton: View
    val consultButton: View
    val buyButton: View

    /** Whether the page after a buy tap (the SKU panel) was shown. */
    var homePageShown = false
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.anchor_v3_nav_btn_layout, this, true)
        shopButton = findViewById(R.id.nav_shop)
        consultButton = findViewById(R.id.nav_consult)
        buyButton = findViewById(R.id.nav_buy)
    }

    /** The buy button's taps go to handler. */
    fun setNavClickHandler(handler: NavClickHandler) {
        buyButton.setOnClickListener(NavClickListener(this, handler))
    }

    fun goHomePageShown() {
        homePageShown = true
    }

    /** Moves the bar down (positive) or up by distance pixels. */
    fun slideBy(distance: Float) {
        animate().translationYBy(distance).setDuration(200L).start()
    }

    /** Moves the bar by distance pixels at once, as the sheet is dragged. */
    fun offsetBy(distance: Float) {
        translationY += distance
    }
}
