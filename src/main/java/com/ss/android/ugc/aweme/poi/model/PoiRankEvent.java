package com.ss.android.ugc.aweme.poi.model;

import com.ss.android.ugc.aweme.poi.model.rank.PoiAwemeRankStruct;

/** Posted on the feed bus when a leaderboard opens its video feed: the list the feed goes through. */
public class PoiRankEvent {
    private PoiAwemeRankStruct rankStruct;

    public PoiAwemeRankStruct getRankStruct() {
        return rankStruct;
    }

    public void setRankStruct(PoiAwemeRankStruct rankStruct) {
        this.rankStruct = rankStruct;
    }
}
