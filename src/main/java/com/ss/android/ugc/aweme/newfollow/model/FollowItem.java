package com.ss.android.ugc.aweme.newfollow.model;

/**
 * One item of a follow-style feed list (a POI detail, its product card, its recommend block …).
 */
public interface FollowItem {
}
