/*
 * Stores counters and timestamps in one Keva repo, with every key suffixed by the current user id
 * so each account keeps its own values. Reads return 0 when the repo is null or the key is absent,
 * and writes are then skipped.
 */
package com.ss.android.ugc.aweme.familiar.publishsync.a

import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.user.UserManager

object PublishSyncDialogCounter {

    const val PUBLISH_SYNC_TO_DUOSHAN_KEVA = "publish_sync_to_duoshan_keva"

    // 首页弹窗次数
    const val KEY_HOME_PAGE_DIALOG_CNT = "key_home_page_dialog_cnt"
    // 首页引导次数
    const val KEY_HOME_PAGE_GUIDE_CNT = "key_home_page_guide_cnt"
    // 发布页弹窗次数
    const val KEY_PUBLISH_DIALOG_CNT = "key_publish_dialog_cnt"

    fun getKeva(): Keva? {
        return Keva.getRepo(PUBLISH_SYNC_TO_DUOSHAN_KEVA)
    }

    private fun getIntByKey(key: String): Int {
        // With key "key_publish_dialog_cnt" and user id 42, this reads
        // "key_publish_dialog_cnt_42", and a null id gives the suffix "null".
        return getKeva()?.getInt("${key}_${getUserId()}", 0) ?: 0
    }

    fun incrementIntByKey(key: String, historyCnt: Int) {
        // Stores historyCnt + 1 without reading the stored value, so historyCnt 3 writes 4
        // whatever was there.
        getKeva()?.storeInt("${key}_${getUserId()}", historyCnt + 1)
    }

    val publishDialogCount: Int
        get() = getIntByKey(KEY_PUBLISH_DIALOG_CNT)

    val homePageDialogCount: Int
        get() = getIntByKey(KEY_HOME_PAGE_DIALOG_CNT)

    val homePageGuideCount: Int
        get() = getIntByKey(KEY_HOME_PAGE_GUIDE_CNT)

    fun getLongByKey(key: String): Long {
        return getKeva()?.getLong("${key}_${getUserId()}", 0L) ?: 0L
    }

    fun getUserId(): String? {
        return UserManager.inst().curUserId
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** What the keys of the current user end in: the user's id. */
    fun getKeySuffix(): String? = getUserId()

    fun increaseCount(key: String, historyCnt: Int) = incrementIntByKey(key, historyCnt)

    fun getLong(key: String): Long = getLongByKey(key)

    fun saveCurrentTime(key: String) = saveTimestamp(key)

    /**
     * Stores the current time in milliseconds, and getLongByKey reads it back under the same
     * suffixed key.
     */
    fun saveTimestamp(key: String) {
        val current = System.currentTimeMillis()
        // 记录当前时间
        getKeva()?.storeLong("${key}_${getUserId()}", current)
    }
}
