/*
 * Puts an optional FilterService in front of BaseBeautyAdapter for filter paths and beauty values.
 * With a service set, the getters return its result and skip the base. Writes and resets go to the
 * service first and then always to the base. Without a service, each overridden call behaves as
 * the base does.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.filter

import com.ss.android.ugc.aweme.tools.beauty.live.service.FilterService
import com.ss.android.ugc.aweme.tools.beautycore.BeautyGender
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPersistenceManager
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

class FilterServiceAdapter(base: BeautyPersistenceManager) : BaseBeautyAdapter(base) {
    var service: FilterService? = null
    override fun getFilterPath(gender: BeautyGender, filter: String?): String {
        // The service receives the filter before the gender, the reverse of this method's
        // parameter order.
        service?.let { return it.getFilterPath(filter, gender) }
        return super.getFilterPath(gender, filter)
    }

    override fun applyBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, value: String?, intensity: Float) {
        service?.applyBeautyValue(composerBeauty, gender, value, intensity)
        super.applyBeautyValue(composerBeauty, gender, value, intensity)
    }

    override fun getBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, value: String?, defaultVal: Float): Float {
        return service?.getBeautyValue(composerBeauty, gender, value, defaultVal)
                ?: super.getBeautyValue(composerBeauty, gender, value, defaultVal)
    }

    override fun resetBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender) {
        service?.resetBeauty(composerBeauty, gender)
        super.resetBeauty(composerBeauty, gender)
    }
}
