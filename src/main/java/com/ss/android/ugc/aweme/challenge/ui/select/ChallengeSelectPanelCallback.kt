package com.ss.android.ugc.aweme.challenge.ui.select

import com.ss.android.ugc.aweme.challenge.model.IChallengeSelectCallback
import com.ss.android.ugc.aweme.discover.model.Challenge

/** The search page's picks go to the panel's opener; a pick from search also closes the panel. */
class ChallengeSelectPanelCallback(private val panel: ChallengeSelectPanel) : IChallengeSelectCallback by panel.callback {
    override fun onChallengeSelectSuccess(challenge: Challenge?, source: String, fromSearch: Boolean) {
        panel.callback.onChallengeSelectSuccess(challenge, source, fromSearch)
        if (fromSearch) {
            panel.dismiss()
        }
    }
}
