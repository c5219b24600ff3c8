/*
 * Base of the POI page's product cards: it inflates the shared card layout once. Subclasses call
 * show with their item's texts and then attach their own listeners to the whole card and to its
 * button.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.preview.PoiPreviewHelper

/**
 * A product card of a POI page (poi_product_card): picture, title, subtitle, price and a button.
 * The card opens the product's detail; the button buys or books it.
 */
abstract class PoiProductCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.poi_product_card, this)
    }

    protected fun show(position: Int, title: String?, subtitle: String?, price: String?, button: String?) {
        // position picks the card's picture from PoiPreviewHelper.
        findViewById<ImageView>(R.id.poi_card_image).setImageDrawable(PoiPreviewHelper.PictureLoader.pictureOf(position))
        findViewById<TextView>(R.id.poi_card_title).text = title
        val subtitleView = findViewById<TextView>(R.id.poi_card_subtitle)
        subtitleView.text = subtitle
        // An empty subtitle or button text hides that view, and a null or empty price leaves the
        // price view blank through buildPriceText.
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.poi_card_price).text = PoiComponentHelper.buildPriceText(context, price)
        val buttonView = findViewById<TextView>(R.id.poi_card_button)
        buttonView.text = button
        buttonView.visibility = if (button.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Each call replaces the listener set by an earlier bind, so a reused card opens only its
     * latest item.
     */
    protected fun onCardClick(listener: OnClickListener) = setOnClickListener(listener)

    protected fun onButtonClick(listener: OnClickListener) = findViewById<View>(R.id.poi_card_button).setOnClickListener(listener)
}
