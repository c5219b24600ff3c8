package com.ss.android.ugc.aweme.verification

import android.content.Context

/** Starts a face-liveness scan for a verify ticket; the outcome goes to the handler. */
interface VerifyService {
    fun startVerify(context: Context, verifyTicket: String, scene: String, eventScene: String, secUserId: String,
                    mobile: String, extra: String, handler: TwoStepAuthHandler)
}
