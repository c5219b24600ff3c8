package com.ss.android.ugc.aweme.verification

/**
 * Hears how a face-liveness scan ended: the scan's error code (0 when it passed), the server's
 * status, its message and the order number of the scan, which the passport then checks.
 */
interface TwoStepAuthHandler {
    fun verifyTwoStep(verifyType: Int, subCode: Int, challenge: String?, mobile: String?, token: String?, intervalTime: Int)
}
