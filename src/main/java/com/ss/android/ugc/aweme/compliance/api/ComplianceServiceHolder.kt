package com.ss.android.ugc.aweme.compliance.api

/** The app's compliance state that the shopping cards check. */
interface ComplianceService {

    /** Whether the child and teen mode is on (it hides the goods cards). */
    fun isTeenModeON(): Boolean
}

/** Hands out the compliance service. The teen mode is not in this app, so it is never on. */
object ComplianceServiceHolder {

    private val SERVICE = object : ComplianceService {
        override fun isTeenModeON(): Boolean = false
    }

    @JvmStatic
    fun getComplianceService(): ComplianceService = SERVICE
}
