package com.ss.android.ugc.aweme.newfollow.model;

import java.util.List;

/**
 * A follow-style feed: its items in order.
 */
public class FollowFeed {
    public List<FollowItem> items;
}
