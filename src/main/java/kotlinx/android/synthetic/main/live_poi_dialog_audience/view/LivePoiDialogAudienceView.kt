// The view accessors of layout live_poi_dialog_audience that code reads under a view of it, as the Kotlin
// Android Extensions plugin would generate them (no compiler plugin here): each a findViewById.
@file:Suppress("UNCHECKED_CAST")

package kotlinx.android.synthetic.main.live_poi_dialog_audience.view

import com.ss.android.ugc.aweme.R

/**
 * Each property here runs View.findViewById on every read, which searches this view and its
 * descendants. A caller that uses a view repeatedly can keep it in a local. The receiver should be
 * the inflated layout root or an ancestor of the wanted view.
 */
val android.view.View.contentView: android.widget.ScrollView
    get() = findViewById<android.widget.ScrollView>(R.id.contentView)

/**
 * Each property name equals its R.id name, so renaming an id in the layout means renaming the
 * property here and in the Dialog version.
 */
val android.view.View.poiName: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poiName)

val android.view.View.poiPrice: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poiPrice)

val android.view.View.poiTime: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poiTime)

val android.view.View.poiAddressContainer: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.poiAddressContainer)

val android.view.View.poiAddress: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poiAddress)

val android.view.View.poiDistance: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poiDistance)

val android.view.View.poiSpuContainer: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.poiSpuContainer)

/**
 * The view is cast to the declared type at the call site, so a layout view of another class fails
 * with a ClassCastException on read.
 */
val android.view.View.poi_cover_goods_card: com.ss.android.ugc.aweme.poi.widget.PoiGoodsCardView
    get() = findViewById<com.ss.android.ugc.aweme.poi.widget.PoiGoodsCardView>(R.id.poi_cover_goods_card)

val android.view.View.poiCouponContainer: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.poiCouponContainer)

/**
 * The same lookup on every read applies to the list. Adapter and layout manager live on the
 * RecyclerView, not on this property.
 */
val android.view.View.poiCouponRecycler: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.poiCouponRecycler)

val android.view.View.poi_status_view: com.bytedance.ies.dmt.ui.widget.DmtStatusView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtStatusView>(R.id.poi_status_view)

val android.view.View.rl_favorites: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.rl_favorites)

val android.view.View.tv_check_more: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.tv_check_more)

/**
 * Typed as CheckableImageView, so a caller can reach its checked state without casting.
 */
val android.view.View.poiCollectIcon: com.ss.android.ugc.aweme.music.ui.CheckableImageView
    get() = findViewById<com.ss.android.ugc.aweme.music.ui.CheckableImageView>(R.id.poiCollectIcon)

/**
 * The last accessor here. Each one has a twin with the same name on Dialog, which differ only in
 * receiver.
 */
val android.view.View.poi_detail_loc_collect_txt: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poi_detail_loc_collect_txt)
