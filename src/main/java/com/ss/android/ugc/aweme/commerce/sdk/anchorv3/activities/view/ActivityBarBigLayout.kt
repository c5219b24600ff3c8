/*
 * Fills a large activity bar for a product's sale stage: presale, appointment or flash sale.
 * bindActivity reads the stage from an ActivityVO and sets the background, title colour, price or
 * price range and sales line. It shows the panel for that stage and hides the others. bindMarquee
 * then rewrites the flash-sale label and the hour, minute and second fields from a CountdownText,
 * using the mActivityVO and mEndTime inherited from AbsActivitiesBarView. All view access goes
 * through findCachedView, and each method first asks PatchProxy with the shared quickRedirect,
 * skipping its own body when the proxy reports isSupported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.model.ActivityVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.SaleStage
import com.ss.android.ugc.aweme.commerce.sdk.countdown.CountdownText
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceTextUtils2
import com.ss.android.ugc.aweme.commerce.sdk.util.PriceSplitUtils
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class ActivityBarBigLayout @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyle: Int = 0
) : AbsActivitiesBarView(context, attributeSet, defStyle) {
  /**
   * Created lazily on the first findCachedView call and never cleared, so entries live as long as
   * this view does.
   */
  private var findViewCache: HashMap<Int, View?>? = null

  /**
   * Supplies the layout resource whose child ids the casts in this class depend on; each cast
   * throws if an id maps to a view of another type.
   */
  override fun getLayout(): Int
    = R.layout.layout_activities_bar_layout_big

  // Looks views up once and keeps them by id for later calls
  override fun findCachedView(id: Int): View? {
    // When the proxy reports isSupported, its result is returned as is, and the cache below is
    // neither read nor filled.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, quickRedirect, false, 65871)
    if (result.isSupported) {
      return result.result as View?
    }
    if (findViewCache == null) {
      findViewCache = HashMap()
    }
    // A null stored for an id counts as a miss, so an id absent from the layout makes findViewById
    // run again on every later call.
    var view = findViewCache!![id]
    if (view == null) {
      view = findViewById(id)
      findViewCache!![id] = view
    }
    return view
  }

  /**
   * Only the three known stages change the view; any other stage value matches no branch and
   * leaves whatever the previous bind displayed. Each branch sets the visibility of tv_pre_sale,
   * ll_appoint, ll_sec_kill and activity_sales, so rebinding to another stage hides the old
   * stage's panels.
   */
  override fun bindActivity(activityVO: ActivityVO, sales: Long?) {
    if (PatchProxy.proxy(arrayOf<Any?>(activityVO, sales), this, quickRedirect, false, 65868).isSupported) {
      return
    }
    when (activityVO.stage) {
      SaleStage.PRESALE.VALUE -> {
        (findCachedView(R.id.container) as RelativeLayout).setBackgroundResource(R.drawable.bg_csdk_pre_sales_offers_big)
        (findCachedView(R.id.ic_bg) as ImageView).setImageResource(R.drawable.ic_pre_sales_bg)
        val titleTxt = findCachedView(R.id.tv_activity_tag) as DmtTextView
        titleTxt.text = activityVO.title
        titleTxt.setTextColor(CommerceResources.getColor(context, R.color.commerce_pre_sales))
        val priceTxt = findCachedView(R.id.price_txt) as PriceView
        // A null price is formatted as 0, and the Long price is narrowed to Int first. This
        // single-price text stays unless the range branch below overwrites it.
        priceTxt.setPriceText(PriceFormatter.formatPrice(activityVO.price?.toInt() ?: 0))
        val maxPrice = activityVO.maxPrice
        val priceMax = findCachedView(R.id.text_max_price) as PriceView
        val priceSpace = findCachedView(R.id.text_price_space) as DmtTextView
        // A range appears only when maxPrice is strictly greater. For example, price 1990 and
        // maxPrice 2990 go to splitPrice together, and its two strings fill the low and high
        // views. A maxPrice that is equal or null hides the high view and its separator. A null
        // price is compared as 0.
        if (maxPrice != null && maxPrice > (activityVO.price ?: 0L)) {
          val stringArray = PriceSplitUtils.splitPrice(arrayOf(activityVO.price, activityVO.maxPrice))
          priceTxt.setPriceText(stringArray[0])
          priceMax.setPriceText(stringArray[1])
          priceMax.visibility = View.VISIBLE
          priceSpace.visibility = View.VISIBLE
        } else {
          priceMax.visibility = View.GONE
          priceSpace.visibility = View.GONE
        }
        val preSaleTxt = findCachedView(R.id.tv_pre_sale) as DmtTextView
        preSaleTxt.visibility = View.VISIBLE
        // The sales line appears only when the caller passes a count; null hides it.
        // formatLargeNumber shortens the number before it is placed in the string resource.
        if (sales != null) {
          val monthSalesTxt = findCachedView(R.id.activity_sales) as DmtTextView
          monthSalesTxt.visibility = View.VISIBLE
          monthSalesTxt.text = CommerceResources.getString(context, R.string.cs_activities_bar_sales, CommerceTextUtils2.formatLargeNumber(sales))
        } else {
          (findCachedView(R.id.activity_sales) as DmtTextView).visibility = View.GONE
        }
        val appointLayout = findCachedView(R.id.ll_appoint) as LinearLayout
        appointLayout.visibility = View.GONE
        val flashSaleLayout = findCachedView(R.id.ll_sec_kill) as LinearLayout
        flashSaleLayout.visibility = View.GONE
        // The date comes from getPreSaleDate, so it reflects mEndTime as it stands at bind time.
        preSaleTxt.text = CommerceResources.getString(context, R.string.cs_activities_pre_sale_time, this.getPreSaleDate())
      }
      SaleStage.APPOINTMENT.VALUE -> {
        (findCachedView(R.id.container) as RelativeLayout).setBackgroundResource(R.drawable.bg_csdk_appoint_offers_big)
        (findCachedView(R.id.ic_bg) as ImageView).setImageResource(R.drawable.ic_appoint_bg)
        val titleTxt = findCachedView(R.id.tv_activity_tag) as DmtTextView
        titleTxt.text = activityVO.title
        // Unlike the other two stages, the title colour here is a fixed hex literal instead of a
        // colour resource.
        titleTxt.setTextColor(Color.parseColor("#00AE86"))
        val priceTxt = findCachedView(R.id.price_txt) as PriceView
        priceTxt.setPriceText(PriceFormatter.formatPrice(activityVO.price?.toInt() ?: 0))
        val maxPrice = activityVO.maxPrice
        val priceMax = findCachedView(R.id.text_max_price) as PriceView
        val priceSpace = findCachedView(R.id.text_price_space) as DmtTextView
        if (maxPrice != null && maxPrice > (activityVO.price ?: 0L)) {
          val stringArray = PriceSplitUtils.splitPrice(arrayOf(activityVO.price, activityVO.maxPrice))
          priceTxt.setPriceText(stringArray[0])
          priceMax.setPriceText(stringArray[1])
          priceMax.visibility = View.VISIBLE
          priceSpace.visibility = View.VISIBLE
        } else {
          priceMax.visibility = View.GONE
          priceSpace.visibility = View.GONE
        }
        (findCachedView(R.id.tv_pre_sale) as DmtTextView).visibility = View.GONE
        (findCachedView(R.id.ll_appoint) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(R.id.ll_sec_kill) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.activity_sales) as DmtTextView).visibility = View.GONE
        val appointTxt = findCachedView(R.id.tv_appoint) as DmtTextView
        appointTxt.text = CommerceResources.getString(context, R.string.cs_activities_appoint_time, getAppointDate())
        val appointNum = findCachedView(R.id.tv_appoint_num) as DmtTextView
        appointNum.text = CommerceTextUtils2.formatLargeNumber(activityVO.appointCount)
      }
      SaleStage.SECKILL.VALUE -> {

        (findCachedView(R.id.container) as RelativeLayout).setBackgroundResource(R.drawable.bg_csdk_sec_kill_offers_big)
        (findCachedView(R.id.ic_bg) as ImageView).setImageResource(R.drawable.ic_flash_sale_bg)
        val titleTxt = findCachedView(R.id.tv_activity_tag) as DmtTextView
        titleTxt.text = activityVO.title
        titleTxt.setTextColor(CommerceResources.getColor(context, R.color.commerce_sec_kill))
        val priceTxt = findCachedView(R.id.price_txt) as PriceView
        priceTxt.setPriceText(PriceFormatter.formatPrice(activityVO.price?.toInt() ?: 0))
        val maxPrice = activityVO.maxPrice
        val priceMax = findCachedView(R.id.text_max_price) as PriceView
        val priceSpace = findCachedView(R.id.text_price_space) as DmtTextView
        // Flash sales also require hasStarted, so before the start only the low price appears,
        // even when a higher maxPrice exists.
        if (activityVO.hasStarted && maxPrice != null && maxPrice > (activityVO.price ?: 0L)) {
          val stringArray = PriceSplitUtils.splitPrice(arrayOf(activityVO.price, activityVO.maxPrice))
          priceTxt.setPriceText(stringArray[0])
          priceMax.setPriceText(stringArray[1])
          priceMax.visibility = View.VISIBLE
          priceSpace.visibility = View.VISIBLE
        } else {
          priceMax.visibility = View.GONE
          priceSpace.visibility = View.GONE
        }

        (findCachedView(R.id.tv_pre_sale) as DmtTextView).visibility = View.GONE
        (findCachedView(R.id.ll_appoint) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.ll_sec_kill) as LinearLayout).visibility = View.VISIBLE
        if (sales != null) {
          val monthSalesTxt = findCachedView(R.id.activity_sales) as DmtTextView
          monthSalesTxt.visibility = View.VISIBLE
          monthSalesTxt.text = CommerceResources.getString(context, R.string.cs_activities_bar_sales, CommerceTextUtils2.formatLargeNumber(sales))
        } else {
          (findCachedView(R.id.activity_sales) as DmtTextView).visibility = View.GONE
        }

        val flashSaleTxt = findCachedView(R.id.tv_sec_kill) as DmtTextView
        // This sets only the initial label; bindMarquee writes to the same tv_sec_kill view, so
        // whichever runs later decides the shown text.
        if (!activityVO.hasStarted) {
          flashSaleTxt.text = CommerceResources.getString(context, R.string.cs_flashsale_to_be_started)
        } else {
          flashSaleTxt.text = CommerceResources.getString(context, R.string.cs_flashsale_started)
        }
      }
    }
  }

  /**
   * Acts only on a bound flash-sale activity and picks one of four label and timer layouts from
   * hasStarted and whether the countdown still has whole days left.
   */
  override fun bindMarquee(uiCountDown: CountdownText) {
    if (PatchProxy.proxy(arrayOf<Any?>(uiCountDown), this, quickRedirect, false, 65870).isSupported) {
      return
    }
    // With no bound activity, or with a stage other than flash sale, the countdown is ignored and
    // the views stay as bindActivity left them.
    mActivityVO?.let {
      if (it.stage == SaleStage.SECKILL.VALUE) {
        val flashSaleTxt = findCachedView(R.id.tv_sec_kill) as DmtTextView
        val flashTimeLayout = findCachedView(R.id.ll_sec_kill_time) as LinearLayout
        val hourTxt = findCachedView(R.id.tv_hours) as DmtTextView
        val minuteTxt = findCachedView(R.id.tv_min) as DmtTextView
        val secondTxt = findCachedView(R.id.tv_sec) as DmtTextView
        if (!it.hasStarted) {
          // Before the start, a wait of at least one day shows the start date and hides the timer;
          // a shorter wait shows the clock. For example, days = 2 gives the preview text, while
          // days = 0 shows hours, minutes and seconds.
          if (uiCountDown.days > 0) {
            flashSaleTxt.text = CommerceResources.getString(context, R.string.cs_flashsale_preview, getSecKillDate())
            flashTimeLayout.visibility = View.GONE
          } else {
            flashSaleTxt.text = CommerceResources.getString(context, R.string.cs_flashsale_to_be_started)
            flashTimeLayout.visibility = View.VISIBLE
            hourTxt.text = uiCountDown.hourText
            minuteTxt.text = uiCountDown.minuteText
            secondTxt.text = uiCountDown.secondText
          }
        } else {
          // After the start, the clock stays visible in both cases. The label carries the
          // remaining day count when days > 0 and switches to the started text once under a day.
          if (uiCountDown.days > 0) {
            flashSaleTxt.text = CommerceResources.getString(context, R.string.cs_sec_kill_remain_day, uiCountDown.days)
            flashTimeLayout.visibility = View.VISIBLE
            hourTxt.text = uiCountDown.hourText
            minuteTxt.text = uiCountDown.minuteText
            secondTxt.text = uiCountDown.secondText
          } else {
            flashSaleTxt.text = CommerceResources.getString(context, R.string.cs_flashsale_started)
            flashTimeLayout.visibility = View.VISIBLE
            hourTxt.text = uiCountDown.hourText
            minuteTxt.text = uiCountDown.minuteText
            secondTxt.text = uiCountDown.secondText
          }
        }
      }
    }
  }

  /**
   * Formats mEndTime times 1000 in the default locale, which treats it as seconds turned into
   * milliseconds; for example, 60 becomes 60000 ms. The pattern comes from a string resource, and
   * the appointment and flash-sale helpers below differ only in which pattern resource they read.
   */
  private fun getPreSaleDate(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 65869)
    if (result.isSupported) {
      return result.result as String
    }
    return SimpleDateFormat(CommerceResources.getString(context, R.string.cs_time_div), Locale.getDefault()).format(mEndTime * 1000)
  }

  private fun getAppointDate(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 65872)
    if (result.isSupported) {
      return result.result as String
    }
    return SimpleDateFormat(CommerceResources.getString(context, R.string.cs_appoint_time_div), Locale.getDefault()).format(mEndTime * 1000)
  }

  private fun getSecKillDate(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 65866)
    if (result.isSupported) {
      return result.result as String
    }
    return SimpleDateFormat(CommerceResources.getString(context, R.string.cs_second_time_div), Locale.getDefault()).format(mEndTime * 1000)
  }

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }
}
