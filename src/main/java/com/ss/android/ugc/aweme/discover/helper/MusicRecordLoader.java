/*
 * Callback handed to the async AV service that opens the video recorder once the service has
 * loaded, using a record config and music chosen earlier. It keeps the observer only for its
 * activity; loadTimeMs is passed into the patch checks but not otherwise used.
 */
package com.ss.android.ugc.aweme.discover.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.services.AsyncAVService;
import com.ss.android.ugc.aweme.services.IExternalService;
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

public final class MusicRecordLoader implements IExternalService.AsyncServiceLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All three are set once in the constructor, and one loader is made for each recording start.
     */
    private final RecordConfig config;
    private final MusicModel music;
    private final SearchMusicPlayerLifecycleObserver observer;

    MusicRecordLoader(SearchMusicPlayerLifecycleObserver searchMusicPlayerLifecycleObserver, RecordConfig recordConfig, MusicModel musicModel) {
        this.observer = searchMusicPlayerLifecycleObserver;
        this.config = recordConfig;
        this.music = musicModel;
    }

    public final void onLoad(AsyncAVService asyncAVService, long loadTimeMs) {
        if (PatchProxy.proxy(new Object[]{asyncAVService, Long.valueOf(loadTimeMs)}, this, changeQuickRedirect, false, 84725).isSupported) {
            return;
        }
        SearchMusicPlayerLifecycleObserver searchMusicPlayerLifecycleObserver = this.observer;
        RecordConfig recordConfig = this.config;
        MusicModel musicModel = this.music;
        // This patch check is made on behalf of the observer, so a patch on the observer's method
        // can replace the recorder start. Otherwise recording starts on the observer's activity
        // with the given config and music.
        if (!PatchProxy.proxy(new Object[]{recordConfig, musicModel, asyncAVService, Long.valueOf(loadTimeMs)}, searchMusicPlayerLifecycleObserver, SearchMusicPlayerLifecycleObserver.changeQuickRedirect, false, 84727).isSupported) {
            asyncAVService.uiService().recordService().startRecord(searchMusicPlayerLifecycleObserver.activity, recordConfig, musicModel, false);
        }
    }
}
