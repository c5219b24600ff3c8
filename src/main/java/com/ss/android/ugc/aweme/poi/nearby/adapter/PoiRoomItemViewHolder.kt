/*
 * Binds one hotel-room product row inside a RecyclerView and wires its two tap targets. bindPoiSpu
 * copies the room's name, description, price, cover and stock state into child views looked up
 * once at construction. It also stores itemPosition and productId on the holder, so the adapter's
 * show logging and the click listeners can read them later. The book button and the whole row each
 * get a listener that reads the holder's fields at tap time, opens the button or detail route
 * through SmartRouter and logs a card click with a flag telling which target was tapped.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.utils.ScreenUtils2
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.lighten.loader.util.DensityUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiHotelRoomStruct
import com.ss.android.ugc.aweme.poi.model.PoiSpuListVO
import com.ss.android.ugc.aweme.poi.model.PoiSpuProduct
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiComponentHelper

class PoiRoomItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context
    private val coverImage = itemView.findViewById<RemoteImageView>(R.id.poi_room_icon)
    private val nameText = itemView.findViewById<DmtTextView>(R.id.poi_room_name)
    private val descText = itemView.findViewById<DmtTextView>(R.id.poi_room_desc)
    private val priceText = itemView.findViewById<DmtTextView>(R.id.poi_room_price)
    private val priceEndText = itemView.findViewById<DmtTextView>(R.id.poi_room_price_end)
    private val bookButton = itemView.findViewById<DmtTextView>(R.id.poi_room_book_button)
    private val dividerLine = itemView.findViewById<View>(R.id.poi_room_divider_line)

    /**
     * Set from the item's supplierId on every bind; read by the adapter's show event and by both
     * click events.
     */
    var itemPosition = 0
    private var poiContext: PoiParams? = null
    /**
     * Set only when the item has both a product and a hotel room, so otherwise a reused holder
     * keeps the previous row's id.
     */
    var productId: String? = null

    fun bindPoiSpu(poiSpu: PoiSpuListVO, poiContext: PoiParams?) {
        val product = poiSpu.productStruct
        itemPosition = poiSpu.supplierId
        this.poiContext = poiContext
        val hotelRoom = product?.hotelRoom
        // With no product or no hotel room, none of the content views or listeners are touched,
        // and they keep whatever an earlier bind left on them.
        if (product != null && hotelRoom != null) {
            nameText.text = hotelRoom.hotelName
            val desc = hotelRoom.roomInformation
            if (desc != null) {
                descText.visibility = View.VISIBLE
                setDescription(desc)
            } else {
                descText.visibility = View.GONE
            }
            // The price and its trailing label are shown or hidden together, depending on whether
            // the helper returns text.
            val price = PoiComponentHelper.buildPriceText(context, hotelRoom.price)
            if (price != null) {
                priceText.text = price
                priceText.visibility = View.VISIBLE
                priceEndText.visibility = View.VISIBLE
            } else {
                priceText.visibility = View.GONE
                priceEndText.visibility = View.GONE
            }
            // A cover whose url list is null or empty counts as missing and hides the image view.
            val cover = hotelRoom.url?.takeUnless { it.urlList.isNullOrEmpty() }
            if (cover != null) {
                coverImage.visibility = View.VISIBLE
                ImageLoader.bindImage(coverImage, cover)
            } else {
                coverImage.visibility = View.GONE
            }
            // Stock status 2 or 3 gets the fixed unavailable label and the alternate button style;
            // any other value uses the title from the room's button info.
            if (hotelRoom.stockStatus == 2 || hotelRoom.stockStatus == 3) {
                bookButton.text = context.getString(R.string.poi_spu_book_unavailable)
                bookButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                bookButton.setBackgroundResource(R.drawable.poi_ic_book_de_button)
            } else {
                bookButton.text = hotelRoom.buttonInfo?.title
                bookButton.setTextColor(ContextCompat.getColor(context, R.color.bd))
                bookButton.setBackgroundResource(R.drawable.poi_ic_book_button)
            }
            productId = product.productId
            // Listeners are rebuilt on each bind so they hold this item's room and product, not
            // those of a row the holder showed before.
            bookButton.setOnClickListener(BookClickListener(hotelRoom, this, product, poiContext))
            itemView.setOnClickListener(DetailClickListener(hotelRoom, this, product, poiContext))
        }
        PoiComponentHelper.adjustItemView(itemView)

        // Rows of type 2 hide their divider; all other types show it.
        dividerLine.visibility = if (poiSpu.type == 2) View.GONE else View.VISIBLE
    }

    /**
     * Joins description entries with dots, keeping only as many leading entries as fit in the
     * screen width minus 204 dp.
     */
    private fun setDescription(desc: List<String>) {
        val textPaint = descText.paint
        val count = desc.size
        val screenWidth = ScreenUtils2.getScreenWidth(context)
        val maxWidth = DensityUtils.dpToPx(context, 204f)
        // Show as many leading entries as fit into the width left beside the price.
        descText.text = if (count > 1) {
            // Example: with three entries where two fit but three do not, the loop breaks at
            // spanCount 3 and the decrement leaves 2, so two entries show. If all fit, the loop
            // ends at count plus one and the decrement shows them all. If even two are too wide,
            // only the first shows.
            var spanCount = 2
            while (spanCount <= count) {
                if (textPaint.measureText(joinWithDots(desc.subList(0, spanCount))) > screenWidth - maxWidth) {
                    break
                }
                spanCount++
            }
            spanCount--
            joinWithDots(if (spanCount > count) desc else desc.subList(0, spanCount))
        } else {
            // A single entry or an empty list is joined without any width check.
            joinWithDots(desc)
        }
    }

    /**
     * Null entries are skipped, each kept entry gets a trailing dot, and the last dot is trimmed,
     * so a, null, b becomes a·b.
     */
    private fun joinWithDots(list: List<String?>): String {
        val builder = StringBuilder()
        for (string in list) {
            string?.let { builder.append(it).append("·") }
        }
        val joined = builder.toString()
        return if (joined.endsWith("·")) joined.substring(0, joined.length - 1) else joined
    }

    class BookClickListener(
            private val book: PoiHotelRoomStruct,
            private val holder: PoiRoomItemViewHolder,
            private val productStruct: PoiSpuProduct,
            private val poiContext: PoiParams?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickAgent.onClick(v)
            // ClickAgent sees every tap, and only then does the fast-click check drop repeated
            // taps.
            if (ClickGuard.isFastClick(v)) return
            // The button info's url goes to the helper and the route; the final true in the log
            // marks a book-button tap.
            PoiComponentHelper.handleClick(
                    holder.context as? Activity,
                    book.buttonInfo?.url
            ) {
                SmartRouter
                        .buildRoute(
                                holder.context,
                                PoiComponentHelper.getRouteUrl(book.buttonInfo, poiContext)
                        )
                        .open()

                PoiEventLogger.logEvent(
                        "project_click_card",
                        poiContext,
                        holder.itemPosition,
                        productStruct.productId,
                        true
                )
            }
        }
    }

    class DetailClickListener(
            private val book: PoiHotelRoomStruct,
            private val holder: PoiRoomItemViewHolder,
            private val productStruct: PoiSpuProduct,
            private val poiContext: PoiParams?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickAgent.onClick(v)
            if (ClickGuard.isFastClick(v)) return
            // Same flow as the book button, but it uses the detail info and logs false to mark a
            // whole-row tap.
            PoiComponentHelper.handleClick(
                    holder.context as? Activity,
                    book.detailInfo?.url
            ) {
                SmartRouter
                        .buildRoute(
                                holder.context,
                                PoiComponentHelper.getRouteUrl(book.detailInfo, poiContext)
                        )
                        .open()

                PoiEventLogger.logEvent(
                        "project_click_card",
                        poiContext,
                        holder.itemPosition,
                        productStruct.productId,
                        false
                )
            }
        }
    }
}
