package com.ss.android.ugc.aweme.feed.param;

import com.ss.android.ugc.aweme.poi.model.PoiAddress;

import java.io.Serializable;

/**
 * What a feed of place videos shows: for a leaderboard's video feed (rank feed), the list channel,
 * the city (in the address), the district, the sub class and the rank.
 */
public class PoiFeedParam implements Serializable {
    private boolean isRankFeed;
    private String poiChannel;
    private PoiAddress poiAddress;
    private String districtCode;
    private String subClass;
    private int rankId;

    public boolean isRankFeed() {
        return isRankFeed;
    }

    public String getPoiChannel() {
        return poiChannel;
    }

    public PoiAddress getPoiAddress() {
        return poiAddress;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getSubClass() {
        return subClass;
    }

    public int getRankId() {
        return rankId;
    }

    public static final class Builder {
        private final PoiFeedParam param = new PoiFeedParam();

        public Builder setIsRankFeed(boolean isRankFeed) {
            param.isRankFeed = isRankFeed;
            return this;
        }

        public Builder setPoiChannel(String poiChannel) {
            param.poiChannel = poiChannel;
            return this;
        }

        public Builder setPoiAddress(PoiAddress poiAddress) {
            param.poiAddress = poiAddress;
            return this;
        }

        public Builder setDistrictCode(String districtCode) {
            param.districtCode = districtCode;
            return this;
        }

        public Builder setSubClass(String subClass) {
            param.subClass = subClass;
            return this;
        }

        public Builder setRankId(int rankId) {
            param.rankId = rankId;
            return this;
        }

        public PoiFeedParam build() {
            return param;
        }
    }
}
