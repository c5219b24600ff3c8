package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.TaskResult;

/** Hears a favourite-list task that ended without its answer. */
public interface IModFavoriteList {
    void handleTask(TaskResult result);
}
