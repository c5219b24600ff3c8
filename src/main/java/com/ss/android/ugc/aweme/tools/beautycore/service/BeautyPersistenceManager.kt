/*
 * Declares where beauty state is stored: a global enable switch, the selected beauty name per
 * gender, float values per beauty, gender and key, the category list, saved beauties per gender,
 * and the selected panel position. BeautyServiceImpl.Builder passes one instance, either supplied
 * or a BeautyServiceHolder it creates, both to BeautyEffectManager and to the service.
 */
package com.ss.android.ugc.aweme.tools.beautycore.service

import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory
import com.ss.android.ugc.aweme.tools.beautycore.BeautyGender
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * 持久化接口类
 */
interface BeautyPersistenceManager {
    fun setEnabled(enabled:Boolean)

    fun getSelectedBeautyName(gender: BeautyGender): String
    fun setSelectedBeauty(gender: BeautyGender, name: String)

    fun getBeautyValue(composerBeauty: ComposerBeauty,gender: BeautyGender,key:String,defaultValue:Float):Float
    fun saveBeautyValue(composerBeauty: ComposerBeauty,gender: BeautyGender,key:String,value:Float)

    fun setCategories(beautyCategories: List<BeautyCategory>)
    fun getCategories():List<BeautyCategory>

    fun getBeautyName(gender: BeautyGender,composerBeauty: ComposerBeauty):String
    fun saveBeauty(composerBeauty: ComposerBeauty,gender: BeautyGender)
    fun removeBeauty(composerBeauty: ComposerBeauty,gender: BeautyGender)

    fun setSelectedPosition(position:Int)
    fun getSelectedPosition():Int

    fun resolveBeautyName(gender: BeautyGender, name: String) : String
}
