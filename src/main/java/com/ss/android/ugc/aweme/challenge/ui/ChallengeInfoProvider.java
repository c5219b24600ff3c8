/*
 * Package-private contract that accepts a Challenge and exposes extra data as a JSONObject.
 */
package com.ss.android.ugc.aweme.challenge.ui;

import com.ss.android.ugc.aweme.discover.model.Challenge;

import org.json.JSONObject;

interface ChallengeInfoProvider {
    JSONObject getExtraJson();

    void setChallenge(Challenge challenge);
}
