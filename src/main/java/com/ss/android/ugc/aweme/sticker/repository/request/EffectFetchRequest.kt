package com.ss.android.ugc.aweme.sticker.repository.request

/** The lists' name for a request to download one effect. */
typealias EffectFetchRequest = com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest
