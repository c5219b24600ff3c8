package com.ss.android.ugc.aweme.tools.beauty.effect

import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategoryExtra
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyFilterConfig

/** The older beauty package's contracts of its panel. */
interface BeautyContract {
    /** Decides whether fetched categories suit a panel's filter config (AB group, region, genders). */
    interface BeautyFilterPredicate {
        fun matchesAbGroup(config: BeautyFilterConfig, extra: BeautyCategoryExtra): Boolean

        fun isCategoryListValid(config: BeautyFilterConfig, list: List<BeautyCategory>): Boolean

        fun isRegionAllowed(config: BeautyFilterConfig, extra: BeautyCategoryExtra): Boolean
    }
}
