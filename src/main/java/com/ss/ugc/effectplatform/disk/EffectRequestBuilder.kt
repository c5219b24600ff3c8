/*
 * Bundles the four collaborators a package download uses, and EffectFetchTask reads the provider,
 * helper and writer from it. Instances come only from Builder, because the constructor is private.
 */
package com.ss.ugc.effectplatform.disk

import com.ss.ugc.effectplatform.bridge.network.EffectResourceProvider

/** What one package download needs: the HTTP client, the paths, the writer and the source. */
class EffectRequestBuilder private constructor(
    val resourceProvider: EffectResourceProvider,
    val callbackHelper: FetchCallbackHelper,
    val effectWriter: EffectResponseWriter,
    val sourceType: EffectSourceType
) {
    class Builder {
        private var resourceProvider: EffectResourceProvider? = null
        private var callbackHelper: FetchCallbackHelper? = null
        private var effectWriter: EffectResponseWriter? = null
        /**
         * Defaults to EFFECT, so only algorithm downloads need to call sourceType.
         */
        private var sourceType = EffectSourceType.EFFECT

        fun resourceProvider(provider: EffectResourceProvider) = apply { resourceProvider = provider }
        fun callbackHelper(helper: FetchCallbackHelper) = apply { callbackHelper = helper }
        fun effectWriter(writer: EffectResponseWriter) = apply { effectWriter = writer }
        fun sourceType(type: EffectSourceType) = apply { sourceType = type }

        /**
         * The provider, helper and writer must each be set first, or build throws
         * NullPointerException.
         */
        fun build() = EffectRequestBuilder(resourceProvider!!, callbackHelper!!, effectWriter!!, sourceType)
    }
}
