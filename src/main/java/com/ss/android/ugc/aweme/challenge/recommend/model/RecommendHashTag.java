package com.ss.android.ugc.aweme.challenge.recommend.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.discover.model.Challenge;

import java.io.Serializable;
import java.util.List;

/** Hashtags recommended for a video being published, posted to the page's EventCenter. */
public class RecommendHashTag implements Serializable {
    @SerializedName("challenge_list")
    private List<Challenge> challengeList;

    public List<Challenge> getChallengeList() {
        return challengeList;
    }

    public void setChallengeList(List<Challenge> challengeList) {
        this.challengeList = challengeList;
    }
}
