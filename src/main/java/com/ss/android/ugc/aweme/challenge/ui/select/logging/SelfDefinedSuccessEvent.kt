package com.ss.android.ugc.aweme.challenge.ui.select.logging

import com.ss.android.ugc.aweme.challenge.model.LiveChallenge
import org.json.JSONObject

/** The parameters of a hashtag picked from search or made up by the anchor. */
class SelfDefinedSuccessEvent(
    private val entranceType: String?,
    private val challenge: LiveChallenge
) : Function1<JSONObject, Unit> {
    override fun invoke(json: JSONObject) {
        json.put("entrance_type", entranceType ?: "")
        json.put("challenge_id", challenge.challenge?.cid ?: "")
        json.put("challenge_name", challenge.challenge?.challengeName ?: "")
        json.put("is_self_defined", if (challenge.isSelfDef) 1 else 0)
    }
}
