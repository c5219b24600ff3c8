package com.ss.android.ugc.aweme.utils

/**
 * The secure user ids (sec_user_id) seen in answers, by user id, so that later requests about a
 * user can carry the secure id the server asks for.
 */
class SecUserIdManager private constructor() {

    private val ids = HashMap<String, String>()

    /** Keeps secUserId as the secure id of userId; empty values are not kept. */
    @Synchronized
    fun putSecUserId(userId: String?, secUserId: String?) {
        if (!userId.isNullOrEmpty() && !secUserId.isNullOrEmpty()) {
            ids[userId] = secUserId
        }
    }

    /** The secure id kept for userId, or null. */
    @Synchronized
    fun getSecUserId(userId: String?): String? = if (userId == null) null else ids[userId]

    companion object {
        private val INSTANCE = SecUserIdManager()

        @JvmStatic
        fun getInstance(): SecUserIdManager = INSTANCE
    }
}
