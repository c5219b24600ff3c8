package com.ss.android.ugc.effectmanager.common.task;

/**
 * A piece of work run on the caller's thread by start(); its listener hears the result or the failure,
 * and a TaskListener also hears the start, the progress and a cancel.
 */
public abstract class SyncTask<T> {
    /** Hears how a SyncTask ended. */
    public interface ResultListener<T> {
        void onSuccess(SyncTask<T> task, T result);

        void onError(SyncTask<T> task, ExceptionResult error);
    }

    private ResultListener<T> listener;
    private TaskListener<T> taskListener;
    private volatile boolean canceled;

    public void setListener(ResultListener<T> listener) {
        this.listener = listener;
    }

    public void setTaskListener(TaskListener<T> taskListener) {
        this.taskListener = taskListener;
    }

    public abstract void start();

    /** Stops the task before its next step; its task listener hears the cancel, and no result follows. */
    public void cancel() {
        canceled = true;
        if (taskListener != null) {
            taskListener.onCancel(this);
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    protected void notifyStart() {
        if (taskListener != null && !canceled) {
            taskListener.onStart(this);
        }
    }

    protected void notifyProgress(int progress, long totalSize) {
        if (taskListener != null && !canceled) {
            taskListener.onProgress(this, progress, totalSize);
        }
    }

    protected void notifySuccess(T result) {
        if (canceled) {
            return;
        }
        if (listener != null) {
            listener.onSuccess(this, result);
        }
        if (taskListener != null) {
            taskListener.onSuccess(this, result);
        }
    }

    protected void notifyError(ExceptionResult error) {
        if (canceled) {
            return;
        }
        if (listener != null) {
            listener.onError(this, error);
        }
        if (taskListener != null) {
            taskListener.onError(this, TaskError.of(error));
        }
    }
}
