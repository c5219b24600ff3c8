/*
 * Fills a log event's JSON with the click's entrance type, hashtag id, hashtag name and source.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.log

import com.ss.android.ugc.aweme.discover.model.Challenge
import org.json.JSONObject

/** The parameters of a click on a recommended hashtag. */
class ChallengeClickParamsFunction(
    private val entranceType: String?,
    private val challenge: Challenge?,
    private val source: String
) : Function1<JSONObject, Unit> {
    override fun invoke(json: JSONObject) {
        // A missing entrance type or hashtag is written as an empty string, so all four keys are
        // put on every call.
        json.put("entrance_type", entranceType ?: "")
        json.put("challenge_id", challenge?.cid ?: "")
        json.put("challenge_name", challenge?.challengeName ?: "")
        json.put("challenge_source", source)
    }
}
