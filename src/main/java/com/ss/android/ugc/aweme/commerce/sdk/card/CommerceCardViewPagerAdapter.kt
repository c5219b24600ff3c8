/*
 * Builds one product card view for each promotion, all in the constructor, and hands those
 * prebuilt views to a ViewPager. For each card, the promotion's data sets the buy button, tag,
 * title, cover, price and either a sales or visitor row or a coupon row, once only; nothing
 * rebinds a card later. Click listeners capture the card's promotion but read onItemClick and
 * onBuyClick only when a tap happens, so those callbacks can be set after construction. The pager
 * methods just add or remove the stored view at a position, and that view also serves as the page
 * key. Only the constructor fills the view list, so the page count is fixed when the adapter is
 * created.
 */
package com.ss.android.ugc.aweme.commerce.sdk.card

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.base.utils.CollectionUtils2
import com.ss.android.ugc.aweme.commerce.sdk.util.ButtonStatusHelper
import com.ss.android.ugc.aweme.commerce.sdk.util.ButtonStatusHelper.ButtonStatus
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceTextUtils2
import com.ss.android.ugc.aweme.commerce.sdk.widget.RemoteCardHeadImageView
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import com.ss.android.ugc.aweme.commerce.service.models.Promotion
import com.ss.android.ugc.aweme.framework.util.DisplayUtils
import java.math.BigDecimal
import java.util.Locale

/**
 * Positions follow the order of the promotions list, because each card is appended in turn and
 * pages are looked up by that index.
 */
class CommerceCardViewPagerAdapter(promotions: List<PromotionItem>, context: Context) : PagerAdapter() {

    /**
     * Holds one card per promotion; an index here is a pager position, and views are kept and
     * reused rather than recreated.
     */
    private val views = arrayListOf<View>()

