package com.ss.android.ugc.aweme.utils

import com.meituan.robust.ChangeQuickRedirect

/** The test-environment (BOE) switch of the app, read through SettingsHelper. */
class BoeManager private constructor() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val INSTANCE = BoeManager()

        @JvmStatic
        fun getInstance(): BoeManager = INSTANCE
    }
}
