package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.content.Context
import android.util.AttributeSet
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiHotelRoomStruct

/** The card of a hotel room: what the room has and its price; the card opens it, the button books it. */
class PoiActionComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PoiProductCard(context, attrs) {

    fun bind(position: Int, room: PoiHotelRoomStruct, isHomeStay: Boolean, token: String, params: PoiParams,
             onEvent: (String, Boolean) -> Unit) {
        show(position, room.hotelName, room.roomInformation?.joinToString(" | "), room.price, room.buttonInfo?.title)
        onCardClick(ActionSecondaryClickListener(room, this, isHomeStay, token, onEvent, params))
        onButtonClick(ActionPrimaryClickListener(room, this, isHomeStay, token, onEvent, params))
    }
}
