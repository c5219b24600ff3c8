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

        /** Whether the preview page may still show its footprint guide (it shows once). */
        fun getFootprintGuideEnabled(defaultValue: Boolean): Boolean =
            preferences.getBoolean(KEY_FOOTPRINT_GUIDE_ENABLED, defaultValue)

        fun setFootprintGuideEnabled(enabled: Boolean) {
            preferences.edit().putBoolean(KEY_FOOTPRINT_GUIDE_ENABLED, enabled).apply()
        }
    }

    /** The shop and law settings, each kept as the JSON text the server sent. */
    class SettingsStore internal constructor(private val preferences: SharedPreferences) {

        fun getShopSettingsJson(defaultValue: String?): String? =
            preferences.getString(KEY_SHOP_SETTINGS, defaultValue)

        fun getLawSettingsJson(defaultValue: String?): String? =
            preferences.getString(KEY_LAW_SETTINGS, defaultValue)

        // Whether the purchase consent of a platform's goods was passed (shown and confirmed).
        fun checkTaobao(defaultValue: Boolean): Boolean = preferences.getBoolean(KEY_VERIFIED + "taobao", defaultValue)

        fun checkJingdong(defaultValue: Boolean): Boolean = preferences.getBoolean(KEY_VERIFIED + "jingdong", defaultValue)

        fun checkKaola(defaultValue: Boolean): Boolean = preferences.getBoolean(KEY_VERIFIED + "kaola", defaultValue)

        fun checkEshop(defaultValue: Boolean): Boolean = preferences.getBoolean(KEY_VERIFIED + "eshop", defaultValue)

        fun checkOther(defaultValue: Boolean): Boolean = preferences.getBoolean(KEY_VERIFIED + "other", defaultValue)
    }

    /** What the purchase consent stored: the goods types the user gave or withdrew permission for. */
    class Storage internal constructor(private val preferences: SharedPreferences) {
        fun getLawPermissionJson(defaultValue: String?): String? =
            preferences.getString(KEY_LAW_PERMISSION, defaultValue)

        fun setLawPermissionJson(json: String?) {
            preferences.edit().putString(KEY_LAW_PERMISSION, json).apply()
        }
    }

    companion object {
        const val PREFERENCES_NAME = "commerce_preferences"
        const val SETTINGS_NAME = "commerce_settings"
        const val KEY_LIVE_PREVIEW_GUIDE_SHOWN = "live_preview_guide_shown"
        const val KEY_SHOP_SETTINGS = "shop_settings"
        const val KEY_LAW_SETTINGS = "law_settings"
        const val KEY_LAW_PERMISSION = "law_permission"
        const val KEY_VERIFIED = "verified_"
        const val KEY_FOOTPRINT_GUIDE_ENABLED = "footprint_guide_enabled"

        /** The shopping preferences (the guides' flags), or null without a context. */
        @JvmStatic
        fun getConfig(context: Context?): CommercePreferences? = instance.getPreferences(context)

        @JvmStatic
        val instance: CommerceServiceProvider by lazy { CommerceServiceProvider() }

        /** The settings store, or null without a context. */
        @JvmStatic
        fun getStorage(context: Context?): Storage? {
            val app = context?.applicationContext ?: context ?: return null
            return Storage(app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun getSettingsStore(context: Context?): SettingsStore? {
            val app = context?.applicationContext ?: context ?: return null
            return SettingsStore(app.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE))
        }
    }
}
