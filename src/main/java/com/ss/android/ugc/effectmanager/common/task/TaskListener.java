package com.ss.android.ugc.effectmanager.common.task;

/** Hears each state of a sync task: started, its progress (0-100 of a total size in bytes), and how it ended. */
public interface TaskListener<T> {
    void onStart(SyncTask<?> syncTask);

    void onProgress(SyncTask<?> syncTask, int progress, long totalSize);

    void onError(SyncTask<?> syncTask, TaskError e);

    void onSuccess(SyncTask<?> syncTask, T response);

    void onCancel(SyncTask<?> syncTask);
}
