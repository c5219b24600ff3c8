package com.ss.android.ugc.aweme.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

/** The hashtags recommended to a live room. */
public class LiveChallengeRecommendResponse extends BaseResponse {
    @SerializedName("live_challenges")
    public List<LiveChallenge> liveChallenges;
}
