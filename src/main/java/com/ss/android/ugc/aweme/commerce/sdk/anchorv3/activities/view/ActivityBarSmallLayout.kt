/*
 * Draws a compact commerce activity bar for one of three sale stages: presale, appointment or
 * seckill. It fills the title, colors, background, icon, time text, price and count views, each
 * looked up through an id-keyed view cache. bindActivity sets the content from an ActivityVO.
 * bindMarquee rewrites only the time line from a running countdown, and only while the inherited
 * mActivityVO is in the seckill stage. All members but getLayout first ask the Robust PatchProxy
 * whether a hot patch handles the call; if it does, they return the patch's result and skip their
 * own body.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.model.ActivityVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.SaleStage
import com.ss.android.ugc.aweme.commerce.sdk.countdown.CountdownText
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceTextUtils2
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

/**
 * The JvmOverloads constructor generates the one-, two- and three-argument constructors that view
 * inflation can call, passing null and 0 as defaults to the base class.
 */
class ActivityBarSmallLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, i: Int = 0
) :
    AbsActivitiesBarView(context, attributeSet, i) {
    /**
     * Formats the inherited mEndTime, read as seconds, with the small appointment pattern and the
     * default locale; a new formatter is built on each read.
     */
    private val appointDate: String
        get() {
            // When a patch handles this getter, isSupported is true and the patch's String
            // replaces the local formatting.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 65886)
            return if (result.isSupported) {
                result.result as String
            } else SimpleDateFormat(
                CommerceResources.getString(
                    context,
                    R.string.goods_appoint_date_format_small
                ), Locale.getDefault()
            ).format(mEndTime * 1000)
        }

    /**
     * Uses the same seconds-to-milliseconds conversion as appointDate with the presale pattern;
     * only the presale branch of bindActivity reads it.
     */
    private val presaleDate: String
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 65884)
            // The value is multiplied by 1000 below because SimpleDateFormat treats a Number as
            // milliseconds, so mEndTime = 90 formats the instant 90000 ms after the epoch.
            return if (result.isSupported) {
                result.result as String
            } else SimpleDateFormat(
                CommerceResources.getString(
                    context,
                    R.string.goods_presale_date_format_small
                ), Locale.getDefault()
            ).format(mEndTime * 1000)
        }
    /**
     * Seckill start date, which bindMarquee shows only when the countdown reports more than 0
     * days.
     */
    private val secDate: String
        private get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 65885)
            return if (result.isSupported) {
                result.result as String
            } else SimpleDateFormat(
                CommerceResources.getString(
                    context,
                    R.string.goods_seckill_date_format_small
                ), Locale.getDefault()
            ).format(mEndTime * 1000)
        }
    /**
     * Stays null until the first findCachedView call, then maps each view id to the view found for
     * it; nothing in this class clears it.
     */
    private var cachedViews: MutableMap<Int, View>? = null
    /**
     * Supplies the resource id of the small bar's layout.
     */
    override fun getLayout(): Int {
        return R.layout.layout_activities_bar_layout_small
    }

    // Looks a child view up once and keeps it for later calls.
    override fun findCachedView(i: Int): View {
        // The id is boxed into the argument array so a patch can see which view is asked for.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(i), this, changeQuickRedirect, false, 65883)
        if (result.isSupported) {
            return result.result as View
        }
        // The map is created lazily, so a bar that never looks up a view never allocates one.
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        // On a miss, findViewById runs once and its result is stored under the id, so repeated
        // lookups in bindActivity skip the view-tree search.
        var view: View? = cachedViews!![i] ?: return findViewById<View>(i).also {
            cachedViews!![i] = it
        }
        return view!!
    }

    /**
     * Branches on activityVO.stage, and any stage other than presale, appointment or seckill
     * leaves every view unchanged. Each branch sets the title, title color, background and icon
     * for its stage. The second argument is only passed on to the patch proxy.
     */
    override fun bindActivity(activityVO: ActivityVO, l: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activityVO, l), this, changeQuickRedirect, false, 65881).isSupported) {
            return
        }
        val status = activityVO.stage
        // The presale branch writes its end date into the time line and hides the info text.
        if (status == SaleStage.PRESALE.VALUE) {
            (findCachedView(R.id.activity_bar_small_title) as DmtTextView).text = activityVO.title
            (findCachedView(R.id.activity_bar_small_title) as DmtTextView).setTextColor(
                CommerceResources.getColor(
                    context,
                    R.color.goods_presale_title
                )
            )
            (findCachedView(R.id.activity_bar_small_bg) as RelativeLayout).setBackgroundResource(R.drawable.goods_bg_presale_small)
            (findCachedView(R.id.activity_bar_small_icon) as ImageView).setImageDrawable(
                CommerceResources.getDrawable(context, R.drawable.goods_ic_presale_small)
            )
            (findCachedView(R.id.activity_bar_small_time) as DmtTextView).text =
                CommerceResources.getString(context, R.string.goods_presale_time, presaleDate)
            (findCachedView(R.id.activity_bar_small_info) as DmtTextView).visibility = GONE
        } else if (status == SaleStage.APPOINTMENT.VALUE) {
            (findCachedView(R.id.activity_bar_small_title) as DmtTextView).text = activityVO.title
            (findCachedView(R.id.activity_bar_small_title) as DmtTextView).setTextColor(Color.parseColor("#00AE86"))
            (findCachedView(R.id.activity_bar_small_bg) as RelativeLayout).setBackgroundResource(R.drawable.goods_bg_appoint_small)
            (findCachedView(R.id.activity_bar_small_icon) as ImageView).setImageDrawable(
                CommerceResources.getDrawable(
                    context,
                    R.drawable.goods_ic_appoint_small
                )
            )
            (findCachedView(R.id.activity_bar_small_time) as DmtTextView).text =
                CommerceResources.getString(context, R.string.goods_appoint_time, appointDate)
            (findCachedView(R.id.activity_bar_small_price) as PriceView).visibility = GONE
            (findCachedView(R.id.activity_bar_small_info) as DmtTextView).visibility = VISIBLE
            (findCachedView(R.id.activity_bar_small_info) as DmtTextView)
                .text = CommerceResources.getString(
                context, R.string.goods_appoint_count,
                CommerceTextUtils2.formatLargeNumber(activityVO.count)
            )
        } else if (status == SaleStage.SECKILL.VALUE) {
            (findCachedView(R.id.activity_bar_small_title) as DmtTextView).text = activityVO.title
            (findCachedView(R.id.activity_bar_small_title) as DmtTextView).setTextColor(
                CommerceResources.getColor(
                    context,
                    R.color.goods_price_red
                )
            )
            (findCachedView(R.id.activity_bar_small_bg) as RelativeLayout).setBackgroundResource(R.drawable.goods_bg_seckill_small)
            (findCachedView(R.id.activity_bar_small_icon) as ImageView).setImageDrawable(
                CommerceResources.getDrawable(context, R.drawable.goods_ic_seckill_small)
            )
            // Shows the price only when one exists and the activity is not limited. For example,
            // price 1999 with isLimited false shows PriceFormatter.formatPrice(1999) and hides the
            // info text. A null price or a limited activity hides the price and shows the
            // formatted count instead.
            if (activityVO.price != null
                && !activityVO.isLimited
            ) {
                (findCachedView(R.id.activity_bar_small_price) as PriceView).visibility = VISIBLE
                (findCachedView(R.id.activity_bar_small_price) as PriceView).setPriceText(
                    PriceFormatter.formatPrice(
                        activityVO.price!!.toInt()
                    )
                )
                (findCachedView(R.id.activity_bar_small_info) as DmtTextView).visibility = GONE
            } else {
                (findCachedView(R.id.activity_bar_small_price) as PriceView).visibility = GONE
                (findCachedView(R.id.activity_bar_small_info) as DmtTextView).visibility = VISIBLE
                (findCachedView(R.id.activity_bar_small_info) as DmtTextView)
                    .text = CommerceResources.getString(
                    context, R.string.goods_activity_limited_count,
                    CommerceTextUtils2.formatLargeNumber(activityVO.count.toLong())
                )
            }
        }
    }

    /**
     * Called with the countdown to refresh the time line, and changes nothing unless an activity
     * is bound and it is in the seckill stage.
     */
    override fun bindMarquee(uiCountDown: CountdownText) {
        if (PatchProxy.proxy(arrayOf<Any>(uiCountDown), this, changeQuickRedirect, false, 65882).isSupported) {
            return
        }
        // Returns when no activity is bound, and the stage check below keeps countdown ticks from
        // overwriting presale or appointment time text.
        val data = mActivityVO ?: return
        if (mActivityVO == null || mActivityVO!!.stage != SaleStage.SECKILL.VALUE) {
            return
        }
        // A null countdown text leaves the old time text in place, and the visibility line after
        // this block hides it.
        if (uiCountDown.text != null) {
            (findCachedView(R.id.activity_bar_small_time) as DmtTextView).text = if (!data.isLimited) {
                // An activity that is not limited shows the absolute start date while whole days
                // remain.
                if (uiCountDown.days > 0) {
                    CommerceResources.getString(
                        context,
                        R.string.goods_seckill_start_at,
                        secDate
                    )
                } else {
                    // With less than a day left, the start label is followed by a space and the
                    // countdown text.
                    CommerceResources.getString(
                        context,
                        R.string.goods_seckill_to_start
                    ) + " " + uiCountDown.text
                }
            } else {
                // A limited activity always shows the remaining-time label with the countdown
                // text, whatever the day count.
                CommerceResources.getString(context, R.string.goods_seckill_left) + " " + uiCountDown.text
            }
        }
        (findCachedView(R.id.activity_bar_small_time) as DmtTextView).visibility = if (uiCountDown.text != null) VISIBLE else GONE
    }

    companion object {
        // Hot-patch redirect used by the Robust proxy checks above.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
