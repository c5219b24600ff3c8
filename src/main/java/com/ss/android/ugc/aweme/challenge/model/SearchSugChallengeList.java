/*
 * Gson maps each JSON key named in @SerializedName onto the public field below it, and nothing
 * here checks or changes the values.
 */
package com.ss.android.ugc.aweme.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem;
import com.ss.android.ugc.aweme.shortvideo.model.RecommendWordMob;

import java.io.Serializable;
import java.util.List;

/** Challenge suggestions for a search keyword, with the analytics that travel with them. */
public class SearchSugChallengeList implements Serializable {
    @SerializedName("sug_list")
    public List<ChallengeItem> items;

    @SerializedName("keyword")
    public String keyword;

    @SerializedName("log_pb")
    public LogPbBean logPb;

    /**
     * Stays false when the key is absent from the JSON, since that is a Java boolean's default.
     */
    @SerializedName("is_match")
    public boolean isMatch;

    @SerializedName("words_query_record")
    public RecommendWordMob recommendWordMob;
}
