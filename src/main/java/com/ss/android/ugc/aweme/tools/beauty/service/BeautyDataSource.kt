package com.ss.android.ugc.aweme.tools.beauty.service

import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory
import com.ss.android.ugc.aweme.tools.beauty.BeautyGender
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPersistenceManager

/**
 * Where a host keeps its beauty panel's choices: the node values of each option, the selected
 * option, album and category per gender, and the panel's categories. The beauty core reads and
 * writes them through its persistence calls, which this class maps onto the host's methods.
 */
abstract class BeautyDataSource : BeautyPersistenceManager {
    private var gender = BeautyGender.ALL
    private var selectedPosition = 0
    private val selectedNames = HashMap<BeautyGender, String>()

    /** How many options the host keeps; 0 when it keeps none of its own. */
    abstract fun getCount(): Int

    /** The panel now shows the options of this gender (its flag). */
    abstract fun onGenderChanged(gender: Int)

    abstract fun saveBeautyTagValue(composerBeauty: ComposerBeauty, gender: BeautyGender, tag: String?, value: Float)

    abstract fun getBeautyTagValue(composerBeauty: ComposerBeauty, gender: BeautyGender, tag: String?, value: Float): Float

    abstract fun saveSelectedAlbum(composerBeauty: ComposerBeauty, gender: BeautyGender)

    abstract fun getSelectedAlbum(gender: BeautyGender, parentBeauty: ComposerBeauty): String?

    abstract fun saveSelectedBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender)

    abstract fun getSelectedBeauty(gender: BeautyGender, tag: String?): String?

    abstract fun saveSelectedCategory(gender: BeautyGender, tag: String?)

    abstract fun getSelectedCategory(gender: BeautyGender): String?

    abstract fun savePanelData2Local(response: List<BeautyCategory>)

    abstract fun getPanelDataFromLocal(): List<BeautyCategory>?

    /** The panel shows this gender's options from now on. */
    fun updateGender(gender: BeautyGender) {
        this.gender = gender
        onGenderChanged(gender.flag)
    }

    /** The host keeps no switch of its own: the panel is on while it is shown. */
    override fun setEnabled(enabled: Boolean) {
    }

    override fun getSelectedBeautyName(gender: BeautyGender): String =
        getSelectedBeauty(gender, null) ?: selectedNames[gender] ?: ""

    override fun setSelectedBeauty(gender: BeautyGender, name: String) {
        selectedNames[gender] = name
    }

    /** The core's values are 0–1; the host's tag values are 0–100. */
    override fun getBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, key: String, defaultValue: Float): Float =
        getBeautyTagValue(composerBeauty, gender, key, defaultValue * 100) / 100

    override fun saveBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, key: String, value: Float) =
        saveBeautyTagValue(composerBeauty, gender, key, value * 100)

    override fun setCategories(beautyCategories: List<BeautyCategory>) = savePanelData2Local(beautyCategories)

    override fun getCategories(): List<BeautyCategory> = getPanelDataFromLocal().orEmpty()

    override fun getBeautyName(gender: BeautyGender, composerBeauty: ComposerBeauty): String =
        resolveBeautyName(gender, composerBeauty.categoryId + "/" + composerBeauty.effect.effectId)

    /** An option put on the camera: an album's option is kept as the album's choice, any other as the selected option. */
    override fun saveBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender) {
        if (composerBeauty.parentId.isNullOrEmpty()) {
            saveSelectedBeauty(composerBeauty, gender)
        } else {
            saveSelectedAlbum(composerBeauty, gender)
        }
    }

    override fun removeBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender) {
    }

    /** The tab chosen: its category kept for the current gender. */
    override fun setSelectedPosition(position: Int) {
        selectedPosition = position
        saveSelectedCategory(gender, getCategories().getOrNull(position)?.categoryResponse?.id)
    }

    override fun getSelectedPosition(): Int {
        val id = getSelectedCategory(gender) ?: return selectedPosition
        val index = getCategories().indexOfFirst { it.categoryResponse.id == id }
        return if (index >= 0) index else selectedPosition
    }

    override fun resolveBeautyName(gender: BeautyGender, name: String): String = "${gender.flag}_$name"
}
