package com.ss.android.ugc.aweme.familiar.service;

import com.ss.android.ugc.aweme.familiar.DuoshanSyncSetting;

/**
 * The sync prompts' state in this run of the app: the user's video count read once, whether a
 * prompt has shown (home-page prompts then wait for an explicit entrance) and whether the user has
 * synced (no more prompts at all).
 */
public final class SyncService {
    /** -1 until read. */
    public static int cachedAwemeCount = -1;
    private static boolean promptShown;
    private static boolean synced;

    private SyncService() {
    }

    public static int getCachedAwemeCount() {
        return cachedAwemeCount;
    }

    public static boolean isHomePageSyncBlocked() {
        return promptShown || synced;
    }

    public static boolean isPublishSyncBlocked() {
        return synced;
    }

    public static void updateSyncState(boolean shown) {
        promptShown = shown;
    }

    /** A sync ended; a good one marks the user's history as synced. */
    public static void finishSync(boolean success) {
        if (success) {
            synced = true;
            DuoshanSyncSetting.setSyncedHistoryToDuoshan(true);
        }
    }
}
