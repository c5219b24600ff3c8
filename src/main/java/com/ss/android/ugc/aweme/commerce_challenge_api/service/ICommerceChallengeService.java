package com.ss.android.ugc.aweme.commerce_challenge_api.service;

import com.ss.android.ugc.aweme.discover.model.Challenge;

/** The commerce side of hashtags, for the hashtag page. */
public interface ICommerceChallengeService {
    /** Whether the hashtag with this id is a commerce one, as far as the app has seen it. */
    boolean isCommerce(String cid);

    /** Tells the service of a hashtag the app has loaded. */
    void onChallengeLoaded(Challenge challenge);
}
