// The view accessors of layout live_poi_dialog_audience that a Dialog that shows it reads, as the Kotlin
// Android Extensions plugin would generate them (no compiler plugin here): each a findViewById.
@file:Suppress("UNCHECKED_CAST")

package kotlinx.android.synthetic.main.live_poi_dialog_audience

import com.ss.android.ugc.aweme.R

/**
 * Each property here runs Dialog.findViewById on every read, searching the dialog's window again.
 * A caller that uses a view repeatedly can keep it in a local. The ids resolve only when the
 * dialog's content is the live_poi_dialog_audience layout.
 */
val android.app.Dialog.contentView: android.widget.ScrollView
    get() = findViewById<android.widget.ScrollView>(R.id.contentView)

/**
 * Each property name equals its R.id name, so renaming an id in the layout means renaming the
 * property here and in the view package.
 */
val android.app.Dialog.poiName: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poiName)

val android.app.Dialog.poiPrice: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poiPrice)

val android.app.Dialog.poiTime: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poiTime)

val android.app.Dialog.poiAddressContainer: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.poiAddressContainer)

val android.app.Dialog.poiAddress: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poiAddress)

val android.app.Dialog.poiDistance: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poiDistance)

val android.app.Dialog.poiSpuContainer: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.poiSpuContainer)

/**
 * The view is cast to the declared type at the call site, so a layout view of another class fails
 * with a ClassCastException on read.
 */
val android.app.Dialog.poi_cover_goods_card: com.ss.android.ugc.aweme.poi.widget.PoiGoodsCardView
    get() = findViewById<com.ss.android.ugc.aweme.poi.widget.PoiGoodsCardView>(R.id.poi_cover_goods_card)

val android.app.Dialog.poiCouponContainer: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.poiCouponContainer)

/**
 * The same lookup on every read applies to the list. Adapter and layout manager live on the
 * RecyclerView, not on this property.
 */
val android.app.Dialog.poiCouponRecycler: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.poiCouponRecycler)

val android.app.Dialog.poi_status_view: com.bytedance.ies.dmt.ui.widget.DmtStatusView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtStatusView>(R.id.poi_status_view)

val android.app.Dialog.rl_favorites: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.rl_favorites)

val android.app.Dialog.tv_check_more: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.tv_check_more)

/**
 * Typed as CheckableImageView, so a caller can reach its checked state without casting.
 */
val android.app.Dialog.poiCollectIcon: com.ss.android.ugc.aweme.music.ui.CheckableImageView
    get() = findViewById<com.ss.android.ugc.aweme.music.ui.CheckableImageView>(R.id.poiCollectIcon)

/**
 * The last accessor here. Each one has a twin with the same name on View in the view package,
 * which differ only in receiver.
 */
val android.app.Dialog.poi_detail_loc_collect_txt: com.bytedance.ies.dmt.ui.widget.DmtTextView
    get() = findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.poi_detail_loc_collect_txt)
