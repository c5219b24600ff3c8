package com.ss.android.ugc.aweme.port.in;

import android.app.Activity;

import com.ss.android.ugc.aweme.poi.model.PoiStruct;

import java.util.Map;

/** The host's places for the creation tools: pick one for a sticker, and report a publish with a place. */
public interface PoiPort {
    interface OnPoiSelectedListener {
        /** The place picked, as the sticker shows it, and the pick's log extra. */
        void onPoiSelected(PoiStruct stickerPoi, String logExtra);
    }

    void selectPoi(Activity activity, OnPoiSelectedListener listener);

    void mobPoiPublishEvent(Map params);
}
