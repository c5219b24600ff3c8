/*
 * Holds the parameters of a place-video feed, filled through the nested Builder and read through
 * getters; only extraParams and awemeList can still be changed on the built object. Being
 * Serializable, it can travel inside FeedParam in an intent extra. Builder.build hands out the one
 * instance the builder writes into, so any setter called on the builder after build changes the
 * object already returned, and two builds give the same object.
 */
package com.ss.android.ugc.aweme.feed.param;

import com.ss.android.ugc.aweme.poi.model.PoiAddress;

import java.io.Serializable;

/**
 * What a feed of place videos shows: for a leaderboard's video feed (rank feed), the list channel,
 * the city (in the address), the district, the sub class and the rank.
 */
public class PoiFeedParam implements Serializable {
    /**
     * Unset booleans and ints stay false and 0, and unset strings and the address stay null.
     */
    private boolean isRankFeed;
    private String poiChannel;
    private PoiAddress poiAddress;
    private String districtCode;
    private String subClass;
    private int rankId;
    private String poiId;
    private String poiInfo;
    private int sceneType;
    /**
     * Boxed so that no cursor (null) is told apart from a cursor of 0.
     */
    private Integer nextCursor;
    private String extraParams;
    /**
     * Both counts start at 20 and keep that value unless the Builder sets them; nothing here
     * checks that a set value is positive.
     */
    private int initCount = 20;
    private int pageCount = 20;
    private String awemeList;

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

    public String getPoiId() {
        return poiId;
    }

    public String getPoiInfo() {
        return poiInfo;
    }

    public int getSceneType() {
        return sceneType;
    }

    public Integer getNextCursor() {
        return nextCursor;
    }

    public String getExtraParams() {
        return extraParams;
    }

    /**
     * Writable after build, unlike most fields, which only the Builder sets.
     */
    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public int getInitCount() {
        return initCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The feed's first videos as JSON, handed over by the page that opens it. */
    public String getAwemeList() {
        return awemeList;
    }

    public void setAwemeList(String awemeList) {
        this.awemeList = awemeList;
    }

    public static final class Builder {
        /**
         * Created once per Builder; every setter writes straight into it rather than into a copy.
         */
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

        public Builder setPoiId(String poiId) {
            param.poiId = poiId;
            return this;
        }

        public Builder setPoiInfo(String poiInfo) {
            param.poiInfo = poiInfo;
            return this;
        }

        public Builder setSceneType(int sceneType) {
            param.sceneType = sceneType;
            return this;
        }

        public Builder setNextCursor(Integer nextCursor) {
            param.nextCursor = nextCursor;
            return this;
        }

        public Builder setExtraParams(String extraParams) {
            param.extraParams = extraParams;
            return this;
        }

        public Builder setInitCount(int initCount) {
            param.initCount = initCount;
            return this;
        }

        public Builder setPageCount(int pageCount) {
            param.pageCount = pageCount;
            return this;
        }

        public Builder setAwemeList(String awemeList) {
            param.awemeList = awemeList;
            return this;
        }

        /**
         * Returns the same object on every call, not a copy; e.g. setRankId(3), build(), then
         * setRankId(5) leaves the built param with rank 5.
         */
        public PoiFeedParam build() {
            return param;
        }
    }
}
