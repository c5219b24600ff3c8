package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The stickers a panel has loaded so far, by effect id (the ids a multi-sticker names its children by). */
class LoadedEffectCache(@JvmField val mEffectMap: Map<String, Effect>)
