package com.ss.android.ugc.aweme.familiar.service

/** Told how a sync to Duoshan went: the server's message and whether it worked. */
interface SyncResultListener {
    fun onSyncResult(message: String?, success: Boolean)
}
