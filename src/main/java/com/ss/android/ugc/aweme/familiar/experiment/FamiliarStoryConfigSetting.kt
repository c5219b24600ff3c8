package com.ss.android.ugc.aweme.familiar.experiment

import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.abmock.settings.SettingsKey
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

/**
 * The friends' story settings (JSON under familiar_story_config): the text of the quick-shoot
 * guide beside a story's label. Unset, the guide reads "Shoot a story too".
 */
@SettingsKey("familiar_story_config")
object FamiliarStoryConfigSetting {
    class FamiliarStoryConfig {
        @SerializedName("guide_text")
        var guideText: String? = null
    }

    private const val DEFAULT = "{\"guide_text\":\"Shoot a story too\"}"

    /** Null when the stored settings are not valid JSON. */
    @JvmStatic
    fun getFamiliarStoryConfig(): FamiliarStoryConfig? {
        val json = SettingsManager.getInstance().a(FamiliarStoryConfigSetting::class.java, "familiar_story_config", DEFAULT)
        return try {
            Gson().fromJson(json, FamiliarStoryConfig::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
