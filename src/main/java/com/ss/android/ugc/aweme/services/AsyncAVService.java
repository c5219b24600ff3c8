/*
 * Reaches the recording page through uiService and then recordService. One startRecord takes a
 * context and a config; the other takes an activity plus a music model and a fromMusicDetail flag.
 */
package com.ss.android.ugc.aweme.services;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.aweme.services.external.ui.RecordConfig;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

/** The creation tools once loaded: their pages. */
public interface AsyncAVService {
    interface RecordService {
        void startRecord(Context context, RecordConfig config);

        void startRecord(Activity activity, RecordConfig config, MusicModel musicModel, boolean fromMusicDetail);
    }

    interface UiService {
        RecordService recordService();
    }

    UiService uiService();
}
