/*
 * Fills a large activity banner for a commerce anchor, switching its background, icon, tag colour,
 * price display and stage section between the presale, appointment and seckill stages.
 * bindActivity sets the content for the current stage, and bindMarquee later rewrites the seckill
 * text and the hour, minute and second fields from a CountdownText. Both read views only through
 * findCachedView, which keeps findViewById results in a lazily created map. Three helpers format
 * mEndTime with a stage-specific date pattern from resources. Every method first asks PatchProxy
 * whether a patch takes over the call, and returns early if so.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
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

/**
 * 活动氛围条的视图，这个是大面板的视图
 */
class ActivityBarBigLayoutOld @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
        AbsActivitiesBarView(context, attrs, defStyleAttr) {

    /**
     * Stays null unless a patch is installed; every PatchProxy.proxy call below passes it together
     * with a fixed per-method number.
     */
    companion object {
        // Robust 热修复入口
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 预售文案展示文字
     */
    private fun getPreSaleDate(): String {
        // When the proxy reports isSupported, the patched result is returned as the String and the
        // local formatting is skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 65876)
        if (result.isSupported) {
            return result.result as String
        }
        // The pattern comes from resources, so its wording and field order follow the current
        // locale's string table; a new SimpleDateFormat is built on each call.
        val sdf = SimpleDateFormat(CommerceResources.getString(context, R.string.presale_date_format), Locale.getDefault())
        // mEndTime is multiplied by 1000, so it is taken as seconds and handed to
        // DateFormat.format(Object) as epoch milliseconds, e.g. 60 becomes 60000 ms.
        return sdf.format(mEndTime * 1000)
    }


    /**
     * 秒杀文案展示文字
     */
    private fun getSecKillDate(): String {
        // Same patch check as the presale helper, but for the seckill date text.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 65873)
        if (result.isSupported) {
            return result.result as String
        }
        // Uses the seckill pattern; bindMarquee calls this only while the seckill has not started
        // and at least one day remains.
        val sdf = SimpleDateFormat(CommerceResources.getString(context, R.string.sec_kill_date_format), Locale.getDefault())
        return sdf.format(mEndTime * 1000)
    }


    /**
     * 预约文案展示文字
     */
    private fun getAppointDate(): String {
        // Same patch check, for the appointment date text.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 65879)
        if (result.isSupported) {
            return result.result as String
        }
        // Formats the same mEndTime as the other two helpers; only the resource pattern differs.
        val sdf = SimpleDateFormat(CommerceResources.getString(context, R.string.appoint_date_format), Locale.getDefault())
        return sdf.format(mEndTime * 1000)
    }

    // 缓存 findViewById 的结果
    private var cachedViews: HashMap<Int, View>? = null

    /**
     * Every view lookup in this class goes through here, so a patch on this method changes the
     * views that the bind methods write to.
     */
    override fun findCachedView(viewId: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(viewId), this, patchRedirect, false, 65878)
        if (result.isSupported) {
            return result.result as View?
        }
        // The map is created on first use rather than at construction.
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        // A missing entry and a stored null both read as null, so an id that findViewById cannot
        // resolve is searched again on every call.
        var view = cachedViews!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            cachedViews!![viewId] = view
        }
        return view
    }


    /**
     * A stage value outside the three cases below matches no branch and leaves every view as it
     * was.
     */
    override fun bindActivity(activityVO: ActivityVO, countDownTime: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activityVO, countDownTime), this, patchRedirect, false, 65875).isSupported) {
            return
        }
        val vo = activityVO
        val resourceHelper = CommerceResources
        // Each branch sets the background, icon, tag, price and the visibility of the presale,
        // appointment and seckill sections, so after a bind exactly one of those three sections is
        // VISIBLE.
        when (vo.stage) {
            SaleStage.PRESALE.VALUE -> {
                // 预售
                (findCachedView(R.id.rl_root) as RelativeLayout).background = resourceHelper.getDrawable(context, R.drawable.ic_live_commo_presale_bg)
                (findCachedView(R.id.iv_stage_icon) as ImageView).setImageResource(R.drawable.ic_live_commerce_presale_icon)
                // The tag text is the same in every stage; only its colour changes per branch.
                val tap = vo.tag
                (findCachedView(R.id.tv_activity_tag) as DmtTextView).text=tap
                (findCachedView(R.id.tv_activity_tag) as DmtTextView).setTextColor(resourceHelper.getColor(context,R.color.white))

                // 显示价格
                (findCachedView(R.id.tv_commerce_price_min) as PriceView).setPriceText(PriceFormatter.format(vo.price?.toInt()?:0))

                //是否显示获取不显示最大最小价格  若显示 则赋值 不是则简单的显示priceView
                if (vo.maxPrice != null && (vo.price ?: 0L) < vo.maxPrice!!) {
                    // A range is shown only when maxPrice is present and greater than price, with
                    // a null price counted as 0. For example price 100 and maxPrice 200 splits
                    // into two texts and overwrites the single price set just above, while 200 and
                    // 200 keeps one price and hides the max price and its separator.
                    val formatPriceText = PriceSplitUtils.split(arrayOf(vo.price, vo.maxPrice))
                    (findCachedView(R.id.tv_commerce_price_min) as PriceView).setPriceText(formatPriceText[0])
                    (findCachedView(R.id.text_max_price) as PriceView).setPriceText(formatPriceText[1])
                    (findCachedView(R.id.text_max_price) as PriceView).visibility = View.VISIBLE
                    (findCachedView(R.id.text_price_space) as TextView).visibility = View.VISIBLE
                } else {
                    (findCachedView(R.id.text_max_price) as PriceView).visibility = View.GONE
                    (findCachedView(R.id.text_price_space) as TextView).visibility = View.GONE
                }

                //预售
                (findCachedView(R.id.tv_pre_sale) as TextView).visibility=View.VISIBLE
                //预约
                (findCachedView(R.id.ll_appoint) as LinearLayout).visibility=View.GONE
                //秒杀
                (findCachedView(R.id.ll_sec_kill) as LinearLayout).visibility=View.GONE

                (findCachedView(R.id.tv_pre_sale) as TextView).text = resourceHelper.getString(context, R.string.presale_amount, getPreSaleDate())
            }
            // Matches the presale branch except for the background, icon, tag colour and the
            // appointment section with its date and formatted count.
            SaleStage.APPOINTMENT.VALUE -> {
                //预约帮定数据
                (findCachedView(R.id.rl_root) as RelativeLayout).background = resourceHelper.getDrawable(context, R.drawable.ic_live_commo_appoint_bg)
                (findCachedView(R.id.iv_stage_icon) as ImageView).setImageResource(R.drawable.ic_live_commerce_appoint_icon)
                // The tag colour here is parsed from a fixed hex string rather than taken from
                // resources.
                val tap = vo.tag
                (findCachedView(R.id.tv_activity_tag) as DmtTextView).text=tap
                (findCachedView(R.id.tv_activity_tag) as DmtTextView).setTextColor(Color.parseColor("#00AE86"))

                // 显示价格
                (findCachedView(R.id.tv_commerce_price_min) as PriceView).setPriceText(PriceFormatter.format(vo.price?.toInt()?:0))
                //是否显示获取不显示最大最小价格  若显示 则赋值 不是则简单的显示priceView
                if (vo.maxPrice != null && (vo.price ?: 0L) < vo.maxPrice!!) {
                    // Same range rule as presale, so equal or missing prices hide the max price
                    // view and its separator.
                    val formatPriceText = PriceSplitUtils.split(arrayOf(vo.price, vo.maxPrice))
                    (findCachedView(R.id.tv_commerce_price_min) as PriceView).setPriceText(formatPriceText[0])
                    (findCachedView(R.id.text_max_price) as PriceView).setPriceText(formatPriceText[1])
                    (findCachedView(R.id.text_max_price) as PriceView).visibility = View.VISIBLE
                    (findCachedView(R.id.text_price_space) as TextView).visibility = View.VISIBLE
                } else {
                    (findCachedView(R.id.text_max_price) as PriceView).visibility = View.GONE
                    (findCachedView(R.id.text_price_space) as TextView).visibility = View.GONE
                }

                //预售
                (findCachedView(R.id.tv_pre_sale) as TextView).visibility=View.GONE
                //预约
                (findCachedView(R.id.ll_appoint) as LinearLayout).visibility=View.VISIBLE
                //秒杀
                (findCachedView(R.id.ll_sec_kill) as LinearLayout).visibility=View.GONE

                //预约具体内容
                (findCachedView(R.id.tv_appoint) as TextView).text = resourceHelper.getString(context, R.string.appointment_date, getAppointDate())
                (findCachedView(R.id.tv_appoint_num) as TextView).text = CommerceTextUtils2.formatCount(vo.count)
            }
            // Besides the seckill background, icon and tag colour, this branch also makes the
            // range depend on countingDown.
            SaleStage.SECKILL.VALUE -> {
                //秒杀  和预售的布局有些区别
                (findCachedView(R.id.rl_root) as RelativeLayout).background = resourceHelper.getDrawable(context, R.drawable.ic_live_commo_second_bg)
                (findCachedView(R.id.iv_stage_icon) as ImageView).setImageResource(R.drawable.ic_live_commerce_second_icon)
                // The tag uses the white3 colour resource in this stage.
                val tap = vo.tag
                (findCachedView(R.id.tv_activity_tag) as DmtTextView).text=tap
                (findCachedView(R.id.tv_activity_tag) as DmtTextView).setTextColor(resourceHelper.getColor(context,R.color.white3))

                // 显示价格
                (findCachedView(R.id.tv_commerce_price_min) as PriceView).setPriceText(PriceFormatter.format(vo.price?.toInt()?:0))
                //是否显示获取不显示最大最小价格  若显示 则赋值 不是则简单的显示priceView
                if (vo.countingDown && vo.maxPrice != null && (vo.price ?: 0L) < vo.maxPrice!!) {
                    // Before the countdown starts, the max price and separator are hidden even
                    // when maxPrice is larger than price.
                    val formatPriceText = PriceSplitUtils.split(arrayOf(vo.price, vo.maxPrice))
                    (findCachedView(R.id.tv_commerce_price_min) as PriceView).setPriceText(formatPriceText[0])
                    (findCachedView(R.id.text_max_price) as PriceView).setPriceText(formatPriceText[1])
                    (findCachedView(R.id.text_max_price) as PriceView).visibility = View.VISIBLE
                    (findCachedView(R.id.text_price_space) as TextView).visibility = View.VISIBLE
                } else {
                    //当秒杀未开始状态 双划线消失
                    (findCachedView(R.id.text_max_price) as PriceView).visibility = View.GONE
                    (findCachedView(R.id.text_price_space) as TextView).visibility = View.GONE
                }

                //预售
                (findCachedView(R.id.tv_pre_sale) as TextView).visibility=View.GONE
                //预约
                (findCachedView(R.id.ll_appoint) as LinearLayout).visibility=View.GONE
                //秒杀
                (findCachedView(R.id.ll_sec_kill) as LinearLayout).visibility=View.VISIBLE


                // This sets an initial tv_sec_kill text from countingDown and count; bindMarquee
                // later overwrites the same view for the seckill stage.
                if(!vo.countingDown){
                    (findCachedView(R.id.tv_sec_kill) as TextView).text = resourceHelper.getString(context, R.string.second_kill_start)
                }else{
                    (findCachedView(R.id.tv_sec_kill) as TextView).text = resourceHelper.getString(context, R.string.second_kill_amount, CommerceTextUtils2.formatLargeNumber(vo.count.toLong()))
                }

            }
        }
    }

    /**
     * Reads mActivityVO instead of taking an ActivityVO argument, so while it is null this method
     * does nothing. tv_sec_kill_time is set to GONE in every branch.
     */
    override fun bindMarquee(uiCountDown: CountdownText) {
        if (PatchProxy.proxy(arrayOf<Any?>(uiCountDown), this, patchRedirect, false, 65877).isSupported) {
            return
        }
        val resourceHelper = CommerceResources
        val activityVO = mActivityVO

        // Only the seckill stage has a countdown area; presale and appointment views are not
        // touched here.
        if (activityVO != null && activityVO.stage == SaleStage.SECKILL.VALUE) {
            //处理秒杀不同状态下的时间显示字段
            if (!activityVO.countingDown) {
                // When the seckill has not started and at least one day remains, a formatted start
                // date is shown and the hour, minute and second row is hidden. With zero days the
                // row shows the remaining time.
                if (uiCountDown.days > 0) {
                    //具体某月的文案
                    (findCachedView(R.id.tv_sec_kill) as TextView).text = resourceHelper.getString(context, R.string.second_kill_date, getSecKillDate())
                    (findCachedView(R.id.ll_sec_kill_time) as LinearLayout).visibility = View.GONE
                    (findCachedView(R.id.tv_sec_kill_time) as TextView).visibility = View.GONE
                } else {
                    //秒杀开始
                    (findCachedView(R.id.tv_sec_kill) as TextView).text = resourceHelper.getString(context, R.string.second_kill_start)
                    (findCachedView(R.id.ll_sec_kill_time) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(R.id.tv_sec_kill_time) as TextView).visibility = View.GONE
                    (findCachedView(R.id.tv_hours) as TextView).text = uiCountDown.hourText
                    (findCachedView(R.id.tv_min) as TextView).text = uiCountDown.minuteText
                    (findCachedView(R.id.tv_sec) as TextView).text = uiCountDown.secondText
                }
            } else {
                // Once the seckill is running, the text carries the formatted count, plus the day
                // count when at least one day remains. The time row stays visible in both cases.
                if (uiCountDown.days > 0) {
                    //显示进行中以及天数
                    (findCachedView(R.id.tv_sec_kill) as TextView).text = resourceHelper.getString(context, R.string.second_kill_amount_days, CommerceTextUtils2.formatLargeNumber(activityVO.count.toLong()), uiCountDown.days)
                    (findCachedView(R.id.ll_sec_kill_time) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(R.id.tv_sec_kill_time) as TextView).visibility = View.GONE
                    (findCachedView(R.id.tv_hours) as TextView).text = uiCountDown.hourText
                    (findCachedView(R.id.tv_min) as TextView).text = uiCountDown.minuteText
                    (findCachedView(R.id.tv_sec) as TextView).text = uiCountDown.secondText
                } else {
                    //直接显示进行中
                    (findCachedView(R.id.tv_sec_kill) as TextView).text = resourceHelper.getString(context, R.string.second_kill_amount, CommerceTextUtils2.formatLargeNumber(activityVO.count.toLong()))
                    (findCachedView(R.id.ll_sec_kill_time) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(R.id.tv_sec_kill_time) as TextView).visibility = View.GONE
                    (findCachedView(R.id.tv_hours) as TextView).text = uiCountDown.hourText
                    (findCachedView(R.id.tv_min) as TextView).text = uiCountDown.minuteText
                    (findCachedView(R.id.tv_sec) as TextView).text = uiCountDown.secondText
                }
            }
        }
    }

    /**
     * Supplies the layout resource id for the big bar; the ids passed to findCachedView above are
     * expected to exist in it.
     */
    override fun getLayout(): Int {
        return R.layout.item_live_commerce_anchor_bar_big_view
    }


}
