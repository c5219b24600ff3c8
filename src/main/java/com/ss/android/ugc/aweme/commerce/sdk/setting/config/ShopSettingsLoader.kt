/*
 * Reads shop and law settings as JSON from the commerce settings store and parses them with Gson
 * on every call, with no caching. Each getter returns null when the store is unavailable, the JSON
 * is null or empty, or parsing throws.
 */
package com.ss.android.ugc.aweme.commerce.sdk.setting.config

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.google.gson.Gson
import com.ss.android.ugc.aweme.commerce.service.settings.CommerceServiceProvider

object ShopSettingsLoader {

    fun getShopSettings(): ShopSettings? {
        return try {
            val store = CommerceServiceProvider.getSettingsStore(AppContextManager.getApplicationContext()) ?: return null
            val setting = store.getShopSettingsJson("")?.takeIf { it.isNotEmpty() } ?: return null

            Gson().fromJson(setting, ShopSettings::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getLawSettings (): LawSettings? {
        return try {
            val store = CommerceServiceProvider.getSettingsStore(AppContextManager.getApplicationContext()) ?: return null
            val setting = store.getLawSettingsJson("")?.takeIf { it.isNotEmpty() } ?: return null

            Gson().fromJson(setting, LawSettings::class.java)
        } catch (e: Throwable) {
            null
        }
    }
}
