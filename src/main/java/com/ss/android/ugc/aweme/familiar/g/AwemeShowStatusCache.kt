/*
 * Keeps an in-memory map from a tag to a map of aweme ids and integer statuses. setShowStatus
 * records a status, and isShown and isDismissed test it for 1 and 0. Null tags or ids are ignored
 * on write and read back as false.
 */
package com.ss.android.ugc.aweme.familiar.g

/**
 * 按事件类型记录各 aweme 的展示状态
 */
object AwemeShowStatusCache {

    @JvmField
    val awemeShowStatus = HashMap<String, HashMap<String, Int>>(5)

    fun setShowStatus(tag: String?, awemeId: String?, status: Int) {
        if (tag == null) {
            return
        }
        if (awemeId == null) {
            return
        }
        // Reuses the tag's inner map or creates one, so putting it back only matters for a new
        // map.
        val statusMap = awemeShowStatus[tag] ?: HashMap(50)
        statusMap[awemeId] = status
        awemeShowStatus[tag] = statusMap
    }

    fun isShown(tag: String?, awemeId: String?): Boolean {
        if (tag == null) {
            return false
        }
        if (awemeId == null) {
            return false
        }
        val statusMap = awemeShowStatus[tag]
        if (statusMap != null && statusMap.containsKey(awemeId)) {
            // An unknown id or any other status, such as 2, gives false, so isShown and
            // isDismissed can both be false.
            when (statusMap[awemeId]) {
                1 -> return true
                else -> return false
            }
        }
        return false
    }

    fun isDismissed(tag: String?, awemeId: String?): Boolean {
        if (tag == null) {
            return false
        }
        if (awemeId == null) {
            return false
        }
        val statusMap = awemeShowStatus[tag]
        if (statusMap != null && statusMap.containsKey(awemeId)) {
            when (statusMap[awemeId]) {
                0 -> return true
                else -> return false
            }
        }
        return false
    }
}
