/*
 * Routes beauty lookups and updates through an optional BeautyService placed in front of
 * BaseBeautyAdapter. Getters return the service's answer when one is set and fall back to the base
 * otherwise, while apply calls reach the service first and then always reach the base.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.filter

import com.ss.android.ugc.aweme.tools.beauty.live.service.BeautyService
import com.ss.android.ugc.aweme.tools.beautycore.BeautyGender
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPersistenceManager
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

class BeautyAdapterWithService(base: BeautyPersistenceManager) : BaseBeautyAdapter(base) {
    var service: BeautyService? = null
    override fun getBeautyPath(gender: BeautyGender, parentBeauty: ComposerBeauty): String {
        // With a service set, the base path is never consulted. The service takes the beauty
        // before the gender.
        service?.let { return it.getBeautyPath(parentBeauty, gender) }
        return super.getBeautyPath(gender, parentBeauty)
    }

    override fun applyBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender) {
        service?.applyBeauty(composerBeauty, gender)
        super.applyBeauty(composerBeauty, gender)
    }

    override fun applyBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, value: String?, intensity: Float) {
        service?.applyBeautyValue(composerBeauty, gender, value, intensity)
        super.applyBeautyValue(composerBeauty, gender, value, intensity)
    }

    override fun getBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, value: String?, defaultVal: Float): Float {
        return service?.getBeautyValue(composerBeauty, gender, value, defaultVal)
                ?: super.getBeautyValue(composerBeauty, gender, value, defaultVal)
    }
}
