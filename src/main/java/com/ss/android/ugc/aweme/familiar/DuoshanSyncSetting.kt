package com.ss.android.ugc.aweme.familiar

/**
 * The server's settings for syncing to Duoshan, at their defaults until the settings answer sets
 * them.
 */
object DuoshanSyncSetting {
    private const val DAY_MS = 24L * 60 * 60 * 1000

    /** Whether the user has a Duoshan account. */
    @JvmStatic
    var isRegisterDuoshan: Boolean = false

    /** Whether the user's earlier videos were already synced. */
    @get:JvmName("syncedHistoryToDuoshan")
    @JvmStatic
    var isSyncedHistoryToDuoshan: Boolean = false

    @JvmStatic
    fun isSyncedHistoryToDuoshan(): Boolean = isSyncedHistoryToDuoshan

    /** How many times the sync dialog may show, and the least time (ms) between two shows. */
    @JvmStatic
    var popupFrequency: Int = 3

    @JvmStatic
    var popupInterval: Long = 7 * DAY_MS

    /** The same for the home-page guide. */
    @JvmStatic
    var guideFrequency: Int = 3

    @JvmStatic
    var guideInterval: Long = 7 * DAY_MS

    /** Dialog texts for "sync all" and "sync this one"; empty: the built-in text. */
    @JvmStatic
    var syncAllText: String = ""

    @JvmStatic
    var syncSingleText: String = ""

    /** Avatars of friends already on Duoshan, shown in the dialog. */
    @JvmStatic
    var avatarUrls: Array<AvatarItem>? = null
}
