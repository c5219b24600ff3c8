package com.ss.android.ugc.aweme.feed.utils;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Rules of what the feed shows with a video. */
public final class AwemeFeedUtils {
    private AwemeFeedUtils() {
    }

    /** A video with no place, or a place without an id, shows no place bar. */
    public static boolean shouldHidePoi(Aweme aweme) {
        return aweme.getPoiStruct() == null || TextUtils.isEmpty(aweme.getPoiStruct().getPoiId());
    }
}
