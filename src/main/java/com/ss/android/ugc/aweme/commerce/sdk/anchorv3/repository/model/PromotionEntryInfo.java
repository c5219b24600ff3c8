package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Ways into other pages that go with a goods item: the author's live room while they are live. */
public class PromotionEntryInfo implements Serializable {

    @SerializedName("live_entry")
    private LiveEntry liveEntry;

    public LiveEntry getLiveEntry() {
        return liveEntry;
    }

    public void setLiveEntry(LiveEntry liveEntry) {
        this.liveEntry = liveEntry;
    }
}
