/*
 * Runs a NetRequest through the NetworkClient and turns the body into a typed object with the
 * given converter. execute is openStream followed by parse. openStream turns a null body into an
 * EffectApiException with code -1, and parse closes the stream whether or not the conversion
 * succeeds.
 */
package com.ss.android.ugc.effectmanager.common.network;

import com.ss.android.ugc.effectmanager.common.NetRequest;
import com.ss.android.ugc.effectmanager.common.exception.EffectApiException;
import com.ss.android.ugc.effectmanager.common.util.IoUtils;
import java.io.InputStream;

/** Runs the effect manager's requests through its HTTP client and reads the JSON answers. */
public class EffectNetWorker {
    private final NetworkClient client;

    public EffectNetWorker(NetworkClient client) {
        this.client = client;
    }

    public InputStream openStream(NetRequest request) throws Exception {
        InputStream input = client.execute(request);
        if (input == null) {
            throw new EffectApiException(-1, "no answer from " + request.getUrl());
        }
        return input;
    }

    /** Reads the answer as the type and closes it. */
    public <T> T parse(NetRequest request, InputStream input, EffectDownloadCallback converter, Class<T> type)
            throws Exception {
        try {
            return converter.fromJson(input, type);
        } finally {
            IoUtils.closeQuietly(input);
        }
    }

    public <T> T execute(NetRequest request, EffectDownloadCallback converter, Class<T> type) throws Exception {
        // openStream runs first, so a request with no body fails before the converter sees it.
        return parse(request, openStream(request), converter, type);
    }
}
