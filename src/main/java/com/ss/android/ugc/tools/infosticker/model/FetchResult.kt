package com.ss.android.ugc.tools.infosticker.model

import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

/** The info-sticker panel as fetched: never null, an empty channel when the fetch answered nothing. */
data class FetchResult(@JvmField val list: EffectChannelResponse) {
    /** The same channel, under the name the Java consumers read. */
    @JvmField
    val data: EffectChannelResponse = list
}
