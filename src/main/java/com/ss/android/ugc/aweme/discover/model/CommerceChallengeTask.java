package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A commerce task of a hashtag: joining it means shooting with the task's anchor (a goods link),
 * which needs a bound shopping account. reward_type picks the dialog's texts (2: alliance), task_type
 * which PID must be bound (1, 5, 7: a link PID; 12: a QR code PID).
 */
public class CommerceChallengeTask implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("reward_type")
    public int rewardType;
    @SerializedName("task_type")
    public int taskType;
    /** Whether the shoot adds the task's anchor: set once the user's account can join. */
    public boolean shouldAddAnchor;
}
