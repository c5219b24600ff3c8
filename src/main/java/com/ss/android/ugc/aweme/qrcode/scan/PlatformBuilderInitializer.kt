/*
 * Configures an EffectPlatformBuilder when applied as a function. It sets the region from
 * LanguageHelper and reuses the shared OkHttp client from OkHttpManager rather than building a new
 * one.
 */
package com.ss.android.ugc.aweme.qrcode.scan

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.language.LanguageHelper
import com.ss.android.ugc.aweme.net.OkHttpManager
import com.ss.android.ugc.aweme.services.effectplatform.EffectPlatformBuilder

object PlatformBuilderInitializer: Function1<EffectPlatformBuilder, kotlin.Unit> {
    override fun invoke(builder: EffectPlatformBuilder) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(builder), this, patchRedirect, false, 162037).isSupported) {
            return
        }
        builder.setRegion(LanguageHelper.region())
        builder.setOkHttpClient(OkHttpManager.getSingleton().okHttpClient)
    }

    /**
     * Read at the start of each invoke; a handled redirect leaves the builder unchanged.
     */
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
