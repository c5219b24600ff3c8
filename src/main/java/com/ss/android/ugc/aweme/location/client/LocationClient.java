package com.ss.android.ugc.aweme.location.client;

/** The host's location client, which the creation tools' location provider hands out. */
public interface LocationClient {
}
