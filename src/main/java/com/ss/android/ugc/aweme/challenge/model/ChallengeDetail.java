package com.ss.android.ugc.aweme.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.discover.model.Challenge;

import java.io.Serializable;

/** The challenge detail response: the challenge itself. */
public class ChallengeDetail implements Serializable {
    @SerializedName("ch_info")
    public Challenge challenge;
}
