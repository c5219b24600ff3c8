package com.ss.android.ugc.aweme.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.discover.model.Challenge;

import java.io.Serializable;

/** A hashtag offered to a live room: the challenge, where the offer comes from and whether the anchor made it up. */
public class LiveChallenge implements Serializable {
    @SerializedName("challenge")
    public Challenge challenge;

    /** 1 operation, 2 recommendation, 3 the anchor's earlier ones. */
    @SerializedName("source")
    public int source;

    public boolean isSelfDef;
}
