package com.ss.android.ugc.aweme.choosemusic.timer;

import com.ss.android.ugc.aweme.app.event.EventMapBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

/** The music picker's events. */
public final class MusicTracker {
    private MusicTracker() {
    }

    /** The music library page was opened from the picker. */
    public static void reportOpen() {
        EventLogger.onEvent("enter_music_library", EventMapBuilder.newBuilder()
                .appendParam("enter_from", "change_music_page").params);
    }
}
