/*
 * Builds the coupon bag's flat list of rows from a coupon list and binds the rows to three view
 * types. setCoupons groups the coupons by merchant in first-seen order. For each merchant it adds
 * a heading row, then a select-all row in the invalid list, then that merchant's coupons, sorted
 * by one of two end-time comparators chosen by isValidList. selectedCoupons holds the user's picks
 * across calls to setCoupons, and the bind step reads it to draw each select icon.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponCardBase
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponStatItem
import com.ss.android.ugc.aweme.commercialize.coupon.model.MerchantVo
import com.ss.android.ugc.aweme.commercialize.coupon.model.WalletCouponInfo
import com.ss.android.ugc.aweme.commercialize.coupon.views.CouponComparators
import com.ss.android.ugc.aweme.crossplatform.ThemeUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The coupon bag's rows: each merchant's heading, then its coupons, soonest to expire first. The
 * list of used or expired coupons (not isValidList) puts a row over each merchant's coupons that
 * selects them all, for removal.
 */
class CouponMainAdapter(val isValidList: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rows = arrayListOf<CouponCardBase>()

    /** The coupons selected for removal. */
    val selectedCoupons = linkedSetOf<WalletCouponInfo>()

    fun setCoupons(coupons: List<WalletCouponInfo>) {
        rows.clear()
        // retainAll compares by identity, because WalletCouponInfo defines no equals, so only the
        // same objects passed in again keep their picks.
        selectedCoupons.retainAll(coupons)
        val comparator: Comparator<WalletCouponInfo> = if (isValidList) CouponComparators.ValidTimeEndAscComparator()
        else CouponComparators.ValidTimeEndDescComparator()
        // groupBy keeps merchants in the order of their first coupon. In the valid list, coupons
        // of merchants 7, 9, 7 give: 7's heading, its two coupons, 9's heading, then its one
        // coupon.
        for ((merchantId, group) in coupons.groupBy { it.merchantId }) {
            // Each group from groupBy holds at least one coupon, so group[0] exists. The heading
            // takes its icon and name from that first coupon, with empty defaults.
            val first = group[0]
            rows.add(MerchantVo(merchantId, first.merchantIcon ?: com.ss.android.ugc.aweme.base.model.UrlModel(), first.merchantName ?: ""))
            if (!isValidList) {
                // The select-all row starts checked only when every coupon of the group is already
                // picked.
                rows.add(CouponStatItem(group).apply { selected = selectedCoupons.containsAll(group) })
            }
            rows.addAll(group.sortedWith(comparator))
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * The row's class picks the type, which keeps rows and view types in step.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is MerchantVo -> TYPE_MERCHANT
        is CouponStatItem -> TYPE_STATISTICS
        else -> TYPE_COUPON
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_MERCHANT -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.coupon_item_merchant, parent, false)) {}
            TYPE_STATISTICS -> StatisticsViewHolder(inflater.inflate(R.layout.coupon_item_statistics, parent, false))
            else -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.coupon_item_card, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val view = holder.itemView
        when (row) {
            is MerchantVo -> {
                view.findViewById<TextView>(R.id.coupon_merchant_name).text = row.merchantName
                ImageLoader.bindImage(view.findViewById<RemoteImageView>(R.id.coupon_merchant_icon), row.merchantIcon)
            }
            is CouponStatItem -> {
                val statistics = holder as StatisticsViewHolder
                updateStatisticsText(statistics.textView!!, row.selected, row.count)
                updateSelectIcon(statistics.iconView!!, row.selected)
                // A new listener is set on each bind, replacing the one from the row this recycled
                // view showed before.
                view.setOnClickListener(CouponSelectClickListener(this, Ref.ObjectRef<CouponCardBase?>().apply { element = row }, holder))
            }
            is WalletCouponInfo -> {
                view.findViewById<TextView>(R.id.coupon_title).text = row.title
                // validTimeEnd is in seconds, hence the multiplication by 1000 for Date; for
                // example, 1700000000 becomes 1700000000000 ms. A null end leaves the text empty.
                view.findViewById<TextView>(R.id.coupon_valid_time).text = row.validTimeEnd?.let {
                    view.context.getString(R.string.coupon_valid_until, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(it * 1000)))
                } ?: ""
                val icon = view.findViewById<View>(R.id.coupon_select_icon)
                // The icon shows only in the invalid list, but its state is still set from
                // selectedCoupons in both lists.
                icon.visibility = if (isValidList) View.GONE else View.VISIBLE
                updateSelectIcon(icon, row in selectedCoupons)
                // position is the row's index in rows at bind time.
                view.setOnClickListener(CouponCardClickListener(this, Ref.ObjectRef<WalletCouponInfo?>().apply { element = row }, position))
            }
        }
    }

    /** Selects or clears these coupons; their rows show it. */
    fun updateSelection(items: List<WalletCouponInfo>, selected: Boolean) {
        // Adding a coupon that is already picked, or removing one that is not, changes nothing,
        // since selectedCoupons is a set.
        if (selected) selectedCoupons.addAll(items) else selectedCoupons.removeAll(items)
        // The method scans all rows and redraws each coupon row found in items. Merchant rows and
        // select-all rows are not notified here.
        rows.forEachIndexed { index, row -> if ((row as? WalletCouponInfo)?.let { it in items } == true) notifyItemChanged(index) }
    }

    fun updateStatisticsText(textView: TextView, selected: Boolean, count: Int) {
        // count fills the string's format argument, for example 3 for a merchant with three
        // coupons. The selected flag picks between the two wordings.
        textView.text = textView.context.getString(
            if (selected) R.string.coupon_statistics_selected else R.string.coupon_statistics_select, count)
    }

    fun updateSelectIcon(view: View, selected: Boolean) {
        view.isSelected = selected
        // The fill colour follows the same flag as isSelected: one colour when the coupon is
        // picked and another when it is not.
        view.setBackgroundColor(if (selected) Color.parseColor("#FE2C55") else Color.parseColor("#D8D8D8"))
    }

    /** The colour of the status bar and page that a coupon's web detail takes, as the app's theme. */
    fun getThemeValue(): String = if (ThemeUtils.isLightTheme()) "#FFFFFF" else "#161823"

    fun logCouponEvent(coupon: WalletCouponInfo, context: Context, event: String) {
        AppLogNewUtils.onEventV3(event, JSONObject().apply {
            put("coupon_id", coupon.couponTemplateId.toString())
            put("merchant_id", coupon.merchantId.toString())
            // The event carries the coupon's template id and merchant id as strings, and
            // previous_page names the list the event came from.
            put("previous_page", if (isValidList) "card_bag" else "invalid_card_bag")
        })
    }

    class StatisticsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are nullable, but onBindViewHolder uses !!, so the statistics layout must
         * contain both ids.
         */
        val textView: TextView? = view.findViewById(R.id.coupon_statistics_text)
        val iconView: View? = view.findViewById(R.id.coupon_select_icon)
    }

    companion object {
        const val TYPE_MERCHANT = 0
        const val TYPE_COUPON = 1
        /**
         * This must differ from the other two types; CouponStatItem.TYPE is 3.
         */
        const val TYPE_STATISTICS = CouponStatItem.TYPE
    }
}
