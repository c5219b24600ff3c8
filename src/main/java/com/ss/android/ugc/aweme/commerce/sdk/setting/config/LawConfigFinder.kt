/*
 * Returns the first law config whose ids contain the given id, or null if settings, lists or a
 * match are missing.
 */
package com.ss.android.ugc.aweme.commerce.sdk.setting.config

object LawConfigFinder {

    fun findLawById(id: Long): LawConfig? {
        return ShopSettingsLoader.getLawSettings()?.run {
            this.lawV2?.forEach {
                if (it.ids?.contains(id) == true) {
                    return@run it
                }
            }
            null
        }
    }
}
