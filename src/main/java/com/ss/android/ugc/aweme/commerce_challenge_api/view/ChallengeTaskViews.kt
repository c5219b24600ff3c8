/*
 * Declares the contract for a view helper that inflates loading, content and empty stubs, binds a
 * challenge with its videos and supporting check and count views, and controls container, alpha
 * and hiding.
 */
package com.ss.android.ugc.aweme.commerce_challenge_api.view

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout

import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.commerce_challenge_api.listener.CommerceChallengeTaskListener
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.music.ui.CheckableImageView

interface ChallengeTaskViews {
    fun inflateStub(viewStub: ViewStub)

    fun inflateLoadingStub(viewStub: ViewStub)
    fun inflateContentStub(viewStub: ViewStub)
    fun inflateEmptyStub(viewStub: ViewStub)

    fun bindView(parent: View)

    fun bindCheckView(checkView: CheckableImageView)
    /**
     * challenge may be null, while enterFrom and challengeVideo are non-null and must always be
     * supplied.
     */
    fun bindChallenge(challenge: Challenge?, enterFrom: String, challengeVideo: List<Aweme>)
    fun bindCountText(countText: DmtTextView)

    fun setupContainer(layout: FrameLayout?, listener: CommerceChallengeTaskListener?)

    fun setAlpha(alpha: Float)

    fun hideAll()
}
