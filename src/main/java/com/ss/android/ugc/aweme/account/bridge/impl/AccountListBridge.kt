/*
 * Answers a bridge call with the user's saved login accounts as JSON. call gets the list from
 * listAccount, which sorts LoginManager's login methods by expiry, drops expired ones and turns
 * each kept one into a UserInfo through fromLoginMethod. The list is serialized with JsonUtils2
 * and passed to bridge.a with request?.b and a numeric code. Every method first asks PatchProxy
 * whether a patch handles it and returns that result if so.
 */
package com.ss.android.ugc.aweme.account.bridge.impl

import com.bytedance.ies.g.a.a_2
import com.bytedance.ies.g.a.d
import com.bytedance.ies.g.a.h
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.login.LoginManager
import com.ss.android.ugc.aweme.account.login.model.BaseLoginMethod
import com.ss.android.ugc.aweme.account.util.CryptoUtils
import com.ss.android.ugc.aweme.utils.JsonUtils2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AccountListBridge(val bridge: a_2) : d {
    companion object {
        private const val DEBUG = false
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The SerializedName annotations fix the JSON keys user_id, avatar_url and nickname.
     */
    data class UserInfo(
        @SerializedName("user_id") val uid: String,
        @SerializedName("avatar_url") val avatarUrl: String?,
        @SerializedName("nickname") val nickname: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            fun fromLoginMethod(loginMethod: BaseLoginMethod): UserInfo {
                val result = PatchProxy.proxy(arrayOf(loginMethod), this, changeQuickRedirect, false, 50045)
                if (result.isSupported) {
                    return result.result as UserInfo
                }
                // The raw uid is not put in the result: user_id holds the output of
                // CryptoUtils.encryptWithXor, and username becomes nickname.
                val encryptedUid: String = CryptoUtils.encryptWithXor(loginMethod.uid)
                return UserInfo(encryptedUid, loginMethod.userAvatarUrl, loginMethod.username)
            }
        }
    }

    override fun call(request: h?, jsonObject: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(request, jsonObject), this, changeQuickRedirect, false, 50054).isSupported) {
            return
        }
        if (DEBUG) {
            StringBuilder("Calling with params: ").append(request?.d)
        }
        val listAccount: List<UserInfo> = listAccount()
        val result: JSONObject = JSONObject()
        // code stays 1 on success; if the serialized list cannot be parsed as a JSONArray it
        // becomes 0 and "response" is left out, but "code" is still put and the result still
        // passed on.
        var code = 1
        try {
            result.put("response", JSONArray(JsonUtils2.toJson(listAccount)))
        } catch (e: JSONException) {
            code = 0
        }
        result.put("code", code)
        bridge.a(request?.b, result)
    }

    // Up to five non-expired login methods, latest expiry first.
    private fun listAccount(): List<UserInfo> {
        val patchResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50055)
        return if (patchResult.isSupported) patchResult.result as List<UserInfo>
        else {
            // sortedWith must read the whole sequence, but filter and map run lazily, so
            // fromLoginMethod is called only until five accounts pass; e.g. expiries 300, 100, 200
            // with 200 expired yield only 300 then 100.
            LoginManager.instance.getLoginMethods().asSequence().sortedWith(Comparator<BaseLoginMethod> { o1, o2 ->
                val result = PatchProxy.proxy(arrayOf(o1, o2), this, changeQuickRedirect, false, 50051)
                if (result.isSupported) result.result as Int
                else compareValues(o2.expires, o1.expires)
            })
                .filter {
                    val result = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 50052)
                    if (result.isSupported) result.result as Boolean
                    else !it.isExpired()
                }
                .map {
                    val result = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 50053)
                    if (result.isSupported) result.result as AccountListBridge.UserInfo
                    else AccountListBridge.UserInfo.fromLoginMethod(it)
                }
                .take(5)
                .toList()
        }
    }

}
