package com.ss.android.ugc.aweme.effectplatform

import android.content.Context
import com.ss.android.ugc.aweme.services.effectplatform.EffectPlatformBuilder

/** Builds an EffectPlatform2 from the settings the caller's block puts in an EffectPlatformBuilder. */
object EffectPlatformFactory {

    @JvmStatic
    @JvmOverloads
    fun create(context: Context, setParams: ((EffectPlatformBuilder) -> Unit)? = null): EffectPlatform2 {
        val builder = EffectPlatformBuilder()
        setParams?.invoke(builder)
        return EffectPlatform2(context.applicationContext ?: context, builder)
    }
}
