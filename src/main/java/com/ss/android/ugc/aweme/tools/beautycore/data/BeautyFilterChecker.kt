/*
 * Decides whether beauty categories fit a BeautyFilterConfig by gender coverage, A/B group and
 * region. matchesList runs the per-extra checks matchesExtra and matchesRegion over the list, and
 * region choice reads global BeautyAbConfig switches. Each method first asks PatchProxy and, when
 * it reports support, returns its result and skips the rest.
 */
package com.ss.android.ugc.aweme.tools.beautycore.data

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategoryExtra
import com.ss.android.ugc.aweme.tools.beautycore.BeautyEffectUtils
import com.ss.android.ugc.aweme.tools.beautycore.BeautyGender
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyFilterConfig
import com.ss.android.ugc.aweme.tools.beautydepencd.config.BeautyAbConfig

/**
 * 默认实现。
 */
class BeautyFilterChecker : BeautyController.FilterChecker {

    override fun matchesList(
        config: BeautyFilterConfig,
        categories: List<BeautyCategory>
    ): Boolean {

        val proxy = PatchProxy.proxy(
            arrayOf<Any>(config, categories),
            this,
            changeQuickRedirect,
            false,
            193008
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Each flag is its own scan, so different categories may satisfy different conditions, and
        // no single category has to pass them all.
        val hasAll = categories.any {
            it.beautyCategoryExtra.gender == BeautyGender.ALL.flag
        }

        val hasMale = categories.any {
            it.beautyCategoryExtra.gender == BeautyGender.MALE.flag
        }

        val hasFemale = categories.any {
            it.beautyCategoryExtra.gender == BeautyGender.FEMALE.flag
        }

        val hasAb = categories.any { matchesExtra(config, it.beautyCategoryExtra) }

        val hasRegion = categories.any { matchesRegion(config, it.beautyCategoryExtra) }

        // An empty list fails. Gender passes with an ALL entry or with both a MALE and a FEMALE
        // entry: MALE plus FEMALE passes, while MALE alone fails.
        return categories.isNotEmpty() && (hasAll || (hasMale && hasFemale)) && hasAb && hasRegion

    }

    override fun matchesExtra(
        config: BeautyFilterConfig,
        extra: BeautyCategoryExtra
    ): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(config, extra),
            this,
            changeQuickRedirect,
            false,
            193009
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Passes when the group derived from extra.abGroup equals config.abGroup; otherwise it
        // passes only if config.abGroup is AB_ALL. Config 2 against derived 3 fails, while config
        // -1 against derived 3 passes.
        return if (BeautyEffectUtils.getAbGroup(extra.abGroup) != config.abGroup) {
            config.abGroup == AB_ALL
        } else {
            true
        }
    }

    override fun matchesRegion(
        config: BeautyFilterConfig,
        extra: BeautyCategoryExtra
    ): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(config, extra),
            this,
            changeQuickRedirect,
            false,
            193010
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Region D wins over T; with neither on, the extra's regionM flag decides.
        return if (BeautyAbConfig.regionDEnabled) {
            extra.regionD
        } else if (BeautyAbConfig.isRegionTEnabled) {
            extra.regionT
        } else if (!BeautyAbConfig.isRegionTEnabled) {
            extra.regionM
        } else {
            false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Config group value that accepts every derived group in matchesExtra.
         */
        private const val AB_ALL = -1
    }
}
