/*
 * Inflates the card layout once, with no parent, and exposes the title, price and picture views
 * for the caller to fill. The QR image is set through setQrCode. Fill all of them before calling
 * buildBitmap, because the bitmap captures whatever the views hold at that moment and later
 * changes need another buildBitmap.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.card

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

/** The share card as it is saved: the goods item's picture, title and price with the QR code, drawn off screen. */
class CardBottomHolder(activity: Activity, @JvmField val model: ShareCardModel) {

    private val root: View = LayoutInflater.from(activity).inflate(R.layout.commerce_share_card_image, null, false)

    @JvmField
    val titleView: TextView = root.findViewById(R.id.share_card_image_title)

    @JvmField
    val priceView: TextView = root.findViewById(R.id.share_card_image_price)

    @JvmField
    val imageView: RemoteImageView = root.findViewById(R.id.share_card_image_picture)

    private val qrView: ImageView = root.findViewById(R.id.share_card_image_qr)

    fun setQrCode(bitmap: Bitmap?) {
        qrView.setImageBitmap(bitmap)
    }

    /** The card drawn at 720 pixels wide; null when it cannot be drawn. */
    fun buildBitmap(): Bitmap? {
        // The width is forced to exactly 720 and the height is left unspecified, so the content
        // decides the height: a title that wraps to more lines makes a taller bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // createBitmap rejects a zero height, so an empty measure returns null here instead of
        // throwing.
        if (root.measuredHeight <= 0) {
            return null
        }
        // Layout must follow measure, or the views keep zero bounds and draw nothing onto the
        // canvas.
        root.layout(0, 0, WIDTH, root.measuredHeight)
        val bitmap = Bitmap.createBitmap(WIDTH, root.measuredHeight, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    companion object {
        private const val WIDTH = 720

        @JvmField
        var patchRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
