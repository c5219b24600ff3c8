/*
 * Plain holder for a uid, an edition number and a start and end time, which Gson maps to and from
 * the snake_case JSON keys named in the annotations; each field is public and also has a matching
 * getter and setter.
 */
package com.ss.android.ugc.aweme.hotsearch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DataParams implements Serializable {
    @SerializedName("uid")
    public String uid;
    @SerializedName("edition_no")
    public int editionNo;
    /**
     * Both times are plain longs; nothing here fixes their unit or requires start to come before
     * end.
     */
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;

    public final String getUid() {
        return uid;
    }

    public final int getEditionNo() {
        return editionNo;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }


    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setEditionNo(int editionNo) {
        this.editionNo = editionNo;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
