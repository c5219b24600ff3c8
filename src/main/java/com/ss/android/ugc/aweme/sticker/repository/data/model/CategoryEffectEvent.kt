package com.ss.android.ugc.aweme.sticker.repository.data.model

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** One effect of a panel's own category. */
typealias CategoryEffectEvent = Effect
