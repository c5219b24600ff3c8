package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A request to download one effect's package (with its music, when it has one). */
data class EffectFetchRequest(val effect: Effect)
