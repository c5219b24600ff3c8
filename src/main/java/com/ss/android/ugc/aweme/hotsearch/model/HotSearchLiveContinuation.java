/*
 * Turns the outcome of a hot-search live request into entries in the repository's DataCenter.
 * Bolts calls then once the task has ended. A cancelled task writes nothing, and a failed one
 * publishes a picker-status bundle. A completed one publishes the rank list, the update time and
 * the header image. All writes go through the repository's package-visible dataCenter field.
 */
package com.ss.android.ugc.aweme.hotsearch.model;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.arch.DataBundle;
import com.ss.android.ugc.aweme.discover.model.HotSearchLiveResponse;

public final class HotSearchLiveContinuation implements Continuation<HotSearchLiveResponse, Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final HotSearchRepository repository;

    public HotSearchLiveContinuation(HotSearchRepository hotsearch_repository) {
        this.repository = hotsearch_repository;
    }

    @Override
    public final Object then(Task task) {
        // The value 1 serves twice: it is the picker_status on failure and the action_type on
        // success.
        Integer integer = 1;
        // Two PatchProxy checks run in turn, first against this object's redirect and then against
        // the repository's; if either reports the call as supported, its result is returned and no
        // DataCenter write happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 115618);
        if (result.isSupported) {
            return result.result;
        }
        HotSearchRepository repository = this.repository;
        PatchProxyResult repositoryResult = PatchProxy.proxy(new Object[]{task}, repository, HotSearchRepository.patchRedirect, false, 115625);
        if (repositoryResult.isSupported) {
            return repositoryResult.result;
        }
        // A cancelled task skips both branches, so nothing is published and null is returned.
        if (!task.isCancelled()) {
            if (task.isFaulted()) {
                DataBundle dataBundle = new DataBundle<>();
                dataBundle.put("picker_status", integer);
                repository.dataCenter.put("hot_search_picker", dataBundle);
            } else if (task.isCompleted()) {
                DataBundle data = new DataBundle<>();
                HotSearchLiveResponse response = (HotSearchLiveResponse) task.getResult();
                // The bundle carries status 0, action type 1, the rank list and the update time as
                // a string; for example, updatedAt 1700 is stored as "1700".
                data.put("hot_search_status", Integer.valueOf(0)).put("action_type", integer)
                        .put("list_data", response.mData.mRanks)
                        .put("hot_search_last_update_time", String.valueOf(response.mData.updatedAt));
                // The update time is also stored under its own key, before the data bundle and the
                // header image are put.
                repository.dataCenter.put("hot_search_last_update_time", String.valueOf(response.mData.updatedAt));
                repository.dataCenter.put("hot_search_data", data);
                repository.dataCenter.put("rank_header_image", response.mData.topImage);
            }
        }
        return null;
    }
}