    /**
     * Read at tap time, not captured at construction, so assigning or clearing it later changes
     * what taps do.
     */
    var onItemClick: ((PromotionItem) -> Unit)? = null
    var onBuyClick: ((PromotionItem) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        for (promotion in promotions) {

            // Inflated without a parent, so layout attributes on the root of the card layout are
            // not applied by this call.
            val view: View = inflater.inflate(R.layout.buy_cart_item_card_layout, null)
            val flCover: FrameLayout = view.findViewById(R.id.fl_buy_cart_item_click_layout)
            val ivCardClose: ImageView = view.findViewById(R.id.iv_card_close)
            val ivGoodCover: RemoteImageView = view.findViewById(R.id.iv_good_cover)
            val tvGoodPreSale: DmtTextView = view.findViewById(R.id.tv_good_pre_sale)
            val tvGoodTitle: DmtTextView = view.findViewById(R.id.tv_good_title)
            val llLookNum: LinearLayout = view.findViewById(R.id.ll_look_num)
            val ivLookHeadThird: RemoteCardHeadImageView = view.findViewById(R.id.iv_look_head_third)
            val ivLookHeadSecond: RemoteCardHeadImageView = view.findViewById(R.id.iv_look_head_second)
            val ivLookHeadFirst: RemoteImageView = view.findViewById(R.id.iv_look_head_first)
            val tvLookNum: DmtTextView = view.findViewById(R.id.tv_look_num)
            val llCoupon: LinearLayout = view.findViewById(R.id.ll_coupon)
            val llCouponTag: LinearLayout = view.findViewById(R.id.ll_coupon_tag)
            val tvReduction: DmtTextView = view.findViewById(R.id.tv_reduction)
            val tvCouponPrice: DmtTextView = view.findViewById(R.id.tv_coupon_price)
            val tvCouponLookNum: DmtTextView = view.findViewById(R.id.tv_coupon_look_num)
            val tvGoodSold: DmtTextView = view.findViewById(R.id.tv_good_sold)
            val tvGoodCurrency: DmtTextView = view.findViewById(R.id.tv_good_currency)
            val tvGoodPrice: DmtTextView = view.findViewById(R.id.tv_good_price)
            val llGoodBuy: LinearLayout = view.findViewById(R.id.ll_good_buy)
            val tvGoodBuy: DmtTextView = view.findViewById(R.id.tv_good_buy)
            val ivGoodBuy: ImageView = view.findViewById(R.id.iv_good_buy)

            // The buy area is always shown; only its text and tint vary. Orange is used only for
            // START_SELL, and SELL_OUT swaps the text to sold out but keeps white, the same colors
            // as BUY and the fallback branch.
            llGoodBuy.visibility = View.VISIBLE
            when (ButtonStatusHelper.getStatus(promotion.toutiao?.button?.orderStatus)) {
                ButtonStatus.BUTTON_STATUS_BUY -> {
                    tvGoodBuy.text = context.getString(R.string.buy_now)
                    tvGoodBuy.setTextColor(CommerceResources.getColor(context, R.color.white))
                    DrawableCompat.setTint(ivGoodBuy.background, CommerceResources.getColor(context, R.color.white))
                }
                ButtonStatus.BUTTON_STATUS_START_SELL -> {
                    tvGoodBuy.text = context.getString(R.string.buy_now)
                    tvGoodBuy.setTextColor(CommerceResources.getColor(context, R.color.color_active_orange))
                    DrawableCompat.setTint(ivGoodBuy.background, CommerceResources.getColor(context, R.color.color_active_orange))
                }
                ButtonStatus.BUTTON_STATUS_SELL_OUT -> {
                    tvGoodBuy.text = context.getString(R.string.buy_sold_out)
                    tvGoodBuy.setTextColor(CommerceResources.getColor(context, R.color.white))
                    DrawableCompat.setTint(ivGoodBuy.background, CommerceResources.getColor(context, R.color.white))
                }
                else -> {
                    tvGoodBuy.text = context.getString(R.string.buy_now)
                    tvGoodBuy.setTextColor(CommerceResources.getColor(context, R.color.white))
                    DrawableCompat.setTint(ivGoodBuy.background, CommerceResources.getColor(context, R.color.white))
                }
            }
            // The tag is chosen by priority: pre-sale, then appointment, then sec-kill. A good
            // that is both pre-sale and sec-kill shows only the pre-sale label.
            if (promotion.isPreSaleGood) {
                tvGoodPreSale.visibility = View.VISIBLE
                tvGoodPreSale.text = context.getString(R.string.pre_sale)
            } else if (promotion.isAppointment) {
                tvGoodPreSale.visibility = View.VISIBLE
                tvGoodPreSale.text = promotion.toutiao?.appointment?.showLabel
            } else if (promotion.isSecKillGood) {
                tvGoodPreSale.visibility = View.VISIBLE
                tvGoodPreSale.text = context.getString(R.string.sec_kill)
            } else {
                tvGoodPreSale.visibility = View.GONE
            }

            // Checks the visibility set just above, so the indent is only applied when a tag label
            // actually occupies the start of the title.
            if (tvGoodPreSale.visibility == View.VISIBLE) {
                // Indent the first title line so it starts after the label shown over it
                tvGoodTitle.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so the callback runs once; setting the text below can
                        // trigger another layout pass and would otherwise rerun this listener each
                        // time.
                        tvGoodTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val content = SpannableString(promotion.shortTitle())
                        // The label width is only known after layout, which is why this runs here.
                        // For example, a 40 px label plus 4 dp at density 2 (8 px) gives a 48 px
                        // indent on the first line and 0 on the rest.
                        val span = LeadingMarginSpan.Standard(DisplayUtils.dpToPx(context, 4f) + tvGoodPreSale.width, 0)
                        // The span covers the whole title, but the Standard margin's first value
                        // applies only to the paragraph's first line, where the label sits.
                        content.setSpan(span, 0, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        tvGoodTitle.text = content
                    }
                })
            } else {
                tvGoodTitle.text = promotion.shortTitle()
            }

