/*
 * A singleton no-argument function that supplies the page model. Unless PatchProxy returns a
 * redirected result, each call builds a new, empty ChallengeDetailPageModel instead of sharing
 * one.
 */
package com.ss.android.ugc.aweme.challenge.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.ui.model.ChallengeDetailPageModel

/**
 * 构建页面内容
 */
object ChallengeHeaderFactory : () -> ChallengeDetailPageModel {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ChallengeDetailPageModel {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this,
            changeQuickRedirect, false, 60452)
        if (result.isSupported) {
            return result.result as ChallengeDetailPageModel
        }
        return ChallengeDetailPageModel()
    }

}
