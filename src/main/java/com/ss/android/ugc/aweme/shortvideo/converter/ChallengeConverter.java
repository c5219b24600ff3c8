package com.ss.android.ugc.aweme.shortvideo.converter;

import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem;

/** The host's challenge (hashtag) as the creation tools' challenge item: its id and name. */
public class ChallengeConverter {
    public ChallengeItem convert(Challenge challenge) {
        if (challenge == null) {
            return null;
        }
        ChallengeItem item = new ChallengeItem();
        item.setCid(challenge.getCid());
        item.setChallengeName(challenge.getChallengeName());
        return item;
    }
}
