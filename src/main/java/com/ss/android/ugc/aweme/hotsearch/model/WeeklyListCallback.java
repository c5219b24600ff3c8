/*
 * Answers the weekly ranking request in two steps: the rows and cover go through an inner
 * HotSearchVideoCallback, then the editions go to the picker.
 */
package com.ss.android.ugc.aweme.hotsearch.model;

import bolts.Continuation;
import bolts.Task;

import com.ss.android.ugc.aweme.arch.DataBundle;
import com.ss.android.ugc.aweme.discover.model.HotVideoListResponse;

/**
 * Publishes a video ranking's weekly edition on the page's data center: what HotSearchVideoCallback
 * publishes, and the editions under hot_search_picker.
 */
public final class WeeklyListCallback implements Continuation<HotVideoListResponse, Void> {
    private final HotSearchRepository repository;
    private final HotSearchVideoCallback rows;

    public WeeklyListCallback(HotSearchRepository repository) {
        this.repository = repository;
        this.rows = new HotSearchVideoCallback(repository);
    }

    @Override
    public Void then(Task<HotVideoListResponse> task) {
        // Runs first, so the rows are published before the editions.
        rows.then(task);
        // Only a completed task's result is read; a cancelled or faulted task gives null and no
        // picker event.
        HotVideoListResponse response = task.isCancelled() || task.isFaulted() ? null : task.getResult();
        // A response without rows publishes no editions, even if it has them.
        if (response != null && response.items != null && response.editions != null) {
            repository.dataCenter.put("hot_search_picker", new DataBundle<>().put("picker_status", 0).put("editions", response.editions));
        }
        return null;
    }
}
