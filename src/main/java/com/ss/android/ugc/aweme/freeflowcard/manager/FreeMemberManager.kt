package com.ss.android.ugc.aweme.freeflowcard.manager

import com.bytedance.keva.Keva

/**
 * The free data plan ("flow card") of the SIM in use, as last checked: whether the SIM has an active
 * plan with data left, the SIM's IMSI and when that was saved. Kept in the Keva repo "free_flow_card";
 * busy while a save is under way.
 */
class FreeMemberManager {
    /** The plan's state as the operator reported it: active or not, and the data left (bytes). */
    class FlowCardStatus(private val active: Boolean, private val remainingAmount: Long) {
        fun isActive(): Boolean = active

        fun getRemainingAmount(): Long = remainingAmount
    }

    var isFlowCard = false
    var isLoaded = false
    var imsiCode = ""
    var lastUpdateTime = 0L
    var flowCardStatus: FlowCardStatus? = null

    @Volatile
    private var busy = false

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun isBusy(): Boolean = busy

    fun getStorage(): Keva = Keva.getRepo("free_flow_card")

    /** Takes the operator's latest state of the plan and saves what it means (see saveFlowCardData). */
    suspend fun updateFlowCardStatus(status: FlowCardStatus?) {
        flowCardStatus = status
        saveFlowCardData()
    }
}
