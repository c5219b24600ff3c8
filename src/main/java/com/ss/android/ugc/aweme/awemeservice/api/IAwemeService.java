package com.ss.android.ugc.aweme.awemeservice.api;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** The app-wide store of videos by id, so every page shows the latest copy of each. */
public interface IAwemeService {
    /** The stored copy of aid, or null. */
    Aweme getAwemeById(String aid);

    /** The stored ad video with aid as it came from the server, or null. */
    Aweme getRawAdAwemeById(String aid);

    /** Stores aweme under its id, replacing the older copy, and returns it. */
    Aweme updateAweme(Aweme aweme);
}
