/*
 * Starts ranking-list requests through RankingListApi and hands each result to a callback that
 * writes into the DataCenter given at construction. Each load method first lets PatchProxy take
 * over the call. It then chains its callback with continueWith on Task.UI_THREAD_EXECUTOR, so the
 * callback code runs on the UI thread.
 */
package com.ss.android.ugc.aweme.hotsearch.model;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;
import com.ss.android.ugc.aweme.hotsearch.api.RankingListApi;

public final class HotSearchRepository {
    public static ChangeQuickRedirect patchRedirect;
    public RankingListApi.API api;
    /**
     * Package-visible so HotSearchLiveContinuation can write results into it directly.
     */
    DataCenter dataCenter;

    public HotSearchRepository(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
        // The API comes from the shared RankingListApi.instance; because the field is public, it
        // can be replaced after construction.
        this.api = RankingListApi.instance;
    }

    public final void loadHotSearchVideos() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 115621).isSupported) {
            return;
        }
        this.api.getHotSearchVideoList().continueWith(new HotSearchVideoCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    public final void loadWeeklyList(int timestamp) {
        if (PatchProxy.proxy(new Object[]{timestamp}, this, patchRedirect, false, 115633).isSupported) {
            return;
        }
        this.api.getWeeklyList(timestamp).continueWith(new WeeklyListCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    public final void loadHotSearchMusic(Integer integer, String eventType) {
        if (PatchProxy.proxy(new Object[]{integer, eventType}, this, patchRedirect, false, 115628).isSupported) {
            return;
        }
        // eventType goes both into the request and into the HotSearchMusicCallback constructor.
        this.api.getHotSearchMusicList(integer, eventType).continueWith(new HotSearchMusicCallback(this, eventType), Task.UI_THREAD_EXECUTOR);
    }
}
