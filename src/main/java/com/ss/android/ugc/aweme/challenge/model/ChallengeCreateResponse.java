/*
 * Gson-mapped reply to a challenge creation request, filling the new challenge's id and name plus
 * a status code and message from the annotated JSON keys.
 */
package com.ss.android.ugc.aweme.challenge.model;

import com.google.gson.annotations.SerializedName;

public class ChallengeCreateResponse {
    @SerializedName("challenge_id")
    public long challengeId;
    @SerializedName("challenge_name")
    public String challengeName;
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("status_msg")
    public String statusMsg;
}
