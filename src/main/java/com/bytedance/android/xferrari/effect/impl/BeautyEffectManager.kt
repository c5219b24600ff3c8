/*
 * Keeps a registry of beauty effects in a list, an id list and an id-to-model map, which each
 * method here changes together. The ids are persisted through XQKeva as one comma-joined string
 * under a key chosen by gender, so each gender has its own list. A subclass calls
 * loadDefaultResource to restore that list through its own filterEffects. applyComposerInfos and
 * removeComposerInfos then add, update or drop effects and their stored keys.
 */
package com.bytedance.android.xferrari.effect.impl

import com.bytedance.android.xferrari.effect.entity.XQBeautyModel
import com.bytedance.android.xferrari.log.XLog
import com.bytedance.android.xferrari.storage.keva.XQKeva
import com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory
import com.ss.android.ugc.aweme.tools.beauty.BeautyGender

abstract class BeautyEffectManager(val keva: XQKeva) {

    companion object {
        /** 性别对应的索引 */
        fun genderIndex(gender: BeautyGender) = when (gender) {
            // Male maps to 0 and female to 1, matching the encoding of the gender field; any other
            // value gives -1.
            BeautyGender.MALE -> 0
            BeautyGender.FEMALE -> 1
            else -> -1
        }
    }

    /** 保存所有的Effects */
    var effects: MutableList<XQBeautyModel> = mutableListOf()
    /** 保存所有的ID */
    private val effectIds = mutableListOf<String>()

    /** 特效管理类把特效管理起来 */
    private val effectMap = mutableMapOf<String, XQBeautyModel>()

    /** 分类 */
    internal val categories = mutableListOf<BeautyCategory>()

    /** 1 ： women, 0 : men */
    var gender: Int = 1

    /**
     * 根据性别选取保存的key
     * men_xsbeauty_effect_list 男性
     * women_xsbeauty_effect_list 女性
     */
    private fun effectListKey(): String {
        // Only the value 1 counts as women, so any other gender value, not just 0, selects the men
        // key.
        if (BeautyViewModel.isWomen(gender)) {
            return "women_xsbeauty_effect_list"
        } else {
            return "men_xsbeauty_effect_list"
        }
    }

    /**
     * 通过Effect ID 获取 Effect, 没有返回null
     */
    fun getEffect(effectID: String) = effectMap[effectID]

    /**
     * 通过Effect ID 获取 Effect, 如果没有，那么就创建一个
     * 然后设置Path
     */
    internal fun getEffectWithExtra(id: String, path: String) = getOrCreateEffect(id).apply {
        this.effectPath = path
    }

    /** 获取Effect, map中如果有，那么直接返回，否则就创建一个 */
    private fun getOrCreateEffect(id: String) = effectMap.getOrElse(id) {
        // Runs only on a miss, because getOrElse does not insert. The new model is registered in
        // all three collections, and the whole id list is rewritten on every creation.
        XQBeautyModel(id, keva).apply {
            effectIds.add(id)
            effects.add(this)
            effectMap[id] = this
            saveIds()
        }
    }

    /** 保存所有已经添加的在特效列表的ID保存 */
    private fun saveIds() {
        // Ids are joined in insertion order, so [a, b] is stored as "a,b"; loadDefaultResource
        // splits on the same comma.
        val ids = effectIds.joinToString(",")
        XLog.i("XSEffectBeautyRes", "restoreIds ids $ids , $gender,${BeautyViewModel.isWomen(gender)}")
        keva.put(effectListKey(), ids)
    }

    /** 读取已保存的特效列表，然后恢复 */
    protected fun loadDefaultResource() {
        val ids = keva.getString(effectListKey(), "")
        XLog.i("XQ_Toolline", "XSBeautyResController, loadDefaultResource ids $ids , $gender,${BeautyViewModel.isWomen(gender)}")
        val effectList = ArrayList<XQBeautyModel>()
        if (ids.isNotBlank()) {
            ids.split(",").forEach {
                effectList.add(XQBeautyModel(it, keva))
            }
        }
        val beautyModels = filterEffects(effectList)
        var needSaveIds = false
        beautyModels.forEach {
            if (it.isValid()) {
                effectIds.add(it.effectID)
                effects.add(it)
                effectMap[it.effectID] = it
            } else {
                needSaveIds = true
            }
        }
        // The stored list is rewritten only when a filtered model fails isValid. With stored
        // "a,b,c", b invalid and nothing registered before, "a,c" is saved. Ids dropped by
        // filterEffects alone stay stored.
        if (needSaveIds) {
            saveIds()
        }
        XLog.i("XQ_Toolline", "loadDefaultResource beautyModels=${beautyModels.size}")
    }

    /** 根据保存的列表来进行过滤 */
    abstract fun filterEffects(effectList: List<XQBeautyModel>): List<XQBeautyModel>

    /**
     * 获取分类信息
     */
    fun getCategories(): MutableList<BeautyCategory> {
        // Returns a copy, so callers cannot change the internal category list.
        return ArrayList(categories)
    }

    /**
     * 特效刷新，参数都保存相应的key-value到本地
     */
    fun applyComposerInfos(composerInfos: List<BeautyItem>): List<XQBeautyModel> {
        val beautyList = mutableListOf<XQBeautyModel>()
        // Iterates over a copy of the input; an unknown id is created and registered as a side
        // effect.
        ArrayList(composerInfos).forEach {
            val effect = getOrCreateEffect(it.id)
            val extra = it.extra
            // A changed extra updates both the model and its stored value. A null extra becomes an
            // empty string in memory but is passed to keva.put as null.
            if (effect.extra != extra) {
                effect.extra = extra ?: ""
                effect.keva.put(effect.extraKey(), extra)
            }
            beautyList.add(effect)
        }
        return beautyList
    }

    /** 移除特效，并清除本地保存的相关key */
    fun removeComposerInfos(composerInfos: List<BeautyItem>): List<XQBeautyModel> {
        val beautyList = mutableListOf<XQBeautyModel>()
        composerInfos.forEach {
            // Only ids present in the map are handled. For each one, all four stored keys are
            // cleared and the id list is saved again, so the result holds just the effects
            // actually removed.
            val removed = effectMap.remove(it.id)?.apply {
                        effects.remove(this)
                        effectIds.remove(it.id)
                        this.keva.remove(this.pathKey())
                        this.keva.remove(this.extraKey())
                        this.keva.remove(this.nodesKey())
                        this.keva.remove(this.nameKey())
                        saveIds()
                    }
            if (removed != null) {
                beautyList.add(removed)
            }
        }
        return beautyList
    }

    interface EffectsLoadCallback {
        fun onEffectsLoaded(effects: List<XQBeautyModel>)
    }
}
