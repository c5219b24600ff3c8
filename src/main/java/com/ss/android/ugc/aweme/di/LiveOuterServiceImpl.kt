/*
 * A single instance is made with the companion, the factory returns it whatever allowNull is, and
 * live asks LocalLiveService for its instance on every read.
 */
package com.ss.android.ugc.aweme.di

import com.bytedance.android.livesdkapi.host.LocalLiveService
import com.bytedance.android.livesdkapi.service.LiveService

/**
 * The app's ILiveOuterService: its live service is the live SDK's.
 */
class LiveOuterServiceImpl private constructor() : ILiveOuterService {
    override val live: LiveService
        get() = LocalLiveService.getInstance()

    companion object {
        private val INSTANCE = LiveOuterServiceImpl()

        @JvmStatic
        fun createILiveOuterServicebyMonsterPlugin(allowNull: Boolean): ILiveOuterService = INSTANCE
    }
}
