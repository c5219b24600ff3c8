/*
 * Abstract base for Jedi view models over any JediState type; its two open hooks, onSkuEvent and
 * validateSkuParams, have empty bodies, so a subclass overrides only the hooks it uses.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel

import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuData
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuRequestParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.repository.RepositoryHolder

abstract class ECBaseViewModel<S : JediState> : JediViewModel<S>() {

    private val skuStatus = RepositoryHolder

    open fun onSkuEvent(event: SkuInfo?) {

    }

    open fun validateSkuParams(skuData: SkuData, skuParam: SkuRequestParams) {
    }
}
