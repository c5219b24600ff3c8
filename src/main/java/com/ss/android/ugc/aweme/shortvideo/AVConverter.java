package com.ss.android.ugc.aweme.shortvideo;

import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.shortvideo.converter.ChallengeConverter;

/** Turns the host's models into the creation tools' ones, for the page its params name. */
public class AVConverter {
    /** The page the converted models are for. */
    public final String enterFrom;

    public AVConverter(AVConverterParams params) {
        this.enterFrom = params == null ? null : params.enterFrom;
    }

    /** The host's challenge as the tools' challenge item; null for null. */
    public ChallengeItem convertChallenge(Challenge challenge) {
        return new ChallengeConverter().convert(challenge);
    }
}
