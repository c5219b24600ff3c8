/*
 * Chooses a title bar implementation once, at construction, from the isAweme flag and an A/B
 * integer read from ABManager.
 */
package com.ss.android.ugc.aweme.challenge.ui.title

import com.bytedance.ies.abmock.ABManager
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.challenge.ui.model.ChallengeDetailPageModel
import com.ss.android.ugc.aweme.challenge.ui.ab.ChallengeTitlebarAb

class TitleBarSelector(isAweme: Boolean) {
    val titleBar: TitleBar

    /**
     * Reading presenter before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ChallengeDetailPageModel

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val isSearchEnable = ABManager.getInstance().getIntValue(ChallengeTitlebarAb::class.java, true, "challenge_title_bar_search", 31744, 0)
        // isAweme takes precedence and always gives BaseTitleBar. Otherwise 1 gives the icon bar,
        // 2 the cross-fade bar, and any other value falls back to BaseTitleBar.
        titleBar = when {
            isAweme -> BaseTitleBar()
            isSearchEnable == 1 -> IconTitleBar()
            isSearchEnable == 2 -> CrossFadeTitleBar()
            else -> BaseTitleBar()
        }
    }

}