            // Only the first preferred image is loaded; with none, the cover keeps whatever the
            // layout defines.
            if (CollectionUtils2.isNotEmpty(promotion.preferredImages())) {
                ImageLoader.load(ivGoodCover, promotion.preferredImages()!![0])
            }

            // Price source: third-party goods use minPrice; goods with toutiao data use the
            // sec-kill SKU minimum while in sec-kill, and minPrice otherwise.
            if (promotion.isThirdParty) {
                tvGoodPrice.text = PriceFormatter.format(promotion.minPrice)
            } else if (promotion.toutiao != null) {
                if (promotion.isGoodInSecKill) {
                    tvGoodPrice.text = PriceFormatter.format(promotion.toutiao!!.secKillInfo!!.skuMinPrice)
                } else {
                    tvGoodPrice.text = PriceFormatter.format(promotion.minPrice)
                }
            } else {
                // INVISIBLE rather than GONE keeps the space of the price and currency, so
                // neighboring views do not shift.
                tvGoodCurrency.visibility = View.INVISIBLE
                tvGoodPrice.visibility = View.INVISIBLE
            }

            // The plain row is used only when there is no coupon, no full-reduction text and no
            // third-party coupon; any one of these switches the card to the coupon row below.
            if (!promotion.hasCoupon() && TextUtils.isEmpty(promotion.firstFullReduction) && promotion.thirdCoupon == null) {
                // A non-zero fixedSales count wins over the visitor count; visitors are shown only
                // when sales are 0.
                if (promotion.fixedSales != 0) {
                    tvGoodSold.text = String.format(Locale.getDefault(), context.resources.getString(R.string.mouth_sold_num), CommerceTextUtils2.formatLargeNumber(
                            promotion.fixedSales.toLong()))
                    llLookNum.visibility = View.GONE
                    tvGoodSold.visibility = View.VISIBLE
                } else {
                    if (promotion.visitor != null && promotion.visitor!!.count > 0) {
                        tvLookNum.text = String.format(Locale.getDefault(), context.resources.getString(R.string.look_people_num), CommerceTextUtils2.formatLargeNumber(
                                promotion.visitor!!.count))
                        // At most three avatars are shown. With two avatars, the first and second
                        // heads become visible and the third keeps its layout default; any extras
                        // are ignored.
                        promotion.visitor?.avatars?.also {
                            val count = it.size
                            if (count > 0) {
                                ivLookHeadFirst.visibility = View.VISIBLE
                                ImageLoader.load(ivLookHeadFirst, it[0])
                            }
                            if (count > 1) {
                                ivLookHeadSecond.visibility = View.VISIBLE
                                ivLookHeadSecond.isClip = true
                                ImageLoader.load(ivLookHeadSecond, it[1])
                            }
                            if (count > 2) {
                                ivLookHeadThird.visibility = View.VISIBLE
                                ivLookHeadThird.isClip = true
                                ImageLoader.load(ivLookHeadThird, it[2])
                            }
                        }
                        llLookNum.visibility = View.VISIBLE
                    } else {
                        llLookNum.visibility = View.GONE
                    }
                    tvGoodSold.visibility = View.GONE
                }
                llCoupon.visibility = View.GONE
            } else {
                // Full-reduction text takes priority over coupons and hides the coupon tag; coupon
                // text is filled in only when there is no reduction.
                if (!TextUtils.isEmpty(promotion.firstFullReduction)) {
                    tvReduction.text = promotion.firstFullReduction
                    llCouponTag.visibility = View.GONE
                    tvReduction.visibility = View.VISIBLE
                } else if (promotion.hasCoupon() || promotion.thirdCoupon != null) {
                    val textView: TextView = tvCouponPrice
                    val good: CommerceItemModel = promotion
                    // Coupon text is taken from the first matching source: a valid Taobao coupon,
                    // then the first third-party coupon, then the first toutiao coupon rule for
                    // goods that are neither mini-program nor other-type. Only when none of these
                    // applies is the field hidden.
                    if (good.isTaobaoGood) {
                        val coupon = good.taobao?.coupon
                        if (coupon != null && coupon.isValid) {
                            // Drop trailing zeros from the amount, keeping the raw text if it is not a number
                            val amount = try {
                                // For example, "10.00" becomes "10" and "5.50" becomes "5.5";
                                // toPlainString avoids the exponent form that stripping zeros
                                // alone can produce.
                                BigDecimal(coupon.couponAmount).stripTrailingZeros().toPlainString()
                            } catch (e: Exception) {
                                coupon.couponAmount
                            }
                            // A null amount falls back to an empty string inside the formatted
                            // coupon text. An invalid coupon leaves the text unchanged.
                            textView.text = CommerceResources.getString(textView.context, R.string.coupon_amount, amount ?: "")
                        }
                    } else if (good is Promotion && good.thirdCoupon != null) {
                        // Only the first coupon's text is shown; a null anywhere along the chain
                        // gives an empty string.
                        textView.text = good.thirdCoupon?.coupons?.get(0)?.couponText ?: ""
                    } else if (good is PromotionItem && good.thirdCoupon != null) {
                        textView.text = good.thirdCoupon?.coupons?.get(0)?.couponText ?: ""
                    } else if (!good.isMiniProgramGood && !good.isOtherTypeGood) {
                        val couponRule = good.toutiao?.couponRule
                        if (couponRule != null && couponRule.isNotEmpty()) {
                            textView.text = couponRule[0]
                        }
                    } else {
                        textView.visibility = View.GONE
                    }
                    llCouponTag.visibility = View.VISIBLE
                    tvReduction.visibility = View.GONE
                }

                // Same precedence as the plain row: sales first, then visitors. With neither, the
                // text stays at its layout value, and the posted check below hides it if that
                // value is empty.
                if (promotion.fixedSales != 0) {
                    tvCouponLookNum.text = String.format(Locale.getDefault(), context.resources.getString(R.string.mouth_sold_num),
                            CommerceTextUtils2.formatLargeNumber(promotion.fixedSales.toLong()))
                } else if (promotion.visitor != null && promotion.visitor!!.count > 0) {
                    tvCouponLookNum.text = String.format(Locale.getDefault(), context.resources.getString(R.string.look_people_num),
                            CommerceTextUtils2.formatLargeNumber(promotion.visitor!!.count))
                }
                // Hide the count once laid out if it is empty or does not fit on one line
                tvCouponLookNum.post {
                    // Posting defers the check until after layout, when lineCount reflects the
                    // real width; read earlier, it would not yet match the laid-out text.
                    if (tvCouponLookNum.lineCount > 1 || TextUtils.isEmpty(tvCouponLookNum.text.toString())) {
                        tvCouponLookNum.visibility = View.GONE
                    }
                }
                // In coupon mode the avatar row and the standalone sold text are both hidden, so
                // the count appears only inside the coupon row.
                llLookNum.visibility = View.GONE
                llCoupon.visibility = View.VISIBLE
                tvGoodSold.visibility = View.GONE
            }

            // A tap anywhere on the cover layout is reported through onItemClick with this card's
            // promotion, or through onBuyClick when no item-click handler is set.
            flCover.setOnClickListener {
                onItemClick?.invoke(promotion) ?: onBuyClick?.invoke(promotion)
            }

            ivCardClose.setOnTouchListener(CardTouchListener(ivCardClose, promotion))

            views.add(view)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view is only detached; it stays in views and is re-added unchanged later, so any
        // state it holds, such as visibility set by the posted check, is kept.
        container.removeView(views[position])
    }

    override fun getCount(): Int {
        return views.size
    }

    /**
     * Returns the page view itself as the key, which is what lets isViewFromObject compare by
     * identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        return views[position]
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity comparison works because instantiateItem returns the exact stored view
        // instance.
        return view === obj
    }

    companion object
}
