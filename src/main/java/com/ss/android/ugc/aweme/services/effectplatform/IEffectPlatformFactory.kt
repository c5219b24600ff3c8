package com.ss.android.ugc.aweme.services.effectplatform

import android.content.Context
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2

/** Builds the app's effect platforms, and names the effect servers they ask. */
interface IEffectPlatformFactory {
    /** The effect servers (Host), the first one asked first. */
    val hosts: List<Any>

    fun create(context: Context, setParams: ((EffectPlatformBuilder) -> Unit)?): EffectPlatform2
}
