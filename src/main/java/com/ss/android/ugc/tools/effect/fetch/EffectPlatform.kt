package com.ss.android.ugc.tools.effect.fetch

/** The sticker repository's name for the effect fetcher: its door to the app's effect platform. */
typealias EffectPlatform = EffectFetcher
