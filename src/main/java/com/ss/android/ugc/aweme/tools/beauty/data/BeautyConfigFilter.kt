/*
 * Decides whether beauty categories fit the current configuration, using an A/B group match, a
 * region flag chosen by feature flags, and a list-level check that combines both with gender
 * coverage. isCategoryListValid calls the other two methods for each category, so changing either
 * of them changes which lists pass.
 */
package com.ss.android.ugc.aweme.tools.beauty.data

import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategoryExtra
import com.ss.android.ugc.aweme.tools.beauty.BeautyGender
import com.ss.android.ugc.aweme.tools.beauty.common.BeautyFeatureFlags
import com.ss.android.ugc.aweme.tools.beauty.effect.BeautyContract
import com.ss.android.ugc.aweme.tools.beauty.parseIntOrDefault
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyFilterConfig

class BeautyConfigFilter : BeautyContract.BeautyFilterPredicate {
    /**
     * Equal groups always match; otherwise only a config group of -1 matches, so extra "2" fails
     * against config 3 but passes against config -1.
     */
    override fun matchesAbGroup(config: BeautyFilterConfig, extra: BeautyCategoryExtra) =
        if (extra.abGroup.parseIntOrDefault() != config.abGroup) config.abGroup == -1 else true

    override fun isCategoryListValid(config: BeautyFilterConfig, list: List<BeautyCategory>): Boolean {

        //检查各类别 gender 标识
        val isAllGender = list.any { it.beautyCategoryExtra.gender == BeautyGender.ALL.flag }

        // 如果不是包含 "所有性别" 标识，再检查是否包含 "男" 标识 与 "女" 标识
        val isMaleAndFemale = if (!isAllGender) {
            val isMale = list.any { it.beautyCategoryExtra.gender == BeautyGender.MALE.flag }
            val isFemale = list.any { it.beautyCategoryExtra.gender == BeautyGender.FEMALE.flag }
            isMale and isFemale
        } else true

        //检查是否包含 abGroup 有效值
        val isAbGroupValid = list.any { matchesAbGroup(config, it.beautyCategoryExtra) }

        //检查是否包含 region 有效值
        val isRegionValid = list.any { isRegionAllowed(config, it.beautyCategoryExtra) }

        // Each any() runs on its own, so one category may supply the gender coverage and another
        // the group or region match; an empty list returns false.
        return (list.isNotEmpty() && isAllGender.or(isMaleAndFemale) && isAbGroupValid && isRegionValid)
    }

    /**
     * The region-D flag is checked first and wins over the T flag; otherwise regionT or regionM is
     * read.
     */
    override fun isRegionAllowed(config: BeautyFilterConfig, extra: BeautyCategoryExtra) = when {
        BeautyFeatureFlags.isRegionD -> extra.regionD
        BeautyFeatureFlags.isRegionT() -> extra.regionT
        !BeautyFeatureFlags.isRegionT() -> extra.regionM
        else -> false
    }
}
