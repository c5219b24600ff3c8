/*
 * Stores one panel's beauty choices in a preferences file named from the panel key, with each
 * option key built from the gender flag, category id and effect id, so each gender and each panel
 * keeps its own values. Writes use apply, so they reach disk asynchronously. The categories live
 * only in memory and are gone with the instance.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory
import com.ss.android.ugc.aweme.tools.beautycore.BeautyGender
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPersistenceManager
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * Keeps one panel's beauty choices across launches, per gender, in the app's preferences named
 * for the panel key: whether beauty is on, the selected option's name, each option's values by
 * node tag, which options are on, and the selected tab. The categories are kept in memory.
 */
class BeautyServiceHolder(private val key: String) : BeautyPersistenceManager {
    private var categories: List<BeautyCategory> = emptyList()

    /**
     * Opened lazily on first access; with key x the file is beauty_panelx.
     */
    private val prefs: SharedPreferences by lazy {
        AppContextHolder.getContext().getSharedPreferences("beauty_panel$key", Context.MODE_PRIVATE)
    }

    override fun setEnabled(enabled: Boolean) = prefs.edit().putBoolean("enabled", enabled).apply()

    /**
     * Empty string when nothing was saved for that gender.
     */
    override fun getSelectedBeautyName(gender: BeautyGender): String =
        prefs.getString("selected_${gender.flag}", "") ?: ""

    override fun setSelectedBeauty(gender: BeautyGender, name: String) =
        prefs.edit().putString("selected_${gender.flag}", name).apply()

    override fun getBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, key: String, defaultValue: Float): Float =
        prefs.getFloat(valueKey(composerBeauty, gender, key), defaultValue)

    override fun saveBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, key: String, value: Float) =
        prefs.edit().putFloat(valueKey(composerBeauty, gender, key), value).apply()

    override fun setCategories(beautyCategories: List<BeautyCategory>) {
        // Copied, so later changes to the caller's list are not seen.
        categories = ArrayList(beautyCategories)
    }

    override fun getCategories(): List<BeautyCategory> = categories

    /**
     * Example: gender flag F, category c and effect e give F_c/e.
     */
    override fun getBeautyName(gender: BeautyGender, composerBeauty: ComposerBeauty): String =
        resolveBeautyName(gender, composerBeauty.categoryId + "/" + composerBeauty.effect.effectId)

    override fun saveBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender) =
        prefs.edit().putBoolean("on_" + getBeautyName(gender, composerBeauty), true).apply()

    /**
     * Turning an option off deletes its key rather than writing false.
     */
    override fun removeBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender) =
        prefs.edit().remove("on_" + getBeautyName(gender, composerBeauty)).apply()

    override fun setSelectedPosition(position: Int) = prefs.edit().putInt("position", position).apply()

    /**
     * 0 when no tab was saved.
     */
    override fun getSelectedPosition(): Int = prefs.getInt("position", 0)

    override fun resolveBeautyName(gender: BeautyGender, name: String): String = "${gender.flag}_$name"

    /**
     * Example: with the name above and tag t, the key is value_F_c/e_t.
     */
    private fun valueKey(beauty: ComposerBeauty, gender: BeautyGender, tag: String) =
        "value_" + getBeautyName(gender, beauty) + "_" + tag
}
