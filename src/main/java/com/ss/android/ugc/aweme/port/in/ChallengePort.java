package com.ss.android.ugc.aweme.port.in;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.ss.android.ugc.aweme.challenge.recommend.model.RecommendHashTag;
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem;

/** The host's challenges (hashtags) for the creation tools. */
public interface ChallengePort {
    /** Sends a request with the given args. */
    interface RequestSender {
        boolean sendRequest2(Object[] args);
    }

    /** A sender of challenge detail requests (args: the challenge id); each loaded challenge goes to consumer. */
    RequestSender createChallengeDetailSender(Consumer<ChallengeItem> consumer);

    /** Posts each hashtag recommended in hashTags to the fragment's EventCenter while the fragment lives. */
    void observeRecommendHashTag(Fragment fragment, LiveData<RecommendHashTag> hashTags);
}
