package com.ss.android.ugc.aweme.miniapp_api.services

import android.content.Context
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams

/**
 * Hands out the mini-app service registered in ServiceManager. The mini-app engine is not in this
 * app: with nothing registered, the service opens no mini app and answers false, so callers fall
 * back to their other ways of opening.
 */
class MiniAppServiceProxy private constructor() {

    val service: IMiniAppService
        get() = ServiceManager.get().getService(IMiniAppService::class.java) ?: NoMiniApp

    private object NoMiniApp : IMiniAppService {
        override fun openMiniApp(context: Context, schema: String?, extra: ExtraParams): Boolean = false
    }

    companion object {
        private val INSTANCE = MiniAppServiceProxy()

        @JvmStatic
        fun inst(): MiniAppServiceProxy = INSTANCE
    }
}
