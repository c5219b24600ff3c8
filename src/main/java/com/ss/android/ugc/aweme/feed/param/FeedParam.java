package com.ss.android.ugc.aweme.feed.param;

import java.io.Serializable;

/** Where a feed page was opened from, for its events. */
public class FeedParam implements Serializable {
    private String from;
    private String previousPage;
    private PoiFeedParam poiFeedParam = new PoiFeedParam();
    private String fromGroupId;
    private String referCommodityId;

    public String getFrom() {
        return from;
    }

    public FeedParam setFrom(String from) {
        this.from = from;
        return this;
    }

    public String getPreviousPage() {
        return previousPage;
    }

    public FeedParam setPreviousPage(String previousPage) {
        this.previousPage = previousPage;
        return this;
    }

    /** What the place videos of this feed are (the place, its page of videos, videos handed over as JSON). */
    public PoiFeedParam getPoiFeedParam() {
        return poiFeedParam;
    }

    public FeedParam setPoiFeedParam(PoiFeedParam poiFeedParam) {
        this.poiFeedParam = poiFeedParam;
        return this;
    }

    /** The video the feed was opened from. */
    public String getFromGroupId() {
        return fromGroupId;
    }

    public FeedParam setFromGroupId(String fromGroupId) {
        this.fromGroupId = fromGroupId;
        return this;
    }

    /** The goods item the feed was opened from. */
    public String getReferCommodityId() {
        return referCommodityId;
    }

    public FeedParam setReferCommodityId(String referCommodityId) {
        this.referCommodityId = referCommodityId;
        return this;
    }
}
