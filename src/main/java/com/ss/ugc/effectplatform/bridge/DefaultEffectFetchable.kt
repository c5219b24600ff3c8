package com.ss.ugc.effectplatform.bridge

/** The package fetcher a config uses when the host gives none. */
typealias DefaultEffectFetchable = com.ss.ugc.effectplatform.fetcher.EffectFetcher
