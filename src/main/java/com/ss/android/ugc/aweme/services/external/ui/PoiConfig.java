package com.ss.android.ugc.aweme.services.external.ui;

import java.io.Serializable;

/**
 * The POI sticker the recorder is opened with: the place context (PoiContext as JSON), the sticker
 * id and its extra data, either of which may be missing.
 */
public class PoiConfig implements Serializable {
    private final String poiContext;
    private final String stickerId;
    private final String extra;

    public PoiConfig(String poiContext, String stickerId, String extra) {
        this.poiContext = poiContext;
        this.stickerId = stickerId;
        this.extra = extra;
    }

    public String getPoiContext() {
        return poiContext;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getExtra() {
        return extra;
    }
}
