package com.ss.android.ugc.aweme.services.interceptor

/** The end of a safe verification: its ticket (null when none), the result code, the way and the uid. */
class SafeVerityResponse(
    @JvmField val ticket: String?,
    @JvmField val resultCode: Int,
    @JvmField val verifyType: Int,
    @JvmField val uid: String?
)
