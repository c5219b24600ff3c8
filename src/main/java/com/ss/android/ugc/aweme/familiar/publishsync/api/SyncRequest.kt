/*
 * Mutable holder for a sync's text and sharing flags.
 */
package com.ss.android.ugc.aweme.familiar.publishsync.api

class SyncRequest(
        var text: String? = null,
        var sharePublicly: Boolean = false,
        var allowDuet: Boolean = false,
        var all: Boolean = false
)
