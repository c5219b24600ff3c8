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

class ActivityBarSmallLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, i: Int = 0
) :
    AbsActivitiesBarView(context, attributeSet, i) {
    /**
     * Formats mEndTime, which is in seconds, as milliseconds for SimpleDateFormat, so 90 becomes
     * 90000. The pattern comes from a string resource and uses the default locale.
     */
    private val appointDate: String
        get() {
            // When the proxy reports isSupported, its result replaces the body; every method here
            // starts with the same check.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 65886)
            return if (result.isSupported) {
                result.result as String
            } else SimpleDateFormat(
                CommerceResources.getString(
                    context,
                    2131560711
                ), Locale.getDefault()
            ).format(mEndTime * 1000)
        }

    /**
     * Same end time as appointDate, formatted with the pre-sale pattern.
     */
    private val presaleDate: String
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 65884)
            return if (result.isSupported) {
                result.result as String
            } else SimpleDateFormat(
                CommerceResources.getString(
                    context,
                    2131560823
                ), Locale.getDefault()
            ).format(mEndTime * 1000)
        }
    /**
     * Same end time again, formatted with the seckill pattern that bindMarquee uses when more than
     * a day remains.
     */
    private val secDate: String
        private get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 65885)
            return if (result.isSupported) {
                result.result as String
            } else SimpleDateFormat(
                CommerceResources.getString(
                    context,
                    2131560843
                ), Locale.getDefault()
            ).format(mEndTime * 1000)
        }
    /**
     * Created on first lookup and never cleared, so each id keeps returning the first view found
     * for it.
     */
    private var viewCache24: MutableMap<Int, View>? = null
    override fun getLayout(): Int {
        return 2131690027
    }

    // Looks a child view up once and keeps it for later calls.
    override fun findCachedView(i: Int): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(i), this, changeQuickRedirect, false, 65883)
        if (result.isSupported) {
            return result.result as View
        }
        if (viewCache24 == null) {
            viewCache24 = HashMap()
        }
        // On a miss, the id is looked up once and stored; later calls return the stored view.
        var view: View? = viewCache24!![i] ?: return findViewById<View>(i).also {
            viewCache24!![i] = it
        }
        return view!!
    }

    override fun bindActivity(activityVO: ActivityVO, l: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activityVO, l), this, changeQuickRedirect, false, 65881).isSupported) {
            return
        }
        // Only the pre-sale, appointment and seckill stages are handled. Any other stage leaves
        // the views as an earlier bind set them.
        val status = activityVO.stage
        if (status == SaleStage.PRESALE.VALUE) {
            (findCachedView(2131165283) as DmtTextView).text = activityVO.title
            (findCachedView(2131165283) as DmtTextView).setTextColor(
                CommerceResources.getColor(
                    context,
                    2131624595
                )
            )
            (findCachedView(2131165538) as RelativeLayout).setBackgroundResource(2130838808)
            (findCachedView(2131165277) as ImageView).setImageDrawable(
                CommerceResources.getDrawable(context, 2130838782)
            )
            (findCachedView(2131165281) as DmtTextView).text =
                CommerceResources.getString(context, 2131560824, presaleDate)
            (findCachedView(2131165282) as DmtTextView).visibility = GONE
        } else if (status == SaleStage.APPOINTMENT.VALUE) {
            (findCachedView(2131165283) as DmtTextView).text = activityVO.title
            (findCachedView(2131165283) as DmtTextView).setTextColor(Color.parseColor("#00AE86"))
            (findCachedView(2131165538) as RelativeLayout).setBackgroundResource(2130838783)
            (findCachedView(2131165277) as ImageView).setImageDrawable(
                CommerceResources.getDrawable(
                    context,
                    2130838780
                )
            )
            (findCachedView(2131165281) as DmtTextView).text =
                CommerceResources.getString(context, 2131560816, appointDate)
            (findCachedView(2131175070) as PriceView).visibility = GONE
            (findCachedView(2131165282) as DmtTextView).visibility = VISIBLE
            (findCachedView(2131165282) as DmtTextView)
                .text = CommerceResources.getString(
                context, 2131560883,
                CommerceTextUtils2.formatLargeNumber(activityVO.count)
            )
        } else if (status == SaleStage.SECKILL.VALUE) {
            (findCachedView(2131165283) as DmtTextView).text = activityVO.title
            (findCachedView(2131165283) as DmtTextView).setTextColor(
                CommerceResources.getColor(
                    context,
                    2131624096
                )
            )
            (findCachedView(2131165538) as RelativeLayout).setBackgroundResource(2130838809)
            (findCachedView(2131165277) as ImageView).setImageDrawable(
                CommerceResources.getDrawable(context, 2130838781)
            )
            // The price is shown only when it is present and the activity is not limited.
            // Otherwise the price view is hidden and the count line is shown in its place.
            if (activityVO.price != null
                && !activityVO.isLimited
            ) {
                (findCachedView(2131175070) as PriceView).visibility = VISIBLE
                (findCachedView(2131175070) as PriceView).setPriceText(
                    PriceFormatter.formatPrice(
                        activityVO.price!!.toInt()
                    )
                )
                (findCachedView(2131165282) as DmtTextView).visibility = GONE
            } else {
                (findCachedView(2131175070) as PriceView).visibility = GONE
                (findCachedView(2131165282) as DmtTextView).visibility = VISIBLE
                (findCachedView(2131165282) as DmtTextView)
                    .text = CommerceResources.getString(
                    context, 2131559154,
                    CommerceTextUtils2.formatLargeNumber(activityVO.count.toLong())
                )
            }
        }
    }

    override fun bindMarquee(uiCountDown: CountdownText) {
        if (PatchProxy.proxy(arrayOf<Any>(uiCountDown), this, changeQuickRedirect, false, 65882).isSupported) {
            return
        }
        // Nothing is bound before an activity has been set.
        val data = mActivityVO ?: return
        // The countdown line is driven here only for seckill, since bindActivity already fills it
        // for the other stages.
        if (mActivityVO == null || mActivityVO!!.stage != SaleStage.SECKILL.VALUE) {
            return
        }
        // Text is replaced only while the countdown has text. With no text, the line is hidden
        // below and keeps its old value.
        if (uiCountDown.text != null) {
            (findCachedView(2131165281) as DmtTextView).text = if (!data.isLimited) {
                // With at least a whole day left, the end date is shown instead of the running
                // countdown.
                if (uiCountDown.days > 0) {
                    CommerceResources.getString(
                        context,
                        2131560846,
                        secDate
                    )
                } else {
                    CommerceResources.getString(
                        context,
                        2131560849
                    ) + " " + uiCountDown.text
                }
            } else {
                // Limited seckill always shows the running countdown, whatever the number of days.
                CommerceResources.getString(context, 2131560844) + " " + uiCountDown.text
            }
        }
        (findCachedView(2131165281) as DmtTextView).visibility = if (uiCountDown.text != null) VISIBLE else GONE
    }

    companion object {
        // Hot-patch redirect used by the Robust proxy checks above.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
