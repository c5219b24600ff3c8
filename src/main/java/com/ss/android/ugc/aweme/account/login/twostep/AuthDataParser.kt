/*
 * Parses the activity's auth data string as JSON in a Callable, hands the object to the verify
 * helper and copies data.profile_key into the activity's profileKey. It returns true only when
 * parsing succeeds and a data object exists.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

class AuthDataParser internal constructor(private val activity: TwoStepAuthActivity) : Callable<Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun parseAuthData(): Boolean {
        // Robust hot-patch hook
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48997)

        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        } else {
            val json = try {
                JSONObject(activity.authDataJson)
            } catch (e: JSONException) {
                null
            }
            return if (json != null) {
                activity.verifyHelper?.setFullJson(json)
                // A missing data object returns false. A missing profile_key inside it does not,
                // since optString never yields null.
                activity.profileKey = json.optJSONObject("data")?.optString("profile_key") ?: return false
                true
            } else {
                false
            }
        }
    }

    override fun call(): Boolean {
        return parseAuthData()
    }
}
