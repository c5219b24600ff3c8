package com.ss.android.ugc.aweme.commerce.sdk.widget

import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel

/**
 * Hears the presale request of [bottom]: [wasBooked] tells whether it cancelled a booking. On
 * success the goods item's appointment and [button] turn to the new state; either way the bottom
 * takes taps again.
 */
class PresaleCallback(private val bottom: PreviewBottom, private val wasBooked: Boolean,
                      private val button: DmtTextView?) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        bottom.presaleClicked = false
        if (!ok) return
        val toutiao = bottom.promotion?.toutiao ?: return
        val appointment = toutiao.appointment ?: CommerceItemModel.AppointmentInfo().also { toutiao.appointment = it }
        appointment.setAppointment(!wasBooked)
        bottom.showPresaleState(button, !wasBooked)
    }
}
