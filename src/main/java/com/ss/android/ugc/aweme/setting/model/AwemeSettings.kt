package com.ss.android.ugc.aweme.setting.model

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader

/** The server settings the app reads by section (the shopping section), from the saved settings JSON. */
class AwemeSettings private constructor() {

    /** The shopping section; null when the server sent none. */
    val shoppingConfig: ShoppingConfig?
        get() = try {
            val json = AppContextManager.getApplicationContext()
                .getSharedPreferences(SettingsReader.SP_NAME, Context.MODE_PRIVATE)
                .getString(SettingsReader.KEY_SETTINGS, null)
            json?.let { JsonParser.parseString(it).asJsonObject.get("shopping_config") }
                ?.let { Gson().fromJson(it, ShoppingConfig::class.java) }
        } catch (e: Exception) {
            null
        }

    /** lawWindow: whether the law dialog shows before buying; cardShowDuration: the goods card's time on a video (ms). */
    class ShoppingConfig {
        @SerializedName("law_window")
        var lawWindow: Boolean? = null

        @SerializedName("card_show_duration")
        var cardShowDuration: Int? = null
    }

    companion object {
        private val INSTANCE = AwemeSettings()

        @JvmStatic
        fun getInstance(): AwemeSettings = INSTANCE
    }
}
