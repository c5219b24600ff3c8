/*
 * Extends FreeMemberManager to record whether the current SIM holds a usable flow card, then
 * persists that result.
 */
package com.ss.android.ugc.aweme.freeflowcard.manager

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.flow.manager.impl.FlowDataProvider
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter

suspend fun FreeMemberManager.saveFlowCardData() {
    // Marks the manager busy while saving; the flag is cleared only after all three values are
    // stored.
    this.setBusy(true)
    // The fields are set together under the manager's lock. Logging and storage happen after the
    // lock is released.
    synchronized(this) {
        // A flow card counts only when its status is active and still has a positive amount left
        isFlowCard = flowCardStatus?.let { it.isActive() && it.getRemainingAmount() > 0L } ?: false
        isLoaded = true
        // A null IMSI is stored as an empty string.
        imsiCode = FlowDataProvider.getImsi(AppContextManager.getApplicationContext()) ?: ""
        lastUpdateTime = System.currentTimeMillis()
    }
    ExceptionReporter.log(4, "FreeMemberManager", "save data with isFlowCard($isFlowCard) IMSICode($imsiCode) lastUpdateTime($lastUpdateTime)")
    getStorage().storeString("last_imsi_code", imsiCode)
    getStorage().storeBoolean("is_flow_card", isFlowCard)
    getStorage().storeLong("last_update_time", lastUpdateTime)
    this.setBusy(false)
}
