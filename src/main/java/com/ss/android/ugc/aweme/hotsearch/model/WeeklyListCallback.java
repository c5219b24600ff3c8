package com.ss.android.ugc.aweme.hotsearch.model;

import bolts.Continuation;
import bolts.Task;

import com.ss.android.ugc.aweme.arch.DataBundle;
import com.ss.android.ugc.aweme.discover.model.HotVideoListResponse;

/**
 * Publishes a video ranking's weekly edition on the page's data center: its rows and time under
 * hot_search_data (hot_search_status 0), the cover under rank_header_cover, the editions under hot_search_picker; a
 * failure only sets hot_search_status 1.
 */
public final class WeeklyListCallback implements Continuation<HotVideoListResponse, Void> {
    private final HotSearchRepository repository;

    public WeeklyListCallback(HotSearchRepository repository) {
        this.repository = repository;
    }

    @Override
    public Void then(Task<HotVideoListResponse> task) {
        if (task.isCancelled()) {
            return null;
        }
        if (task.isFaulted() || task.getResult() == null || task.getResult().items == null) {
            repository.dataCenter.put("hot_search_data", new DataBundle<>().put("hot_search_status", 1));
            return null;
        }
        HotVideoListResponse response = task.getResult();
        repository.dataCenter.put("hot_search_data", new DataBundle<>().put("hot_search_status", 0)
                .put("list_data", response.items).put("hot_search_last_update_time", response.activeTime));
        if (response.cover != null) {
            repository.dataCenter.put("rank_header_cover", response.cover);
        }
        if (response.editions != null) {
            repository.dataCenter.put("hot_search_picker", new DataBundle<>().put("picker_status", 0).put("editions", response.editions));
        }
        return null;
    }
}
