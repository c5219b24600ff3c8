/*
 * Logs a search_result_click event when a music from search results is chosen, built from the
 * search's mob params and the chosen model. It then clears the shared pending search id.
 */
package com.ss.android.ugc.aweme.choosemusic.timer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.event.EventMapBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.music.presenter.MusicSearchMobParams;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.aweme.utils.JsonUtils2;

public final class SearchMusicLogger {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Shared across callers; it is set to null after each logged click and left as is when logging
     * is skipped.
     */
    public static String pendingSearchId;

    public static void logSearchResultClick(MusicSearchMobParams mobParams, MusicModel musicModel) {
        if (PatchProxy.proxy(new Object[]{mobParams, musicModel}, null, patchRedirect, true, 62814).isSupported) {
            return;
        }
        // With either argument null nothing is logged and pendingSearchId keeps its value.
        if (mobParams == null || musicModel == null) {
            return;
        }
        EventMapBuilder builder = new EventMapBuilder();
        // The model's music must be non-null, since its tags are read to fill music_tag_info.
        builder.appendParam("enter_from", "search_music").appendParam("token_type", "music").appendParam("is_aladdin", 0)
                .appendParam("button_type", "click_add_music").appendParam("log_pb", JsonUtils2.toJson(mobParams.logPbBean))
                .appendParam("impr_id", mobParams.imprId).appendParam("search_id", mobParams.searchId)
                .appendParam("search_result_id", musicModel.getMusicId()).appendParam("search_keyword", musicModel.getSearchKeyWords())
                .appendParam("rank", musicModel.getPosition()).appendParam("music_tag_info", JsonUtils2.toJson(musicModel.getMusic().getMusicTags()));
        EventLogger.onEvent("search_result_click", builder.params);
        pendingSearchId = null;
    }
}
