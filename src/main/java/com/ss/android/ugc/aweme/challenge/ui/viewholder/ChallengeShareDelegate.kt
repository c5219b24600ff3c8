/*
 * Wires the share icon on a challenge page's view holder. A tap logs a click event and reports a
 * share to the security API. It then passes the bound challenge, the detail model's video list and
 * the page parameters to the share service. The icon is looked up lazily by id, but the init block
 * reads it right away, so the lookup happens during construction.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.ActivityUtils
import com.ss.android.ugc.aweme.challenge.ui.util.FadeTouchListener
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.sec.SecApiImpl
import com.ss.android.ugc.aweme.secapi.ISecApi
import com.ss.android.ugc.aweme.share.ShareServiceProvider

class ChallengeShareDelegate(itemView: View) : AbsChallengeViewHolder(itemView) {

    private val shareIconLazy = lazy {
        itemView.findViewById<AppCompatImageView>(R.id.challenge_share_icon)
    }
    private val shareIcon by shareIconLazy

    init {
        // The fade touch behavior is installed before the click listener and before the image is
        // set.
        FadeTouchListener.Installer.install(shareIcon)
        shareIcon.setOnClickListener { view ->
            ClickAgent.onClick(view)
            // A tap that comes before a challenge is bound does nothing: no event is logged,
            // nothing is reported and no share sheet opens.
            getChallenge() ?: return@setOnClickListener
            EventLogger.onEvent(itemView.context, "click_share_button", "challenge_hot", getChallenge()!!.cid, 0L)
            (SecApiImpl.createISecApibyMonsterPlugin(false) as ISecApi).reportData("share")
            // The view's host activity must be a FragmentActivity or this cast throws. A null
            // awemeId is sent as an empty string.
            ShareServiceProvider.getShareService().shareChallenge(
                ActivityUtils.getActivity(itemView) as FragmentActivity,
                getChallenge(),
                getDetailModel().getAwemeList(),
                getParam().cid,
                getParam().isHashTag,
                getDetailModel().getEnterFrom(),
                getParam().processId,
                getParam().awemeId ?: ""
            )
        }
        shareIcon.setImageResource(R.drawable.challenge_share)
    }
}
