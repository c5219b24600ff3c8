package com.ss.android.ugc.aweme.sticker.repository.cache

import com.bytedance.jedi.model.e.a.a.c_2

/** The effect list last fetched (the live panel's stickers used in one's videos), kept under the key Unit. */
class EffectListCache<V : Any> : c_2<Unit, V>()
