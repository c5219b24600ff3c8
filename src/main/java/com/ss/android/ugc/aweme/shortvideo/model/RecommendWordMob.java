package com.ss.android.ugc.aweme.shortvideo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The search-suggestion analytics (query id, source, info) that travel with a suggestion list. */
public class RecommendWordMob implements Serializable {
    @SerializedName("query_id")
    public String queryId;

    @SerializedName("words_source")
    public String wordsSource;

    @SerializedName("info")
    public String info;
}
