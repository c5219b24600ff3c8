package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

/** The live ranking: its rooms, when it was made and the header picture. */
public class HotSearchLiveResponse extends BaseResponse {
    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("ranks")
        public List<HotSearchLiveItem> mRanks;

        @SerializedName("update_time")
        public long updatedAt;

        @SerializedName("top_image")
        public String topImage;
    }
}
