package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion

/** Maps the order_status of a goods item's buy button to the state the button is drawn in. */
object ButtonStatusHelper {

    /** type is the value sent as button_status in the events. */
    enum class ButtonStatus(val type: Int) {
        BUTTON_STATUS_UNKNOWN(0),
        BUTTON_STATUS_BUY(1),
        BUTTON_STATUS_START_SELL(2),
        BUTTON_STATUS_SELL_OUT(3);

        companion object {
            @JvmStatic
            fun of(type: Int?): ButtonStatus = values().firstOrNull { it.type == type } ?: BUTTON_STATUS_UNKNOWN
        }
    }

    /** The state for an order_status; a missing or unknown one gives BUTTON_STATUS_UNKNOWN. */
    @JvmStatic
    fun getStatus(orderStatus: Int?): ButtonStatus = ButtonStatus.of(orderStatus)

    /** The state of the buy button of a loaded goods item. */
    @JvmStatic
    fun getButtonStatus(promotion: Promotion?): ButtonStatus =
        getStatus(promotion?.extraInfo?.buyButton?.orderStatus)
}
