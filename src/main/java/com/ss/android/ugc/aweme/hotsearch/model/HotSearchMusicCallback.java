package com.ss.android.ugc.aweme.hotsearch.model;

import bolts.Continuation;
import bolts.Task;

import com.ss.android.ugc.aweme.arch.DataBundle;
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicListResponse;

/**
 * Publishes the music ranking on the page's data center under hot_search_data (its rows, its time
 * and the event type it was asked for); a failure only sets hot_search_status 1.
 */
public final class HotSearchMusicCallback implements Continuation<HotSearchMusicListResponse, Void> {
    private final HotSearchRepository repository;
    private final String eventType;

    public HotSearchMusicCallback(HotSearchRepository repository, String eventType) {
        this.repository = repository;
        this.eventType = eventType;
    }

    @Override
    public Void then(Task<HotSearchMusicListResponse> task) {
        if (task.isCancelled()) {
            return null;
        }
        if (task.isFaulted() || task.getResult() == null || task.getResult().items == null) {
            repository.dataCenter.put("hot_search_data", new DataBundle<>().put("hot_search_status", 1).put("event_type", eventType));
            return null;
        }
        HotSearchMusicListResponse response = task.getResult();
        repository.dataCenter.put("hot_search_data", new DataBundle<>().put("hot_search_status", 0)
                .put("list_data", response.items).put("hot_search_last_update_time", response.activeTime)
                .put("event_type", eventType));
        return null;
    }
}
