package com.ss.android.ugc.aweme.account.sync.auth

/**
 * Receives whether the user agreed to sync the content and the avatar.
 */

interface SyncAuthCallback {
    /**
     * Each flag is false when its option was hidden by the dialog, even if its box was still
     * checked.
     */
    fun onSyncChoice(agreeSyncContent: Boolean, agreeSyncAvatar: Boolean)
}
