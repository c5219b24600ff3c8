package com.ss.android.ugc.tools.platform.api

import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/** The paged lists' name for the effect platform: the effect fetcher. */
typealias IEffectPlatform = EffectFetcher
