package com.ss.android.ugc.aweme.challenge.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam
import com.ss.android.ugc.aweme.challenge.model.LiveHashTagCallbackAdapter

/**
 * Hosts the challenge (hashtag) page. Extras: cid, is_hashtag, enter_from, aweme_id; with
 * as_sheet the page opens as the live rooms' bottom sheet over this activity instead, which closes with it.
 */
class ChallengeDetailActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.challenge_fragment_host)
        if (savedInstanceState == null) {
            val param = ChallengeDetailParam(intent.getStringExtra("cid"), intent.getBooleanExtra("is_hashtag", false),
                intent.getStringExtra("enter_from") ?: "challenge")
            param.awemeId = intent.getStringExtra("aweme_id")
            if (intent.getBooleanExtra("as_sheet", false)) {
                ChallengeHostDialogFragment.show(this, param).liveHashTagCallback =
                    object : LiveHashTagCallbackAdapter() { override fun onDismiss() = finish() }
            } else {
                ChallengeDetailFragment.attach(supportFragmentManager, param)
            }
        }
    }
}
