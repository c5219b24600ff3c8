package com.ss.android.ugc.aweme.tools.beautycore.service

/** The beauty core's name for the categories a panel keeps (AB group, region, whether it checks). */
typealias BeautyFilterConfig = com.ss.android.ugc.aweme.tools.beauty.service.BeautyFilterConfig
