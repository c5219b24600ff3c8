package com.ss.android.ugc.effectmanager.common.network;

import java.io.InputStream;

/** The effect manager's HTTP client: answers a GET address's body. */
public interface EffectDownloader {
    InputStream get(String url) throws Exception;
}
