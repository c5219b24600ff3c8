package com.ss.android.ugc.aweme.commerce.service.models

/** The buy button's data of a goods item; orderStatus is one of [OrderStatus]'s values. */
class ButtonData {
    var orderStatus: Int = OrderStatus.UN_BUY.status

    /**
     * UN_BUY: the viewer has not ordered the item yet (the button buys); BOUGHT: ordered before;
     * UN_PAY: ordered but not paid; CAN_EXPERIENCE: paid, to be tried.
     */
    enum class OrderStatus(val status: Int) {
        UN_BUY(0),
        BOUGHT(1),
        UN_PAY(2),
        CAN_EXPERIENCE(3)
    }
}
