package com.ss.android.ugc.aweme.account.multiaccounts

import android.util.Log
import com.bytedance.keva.Keva
import com.google.gson.JsonSyntaxException
import com.ss.android.account.AccountSession
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.user.AccountInfo
import com.ss.android.ugc.aweme.utils.JsonUtils
import java.util.Comparator
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import kotlin.lazy

/**
 * 多账号管理器
 */
object MultiAccountManager {
    private val DEBUG = false

    /**
     * The Keva repo opens on first use, under a lock, so concurrent first callers share one
     * instance.
     */
    private val kevaLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Keva.getRepo("AccountMultiStorage")
    }

    private fun getKeva(): Keva = kevaLazy.value


    @Volatile
    var uids: List<String>? = null

    @Volatile
    var userCache: MutableMap<String, AccountInfo> = mutableMapOf()

    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /** The stored uids, current user first (uids under the name the callers use). */
    var uidList: List<String>
        get() = uids ?: listOf()
        set(value) {
            uids = value
        }

    /** The users read so far by uid (userCache under the name the callers use). */
    val accountMap: MutableMap<String, AccountInfo>
        get() = userCache

    /** Writes users and the uid list to the Keva repo. */
    val storage = Storage

    /**
     * Each member forwards to the outer object's record or erase methods; recordUidList maps a
     * null list to an empty one.
     */
    object Storage {
        fun saveAccountInfo(info: AccountInfo?) = recordUser(info)

        fun saveUidList(list: List<String>) = recordUidList(list)

        fun deleteUser(uid: String?) = deleteUserInfo(uid)

        fun deleteUserInfo(uid: String?) = MultiAccountManager.deleteUserInfo(uid)

        fun recordUidList(list: List<String>?) = MultiAccountManager.recordUidList(list ?: emptyList())
    }


    /**
     * Reads the uid list stored by recordUidList; a missing or empty value gives an empty list,
     * otherwise the string is split on "|", so "12|34" becomes ["12", "34"]. The user cache starts
     * empty and is filled on demand by getUser.
     */
    init {
        val storedUids = getKeva().getString("multi_account_uids", "")
        uids = if (storedUids.isNullOrEmpty()) {
            listOf()
        } else {
            ExceptionReporter.log(Log.VERBOSE, "MultiAccounts", "load local multi accounts uid:" + storedUids)
            storedUids.split("|")
        }
        userCache = mutableMapOf()
    }

    /**
     * Returns null for a null or empty uid. Otherwise it answers from userCache, or loads the user
     * from Keva. Only a non-null load is cached, so a uid with no stored record is looked up in
     * Keva again on every call.
     */
    @JvmStatic
    fun getUser(uid: String?): AccountInfo? {
        if (uid == null || uid.isEmpty()) {
            return null
        }
        if (userCache.containsKey(uid)) {
            return userCache[uid]
        }
        val user = loadUserFromLocal(uid) ?: return null
        userCache[uid] = user
        return user
    }

    /**
     * 没有记录的账号但已登录时，把当前用户记录下来
     */
    @JvmStatic
    fun getAllAccounts(): List<String>? {
        ExceptionReporter.log(Log.VERBOSE, "MultiAccounts", "getAllAccounts")
        // There are three cases. With no stored uids and no login, an empty list is returned. With
        // no stored uids but a logged-in user, the list is seeded with that user and returned. In
        // every other case the stored list is returned as is.
        if ((uids == null || uids!!.isEmpty()) && !ModuleStore.isLogin()) {
            ExceptionReporter.log(
                Log.VERBOSE,
                "MultiAccounts",
                "getAllAccounts，当前未登录，返回空。" + Log.getStackTraceString(Exception())
            )
            return emptyList()
        } else if ((uids == null || uids!!.isEmpty()) && ModuleStore.isLogin()) {
            val userModel = ModuleStore.getCurUser()
            val user = AccountInfo.fromUser(userModel)
            ExceptionReporter.log(
                Log.VERBOSE,
                "MultiAccounts",
                "update when getAllAccounts with appid(${user.appId}) uid(${user.uid}) nickName(${user.nickName})"
            )
            // The current user goes into both the in-memory list and the cache before both are
            // written to Keva, so a later init and getUser see the same single account.
            uids = listOf(ModuleStore.getCurUserId())
            userCache[ModuleStore.getCurUserId()] = user
            recordUser(user)
            recordUidList(uids!!)
            return uids
        }
        return uids
    }

    /**
     * 更新当前登录用户的昵称或头像
     */

    @JvmStatic
    fun updateCurUserInfo(nickName: String?, avatar: String?) {
        ExceptionReporter.log(
            Log.VERBOSE,
            "MultiAccounts",
            "updateCurUserNickName ${ModuleStore.getCurUserId()} to $nickName, avatar $avatar"
        )

        // Only a user already in userCache is edited and rewritten. A user stored in Keva but not
        // yet read through getUser is left unchanged.
        if (!userCache.containsKey(ModuleStore.getCurUserId())) {
            return
        }
        val userModel: AccountInfo? = userCache.get(ModuleStore.getCurUserId())

        // A null or empty argument keeps the existing value, so a caller can update just the
        // nickname or just the avatar.
        if (!nickName.isNullOrEmpty()) {
            userModel?.nickName = nickName
        }
        if (!avatar.isNullOrEmpty()) {
            userModel?.imgUrl = avatar
        }

        recordUser(userModel)
    }

    /**
     * The per-user record key, for example uid "42" gives "42_account_info_data".
     */
    private fun getUserInfoKey(uid: String) = "${uid}_account_info_data"

    /**
     * Returns null when the key is absent, when the stored string is empty, or when parsing fails.
     * Each case writes its own log line.
     */
    private fun loadUserFromLocal(uid: String): AccountInfo? {
        val key = getUserInfoKey(uid)
        if (!getKeva().contains(key)) {
            ExceptionReporter.log(
                Log.VERBOSE,
                "MultiAccounts",
                "try to get user from local, keva里没有存储user($uid)的key"
            )
            return null
        }

        val userJson = getKeva().getString(key, "")
        if (userJson.isEmpty()) {
            ExceptionReporter.log(
                Log.VERBOSE,
                "MultiAccounts",
                "try to get user from local, keva里存储user($uid)的数据为空"
            )
            return null
        }

        var user: AccountInfo? = null
        var errMsg = ""
        // Only JsonSyntaxException is caught. In that case user stays null and the log carries the
        // stack trace and the raw data.
        try {
            user = JsonUtils.fromJson(userJson, AccountInfo::class.java)
        } catch (e: JsonSyntaxException) {
            errMsg = "解析失败:" + Log.getStackTraceString(e) + ", user($uid)的数据为$userJson"
        }
        if (user != null) {
            errMsg = "解析成功, user($uid)的数据为$userJson"
        }

        ExceptionReporter.log(Log.VERBOSE, "MultiAccounts", "try to get user from local, $errMsg")
        return user
    }

    /**
     * 存储用户信息
     */

    fun recordUser(user: AccountInfo?) {
        if (user == null) {
            return
        }

        // If serialization gives null or an empty string, nothing is stored and any earlier record
        // for this uid stays in place.
        val userJson = JsonUtils.toJson(user)
        if (userJson.isNullOrEmpty()) {
            ExceptionReporter.log(Log.VERBOSE, "MultiAccounts", "record user(${user.uid}) failed")
            return
        }
        ExceptionReporter.log(Log.VERBOSE, "MultiAccounts", "record user(${user.uid}): $userJson")
        getKeva().storeString(getUserInfoKey(user.uid), userJson)
    }

    fun recordUidList(list: List<String>) {
        // This is the inverse of the split in init, so ["12", "34"] is stored as "12|34". An empty
        // list stores "", which init reads back as no uids.
        val joinedUids = list.joinToString("|")
        ExceptionReporter.log(Log.VERBOSE, "MultiAccounts", "recordUidList:$joinedUids")
        getKeva().storeString("multi_account_uids", joinedUids)
    }

    /**
     * Sorts the session's current user ahead of all other uids. Every other pair compares equal,
     * so a stable sort keeps their existing order.
     */
    class CurrentUserFirstComparator(private val accountSession: AccountSession) :
        Comparator<String> {
        override fun compare(left: String?, right: String?): Int {
            if (left == right) {
                return 0
            } else if (left == accountSession.userId.toString()) {
                return -1
            } else if (right == accountSession.userId.toString()) {
                return 1
            } else {
                return 0
            }
        }
    }


    /**
     * Erases only the stored user record. The uid list and userCache are not touched, so getUser
     * can still return a cached copy of this user.
     */
    fun deleteUserInfo(uid: String?) {
        if (uid == null || uid.isEmpty()) {
            return
        }
        ExceptionReporter.log(Log.VERBOSE, "MultiAccounts", "deleteUserInfo user($uid)")
        val key = getUserInfoKey(uid)
        getKeva().erase(key)
    }
}
