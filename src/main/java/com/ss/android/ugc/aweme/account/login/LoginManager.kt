package com.ss.android.ugc.aweme.account.login

import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.account.login.model.BaseLoginMethod
import com.ss.android.ugc.aweme.account.login.model.LoginMethodName
import com.ss.android.ugc.aweme.account.login.model.TPLoginMethod
import org.json.JSONArray
import org.json.JSONObject

/**
 * The logins made on this device, one per user and way, kept in the Keva repo "login_methods":
 * the way, the user shown for it, and when it stops counting (BaseLoginMethod.VALIDITY_MILLIS after
 * the login). The last successful one is also kept for the login pages ("last_login_method").
 * Account switches are recorded with their time and outcome.
 */
object LoginManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @get:JvmName("instanceValue")
    val instance: LoginManager
        get() = this

    @JvmStatic
    fun getInstance(): LoginManager = this

    private val repo: Keva
        get() = Keva.getRepo("login_methods")

    /** Every recorded login, newest first. */
    @JvmStatic
    fun getLoginMethods(): List<BaseLoginMethod> {
        val array = try {
            JSONArray(repo.getString("methods", "[]"))
        } catch (e: Exception) {
            JSONArray()
        }
        return (0 until array.length()).mapNotNull { read(array.optJSONObject(it)) }.sortedByDescending { it.expires }
    }

    @JvmStatic
    fun getLastLoginMethod(): BaseLoginMethod? = getLoginMethods().firstOrNull()

    /** Records a login of the user; platform is the third-party platform of a THIRD_PARTY login. */
    @JvmStatic
    fun recordLogin(uid: String, method: LoginMethodName, platform: String?, username: String?, avatarUrl: String?) {
        if (uid.isEmpty()) {
            return
        }
        val expires = System.currentTimeMillis() + BaseLoginMethod.VALIDITY_MILLIS
        val kept = getLoginMethods().filterNot { it.uid == uid && it.loginMethodName == method }
        val record = if (method == LoginMethodName.THIRD_PARTY) {
            TPLoginMethod(uid, platform ?: "", username, avatarUrl, expires)
        } else {
            BaseLoginMethod(uid, method, username, avatarUrl, expires)
        }
        val array = JSONArray()
        (listOf(record) + kept).forEach { array.put(write(it)) }
        repo.storeString("methods", array.toString())
        val last = Keva.getRepo("last_login_method")
        last.storeString("last_login_success_platform", platform ?: method.name.lowercase())
        last.storeBoolean("last_login_success_by_reliable", method != LoginMethodName.THIRD_PARTY)
    }

    /** Records a switch to uid at the given time and whether it went through. */
    @JvmStatic
    fun recordSwitch(uid: String, time: Long, success: Boolean) {
        repo.storeString("switch_$uid", JSONObject().put("time", time).put("success", success).toString())
    }

    @JvmStatic
    fun recordSwitchFailure(uid: String, time: Long) {
        recordSwitch(uid, time, false)
    }

    private fun read(json: JSONObject?): BaseLoginMethod? {
        json ?: return null
        val method = try {
            LoginMethodName.valueOf(json.optString("method"))
        } catch (e: IllegalArgumentException) {
            return null
        }
        val uid = json.optString("uid")
        val expires = json.optLong("expires")
        return if (method == LoginMethodName.THIRD_PARTY) {
            TPLoginMethod(uid, json.optString("platform"), json.optString("username"), json.optString("avatar"), expires)
        } else {
            BaseLoginMethod(uid, method, json.optString("username"), json.optString("avatar"), expires)
        }
    }

    private fun write(method: BaseLoginMethod): JSONObject = JSONObject()
        .put("uid", method.uid)
        .put("method", method.loginMethodName.name)
        .put("platform", (method as? TPLoginMethod)?.platform)
        .put("username", method.username)
        .put("avatar", method.userAvatarUrl)
        .put("expires", method.expires)
}
