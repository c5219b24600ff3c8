package com.ss.android.ugc.aweme.live

import com.bytedance.android.livesdkapi.service.LiveService
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl

/** The live SDK's service, as the app's live outer service gives it. */
object LiveServiceProvider {
    @JvmStatic
    fun getLiveService(): LiveService = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).live as LiveService
}
