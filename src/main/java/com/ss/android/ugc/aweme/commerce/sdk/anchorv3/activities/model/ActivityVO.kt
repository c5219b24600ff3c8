package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.model

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.SaleStage

/**
 * The sale activity a goods item is in (seckill, presale, appointment …) as the activity bars show
 * it. stage holds a SaleStage VALUE; the bars move stage and started on when a countdown ends, so
 * both change in place. Prices are in cents.
 */
class ActivityVO(
    var stage: Int = SaleStage.NORMAL.VALUE,
    var title: String? = null,
    var price: Long? = null,
    var maxPrice: Long? = null,
    /** Seckill: pieces on offer; presale and appointment: bookings; other stages: sold count. */
    var count: Long = 0L,
    /** Appointment: how many users booked. */
    var appointCount: Long = 0L,
    /** Whether the activity (a seckill) has begun. */
    var started: Boolean = false,
    /** Whether the countdown to the activity's end (rather than its start) runs. */
    var countingDown: Boolean = false,
    /** Whether the activity (a seckill) runs: the bars then show its count and the time to its end. */
    var isLimited: Boolean = false,
    /** When the activity begins and ends, in seconds. */
    var startTime: Long = 0L,
    var endTime: Long = 0L
) {
    /** The activity's label, as the older bar reads it. */
    val tag: String?
        get() = title

    val hasStarted: Boolean
        get() = started
}
