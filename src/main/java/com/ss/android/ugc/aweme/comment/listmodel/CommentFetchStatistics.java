/*
 * start and end bracket one request and give its duration in milliseconds of elapsedRealtime.
 * recordResponse stores the answer's size and has-more flag separately, so either part may be used
 * without the other.
 */
package com.ss.android.ugc.aweme.comment.listmodel;

import android.os.SystemClock;

import com.ss.android.ugc.aweme.comment.model.CommentItemList;

/** How long the last comment request took and how many comments it brought. */
public final class CommentFetchStatistics {
    private long startTime;
    public long duration;
    public int itemCount;
    public boolean hasMore;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        // Clears the previous duration, so it reads 0 until end is called.
        duration = 0;
    }

    public void end() {
        duration = SystemClock.elapsedRealtime() - startTime;
    }

    public void recordResponse(CommentItemList response) {
        // A null response or item list counts as zero items and no further pages.
        itemCount = response == null || response.items == null ? 0 : response.items.size();
        hasMore = response != null && response.hasMore;
    }
}
