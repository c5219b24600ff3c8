package com.ss.android.ugc.aweme.setting.model

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** The server settings of the app as last received (preferences "aweme_settings"). */
class AwemeSettings private constructor() {

    class ShoppingConfig {
        /** Whether goods of the law list show the purchase consent dialog first. */
        @SerializedName("law_window")
        var lawWindow: Boolean = false
    }

    /** The shopping settings; null until the server sent them. */
    val shoppingConfig: ShoppingConfig?
        get() {
            val json = AppContextManager.getApplicationContext()
                ?.getSharedPreferences("aweme_settings", Context.MODE_PRIVATE)
                ?.getString("shopping_config", null) ?: return null
            return try {
                Gson().fromJson(json, ShoppingConfig::class.java)
            } catch (e: RuntimeException) {
                null
            }
        }

    companion object {
        private val INSTANCE = AwemeSettings()

        @JvmStatic
        fun getInstance(): AwemeSettings = INSTANCE
    }
}
