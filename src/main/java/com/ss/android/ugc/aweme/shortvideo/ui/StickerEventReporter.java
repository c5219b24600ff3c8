package com.ss.android.ugc.aweme.shortvideo.ui;

import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.sticker.IStickerMusic;

import java.util.HashMap;
import java.util.Map;

/** Reports how the music of a sticker was fetched along with the sticker's package. */
public final class StickerEventReporter {
    public static final StickerEventReporter INSTANCE = new StickerEventReporter();

    private StickerEventReporter() {
    }

    /** The sticker's music was fetched and saved at path (null when it has no file). */
    public void reportSuccess(String effectId, IStickerMusic music, String path) {
        Map<String, Object> params = new HashMap<>();
        params.put("prop_id", effectId);
        params.put("music_id", music.getMusicId());
        params.put("status", path == null ? "no_file" : "success");
        EventLogger.onEventV3("sticker_music_download", params);
    }

    /** The sticker's music could not be fetched; the sticker is used without it. */
    public void reportFailed(String effectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("prop_id", effectId);
        params.put("status", "failed");
        EventLogger.onEventV3("sticker_music_download", params);
    }

    public static void report(String effectId) {
        INSTANCE.reportFailed(effectId);
    }

    public static void report(String effectId, IStickerMusic music, String path) {
        INSTANCE.reportSuccess(effectId, music, path);
    }
}
