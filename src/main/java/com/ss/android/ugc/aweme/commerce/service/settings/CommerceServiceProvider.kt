package com.ss.android.ugc.aweme.commerce.service.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * Hands out the shopping code's local stores: its preferences (guides already shown …) and the
 * store of the settings JSON that the server sends for the shop.
 */
class CommerceServiceProvider private constructor() {

    /** The shopping preferences, or null without a context. */
    fun getPreferences(context: Context?): CommercePreferences? {
        val app = context?.applicationContext ?: context ?: return null
        return CommercePreferences(app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))
    }

    class CommercePreferences internal constructor(private val preferences: SharedPreferences) {

        fun getLivePreviewGuideShown(defaultValue: Boolean): Boolean =
            preferences.getBoolean(KEY_LIVE_PREVIEW_GUIDE_SHOWN, defaultValue)

        fun setLivePreviewGuideShown(shown: Boolean) {
            preferences.edit().putBoolean(KEY_LIVE_PREVIEW_GUIDE_SHOWN, shown).apply()
        }

        /** Which goods platforms' law texts the user agreed to, as JSON (a map of key to agreed). */
        fun getLawPermissionJson(defaultValue: String?): String? =
            preferences.getString(KEY_LAW_PERMISSION, defaultValue)

        fun setLawPermissionJson(json: String) {
            preferences.edit().putString(KEY_LAW_PERMISSION, json).apply()
        }
    }

    /** The shop and law settings, each kept as the JSON text the server sent. */
    class SettingsStore internal constructor(private val preferences: SharedPreferences) {

        fun getShopSettingsJson(defaultValue: String?): String? =
            preferences.getString(KEY_SHOP_SETTINGS, defaultValue)

        fun getLawSettingsJson(defaultValue: String?): String? =
            preferences.getString(KEY_LAW_SETTINGS, defaultValue)

        /** Whether the law dialog is asked for before buying on each platform (the server's switches). */
        fun checkTaobao(defaultValue: Boolean): Boolean = preferences.getBoolean("law_check_taobao", defaultValue)

        fun checkJingdong(defaultValue: Boolean): Boolean = preferences.getBoolean("law_check_jingdong", defaultValue)

        fun checkKaola(defaultValue: Boolean): Boolean = preferences.getBoolean("law_check_kaola", defaultValue)

        fun checkEshop(defaultValue: Boolean): Boolean = preferences.getBoolean("law_check_eshop", defaultValue)

        fun checkOther(defaultValue: Boolean): Boolean = preferences.getBoolean("law_check_other", defaultValue)
    }

    companion object {
        const val PREFERENCES_NAME = "commerce_preferences"
        const val SETTINGS_NAME = "commerce_settings"
        const val KEY_LIVE_PREVIEW_GUIDE_SHOWN = "live_preview_guide_shown"
        const val KEY_SHOP_SETTINGS = "shop_settings"
        const val KEY_LAW_SETTINGS = "law_settings"
        const val KEY_LAW_PERMISSION = "law_permission"

        @JvmStatic
        val instance: CommerceServiceProvider by lazy { CommerceServiceProvider() }

        /** The shopping preferences of context, or null without one. */
        @JvmStatic
        fun getStorage(context: Context?): CommercePreferences? = instance.getPreferences(context)

        /** The settings store, or null without a context. */
        @JvmStatic
        fun getSettingsStore(context: Context?): SettingsStore? {
            val app = context?.applicationContext ?: context ?: return null
            return SettingsStore(app.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE))
        }
    }
}
