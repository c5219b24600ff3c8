package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.content.Context
import android.util.AttributeSet
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiCommerceStoreStruct

/** The card of a shop's product: its discount price; the card opens its detail, the button buys it. */
class PoiDetailComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PoiProductCard(context, attrs) {

    fun bind(position: Int, store: PoiCommerceStoreStruct, params: PoiParams, isSimpleDetail: Boolean,
             onEvent: (String, Boolean) -> Unit) {
        show(position, store.name, store.subTitle, store.discountPrice, store.buttonInfo?.title)
        onCardClick(SecondaryCardClickListener(store, this, onEvent, params, isSimpleDetail))
        onButtonClick(PrimaryCardClickListener(store, this, onEvent, params, isSimpleDetail))
    }
}
