/*
 * Builds the goods info cards of the detail page on one shared layout. BaseInfoView inflates that
 * layout once per card and gives subclasses show helpers, each filling some rows from a GoodInfoVO
 * and setting them GONE when their data is null, zero or empty, plus hide for rows a card does not
 * use. Each subclass picks its activity bar in createActivityBar and, in bind, calls the helpers
 * it needs and then hides the rest. EmptyInfoView skips the layout and hides its blank view on
 * bind.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.info

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.view.AbsActivitiesBarView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.view.ActivityBarBigLayout
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.view.ActivityBarBigLayoutOld
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.view.ActivityBarSmallLayout
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.GoodInfoVO
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceTextUtils2
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter

/**
 * The common frame of the info cards (layout anchor_v3_info_card): activity bar, price range and
 * market price, title, sales, service tags, coupons, delivery, the seller's platform and the
 * comment row. Each card shows the rows it has.
 */
abstract class BaseInfoView(context: Context) : ActivityInfoViewHolder(context) {

    /**
     * Inflated with no parent and not attached here, so the layout's root layout attributes are
     * not applied at inflation.
     */
    override val view: View = LayoutInflater.from(context).inflate(R.layout.anchor_v3_info_card, null, false)

    /**
     * Looks the row up again on every call; ids passed here and to text must belong to
     * anchor_v3_info_card.
     */
    protected fun row(id: Int): View = view.findViewById(id)

    protected fun text(id: Int): TextView = view.findViewById(id)

    override fun titleView(): TextView = text(R.id.info_title)

    override fun tagsView(): TextView = text(R.id.info_tags)

    override fun activityBarContainer(): ViewGroup = view.findViewById(R.id.info_activity_bar)

    /** Price range, market price (struck through) and title. */
    protected fun showPriceAndTitle(goodInfo: GoodInfoVO) {
        val price = view.findViewById<PriceView>(R.id.info_price)
        val max = goodInfo.maxPrice
        // A range only when maxPrice is above minPrice, with a null minPrice counting as 0: min
        // 1000 and max 3000 give format(1000, 3000), while max null or max 1000 give format(1000).
        price.setPriceText(if (max != null && max > (goodInfo.minPrice ?: 0L))
            PriceFormatter.format(goodInfo.minPrice ?: 0L, max) else PriceFormatter.format(goodInfo.minPrice ?: 0L))
        val market = goodInfo.marketPrice
        text(R.id.info_market_price).apply {
            // Shown only when above the minimum price: market 1200 with min 1000 shows, market
            // 1000 hides. The text is set even while hidden.
            visibility = if (market != null && market > (goodInfo.minPrice ?: 0L)) View.VISIBLE else View.GONE
            text = PriceFormatter.format(market ?: 0L)
            paint.isStrikeThruText = true
        }
        showTitle(goodInfo)
    }

    protected fun showSales(goodInfo: GoodInfoVO) {
        val sales = goodInfo.sales
        text(R.id.info_sales).apply {
            // Null or 0 sales hides the row; its text is still filled, with 0 when sales is null.
            visibility = if (sales != null && sales > 0) View.VISIBLE else View.GONE
            text = context.getString(R.string.anchor_v3_info_sales, CommerceTextUtils2.formatLargeNumber(sales ?: 0L))
        }
    }

    protected fun showPrivileges(goodInfo: GoodInfoVO) {
        val services = goodInfo.services.orEmpty()
        // No services hides the tags row, and showTags still gets the empty list.
        tagsView().visibility = if (services.isEmpty()) View.GONE else View.VISIBLE
        showTags(services)
        val coupons = goodInfo.coupons.orEmpty()
        text(R.id.info_coupons).apply {
            visibility = if (coupons.isEmpty()) View.GONE else View.VISIBLE
            text = coupons.joinToString("  ")
            // Tapping the coupons goes to actionListener and does nothing while it is null.
            setOnClickListener { actionListener?.onPrivilegeClick() }
        }
        // Null and empty parts are dropped: sendFrom set with postFee empty leaves only sendFrom,
        // and both missing hides the row.
        val delivery = listOfNotNull(goodInfo.sendFrom, goodInfo.postFee).filter { it.isNotEmpty() }
        text(R.id.info_delivery).apply {
            visibility = if (delivery.isEmpty()) View.GONE else View.VISIBLE
            text = delivery.joinToString("  ")
        }
        text(R.id.info_desc).apply {
            visibility = if (goodInfo.descText.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = goodInfo.descText
        }
    }

    protected fun hide(vararg ids: Int) {
        // Each bind calls this last, so a row listed here stays hidden even if a show helper made
        // it visible.
        ids.forEach { row(it).visibility = View.GONE }
    }
}

/** The compact card: price, title and sales (the half-screen page, and the expanded full page). */
class SimpleInfoView(context: Context) : BaseInfoView(context) {

    override fun createActivityBar(): AbsActivitiesBarView = ActivityBarSmallLayout(context)

    override fun bind(goodInfo: GoodInfoVO, isThirdParty: Boolean) {
        showPriceAndTitle(goodInfo)
        showSales(goodInfo)
        // Hides every row of the shared layout beyond price, title, sales and the activity bar.
        hide(R.id.info_tags, R.id.info_coupons, R.id.info_delivery, R.id.info_desc, R.id.info_source, R.id.info_comment_row)
    }
}

/** The card of a third-party item: price, title and the platform that sells it, which opens its activity. */
class PromotionInfoView(context: Context) : BaseInfoView(context) {

    override fun createActivityBar(): AbsActivitiesBarView = ActivityBarBigLayoutOld(context)

    override fun bind(goodInfo: GoodInfoVO, isThirdParty: Boolean) {
        showPriceAndTitle(goodInfo)
        showSales(goodInfo)
        text(R.id.info_source).apply {
            // The platform row shows only when promotionSource is not empty; a tap is passed to
            // actionListener's onPromotionClick.
            visibility = if (goodInfo.promotionSource.isEmpty()) View.GONE else View.VISIBLE
            text = goodInfo.promotionSource
            setOnClickListener { actionListener?.onPromotionClick() }
        }
        hide(R.id.info_tags, R.id.info_coupons, R.id.info_delivery, R.id.info_desc, R.id.info_comment_row)
    }
}

/** The full goods card: price, title, sales, service tags, coupons and delivery. */
class GoodInfoCardView(context: Context) : BaseInfoView(context) {

    override fun createActivityBar(): AbsActivitiesBarView = ActivityBarBigLayout(context)

    override fun bind(goodInfo: GoodInfoVO, isThirdParty: Boolean) {
        showPriceAndTitle(goodInfo)
        showSales(goodInfo)
        // Also fills the description row, which the other cards hide.
        showPrivileges(goodInfo)
        hide(R.id.info_source, R.id.info_comment_row)
    }
}

/** No card (the experiment's group without one). */
class EmptyInfoView(context: Context) : ActivityInfoViewHolder(context) {

    override val view: View = View(context)

    /**
     * Made on the first titleView or tagsView call and not inside view, so text set on it is not
     * displayed.
     */
    private val unused by lazy { TextView(context) }

    override fun titleView(): TextView = unused

    override fun tagsView(): TextView = unused

    override fun bind(goodInfo: GoodInfoVO, isThirdParty: Boolean) {
        // Hides the blank view whatever goodInfo holds.
        view.visibility = View.GONE
    }
}
